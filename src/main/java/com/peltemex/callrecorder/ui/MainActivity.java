package com.peltemex.callrecorder.ui;

import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.base.BaseActivity;
import com.peltemex.callrecorder.binding.SettingsBinding;

/**
 * The launcher screen: the app's settings.
 */
public class MainActivity extends BaseActivity<SettingsBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.app_name);
    }

    @Override
    protected void bindLayout(SettingsBinding binding) {
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    public void updateToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
