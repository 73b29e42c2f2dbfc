/*
 * Routes the user from a hub of rows according to login state. The user-info row opens
 * ProfileActivity when logged in and LoginActivity otherwise, and the card and about rows open
 * their own screens. Listeners, title, label and row visibility are all applied in refreshUi from
 * onResume, so returning from login or card binding redraws the screen from the current
 * GlobalConfig values. Logged in means a non-empty cachedToken and a non-null currentUser, and
 * onClick and refreshUi test that same pair.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;

/**
 * 个人中心界面
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @Bind(R.id.ll_about)
    LinearLayout llAbout;
    @Bind(R.id.ll_card)
    LinearLayout ll_card;

    @Bind(R.id.tv_login)
    TextView tv_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug(TAG,"------>onResume()");
        refreshUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // A view with id rl_left acts as back. A click whose id matches no case is ignored.
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.ll_userInfo:
                // Missing either the token or the user counts as logged out.
                if(TextUtils.isEmpty(GlobalConfig.cachedToken)||GlobalConfig.currentUser==null){
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    startActivity(new Intent(mContext, ProfileActivity.class));
                }
                break;
            case R.id.ll_card:
                AppUtil.startActivity(this, BindCardActivity.class);
                break;
            case R.id.ll_about:
                AppUtil.startActivity(this, AboutActivity.class);
                break;
        }
    }

    /**
     * Runs on every resume. setOnClickListener replaces any earlier listener, so repeated calls do
     * not stack handlers.
     */
    private void refreshUi(){
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_usercenter));
        actionBarView.rightLayout.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        ll_card.setOnClickListener(this);

        // Logged out hides card binding; logged in shows it only while cachedCardNo is empty, that
        // is, no card is bound.
        if(TextUtils.isEmpty(GlobalConfig.cachedToken)||GlobalConfig.currentUser==null){
            ll_card.setVisibility(View.GONE);
            // The same row reads "点击登录" when logged out and "个人信息" when logged in, matching where
            // onClick sends it.
            tv_login.setText("点击登录");
        }else{
            tv_login.setText("个人信息");
            if(TextUtils.isEmpty(GlobalConfig.cachedCardNo)){
                ll_card.setVisibility(View.VISIBLE);
            }else{
                ll_card.setVisibility(View.GONE);
            }
        }



    }
}
