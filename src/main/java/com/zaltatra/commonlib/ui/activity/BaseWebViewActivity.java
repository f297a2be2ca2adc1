package com.zaltatra.commonlib.ui.activity;

/**
 * Web页面父类
 * Library-side base for web screens. It adds nothing to BaseActivity yet: the loading dialog, the
 * title bar and the lifecycle all come from there, and the web page itself is left to the
 * subclass.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
}
