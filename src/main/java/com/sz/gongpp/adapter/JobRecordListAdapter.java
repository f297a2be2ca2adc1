/*
 * Binds a job-application record row: the position, status text, factory, address, delivery time,
 * and a Glide-loaded logo with a placeholder shown while loading.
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

public class JobRecordListAdapter extends BaseQuickAdapter<JobItemBean, BaseViewHolder> {
    public JobRecordListAdapter(@Nullable List<JobItemBean> data) {
        super(R.layout.list_item_jobrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobItemBean item) {
        // Unlike JobListAdapter, these rows show no badges or tags, only the record's plain text
        // fields.
        helper.setText(R.id.tvJobType, item.getPositionName());
        helper.setText(R.id.tvJobState, item.getStatusShow());
        helper.setText(R.id.tvFactoryName, item.getFactoryName());
        helper.setText(R.id.tvAddr, item.getAddress());
        helper.setText(R.id.tvTime, item.getDeliveryTime());
        // Glide ties the load to mContext, so the request follows that context's lifecycle.
        Glide.with(mContext).load(item.getLogo())
                .placeholder(R.mipmap.icon_home_imgplace)
                .into((ImageView) helper.getView(R.id.imageView));
    }

    private void setLabels(BaseViewHolder helper, List<String> labels) {
        // Hides all four tag views first so a recycled row does not keep tags from an earlier
        // item.
        helper.setGone(R.id.tvTagJiejiari, false);
        helper.setGone(R.id.tvTagZhusu, false);
        helper.setGone(R.id.tvTagGongzi, false);
        helper.setGone(R.id.tvTagJiaotong, false);
        if (labels == null || labels.size() == 0) {
            return;
        }

        List<View> list = new ArrayList<>();
        list.add(helper.getView(R.id.tvTagJiejiari));
        list.add(helper.getView(R.id.tvTagZhusu));
        list.add(helper.getView(R.id.tvTagGongzi));
        list.add(helper.getView(R.id.tvTagJiaotong));

        for (int i = 0; i < labels.size(); i++) {
            ((TextView)list.get(i)).setText(labels.get(i));
            list.get(i).setVisibility(View.VISIBLE);
        }
    }
}
