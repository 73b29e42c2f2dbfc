/*
 * Sets up the about screen: the action bar gets the title 关于我们 and the version text shows the
 * app's version name after a V, so a version name of 1.2 is shown as V1.2.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.base.BaseActivity;

/**
 * 关于我们：显示应用版本号；返回由 action bar 的返回图标处理
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionbarView actionBarView = (ActionbarView) findViewById(R.id.actionBarView);
        actionBarView.setActionbarTitle("关于我们");
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvVersion.setText("V" + AppUtil.getVersionName());
    }
}
