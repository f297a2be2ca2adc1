/*
 * Shows the installed version name and lets the user start an update check through a view model.
 * Tapping the update row calls checkUpdate, and each result the view model emits goes to
 * initUpdate; a message is shown when initUpdate returns false.
 */
package com.sz.gongpp.ui.personal.setting;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.vm.UpdateViewModel;

import io.dcloud.H54B04E4F.R;

public class UpdateActivity extends AppBaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.layoutUpdate)
    LinearLayout layoutUpdate;

    private UpdateViewModel mUpdateVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Binding has to come after setContentView because it looks up tvVersion and layoutUpdate
        // in the inflated layout, and the text set next would otherwise hit a null field.
        ButterKnife.bind(this);
        setTitleName("当前版本");
        tvVersion.setText("V" + AndroidUtil.getVersionName(mContext.getApplicationContext()));

        mUpdateVM = ViewModelProviders.of(this).get(UpdateViewModel.class);
        mUpdateVM.getData().observe(this, apkInfo -> {
            if (!initUpdate(apkInfo)) {
                showMsg("当前已是最新版本");
            }
        });
    }

    @OnClick(R.id.layoutUpdate)
    public void onViewClicked() {
        mUpdateVM.checkUpdate();
    }

}
