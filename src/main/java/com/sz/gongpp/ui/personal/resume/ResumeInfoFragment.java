/*
 * Shows one Account as a read-only résumé. The Account travels in the fragment's argument Bundle
 * and is read back in onCreateView after ButterKnife binds the views. loadData then copies its
 * fields into text views, a tag flow and the avatar image. The same education text feeds both the
 * header and the detail row, and the header age is derived from the birthday string. Any exception
 * while filling the views is caught and printed, so views set before the failure keep their values
 * and the rest stay as inflated.
 */
package com.sz.gongpp.ui.personal.resume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.base.AppBaseFragment;
import com.sz.gongpp.bean.Account;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

import java.util.Calendar;

public class ResumeInfoFragment extends AppBaseFragment {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvTopXueli)
    TextView tvTopXueli;
    @BindView(R.id.tvTopAddr)
    TextView tvTopAddr;
    @BindView(R.id.tvTopAge)
    TextView tvTopAge;
    @BindView(R.id.layoutCompany)
    LinearLayout layoutCompany;
    @BindView(R.id.layoutTextInfo)
    LinearLayout layoutTextInfo;
    @BindView(R.id.layoutUserInfo)
    LinearLayout layoutUserInfo;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvBirDay)
    TextView tvBirDay;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tfHotList)
    TagFlowLayout tfHotList;//标签


    /**
     * Account read from the "push_data" argument; loadData dereferences it without a check, and
     * onCreateView sets it just before calling loadData.
     */
    private Account mAuthInfo;

    /**
     * Arguments must carry an Account under "push_data" before onCreateView runs, and this
     * constructor sets none.
     */
    public ResumeInfoFragment() {
    }

    /**
     * Stores the Account under "push_data", the key onCreateView reads back, so it is available
     * again when the fragment is rebuilt from its arguments.
     */
    public ResumeInfoFragment(Account authInfo) {
        Bundle args = new Bundle();
        args.putSerializable("push_data", authInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the superclass's view creation because ButterKnife looks up the ids
        // inside that view.
        ButterKnife.bind(this, view);
        // Read after binding and before loadData, which needs both the bound views and mAuthInfo.
        mAuthInfo = (Account) getArguments().getSerializable("push_data");
        loadData();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_info;
    }

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }


    @Override
    public void loadData() {
        super.loadData();

        try {
            tvNickName.setText(mAuthInfo.getUserName());
            // Null or empty education shows "未知" in both the header and the detail row.
            tvTopXueli.setText(TextUtils.isEmpty(mAuthInfo.getEducation()) ? "未知" : mAuthInfo.getEducation());
            tvXueli.setText(TextUtils.isEmpty(mAuthInfo.getEducation()) ? "未知" : mAuthInfo.getEducation());
            tvTopAddr.setText(mAuthInfo.getCity());
            tvAddr.setText(mAuthInfo.getBirthplace());
            tvBirDay.setText(mAuthInfo.getBirthday());
            tvSex.setText(mAuthInfo.getSexString());
            tvPhone.setText(mAuthInfo.getUserPhone());

            // The null check is on getLabels while the adapter is built from getLabelsList; when
            // labels are null the tag flow gets no adapter.
            if (mAuthInfo.getLabels() != null)
                tfHotList.setAdapter(new TagAdapter<String>(mAuthInfo.getLabelsList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag inflates list_item_seartag with tfHotList as parent for layout
                        // params but does not attach it, since the TagFlowLayout adds the returned
                        // view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_item_seartag, tfHotList, false);
                        tv.setText(s);
                        return tv;
                    }
                });


            // Sex "1" picks the male default head; any other value, null included, picks the
            // female one, used as Glide's placeholder while the avatar loads.
            @DrawableRes int defId = "1".equals(mAuthInfo.getSex()) ? R.mipmap.icon_head_man : R.mipmap.icon_head_female;
            Glide.with(mContext).load(mAuthInfo.getAvatar()).placeholder(defId).into(ivHead);
            if (TextUtils.isEmpty(mAuthInfo.getBirthday()))
                tvTopAge.setText("未知");
            else {
                // The birthday is split on "-" and element 0 is parsed as the year; age is the
                // current calendar year minus that year, with month and day ignored. A non-numeric
                // first part throws NumberFormatException, caught below, leaving tvTopAge unset.
                String[] birdayInfo = mAuthInfo.getBirthday().split("-");
                int curYear = Calendar.getInstance().get(Calendar.YEAR);
                int birYear = Integer.parseInt(birdayInfo[0]);
                int age = curYear - birYear;
                tvTopAge.setText(age + "岁");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
