/*
 * Changes a card password, with the card number typed into a field that offers earlier entries in
 * a drop-down. onCreate reads the KEY_VALUE extra into flag, which chooses the title and is also
 * sent with the request. initView then wires the clicks and shows the card-number field. A click
 * on the modify button runs validateInput, which caches the trimmed passwords and saves the card
 * number to history. Only when it passes does changePassword send the card number, flag and
 * passwords as a form. onComplete shows the server's message and closes the screen on success.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.BaseResp;
import com.talbevo.yangzhou.card.model.MPwdReq;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class ModifySMKPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.etOldPwd)
    EditText etOldPwd;
    @Bind(R.id.etNewPwd)
    EditText etNewPwd;
    @Bind(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @Bind(R.id.btn_modify)
    Button btnModify;
    @Bind(R.id.etCardNo)
    AutoCompleteTextView etCardNo;
    /**
     * Value of the KEY_VALUE extra. "1" selects the account title and any other value selects the
     * kjy title, and it is sent unchanged as FLAG.
     */
    private String flag;
    private String oldPwd;//原密码
    private String newPwd;//新密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the login-password layout, and initView makes its card-number field visible.
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("KEY_VALUE");
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                if(validateInput()){
                    changePassword();
                }
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }


    private void initView() {
        actionBarView.leftLayout.setOnClickListener(this);
        if(flag.equals("1")){
            actionBarView.setActionbarTitle(this.getString(R.string.title_modify_pwd_account));
        }else {
            actionBarView.setActionbarTitle(this.getString(R.string.title_modify_pwd_kjy));
        }
        btnModify.setOnClickListener(this);
        // The history key "record_kye" is the same one validateInput saves under, so card numbers
        // entered before appear in this field's drop-down.
        etCardNo.setVisibility(View.VISIBLE);
        AppUtil.setupHistoryDropDown(this,"record_kye",etCardNo);
    }

    private boolean validateInput() {
        // Both values are trimmed and cached before any check, so changePassword sends exactly
        // what was validated. They are assigned even when validation later fails.
        oldPwd=etOldPwd.getText().toString().trim();
        newPwd=etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
            Toast.makeText(mContext, "市民卡号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The card number is saved to history once it is non-empty, before the password checks
            // run, so it is remembered even if a later check fails.
            AppUtil.saveHistoryInput(ModifySMKPwdActivity.this,"record_kye",etCardNo);
            if (TextUtils.isEmpty(oldPwd)) {
                Toast.makeText(mContext, "原密码不能为空！", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(newPwd)) {
                Toast.makeText(mContext, "新密码不能为空！", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
                Toast.makeText(mContext, "确认密码不能为空！", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!TextUtils.equals(newPwd, etConfirmPwd.getText().toString().trim())) {
                Toast.makeText(mContext, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * 修改密码
     */
    public void changePassword() {
        MPwdReq req = new MPwdReq();
        // The passwords go as the trimmed plain text cached by validateInput, alongside the
        // trimmed card number and the flag from the intent.
        req.setTRANSCODE("A096");
        req.setCITIZEN_CARD_NO(etCardNo.getText().toString().trim());
        req.setFLAG(flag);
        req.setOLD_PASSWORD(oldPwd);
        req.setNEW_PASSWORD(newPwd);
        showLoadingDialog();
        // Sent as a form body to an explicit URL through buildFormWithUrl, not through the
        // buildPost used on the login-password screen.
        RequestSender.send(RequestBuilder.buildFormWithUrl(req,"http://203.0.113.1:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                try {
                    if (response != null) {
                        if (!TextUtils.isEmpty(response.getBody())) {
                            LogUtil.debug(TAG,"----->"+response.getBody());
                            final BaseResp baseResp = JsonUtils.fromJson(response.getBody(), BaseResp.class);
                            if (baseResp != null) {
                                // On success the server's own RTN_MSG is shown rather than a fixed
                                // text, and then the screen closes.
                                if (baseResp.isSuccess()) {
                                    AppUtil.showToast(mContext,baseResp.getRTN_MSG());
                                    finish();
                                } else {
                                    AppUtil.showToast(mContext, baseResp.getRTN_MSG());
                                }
                            } else {
                                AppUtil.showToast(mContext, "密码修改失败！");
                            }
                        } else {
                            AppUtil.showToast(mContext, "密码修改失败！");
                        }
                    } else {
                        AppUtil.showToast(mContext, "密码修改失败！");
                    }
                } catch (Exception e) {
                    // Parsing or display errors are only logged, and the screen stays open with no
                    // message.
                    LogUtil.debug(TAG,e.toString());
                }
            }

            @Override
            public void onFailure(Request request, ApiException error) {
                // A transport failure shows the network_err string after the dialog is closed.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, mContext.getString(R.string.network_err));
            }
        });
    }
}
