/*
 * Shows a claims screen with a titled action bar whose left area goes back. initView registers
 * this activity as the click handler for the left area, and onClick calls onBackPressed only when
 * the clicked view's id is rl_left. The lifecycle overrides just call through to the parent.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class ClaimsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claims);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }

    private void initView(){
        // Needs the views bound first, so it runs after ButterKnife.bind in onCreate.
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_claims));
    }
}
