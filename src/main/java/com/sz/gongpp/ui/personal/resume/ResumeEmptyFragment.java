package com.sz.gongpp.ui.personal.resume;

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
        // through IdentificationActivity first, which opens the editor after confirmation.
        if (App.getInstance().isAuth()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("push_data", App.getInstance().getAccount());
            gotoActivity(EditResumeActivity.class, bundle, false);
        } else {
            gotoActivity(IdentificationActivity.class, null, false);
        }
    }
}
