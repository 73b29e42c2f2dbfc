/*
 * Shows a searchable, filterable, paged shop list. The view is inflated once and reused, the
 * filter menus are built, and two requests go out: one for shop types and one for the first page
 * of shops. The area, type and discount menus, the search box and the button each store a filter
 * string in a field and then call loadShops, which sends all current filters with a page number.
 * Its callback either replaces or appends rows according to loadMode, advances pageNo, and enables
 * pull-up loading while the server total exceeds the rows held. The drop-down menu is only
 * attached once the type request succeeds, because that is where all three list views come
 * together.
 */
package com.talbevo.yangzhou.card.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.ListDropDownAdapter;
import com.talbevo.yangzhou.card.adapter.ShopListAdapter;
import com.talbevo.yangzhou.card.model.BaseReq;
import com.talbevo.yangzhou.card.model.Resp;
import com.talbevo.yangzhou.card.model.ShopModel;
import com.talbevo.yangzhou.card.model.ShopReq;
import com.talbevo.yangzhou.card.model.ShopRes;
import com.talbevo.yangzhou.card.model.ShopTypeItem;
import com.talbevo.yangzhou.card.model.ShopTypeRes;
import com.talbevo.yangzhou.card.net.RequestSender;
import com.talbevo.yangzhou.card.request.RequestBuilder;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.util.GlobalConfig;
import com.talbevo.yangzhou.card.util.LogUtil;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vc.android.base.BaseFragment;
import com.vc.android.http.HttpCallback;
import com.vc.android.http.model.ApiException;
import com.vc.android.http.model.Request;
import com.vc.android.http.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SjzkFragement extends BaseFragment implements View.OnClickListener {

    private View rootView;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    @Bind(R.id.btnSearch)
    Button btnSearch;

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;// 下拉菜单
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    private ActionbarView actionbarView;

    private ListView areaListView;
    private ListDropDownAdapter areaAdapter;
    private ListDropDownAdapter typeAdapter;
    /**
     * One tab title per drop-down view, in the order setupTypeMenu adds them: area, type,
     * discount.
     */
    private String tabTitles[] = {"区域", "商户类型", "折扣活动"};
    private List<View> dropDownViews = new ArrayList<>();
    private List<ShopTypeItem> areaItems = new ArrayList<>();
    private List<ShopTypeItem> typeItems = new ArrayList<>();

    private ListView discountListView;
    private ListDropDownAdapter discountAdapter;
    private List<ShopTypeItem> discountItems = new ArrayList<>();

    private List<ShopModel> shopList;
    private ShopListAdapter shopAdapter;

    /**
     * Next page for pull-up: a replacing load resets it to 1, and each successful load adds 1, so
     * after page 1 arrives it is 2.
     */
    private int pageNo = 1;
    // 1: 普通加载(显示进度), 2: 下拉刷新, 3: 上拉加载更多
    public int loadMode = 1;

    /**
     * Filter values sent with every shop request; each menu's first entry carries the same empty
     * code, so picking it restores the startup value.
     */
    private String areaCode = "";
    private String merchantType = "";
    private String hasDiscount = "";
    private String merchantName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations; a reused view is detached from its
        // old parent first, since Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sjzk, container, false);
            context = getActivity();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Binding must run on every call because onDestroyView unbinds and leaves the fields null.
        ButterKnife.bind(this, rootView);// 此处是将framgent同view绑定
        initViews();
        // A new list and adapter are made on each creation, so a recreated view starts empty and
        // reloads page 1.
        shopList = new ArrayList<>();
        shopAdapter = new ShopListAdapter(getActivity(), shopList);
        pullToRefreshListView.setAdapter(shopAdapter);

        // Both requests run concurrently; the type menu is built whenever its reply arrives,
        // independently of the shop list.
        loadShopTypes();
        loadShops(1);

        return rootView;
    }

    private void initViews() {
        // The action bar is not a bound field, so it is looked up by hand.
        actionbarView = (ActionbarView) rootView.findViewById(R.id.actionbar);
        actionbarView.setActionbarTitle(context.getString(R.string.tab_sjzk));
        actionbarView.setBackKeyUnEnable();
        btnSearch.setOnClickListener(this);
        initDropDownData();

        // Only pull-down works at first; the shop callback switches to BOTH when the server
        // reports more rows.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Mode 2 makes the callback replace rows and skips the progress display, since the
                // list shows its own refresh indicator.
                loadMode = 2;
                loadShops(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests pageNo, which the last successful load already advanced to the next
                // unread page; mode 3 makes the callback append.
                loadMode = 3;
                loadShops(pageNo);
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps merchantName equal to the box on every edit, so refreshes and menu picks
                // filter by whatever is typed even before the button is pressed; clearing the box
                // clears the name filter.
                merchantName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDropDownData() {
        // initViews runs on each onCreateView of the same instance, so clearing avoids duplicate
        // menu entries.
        areaItems.clear();
        discountItems.clear();
        // The empty code of this first entry is what resets the area filter; the other entries'
        // codes go into the request's AREA.
        areaItems.add(new ShopTypeItem("", "全部区域"));
        areaItems.add(new ShopTypeItem("01", "扬州"));
        areaItems.add(new ShopTypeItem("02", "江都"));
        areaItems.add(new ShopTypeItem("03", "高邮"));
        areaItems.add(new ShopTypeItem("04", "宝应"));
        areaItems.add(new ShopTypeItem("05", "仪征"));

        discountItems.add(new ShopTypeItem("", "全部商户"));
        discountItems.add(new ShopTypeItem("1", "折扣商户"));

        // These two views must exist before setupTypeMenu runs, because it puts them into the
        // menu; initViews runs before loadShopTypes, which guarantees this.
        areaListView = new ListView(context);
        areaAdapter = new ListDropDownAdapter(context, areaItems);
        areaListView.setDividerHeight(0);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row, shows its label on the tab, closes the menu, stores the item's
                // code as the area filter and reloads from page 1 with the progress display.
                areaAdapter.setSelectedPosition(position);
                ShopTypeItem obj = areaItems.get(position);
                mDropDownMenu.setTabText(obj.MERCHANT_NAME);
                mDropDownMenu.closeMenu();
                areaCode = obj.MERCHANT_TYPE;
                loadMode = 1;
                loadShops(1);
            }
        });

        discountListView = new ListView(context);
        discountAdapter = new ListDropDownAdapter(context, discountItems);
        discountListView.setDividerHeight(0);
        discountListView.setAdapter(discountAdapter);
        discountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                discountAdapter.setSelectedPosition(position);
                ShopTypeItem obj = discountItems.get(position);
                mDropDownMenu.setTabText(obj.MERCHANT_NAME);
                mDropDownMenu.closeMenu();
                // The discount item's code becomes HAS_DISCOUNT; the empty first entry clears it.
                hasDiscount = obj.MERCHANT_TYPE;
                loadMode = 1;
                loadShops(1);
            }
        });
    }

    /*
     * 加载商户类型列表
     */
    public void loadShopTypes() {
        BaseReq req = new BaseReq();
        // The request carries only a transaction code; the reply's item list feeds setupTypeMenu.
        req.setTRANSCODE("A009");

        // Each showLoading is paired with a hideLoading in both callbacks.
        showLoading();
        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"),
                new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                hideLoading();
                // A missing or empty body is ignored, and a parse error is only logged; in both
                // cases the drop-down menu is never set up.
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    try {
                        ShopTypeRes parsedResponse = new Gson().fromJson(response.getBody(), new TypeToken<ShopTypeRes>() {
                        }.getType());
                        if (parsedResponse != null) {
                            if (parsedResponse.isSuccess()) {
                                setupTypeMenu(parsedResponse.getList().getITEM());
                            } else {
                                AppUtil.showToast(getActivity(), parsedResponse.getRTN_MSG());
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.debug(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException ex) {
                hideLoading();
                AppUtil.showToast(context, context.getString(R.string.network_err));
            }
        });
    }


    public void loadShops(int page) {
        // Every request sends all current filters, so a new page keeps the filters of the earlier
        // pages.
        ShopReq req = new ShopReq();
        req.setTRANSCODE("A008");
        req.AREA = areaCode;
        req.MERCHANT_TYPE = merchantType;
        req.HAS_DISCOUNT = hasDiscount;

        req.LOGIN_NAME = GlobalConfig.cachedAccount;
        req.PAGE_NO = page;
        // The page size that TOTAL_COUNT is compared against in the callback.
        req.PAGE_SIZE = "20";
        req.MCT_NAME = merchantName;

        // The progress display is only for mode 1; pull modes end their indicator through
        // onRefreshComplete.
        if (loadMode == 1){
            showLoading();
        }

        RequestSender.send(RequestBuilder.buildFormWithUrl(req, "http://203.0.113.10:8060/appweb/http/remote-controller"),
                new HttpCallback() {
            @Override
            public void onSuccess(Request request, Response response) {

            }

            @Override
            public void onComplete(Request request, Response response) {
                hideLoading();
                // After onDestroyView unbinds, this field is null, so a reply arriving later stops
                // here without touching views.
                if (pullToRefreshListView == null) return;
                pullToRefreshListView.onRefreshComplete();
                if (response != null && !TextUtils.isEmpty(response.getBody())) {
                    try {
                        JSONObject obj = new JSONObject(response.getBody());
                        // When "999999" ends with the returned RTN_CODE, its message is shown and
                        // the list is emptied instead of parsed.
                        if ("999999".endsWith(obj.optString("RTN_CODE"))) {
                            AppUtil.showToast(getActivity(), obj.optString("RTN_MSG"));
                            shopList.clear();
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            ShopRes parsedResponse = new Gson().fromJson(response.getBody(), new TypeToken<ShopRes>() {
                            }.getType());
                            if (parsedResponse != null) {
                                if (parsedResponse.isSuccess()) {
                                    // Modes 1 and 2 replace: for example, a mode 1 load of page 1
                                    // clears the rows, sets pageNo to 1, adds 20 rows and leaves
                                    // pageNo at 2; a pull-up then loads page 2, appends, and
                                    // leaves pageNo at 3.
                                    if (loadMode == 1 || loadMode == 2) {
                                        shopList.clear();
                                        pageNo = 1;
                                    }
                                    shopList.addAll(parsedResponse.getList().getITEM());
                                    shopAdapter.notifyDataSetChanged();

                                    pageNo += 1;
                                    // With TOTAL_COUNT 45, 20 or 40 held rows enable BOTH, while
                                    // 45 held rows switch back to pull-down only; a non-numeric
                                    // total throws after the rows were already added and is only
                                    // logged.
                                    int totalCount = Integer.parseInt(parsedResponse.getTOTAL_COUNT());
                                    if ( totalCount > shopList.size()) {
                                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                    } else {
                                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    }

                                } else {
                                    AppUtil.showToast(getActivity(), parsedResponse.getRTN_MSG());
                                }
                            }
                        }
                    } catch (JsonSyntaxException e1) {
                        // A body that does not fit ShopRes is read as the plain Resp shape, just
                        // to show its message if one exists.
                        Resp resp = new Gson().fromJson(response.getBody(), Resp.class);
                        if (resp != null) {
                            if (!TextUtils.isEmpty(resp.getRTN_MSG())) {
                                AppUtil.showToast(context, resp.getRTN_MSG());
                            }
                        }
                    } catch (Exception e) {
                        // Other errors, such as a body that is not a JSON object, are only logged.
                        LogUtil.debug(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Request request, ApiException ex) {
                hideLoading();
                if (pullToRefreshListView == null) return;
                // The pull indicator must be ended on failure too, or it keeps spinning.
                pullToRefreshListView.onRefreshComplete();
                AppUtil.showToast(context, context.getString(R.string.network_err));
            }
        });
    }


    private void setupTypeMenu(List<ShopTypeItem> list) {
        // Uses the parsed list itself and inserts an all-types entry with an empty code at index
        // 0, so position 0 clears the type filter and the server items move down by one.
        typeItems = list;
        typeItems.add(0, new ShopTypeItem("", "全部类型"));

        ListView typeListView = new ListView(context);
        typeAdapter = new ListDropDownAdapter(context, typeItems);
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(typeAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                ShopTypeItem obj = typeItems.get(position);
                mDropDownMenu.setTabText(obj.MERCHANT_NAME);
                mDropDownMenu.closeMenu();
                merchantType = obj.MERCHANT_TYPE;
                loadMode = 1;
                loadShops(1);
            }
        });

        // Cleared first so that a repeated type reply does not add the views twice; the order must
        // match tabTitles.
        dropDownViews.clear();
        dropDownViews.add(areaListView);
        dropDownViews.add(typeListView);
        dropDownViews.add(discountListView);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), dropDownViews, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch://搜索。。。
                // An empty keyword only shows a toast; merchantName was already updated by the
                // text watcher, so an earlier keyword does not stay in effect.
                String keyword = etSearchContent.getText().toString();
                if(AppUtil.isEmpty(keyword)){
                    AppUtil.showToast(getActivity(), "请输入您要查找的商户名称");
                    return;
                } else {
                    merchantName = keyword;
                    loadMode = 1;
                    loadShops(1);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes an open menu while the field is still bound, before unbinding nulls it.
        if (mDropDownMenu != null && mDropDownMenu.isOpen()) {
            mDropDownMenu.closeMenu();
        }
        ButterKnife.unbind(this);
    }
}
