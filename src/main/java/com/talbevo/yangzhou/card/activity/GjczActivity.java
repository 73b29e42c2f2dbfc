/*
 * Presents three recharge options and opens the matching screen when one is tapped, with the
 * action bar's left area acting as back. onCreate binds the views and then registers this activity
 * as the click listener for all of them. onClick then routes every tap by view id.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;

/**
 * 功能描述: 充值方式选择（NFC、蓝牙、充值券）
 */
public class GjczActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;
    @Bind(R.id.ll_nfc_charge)
    LinearLayout llNfcCharge;
    @Bind(R.id.ll_bt_charge)
    LinearLayout llBtCharge;
    @Bind(R.id.ll_charge_voucher)
    LinearLayout llChargeVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gjcz);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the fields it uses are null until then.
        setupListeners();
    }

    /**
     * onResume and onDestroy only call through to the base class.
     */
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
            case R.id.ll_nfc_charge: {
                //NFC充值
                AppUtil.startActivity(this, NfcActivity.class);
                break;
            }
            case R.id.ll_bt_charge: {
                //蓝牙充值
                AppUtil.startActivity(this, BTScanActivity.class);
                break;
            }
            case R.id.ll_charge_voucher: {
                //充值券充值
                AppUtil.startActivity(this, ChargeVoucherActivity.class);
                break;
            }
            // Back navigation for the view with id rl_left. setupListeners registers the action
            // bar's left layout for clicks. A view whose id matches none of these cases is
            // ignored.
            case R.id.rl_left:
                onBackPressed();
                break;
        }
    }

    /**
     * 设置事件监听
     */
    private void setupListeners() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.main_gjcz));
        llNfcCharge.setOnClickListener(this);
        llBtCharge.setOnClickListener(this);
        llChargeVoucher.setOnClickListener(this);
    }
}
