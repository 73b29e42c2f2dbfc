/*
 * Hosts the app's three main pages in a ViewPager with a bottom navigation bar, and asks the
 * server whether a newer version exists each time it is created. onCreate builds the pager and its
 * TabAdapter first, then the navigation bar items linked to that pager, and finally starts the
 * update check. The back key first returns to the first page and leaves the screen only from
 * there. The update reply opens an UpdateDialog only when it parses, reports success and marks an
 * update; failures and parse errors show nothing.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.fragment.HomeFragment;
import com.talbevo.yangzhou.card.fragment.SjzkFragement;
import com.talbevo.yangzhou.card.fragment.UsercenterFragment;
import com.talbevo.yangzhou.card.model.UpdateReq;
import com.talbevo.yangzhou.card.model.UpdateResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.UpdateDialog;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;
import com.vc.android.view.navigationbar.NavigationBar;
import com.vc.android.view.navigationbar.NavigationItemData;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ViewPager vp_horizontal_ntb; //ViewPager类似于listview，都需要一个Adapter适配器
    /**
     * Holds the fixed list of page fragments created in initViewPager.
     */
    TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        vp_horizontal_ntb = (ViewPager) findViewById(R.id.vp_horizontal_ntb);
        // initViewPager runs first, so the pager already has its three pages when initTabs
        // attaches the navigation bar to it.
        initViewPager();
        initTabs();
        checkUpdate();
        LogUtil.debug(TAG, "---->onCreate()");
    }

    private void initTabs() {
        // Items are added in the same order as the fragments in initViewPager, so tab i selects
        // page i; adding a page means adding an item at the same position.
        List<NavigationItemData> navigationItemDatas = new ArrayList<>();
        int normalColor = getResources().getColor(R.color.tab_normal);
        int checkedColor = getResources().getColor(R.color.tab_pressed);

        /*首页*/
        NavigationItemData homeItem = new NavigationItemData();
        homeItem.setNormalText(getString(R.string.tab_smfw));//设置默认标题
        homeItem.setPressedText(getString(R.string.tab_smfw));//设置选中标题
        homeItem.setNormalTextColor(normalColor);
        homeItem.setPressedTextColor(checkedColor);
        homeItem.setNormalImageRes(R.drawable.tababr_main_normal);//设置默认时图片
        homeItem.setPressedImageRes(R.drawable.tababr_main_selected);//设置选中时图片
        navigationItemDatas.add(homeItem);

        /*商家*/
        NavigationItemData merchantItem = new NavigationItemData();
        merchantItem.setNormalText(getString(R.string.tab_sjzk));//设置默认标题
        merchantItem.setPressedText(getString(R.string.tab_sjzk));//设置选中标题
        merchantItem.setNormalTextColor(normalColor);
        merchantItem.setPressedTextColor(checkedColor);
        merchantItem.setNormalImageRes(R.drawable.tababr_shop_normal);//设置默认时图片
        merchantItem.setPressedImageRes(R.drawable.tababr_shop_selected);//设置选中时图片
        navigationItemDatas.add(merchantItem);

        /*用户中心*/
        NavigationItemData userCenterItem = new NavigationItemData();
        userCenterItem.setNormalText(getString(R.string.tab_my));//设置默认标题
        userCenterItem.setPressedText(getString(R.string.tab_my));//设置选中标题
        userCenterItem.setNormalTextColor(normalColor);
        userCenterItem.setPressedTextColor(checkedColor);
        userCenterItem.setNormalImageRes(R.drawable.tababr_mine_normal);//设置默认时图片
        userCenterItem.setPressedImageRes(R.drawable.tababr_mine_selected);//设置选中时图片
        navigationItemDatas.add(userCenterItem);

        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setData(navigationItemDatas);
        navigationBar.setViewPager(vp_horizontal_ntb);
        // Starts on the first tab, matching the page that the back-key handling treats as home.
        navigationBar.setCurrentItem(0);
    }

    private void initViewPager() {
        // The fragments are created once here and reused by the adapter, so each page keeps one
        // instance while the activity lives.
        List<BaseFragment> views = new ArrayList<>();
        views.add(new HomeFragment());
        views.add(new SjzkFragement());
        views.add(new UsercenterFragment());
        //设置适配器
        tabAdapter = new TabAdapter(getSupportFragmentManager(), views);
        vp_horizontal_ntb.setAdapter(tabAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any page but the first, back jumps to page 0 and is consumed. For example, from page
        // 2 the first back shows page 0 and a second back reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && vp_horizontal_ntb != null) {
            int index = vp_horizontal_ntb.getCurrentItem();
            if (index != 0) {
                vp_horizontal_ntb.setCurrentItem(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 适配器类
     */
    public class TabAdapter extends FragmentPagerAdapter {
        /**
         * Position i of this list is page i of the pager.
         */
        private List<BaseFragment> fragments; // 每个Fragment对应一个Page

        public TabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            LogUtil.debug(TAG, "---->getItem(position)--" + position);
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size(); // 返回Fragment的个数
        }


    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        UpdateReq updateReq = new UpdateReq();
        updateReq.setTRANSCODE("A090");
        // The running version name is sent, so the server decides whether an update applies.
        updateReq.setVERSION(AppUtil.getVersionName());
        // This request goes as a form to an explicit URL through buildFormWithUrl, not through
        // buildPost as in LoginActivity.
        RequestSender.send(RequestBuilder.buildFormWithUrl(updateReq, "http://203.0.113.10:8060/appweb/http/remote-controller"),  new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // If the activity is closing when the reply arrives, the check stops, so no dialog
                // is opened on a window that is going away.
                if (isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(response.getBody())) {
                    try {
                        UpdateResp info = JsonUtils.fromJson(response.getBody(), UpdateResp.class);
                        // The checks run in order, so a null or failed reply never reaches the
                        // IS_UPDATE comparison, and the dialog appears only when the flag equals
                        // UpdateResp.UPDATE_YES.
                        if (info != null && info.isSuccess() && info.getIS_UPDATE().equals(UpdateResp.UPDATE_YES)) {
                            new UpdateDialog(MainActivity.this, info).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException e) {

            }
        });
    }
}
