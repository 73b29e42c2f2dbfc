/*
 * Shows the logged-in user's profile and sends taps on its rows to the phone, card, password and
 * login screens. Login state lives in GlobalConfig: onCreate leaves for the login screen when the
 * cached token is empty or no current user is set, and otherwise binds the views and fills them
 * from the current user. onResume fills them again, so changes made on the screens opened from
 * here appear on return. Logout clears the same globals.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_idNum)
    TextView tvIdNum;
    @Bind(R.id.tv_pwd)
    TextView tvPwd;
    @Bind(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果未登录，则要进入到登录页面重新登录
        if (TextUtils.isEmpty(GlobalConfig.cachedToken) || GlobalConfig.currentUser == null) {
            // Calling finish inside onCreate skips onResume, so refreshUserInfo never touches the
            // unbound view fields on this path.
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_user_profile);
        // Binding must follow setContentView, since the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        refreshUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs right after the call in onCreate, so the user info is filled
        // twice.
        refreshUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                AppUtil.startActivity(this, ChangeMobileActivity.class);
                break;
            case R.id.tv_card:
                AppUtil.startActivity(this, BindCardActivity.class);
                break;
            case R.id.tv_pwd:
                AppUtil.startActivity(this, ModifyPasswordActivity.class);
                break;
            // Clearing the token, account, card number and user makes the check in onCreate send
            // the next visit back to login.
            case R.id.btn_logout:
                GlobalConfig.cachedToken = "";
                GlobalConfig.cachedAccount = "";
                GlobalConfig.cachedCardNo = "";
                GlobalConfig.currentUser = null;
                finish();
                AppUtil.startActivity(this, LoginActivity.class);
                break;
            // The rl_left case triggers back navigation; the listener for the bar's left area is
            // attached in refreshUserInfo.
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }

    private void refreshUserInfo() {
        //设置事件
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_userinfo));

        tvPhone.setOnClickListener(this);
        tvCard.setOnClickListener(this);
        tvPwd.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        // Only phone, card, name and ID number are filled; the password row keeps whatever text
        // the layout gives it.
        if (GlobalConfig.currentUser != null) {
            tvPhone.setText(GlobalConfig.currentUser.getPHONE());
            tvCard.setText(GlobalConfig.currentUser.getCITIZEN_CARD_NO());
            tvName.setText(GlobalConfig.currentUser.getUSER_NAME());
            tvIdNum.setText(GlobalConfig.currentUser.getPAPER_NO());
        }
    }
}
