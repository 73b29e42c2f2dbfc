/*
 * Shows a read-only list of detail records passed in by the caller. The KEY_VALUE extra holds a
 * JSON array, which Gson turns into DetailsBean objects through a TypeToken, and
 * WaterDetailsAdapter displays them. The data comes only from the intent, so the list is never
 * reloaded.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.adapter.WaterDetailsAdapter;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.model.DetailsBean;
import com.talbevo.yangzhou.card.route.CollectionUtils;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class WaterDetailsActivity extends BaseActivity {


    WaterDetailsAdapter adapter=null;
    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.actionBarView)
    ActionbarView actionBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_water_details);
        ButterKnife.bind(this);
        initActionBar();
        adapter=new WaterDetailsAdapter(mContext);
        pullToRefreshListView.setAdapter(adapter);
        // DISABLED turns off pulling in both directions, since there is nothing to refresh.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        String detailsStr=getIntent().getStringExtra("KEY_VALUE");
        List<DetailsBean> list=new Gson().fromJson(detailsStr, new TypeToken<List<DetailsBean>>() {
        }.getType());
        // A missing extra makes Gson return null; a null or empty list leaves the adapter without
        // data.
        if(!CollectionUtils.isEmpty(list)){
            adapter.setData(list);
        }
    }


    private void initActionBar() {
        actionBarView.setBackKeyEnable();
        actionBarView.setActionbarTitle("明细");
    }

}
