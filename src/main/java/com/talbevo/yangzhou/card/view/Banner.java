/*
 * Banner image carousel built on BaseImageSwitcher over BannerBean items. Data and aspect ratio
 * are forwarded to the base class, getImageUrl tells the base which image to load for each bean,
 * and onBannerClick opens a bean's link in WebViewActivity when the base class leaves the click
 * unhandled.
 */
package com.talbevo.yangzhou.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talbevo.yangzhou.card.activity.WebViewActivity;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.model.BannerBean;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.vc.android.http.util.JsonUtils;
import com.vc.android.view.banner.BaseImageSwitcher;

import java.util.List;

/**
 * <pre>
 *      desc   : banner图包装类
 *      <br/>
 *      <br/>
 */
public class Banner extends BaseImageSwitcher<BannerBean> {
    /**
     * 当前选中位置
     */
    private int selectedIndex = 0;

    public Banner(Context context) {
        super(context);
    }

    /**
     * 设置数据
     *
     * @param radiuses
     */
    public void setBannerData(List<BannerBean> radiuses) {
        // Passes the list to the base switcher unchanged.
        setData(radiuses);
    }

    /**
     * 设置比率
     *
     * @param sw
     * @param sh
     */
    public void setRate(int sw, int sh) {
        // Forwards the width and height pair to the base switcher's setScreenRate.
        setScreenRate(sw, sh);
    }

    private String eventId;
    private String eventName;

    /**
     * Both values are only stored here.
     */
    public void setEventId(String eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }

    @Override
    protected boolean onBannerClick(AdapterView<?> adapterView, View view, int i, long l, int position) {

        // A true result means the base class handled the click, so no web page is opened.
        boolean super_result = super.onBannerClick(adapterView, view, i, l, position);
        if (!super_result) {

            // Indexes the base class's dataList with the position argument; a null bean or an
            // empty photo link opens nothing.
            BannerBean recommendationBean = dataList.get(position);
            if (recommendationBean != null && !TextUtils.isEmpty(recommendationBean.getPhotoLink())) {
                ParamBean params = new ParamBean();

                // webview
                params.setUrl(recommendationBean.getPhotoLink());
                // Uses the same extra key as RouteMgr.KEY_JSON_PARAM, so the target receives the
                // ParamBean JSON in the same form a routed jump passes.
                AppUtil.startActivityWithExtra(context, WebViewActivity.class,"json_param",JsonUtils.toJson(params));

            }
        }
        // Returns false whether or not a page was opened.
        return false;
    }

    @Override
    public String getImageUrl(BannerBean bannerBean) {
        // Called by the base switcher for each bean to get the image to load.
        return bannerBean.getImgUrl();
    }
}
