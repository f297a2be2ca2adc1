package com.sz.gongpp.ui.personal.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseFragment;

import io.dcloud.H54B04E4F.R;

public class ResumeEmptyFragment extends AppBaseFragment {


    @BindView(R.id.layoutAdd)
    LinearLayout layoutAdd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_empty;
    }

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound to the view returned by the base class, which inflates getLayoutId().
        ButterKnife.bind(this, view);


        return view;
    }

    @OnClick(R.id.layoutAdd)
    public void onViewClicked() {
        // Authenticated users go straight to the editor, with the signed-in account. Others go
        // through IdentificationActivity first, which opens the editor after confirmation. Both
        // are started from the host with request code 1, which ResumeActivity reloads on.
        if (App.getInstance().isAuth()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("push_data", App.getInstance().getAccount());
            mContext.startActivityForResult(new Intent(mContext, EditResumeActivity.class).putExtras(bundle), 1);
        } else {
            mContext.startActivityForResult(new Intent(mContext, IdentificationActivity.class), 1);
        }
    }
}
