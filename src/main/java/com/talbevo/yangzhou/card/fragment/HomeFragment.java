/*
 * Drives the home screen: it inflates and caches one root view, binds its widgets, wires a set of
 * shortcut text views to other screens, and fills a banner strip and a news ticker from two POST
 * requests. onCreateView builds or re-parents the cached view, binds fields, installs listeners,
 * and starts loadBanners and loadNews only while their lists are still empty, so loaded data
 * survives view recreation. Each loader parses the body in onComplete, stores the list in a field,
 * and pushes it into the UI through refreshBanner or titleBar.setData. Pulling down reruns both
 * loaders, and onDestroyView unbinds, nulling fields that the callbacks check before touching
 * views.
 */
package com.talbevo.yangzhou.card.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.AccountQueryActivity;
import com.talbevo.yangzhou.card.activity.FwwdActivity;
import com.talbevo.yangzhou.card.activity.GjczActivity;
import com.talbevo.yangzhou.card.activity.KgsActivity;
import com.talbevo.yangzhou.card.activity.KjyActivity;
import com.talbevo.yangzhou.card.activity.LoginActivity;
import com.talbevo.yangzhou.card.activity.NewsListActivity;
import com.talbevo.yangzhou.card.activity.ShjfActivity;
import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.activity.YlkActivity;
import com.talbevo.yangzhou.card.activity.YwxzActivity;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.model.BannerBean;
import com.talbevo.yangzhou.card.model.BannerResp;
import com.talbevo.yangzhou.card.model.NewsBean;
import com.talbevo.yangzhou.card.model.NewsReq;
import com.talbevo.yangzhou.card.model.NewsResp;
import com.talbevo.yangzhou.card.model.ResReq;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.Banner;
import com.talbevo.yangzhou.card.view.TitleBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.vc.android.base.BaseFragment;
import com.vc.android.base.ImageLoader;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Kept across onCreateView calls, so the same inflated hierarchy, including the lazily added
     * banner, is reused when the fragment's view is recreated.
     */
    private View rootView;

    @Bind(R.id.actionbar)
    ActionbarView actionbar;
    /**
     * Created on the first refreshBanner call and added to llAdLayout. It is not a bound field, so
     * unbind leaves it in place inside the cached rootView.
     */
    private Banner banner;

    @Bind(R.id.ll_ad_layout)
    LinearLayout llAdLayout;

    @Bind(R.id.tv_main_fwwd)
    TextView tvMainFwwd;
    @Bind(R.id.tv_main_ylk)
    TextView tvMainYlk;
    @Bind(R.id.tv_main_kjy)
    TextView tvMainKjy;
    @Bind(R.id.tv_main_kye)
    TextView tvMainKye;
    @Bind(R.id.tv_main_ywxz)
    TextView tvMainYwxz;
    @Bind(R.id.tv_main_sc)
    TextView tvMainSc;
    @Bind(R.id.tv_main_zhlc)
    TextView tvMainZhlc;
    @Bind(R.id.tv_main_shjf)
    TextView tvMainShjf;

    @Bind(R.id.tv_main_gjcz)
    TextView tvMainGjcz;

    @Bind(R.id.titleBar)
    TitleBarView titleBar;

    /**
     * Holds the last non-empty server results. Both lists start empty, and that emptiness is what
     * makes onCreateView issue the first loads.
     */
    private List<BannerBean> banners = new ArrayList<>();
    private List<NewsBean> newsList = new ArrayList<>();

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.debug(TAG, "---->onCreateView()");
        // The first call inflates without attaching (attachToRoot false) and captures the host
        // activity as context. On later calls the cached view may still sit in its old container,
        // and a View can have only one parent, so it is detached before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            context = getActivity();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs on every call because onDestroyView unbinds and nulls the fields; rebinding against
        // the cached root restores them.
        ButterKnife.bind(this, rootView);
        initListeners();
        // Only empty lists trigger a request, so returning to this fragment with cached data shows
        // it without reloading; pull-down refresh forces new data.
        if (CollectionUtils.isEmpty(banners)) {
            loadBanners();
        }
        if (CollectionUtils.isEmpty(newsList)) {
            loadNews();
        }
        return rootView;
    }

    private void initListeners() {
        this.initActionBar();
        // PULL_FROM_START allows only the pull-down gesture, so onPullDownToRefresh is the refresh
        // path in use.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(this);

        tvMainFwwd.setOnClickListener(this);
        tvMainYlk.setOnClickListener(this);
        tvMainKjy.setOnClickListener(this);
        tvMainKye.setOnClickListener(this);
        tvMainYwxz.setOnClickListener(this);
        tvMainSc.setOnClickListener(this);
        tvMainZhlc.setOnClickListener(this);
        tvMainGjcz.setOnClickListener(this);
        tvMainShjf.setOnClickListener(this);
        // This shortcut has no bound field, so it is looked up directly on every call.
        rootView.findViewById(R.id.tv_main_kgs).setOnClickListener(this);
    }

    private void initActionBar() {
        // Looks up the same id ButterKnife already bound and overwrites the field with the view
        // found in rootView.
        actionbar = (ActionbarView) rootView.findViewById(R.id.actionbar);
        actionbar.setActionbarTitle(context.getString(R.string.app_title));
        actionbar.setBackKeyUnEnable();

        actionbar.setIv_actionbar_right(R.drawable.nav_right_new);
        actionbar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newsList is read when the icon is tapped, not when the listener is created. The
                // news screen therefore gets the latest loaded rows, or an empty list if no load
                // has succeeded yet.
                AppUtil.startActivityWithExtra(context, NewsListActivity.class, "KEY_VALUE", JsonUtils.toJson(newsList));
            }
        });
    }

    private void refreshBanner() {
        // The banner view is made once and reused; later calls only push new data into it.
        if (banner == null) {
            banner = new Banner(context);
            banner.setImageLoader(ImageLoader.getInstance(context));
            llAdLayout.addView(banner);
        }
        // With an empty list the layout is not switched to visible, so a failed first load does
        // not reveal an empty banner.
        if (!CollectionUtils.isEmpty(banners)) {
            banner.setRate(5, 2);
            banner.setBannerData(banners);
            llAdLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Routes each tap by view id. Ids not listed here fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_main_fwwd:
                AppUtil.startActivity(context, FwwdActivity.class);
                break;
            case R.id.tv_main_ylk:
                AppUtil.startActivity(context, YlkActivity.class);
                break;
            case R.id.tv_main_kjy:
                AppUtil.startActivity(context, KjyActivity.class);
                break;
            case R.id.tv_main_kye:
                AppUtil.startActivity(context, AccountQueryActivity.class);
                break;
            case R.id.tv_main_ywxz:
                AppUtil.startActivity(context, YwxzActivity.class);
                break;
            case R.id.tv_main_sc:
                openShop();
                break;
            case R.id.tv_main_zhlc:
                // The web page is described by a ParamBean serialized to JSON and passed under the
                // json_param extra, the same route openShop uses for its fallback.
                ParamBean paramBean = new ParamBean();
                paramBean.setUrl("https://openapi.boc.cn/ezdb/mobileHtml/html/userCenter/index.html?channel=weiXin");
                paramBean.setTitle(getString(R.string.main_zhlc));
                AppUtil.startActivityWithExtra(context, WebViewActivity.class, "json_param", JsonUtils.toJson(paramBean));
                break;
            case R.id.tv_main_gjcz:
                // This shortcut and tv_main_shjf check the login state on each tap and open
                // LoginActivity instead when the user is not logged in. The other shortcuts open
                // without that check.
                if (AppUtil.isLoggedIn()) {
                    AppUtil.startActivity(context, GjczActivity.class);
                }else{
                    AppUtil.startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.tv_main_shjf:
                if (AppUtil.isLoggedIn()) {
                    AppUtil.startActivity(context, ShjfActivity.class);
                }else{
                    AppUtil.startActivity(context, LoginActivity.class);
                }
                break;
            case R.id.tv_main_kgs:
                AppUtil.startActivity(context, KgsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The banner and news callbacks test pullToRefreshScrollView and
        // titleBar for null before updating those views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The refresh indicator is stopped by the banner request's callbacks, not by the news
        // request.
        this.loadBanners();
        this.loadNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    private void loadBanners() {
        ResReq req = new ResReq();
        req.setTRANSCODE("AS02");
        req.setPhotoTypeCode("BANNER");
        // All handling happens in onComplete and onFailure; onSuccess is left empty.
        RequestSender.send(RequestBuilder.buildPost(req),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {
                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        // Returns early once onDestroyView has nulled the field, so a response
                        // that arrives after the view is gone neither ends a refresh nor touches
                        // views.
                        if (pullToRefreshScrollView == null) return;
                        pullToRefreshScrollView.onRefreshComplete();
                        // A missing response or empty body is reported with a toast. A body that
                        // fails to parse is only logged and returns without a toast.
                        if (response == null || TextUtils.isEmpty(response.getBody())) {
                            AppUtil.showToast(context, "请求失败！");
                            return;
                        }

                        BannerResp resp = null;

                        try {
                            resp = JsonUtils.fromJson(response.getBody(), BannerResp.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (resp == null) {
                            AppUtil.showToast(context, "请求失败！");
                            return;
                        }
                        // On success, an empty data list keeps the previous banners, but
                        // refreshBanner still runs, so the first reply creates the banner view
                        // even when there is nothing to show.
                        if (resp.isSuccess()) {
                            if (!CollectionUtils.isEmpty(resp.getData())) {
                                banners = resp.getData();
                            }

                            refreshBanner();
                        }
                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {
                        // A failure only ends the pull-to-refresh state; the current banners stay.
                        if (pullToRefreshScrollView == null) return;
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    private void loadNews() {
        NewsReq req = new NewsReq();
        req.setTRANSCODE("AS01");
        req.setNewsGroupCode("SMKXW");
        req.setNewsTitle("");

        // Always asks for page 1 with a page size of 20; no other page is ever requested.
        req.setPageNo("1");
        req.setPageSize("20");
        RequestSender.send(RequestBuilder.buildPost(req),
                new HttpCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {

                    }

                    @Override
                    public void onComplete(Request request, Response response) {
                        if (response == null || TextUtils.isEmpty(response.getBody())) {
                            AppUtil.showToast(context, "请求失败！");
                            return;
                        }

                        NewsResp resp = null;

                        try {
                            resp = JsonUtils.fromJson(response.getBody(), NewsResp.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (resp == null) {
                            AppUtil.showToast(context, "请求失败！");
                            return;
                        }
                        if (resp.isSuccess()) {
                            // Rows replace newsList only when present and non-empty, so a
                            // successful but empty reply keeps the previous news for the ticker
                            // and for the action bar's news screen.
                            if (resp.getData() != null && !CollectionUtils.isEmpty(resp.getData().getRows())) {
                                newsList = resp.getData().getRows();

                                // titleBar is null once onDestroyView has run; the rows are still
                                // stored in newsList.
                                if (titleBar != null) {
                                    titleBar.setData(newsList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, ApiException e) {

                    }
                });
    }

    // Opens the shop in the Taobao app when installed, otherwise in the in-app web view.
    private void openShop() {
        // The target depends on whether the named package is installed, so the custom-scheme URI
        // is started only when an app to handle it is expected to be present.
        if (AppUtil.isPackageInstalled(context, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("taobao://shop.example/");
            intent.setData(content_url);
            startActivity(intent);
        } else {
            // The fallback uses the same json_param ParamBean route as the tv_main_zhlc shortcut.
            ParamBean shopParam = new ParamBean();
            shopParam.setUrl("http://m.shop.example/");
            shopParam.setTitle(getString(R.string.main_sc));
            AppUtil.startActivityWithExtra(context, WebViewActivity.class, "json_param", JsonUtils.toJson(shopParam));
        }

    }
}
