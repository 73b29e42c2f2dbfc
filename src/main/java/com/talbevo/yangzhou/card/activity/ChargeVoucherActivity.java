/*
 * Collects a citizen card number and a top-up amount, checks the card with the server and, if the
 * card is valid, opens the voucher payment screen. onClick validates the input, saves the card
 * number to the input history and stores it in paramBean, then checkCard sends an A010 request.
 * Its callback adds the scaled amount to the same paramBean and passes it as JSON to
 * VoucherPayActivity before closing this screen. Any failure shows a toast and leaves the user on
 * this screen.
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
import com.talbevo.yangzhou.card.model.ValidateCardReq;
import com.talbevo.yangzhou.card.model.ValidateCardResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

public class ChargeVoucherActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.etCardNo)
    AutoCompleteTextView etCardNo;

    @Bind(R.id.etAmount)
    EditText etAmount;

    @Bind(R.id.btnNext)
    Button btnNext;

    /**
     * Shared between onClick, which sets the card number, and the checkCard callback, which adds
     * the amount and serializes the bean.
     */
    private ParamBean paramBean = new ParamBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any request so the callbacks have a context for their toasts and for starting
        // the next activity.
        mContext = this;
        setContentView(R.layout.activity_voucher_first);
        //绑定 ButterKnife
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 下一步
            case R.id.btnNext:
                if (validateInput()) {
                    // 保存历史记录
                    AppUtil.saveHistoryInput(this, "record_ylk", etCardNo);

                    paramBean.setCITIZEN_CARD_NO(etCardNo.getText().toString().trim());
                    checkCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The drop-down here and the save in onClick use the same record_ylk key; changing one without
     * the other means they no longer refer to the same history.
     */
    private void initViews() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle(getString(R.string.main_dzqb));

        btnNext.setOnClickListener(this);

        // 输入记录
        AppUtil.setupHistoryDropDown(this, "record_ylk", etCardNo);
    }

    /**
     * Checks run in order and stop at the first failure, so the amount is parsed only after it is
     * known to be non-empty. The accepted range is 50 to 999 inclusive: 50 and 999 pass, while 49
     * and 1000 are rejected.
     */
    private boolean validateInput() {
        boolean rightInput = false;
        if (TextUtils.isEmpty(etCardNo.getText().toString().trim())) {
            Toast.makeText(this, "请输入市民卡号！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            Toast.makeText(this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(etAmount.getText().toString().trim()) < 50) {
            Toast.makeText(this, "充值金额不低于50元！", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(etAmount.getText().toString().trim()) > 999) {
            Toast.makeText(this, "充值金额不能超过999元！", Toast.LENGTH_SHORT).show();
        } else {
            rightInput = true;
        }

        return rightInput;
    }

    /**
     * The A010 request is built with an explicit URL passed to buildFormWithUrl, and it carries
     * the trimmed card number.
     */
    private void checkCard() {
        ValidateCardReq req = new ValidateCardReq();
        req.setTRANSCODE("A010");
        req.setCITIZEN_CARD_NO(etCardNo.getText().toString().trim());

        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                dismissLoadingDialog();
                // A missing response, an empty body, a parse exception and a null result all show
                // the same data-error toast and end here; only a successful result moves on.
                if (response == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }
                if (TextUtils.isEmpty(response.getBody())) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                ValidateCardResp result = null;
                try {
                    result = JsonUtils.fromJson(response.getBody(), ValidateCardResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                    return;
                }

                if (result == null) {
                    AppUtil.showToast(mContext, getString(R.string.remind_data_err));
                } else {
                    if (result.isSuccess()) {
                        // amount is entered in yuan and sent in fen
                        paramBean.setAmount(Integer.parseInt(etAmount.getText().toString()) * 100);
                        // An entry of 120 gives 12000, and the card number in the bean is the
                        // trimmed value set in onClick. finish runs only after the payment screen
                        // has been started.
                        AppUtil.startActivityWithExtra(mContext, VoucherPayActivity.class, "json_param", JsonUtils.toJson(paramBean));
                        finish();
                    } else {
                        AppUtil.showToast(mContext, result.getRTN_MSG());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A transport failure shows the network-error text rather than the data-error
                // text.
                dismissLoadingDialog();
                AppUtil.showToast(mContext, getString(R.string.remind_network_err));
            }
        });
    }
}
