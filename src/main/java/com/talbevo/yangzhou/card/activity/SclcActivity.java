/*
 * Presents two entries, each of which opens an outside shop or finance page. onCreate binds the
 * views, and initViews registers this activity as the click listener on the action bar's left
 * layout and on both rows. Every tap therefore goes through onClick, which dispatches by view id.
 * The finance row always opens a fixed page in WebViewActivity, while openShop chooses between an
 * installed app and a web fallback.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.vc.android.http.util.JsonUtils;

/**
 * 商城理财
 */
public class SclcActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Bind(R.id.ll_sc)
    LinearLayout llSc;

    @Bind(R.id.ll_zhlc)
    LinearLayout llZhlc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sclc);
        ButterKnife.bind(this);

        initViews();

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
            // Back navigation; initViews registers this listener on the action bar's left layout,
            // which is expected to carry this id.
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.ll_sc:
                openShop();
                break;
            case R.id.ll_zhlc:
                // WebViewActivity receives its URL and title as one JSON-serialized ParamBean
                // under the json_param key.
                ParamBean paramBean = new ParamBean();
                paramBean.setUrl("https://openapi.boc.cn/ezdb/mobileHtml/html/userCenter/index.html?channel=weiXin");
                paramBean.setTitle(getString(R.string.main_zhlc));
                AppUtil.startActivityWithExtra(mContext, WebViewActivity.class, "json_param",
                        JsonUtils.toJson(paramBean));
                break;
            default:
                break;
        }
    }

    private void initViews() {
        actionBarView.leftLayout.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.main_sclc));

        llSc.setOnClickListener(this);
        llZhlc.setOnClickListener(this);
    }

    /**
     * If the package named in the check is installed, a VIEW intent with its custom-scheme URI
     * opens the shop in that app. Otherwise the web page opens in WebViewActivity, titled from
     * main_sc, passed the same way as the finance entry.
     */
    private void openShop() {
        if (AppUtil.isPackageInstalled(mContext, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("taobao://shop.example/");
            intent.setData(content_url);
            startActivity(intent);
        } else {
            ParamBean paramBean = new ParamBean();
            paramBean.setUrl("http://m.shop.example/");
            paramBean.setTitle(getString(R.string.main_sc));
            AppUtil.startActivityWithExtra(mContext, WebViewActivity.class, "json_param",
                    JsonUtils.toJson(paramBean));
        }
    }
}
