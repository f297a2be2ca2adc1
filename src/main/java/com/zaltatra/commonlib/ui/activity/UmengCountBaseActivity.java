package com.zaltatra.commonlib.ui.activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计Activity父类
 * Reports each page start (onResume) and end (onPause) to Umeng analytics. Everything else comes
 * from BaseActivity.
 */
public abstract class UmengCountBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
