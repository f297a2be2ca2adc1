/*
 * Binds each job posting into a row: flag badges driven by item fields, up to four label tags,
 * text fields, and a logo loaded by Glide with a placeholder. convert sets the flags and text,
 * then hands the tags to setLabels.
 */
package com.sz.gongpp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.gongpp.bean.JobItemBean;

import io.dcloud.H54B04E4F.R;

import java.util.ArrayList;
import java.util.List;

public class JobListAdapter extends BaseQuickAdapter<JobItemBean, BaseViewHolder> {
    public JobListAdapter(@Nullable List<JobItemBean> data) {
        super(R.layout.list_item_job, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobItemBean item) {
        // Each badge is visible only when its flag equals 1; the two headline views follow
        // isFine().
        helper.setGone(R.id.tvKaiNianHongBao, item.getBonus() == 1);
        helper.setGone(R.id.tvYu, item.getIsPrepaid() == 1);
        helper.setGone(R.id.tvJiPing, item.getUrgent() == 1);
        helper.setGone(R.id.tvHeadLine, item.isFine());
        helper.setGone(R.id.tvHeadTip, item.isFine());

        setLabels(helper, item.getLables());

        helper.setText(R.id.tvJobType, item.getPositionName());
        helper.setText(R.id.tvSalaryPer, item.getHoursSalary());
        helper.setText(R.id.tvSalaryMonth, item.getSalary());
        helper.setText(R.id.tvFactoryName, item.getFactoryName());
        // Distance and address share one view, joined by a single space.
        helper.setText(R.id.tvAddr, item.getDist() + " " + item.getAddress());
        helper.setText(R.id.tvPersonCount, item.getNeedNum());
        Glide.with(mContext).load(item.getLogo())
                .placeholder(R.mipmap.icon_home_imgplace)
                .into((ImageView) helper.getView(R.id.imageView));
    }

    private void setLabels(BaseViewHolder helper, List<String> labels) {
        // All four tag views are hidden first because rows are reused; without this, a row could
        // keep tags from the item it showed before.
        helper.setGone(R.id.tvTagJiejiari, false);
        helper.setGone(R.id.tvTagZhusu, false);
        helper.setGone(R.id.tvTagGongzi, false);
        helper.setGone(R.id.tvTagJiaotong, false);
        if (labels == null || labels.size() == 0) {
            return;
        }

        // Tag views are filled in a fixed order and labels beyond the fourth are dropped. For
        // example, six labels show the first four, and two labels leave the last two views hidden.
        List<View> list = new ArrayList<>();
        list.add(helper.getView(R.id.tvTagJiejiari));
        list.add(helper.getView(R.id.tvTagZhusu));
        list.add(helper.getView(R.id.tvTagGongzi));
        list.add(helper.getView(R.id.tvTagJiaotong));

        // only as many labels as there are tag views are shown
        for (int i = 0; i < labels.size() && i < list.size(); i++) {
            ((TextView)list.get(i)).setText(labels.get(i));
            list.get(i).setVisibility(View.VISIBLE);
        }
    }
}
