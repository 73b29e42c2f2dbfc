/*
 * Loads pages of FwwdBean items that match the selected area and the branch-name text, and shows
 * them in a pull-to-refresh list. loadData builds each request from the current inputs and appends
 * the results to the adapter. pageNo holds the last page that returned items. Search, area
 * selection and pull-down reset it to 1 and clear the adapter before loading, while pull-up asks
 * for pageNo + 1. The action bar's right button passes the loaded items as JSON to MapActivity,
 * and the area popup reports its choice through onCitySelected.
 */
package com.talbevo.yangzhou.card.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.FwwdAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.Area;
import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.model.FwwdReq;
import com.talbevo.yangzhou.card.model.FwwdResp;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.MenuPopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;
import com.vc.android.http.util.JsonUtils;

import java.util.List;

public class FwwdActivity extends BaseActivity implements View.OnClickListener, MenuPopupWindow.CitySelectListener,PullToRefreshBase.OnRefreshListener2 {
    ActionbarView actionBarView;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.etBranch)
    EditText etBranch;
    PullToRefreshListView listView;
    @Bind(R.id.btnSearch)
    Button btnSearch;

    private FwwdAdapter adapter;
    /**
     * Sent with each request, and compared with the returned count to decide whether a further
     * page may exist.
     */
    private final int pageSize = 20;
    /**
     * Advanced only in onComplete when a page returns items, so a failed or empty pull-up does not
     * skip a page.
     */
    private int pageNo = 1;
    MenuPopupWindow popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwwd);
        ButterKnife.bind(this);
        initViews();
        pageNo = 1;
        loadData(pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Closes the popup whenever the activity stops, so it is not left open.
        dismissPopupMenu();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            onBackPressed();
        } else if (v.getId() == R.id.rl_right) {
            // Opens the map only when at least one item is loaded. The items are wrapped in a
            // ParamBean with the title and sent as a JSON string under "KEY_VALUE".
            if (adapter != null && !CollectionUtils.isEmpty(adapter.getItems())) {
                ParamBean param = new ParamBean();
                param.setTitle(getString(R.string.title_fwwd));
                param.setFwwdBeanList(adapter.getItems());
                AppUtil.startActivityWithExtra(this, MapActivity.class,
                        "KEY_VALUE", JsonUtils.toJson(param));
            }
        } else if (v.getId() == R.id.tv_area) {
            if (isPopupMenuShowing()) {
                dismissPopupMenu();
            } else {
                showPopupMenu();
            }
        } else if (v.getId() == R.id.btnSearch) {
            // A new search clears the old rows first, because loadData only appends.
            pageNo = 1;
            adapter.clear();
            loadData(pageNo);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        adapter.clear();
        loadData(pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNo is not changed here; onComplete sets it once that page returns items. For
        // example, after page 1 a pull-up requests page 2, and pageNo becomes 2 only if items come
        // back.
        loadData(pageNo + 1);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        actionBarView = (ActionbarView) findViewById(R.id.actionBarView);
        listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);

        actionBarView.leftLayout.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        actionBarView.setActionbarTitle(getString(R.string.title_fwwd));
        actionBarView.setIv_actionbar_right(R.drawable.nav_right_map);
        actionBarView.rightLayout.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        // Starts with pull-down only. onComplete turns pull-up on after a full page arrives.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new FwwdAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 显示POP菜单
     */
    private void showPopupMenu() {
        // The popup is built on first show and reused after that. Its width is a quarter of
        // GlobalConfig.screenWidth, so a width of 1080 gives 270.
        if (popupMenu == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_menu, null);
            popupMenu = new MenuPopupWindow(GlobalConfig.screenWidth / 4,
                    WindowManager.LayoutParams.WRAP_CONTENT, view, this);
            // With a background drawable set, setOutsideTouchable(true) lets a touch outside the
            // popup dismiss it.
            popupMenu.setBackgroundDrawable(new BitmapDrawable());
            popupMenu.setOutsideTouchable(true);
        }
        // Drops the popup just below tvArea, with a vertical offset of 2.
        popupMenu.showAsDropDown(tvArea, 0, 2);
    }

    private boolean isPopupMenuShowing() {
        return popupMenu != null && popupMenu.isShowing();
    }

    /**
     * 隐藏POP菜单
     */
    private void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }


    /**
     * 网点-营业网点查询
     */
    private void loadData(int pageIndex) {
        showLoadingDialog();
        FwwdReq request = new FwwdReq();
        request.setTRANSCODE("A007");

        // The area name shown in tvArea is turned into its code by Area.getCodeByName. The branch
        // text is trimmed of surrounding spaces.
        request.setAREA(Area.getCodeByName(tvArea.getText().toString()));
        request.setBRANCH_NAME(etBranch.getText().toString().trim());
        request.setLOGIN_NAME(GlobalConfig.cachedAccount);
        // Paging values are sent as decimal strings.
        request.setPAGE_NO(pageIndex+"");
        request.setPAGE_SIZE(pageSize+"");

        // Sent as a form to a fixed endpoint through buildFormWithUrl, not through buildPost.
        RequestSender.send(RequestBuilder.buildFormWithUrl(request,"http://203.0.113.10:8060/appweb/http/remote-controller"), new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                // The dialog and the refresh indicator are reset first, so they clear on every
                // completion, including the early returns below.
                FwwdActivity.this.dismissLoadingDialog();
                listView.onRefreshComplete();
                if (response != null) {
                    FwwdResp resp;
                    try {
                        // A body that cannot be parsed, or that parses to null, leaves the rows,
                        // mode and pageNo as they were.
                        resp = JsonUtils.fromJson(response.getBody(), FwwdResp.class);
                        if (resp == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resp.getList() != null && resp.getList().getITEM() != null) {
                        List<FwwdBean> items = resp.getList().getITEM();
                        // An empty item list also leaves the rows, mode and pageNo unchanged.
                        if (!CollectionUtils.isEmpty(items)) {
                            // A short page means no more data. For example, 13 items with pageSize
                            // 20 turns pull-up off. Exactly 20 leaves it on, even if the next page
                            // turns out empty.
                            if (items.size() < pageSize) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            adapter.addItems(items);
                            pageNo = pageIndex;
                        }
                    } else {
                        // A reply without a list or ITEM clears all rows and shows the server's
                        // RTN_MSG.
                        adapter.clear();
                        AppUtil.showToast(mContext, resp.getRTN_MSG());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException ex) {
                // A network failure stops the dialog and the indicator but keeps the current rows
                // and pageNo.
                FwwdActivity.this.dismissLoadingDialog();
                listView.onRefreshComplete();
            }
        });

    }

    @Override
    public void onCitySelected(String areaName) {
        // Choosing an area reruns the search from page 1 with the new area text, which loadData
        // reads from tvArea.
        tvArea.setText(areaName);
        pageNo = 1;
        adapter.clear();
        loadData(pageNo);
    }
}
