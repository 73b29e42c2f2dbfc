/*
 * Collects a household type and an account number for a water, electricity or gas bill, checks
 * them, and queries the bill before opening the matching payment screen. The service kind arrives
 * as an int extra and decides the title, the logo, the length rule and which query method runs.
 * Each query method builds its own request type with a transaction code, time-derived serial
 * numbers, the account and the household type, then sends it as a form post. A successful reply is
 * passed as JSON to the pay screen, and a failed one shows the server message or nothing.
 */
package com.talbevo.yangzhou.card.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.ElecQueryReq;
import com.talbevo.yangzhou.card.model.ElecQueryResp;
import com.talbevo.yangzhou.card.model.GasReq;
import com.talbevo.yangzhou.card.model.GasResp;
import com.talbevo.yangzhou.card.model.WaterReq;
import com.talbevo.yangzhou.card.model.WaterResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.util.JsonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.iv_jflogo)
    ImageView ivJflogo;
    @Bind(R.id.et_type)
    EditText etType;
    @Bind(R.id.et_account_no)
    EditText etAccountNo;
    @Bind(R.id.btn_go)
    Button btnGo;
    /**
     * 1自来水，2电，3燃气
     */
    int serviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_query);
        // A missing KEY_VALUE extra falls back to 1, so the screen then behaves as the water
        // query.
        serviceType = getIntent().getIntExtra("KEY_VALUE", 1);
        ButterKnife.bind(this);
        // setupView uses actionBarView and ivJflogo, so it must come after the bind call.
        setupView();
    }

    private void setupView() {
        actionBarView.setBackKeyEnable();
        // Any value other than 1, 2 or 3 leaves the title and logo untouched, and the go button
        // then runs no query.
        if (serviceType == 1) {
            actionBarView.setActionbarTitle(getString(R.string.title_sfjf));
            ivJflogo.setImageResource(R.drawable.pay_water_icon);
        } else if (serviceType == 2) {
            actionBarView.setActionbarTitle(getString(R.string.title_dfjf));
            ivJflogo.setImageResource(R.drawable.pay_elec_icon);
        } else if (serviceType == 3) {
            actionBarView.setActionbarTitle(getString(R.string.title_rqfjf));
            ivJflogo.setImageResource(R.drawable.pay_gas_icon);
        }

        btnGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // A failed check has already shown its own toast, so nothing more happens here.
                if (validateInput()) {
                    if (serviceType == 1) {
                        queryWater();
                    } else if (serviceType == 2) {
                        queryElec();
                    } else if (serviceType == 3) {
                        queryGas();
                    }
                }
                break;
        }
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // The household type is checked untrimmed, so a leading or trailing space fails the
        // pattern below, even though the query methods later send it trimmed.
        if (TextUtils.isEmpty(etType.getText().toString())) {
            Toast.makeText(QueryActivity.this, "家庭类型不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        //正则表达式中文，数字英文
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9]+$");
        // The pattern accepts one or more characters, each of which must be a CJK ideograph in the
        // range 4E00 to 9FA5, an ASCII letter or a digit; "Flat2" passes and "Flat 2" does not.
        Matcher matcher = pattern.matcher(etType.getText().toString());
        if (!matcher.matches()) {
            Toast.makeText(QueryActivity.this, "家庭类型不包含空格和特殊字符！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The account number is trimmed before the empty and length checks, so " 12345678 " counts
        // as eight characters.
        String accountNo = etAccountNo.getText().toString().trim();
        if (TextUtils.isEmpty(accountNo)) {
            Toast.makeText(QueryActivity.this, "户号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The required lengths are 8 for water, 10 for electricity and 7 for gas, counted in
        // chars. A 6-digit water account fails, and its toast asks for leading zeros, while the
        // electricity message asks for leading 9s instead.
        if (serviceType == 1) {
            if (accountNo.length() != 8) {
                Toast toast = Toast.makeText(QueryActivity.this, "自来水缴费户号为8位，不足8位的请在户号前补加0！", Toast.LENGTH_LONG);
                toast.show();
                return false;
            }
        } else if (serviceType == 3) {
            if (accountNo.length() != 7) {
                Toast toast = Toast.makeText(QueryActivity.this, "燃气缴费户号为7位，不足7位的请在户号前补加0！", Toast.LENGTH_LONG);
                toast.show();
                return false;
            }
        } else if (serviceType == 2) {
            if (accountNo.length() != 10) {
                Toast toast = Toast.makeText(QueryActivity.this, "电费户号为10位，不足10位的请在户号前补加9！", Toast.LENGTH_LONG);
                toast.show();
                return false;
            }
        }
        return true;
    }

    /**
     * 自来水查询
     */
    private void queryWater() {
        // The loading dialog stays up until onComplete or onFailure dismisses it.
        showLoadingDialog();
        WaterReq request = new WaterReq();
        request.setLOGIN_NAME(GlobalConfig.cachedAccount);
        //S011
        request.setTRANSCODE("S011");
        // A single timestamp feeds every time field, so those fields agree with each other.
        long timestamp = System.currentTimeMillis();
        String timeWithMillis = DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmssSSS");
        // Dropping the last character of the 17-character millisecond form gives a 16-character
        // serial precise to a hundredth of a second; a millisecond part of 347 leaves 34 at the
        // end. The same value is sent as both the bank serial and the SMK serial, so two queries
        // made within the same hundredth of a second would share it.
        String bankNum = timeWithMillis.substring(0, timeWithMillis.length() - 1);
        request.setSDQ_TXN_DT(DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmss"));
        request.setSDQ_BANK_NUM(bankNum);
        request.setSDQ_SMK_NUM(bankNum);
        // The first eight characters of the serial are the yyyyMMdd date, which is sent as the
        // settlement date.
        request.setSDQ_WATER_SETT_DATE(bankNum.substring(0, 8));
        // The trimmed account number goes into both USER_ID and the water account field.
        request.setUSER_ID(etAccountNo.getText().toString().trim());
        //缴费 户号
        request.setSDQ_WATER_USER_NO(etAccountNo.getText().toString().trim());
        request.setPAY_TYPE("YZWaterPay");
        request.setHOME_STYLE(etType.getText().toString().trim());
        // The request is built as a form for the fixed remote-controller endpoint, and the
        // callback runs when the reply or an error arrives.
        RequestSender.send(RequestBuilder.buildFormWithUrl(request, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onSuccess(Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(Request request, com.vc.android.http.model.Response response) {
                // Dismissing first closes the dialog on every exit path of this method, including
                // the early returns.
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                WaterResp resp = null;
                try {
                    // A body that does not parse, or that parses to null, ends the query silently
                    // with no message shown.
                    resp = JsonUtils.fromJson(response.getBody(), WaterResp.class);
                    if (resp == null) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                if (resp.isSuccess()) {
                    // The OK result is set before the pay screen opens, and this screen stays open
                    // beneath it; the whole reply is serialized back to JSON and passed under
                    // json_param.
                    setResult(Activity.RESULT_OK);
                    AppUtil.startActivityWithExtra(mContext, WaterPayActivity.class, "json_param", JsonUtils.toJson(resp));
                } else {
                    try {
                        // If the reply has no message, trim throws and the catch swallows it, so
                        // the user sees no toast.
                        String errorMsg = resp.getRTN_MSG().trim();
                        AppUtil.showToast(mContext, errorMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // A transport failure only closes the dialog; no message is shown.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 电费查询
     */
    private void queryElec() {
        // Follows the same flow as queryWater with transaction code S013, the electricity account
        // field and the electricity pay screen; unlike water, it sends no settlement date.
        showLoadingDialog();
        ElecQueryReq request = new ElecQueryReq();
        request.setLOGIN_NAME(GlobalConfig.cachedAccount);
        //S013
        request.setTRANSCODE("S013");
        long timestamp = System.currentTimeMillis();
        String timeWithMillis = DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmssSSS");
        // As in queryWater, the serial is the millisecond time without its last digit, shared by
        // the bank and SMK fields.
        String bankNum = timeWithMillis.substring(0, timeWithMillis.length() - 1);
        request.setSDQ_TXN_DT(DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmss"));
        request.setSDQ_BANK_NUM(bankNum);
        request.setSDQ_SMK_NUM(bankNum);

        request.setUSER_ID(etAccountNo.getText().toString().trim());
        //缴费 户号
        request.setSDQ_ELEC_USER_NO(etAccountNo.getText().toString().trim());
        request.setPAY_TYPE("YZElectricPay");
        request.setHOME_STYLE(etType.getText().toString().trim());
        RequestSender.send(RequestBuilder.buildFormWithUrl(request, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onSuccess(Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(Request request, com.vc.android.http.model.Response response) {
                // Reply handling mirrors queryWater: a silent return on a null or unparsable body,
                // the pay screen on success, and the server message otherwise.
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                ElecQueryResp resp = null;
                try {
                    resp = JsonUtils.fromJson(response.getBody(), ElecQueryResp.class);
                    if (resp == null) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    AppUtil.startActivityWithExtra(mContext, ElecPayActivity.class, "json_param", JsonUtils.toJson(resp));
                } else {
                    try {
                        String errorMsg = resp.getRTN_MSG().trim();
                        AppUtil.showToast(mContext, errorMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 燃气查询
     */
    private void queryGas() {
        // Follows the same flow with transaction code S015, the gas account field and the gas pay
        // screen, and again sends no settlement date.
        showLoadingDialog();
        GasReq request = new GasReq();
        request.setLOGIN_NAME(GlobalConfig.cachedAccount);
        //S015
        request.setTRANSCODE("S015");
        long timestamp = System.currentTimeMillis();
        String timeWithMillis = DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmssSSS");
        String bankNum = timeWithMillis.substring(0, timeWithMillis.length() - 1);
        request.setSDQ_TXN_DT(DateUtil.formatTimestamp(timestamp, "yyyyMMddHHmmss"));
        request.setSDQ_BANK_NUM(bankNum);
        request.setSDQ_SMK_NUM(bankNum);

        request.setUSER_ID(etAccountNo.getText().toString().trim());
        //缴费 户号
        request.setSDQ_GAS_USER_NO(etAccountNo.getText().toString().trim());
        request.setPAY_TYPE("YZGasPay");
        request.setHOME_STYLE(etType.getText().toString().trim());
        RequestSender.send(RequestBuilder.buildFormWithUrl(request, "http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {

            @Override
            public void onSuccess(Request request, com.vc.android.http.model.Response response) {

            }

            @Override
            public void onComplete(Request request, com.vc.android.http.model.Response response) {
                // Dismissal, parsing and the success branch follow queryWater, using GasResp and
                // GasPayActivity.
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                GasResp resp = null;
                try {
                    resp = JsonUtils.fromJson(response.getBody(), GasResp.class);
                    if (resp == null) {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                if (resp.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    AppUtil.startActivityWithExtra(mContext, GasPayActivity.class, "json_param", JsonUtils.toJson(resp));
                } else {
                    try {
                        String errorMsg = resp.getRTN_MSG().trim();
                        AppUtil.showToast(mContext, errorMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {
                // As in the other queries, a failure closes the dialog without telling the user.
                dismissLoadingDialog();
            }
        });
    }
}
