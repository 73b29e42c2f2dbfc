/*
 * Shows one order's details, read from a JSON string in the launching Intent's "KEY_VALUE" extra.
 * onCreate parses the extra into an OrderBean and closes the screen when the extra is empty or
 * parsing yields null. Views are bound only after a successful parse, and then populateViews fills
 * the text fields and shows or hides the order-state and business-number rows. Tapping the service
 * text opens the phone dialer.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.DateUtil;
import com.talbevo.yangzhou.card.model.OrderBean;
import com.talbevo.yangzhou.card.model.PayMethod;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.util.JsonUtils;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvOrderNo)
    TextView tvOrderNo;
    @Bind(R.id.tv_pay_account)
    TextView tvPayAccount;
    @Bind(R.id.rlOrderState)
    RelativeLayout rlOrderState;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvOrderState)
    TextView tvOrderState;
    @Bind(R.id.tvPayWay)
    TextView tvPayWay;
    @Bind(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @Bind(R.id.tvService)
    TextView tvService;
    @Bind(R.id.tvBizNo)
    TextView tvBizNo;
    @Bind(R.id.rlBizNo)
    RelativeLayout rlBizNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife.bind runs, because binding searches the
        // activity's content for every required id.
        setContentView(R.layout.activity_order_detail);
        String keyValue = getIntent().getStringExtra("KEY_VALUE");
        if (TextUtils.isEmpty(keyValue)) {
            finish();
        } else {
            OrderBean bean = JsonUtils.fromJson(keyValue, OrderBean.class);
            if (bean != null) {
                // Binding happens only on this path, so the view fields stay null whenever the
                // screen finishes early, and populateViews must never run without it.
                ButterKnife.bind(this);
                populateViews(bean);
            } else {
                finish();
            }
        }
    }

    private void populateViews(OrderBean bean) {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("订单详情");
        // This is the only listener registration, so onClick sees taps from tvService alone.
        tvService.setOnClickListener(this);

        tvTitle.setText(bean.getOTHER_MSG_2());
        tvOrderNo.setText(bean.getORDER_ID());
        tvPayAccount.setText(bean.getUSER_ID());
        // ORDER_DATE is expected as a compact yyyyMMddHHmmss string and is shown reformatted with
        // separators.
        tvOrderTime.setText(DateUtil.convertDateString(bean.getORDER_DATE(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        // A 16-digit citizen card number hides the order state row
        if (!TextUtils.isEmpty(bean.getCITIZEN_CARD_NO()) && bean.getCITIZEN_CARD_NO().length() == 16) {
            rlOrderState.setVisibility(View.GONE);
        } else {
            rlOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText(bean.getORDER_STATE());
        }
        // A missing transaction detail id hides the whole business-number row instead of showing
        // an empty label.
        if (TextUtils.isEmpty(bean.getTXN_DTL_ID())) {
            rlBizNo.setVisibility(View.GONE);
        } else {
            rlBizNo.setVisibility(View.VISIBLE);
            tvBizNo.setText(bean.getTXN_DTL_ID());
        }

        // PAY_METHOD is a code, and PayMethod.getName turns it into the text shown.
        tvPayWay.setText(PayMethod.getName(bean.getPAY_METHOD()));
        // PAY_MONEY is inserted into the balanceFormat string resource, so the currency layout is
        // controlled there.
        tvOrderMoney.setText(String.format(getString(R.string.balanceFormat), bean.getPAY_MONEY()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvService:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "555-0100");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
