/*
 * Lists merchants from a caller-supplied list, showing a thumbnail, name, area, type and an
 * optional discount in each row. getView reuses rows through the holder stored in each view's tag,
 * attaches a click handler only when the shop has both coordinates, and leaves the image and text
 * work to bindHolder. A tap wraps the shop in a one-entry branch list, serialises it to JSON and
 * opens MapActivity with it.
 */
package com.talbevo.yangzhou.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.activity.MapActivity;
import com.talbevo.yangzhou.card.util.AppUtil;
import com.talbevo.yangzhou.card.model.FwwdBean;
import com.talbevo.yangzhou.card.model.ShopModel;
import com.talbevo.yangzhou.card.route.ParamBean;
import com.vc.android.http.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Description:商户展示列表
 * </p>
 */

public class ShopListAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list appear only after
     * notifyDataSetChanged is called on the adapter.
     */
    private List<ShopModel> shops;
    private Context context;
    private int selectedIndex = 0;

    public ShopListAdapter(Context context, List<ShopModel> shops) {
        this.context = context;
        this.shops = shops;
    }


    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ShopModel shop = shops.get(position);
        // Both coordinates must be non-empty strings; a shop with only one of them is treated like
        // a shop with none and gets no click handler.
        if(!TextUtils.isEmpty(shop.LATITUDE)&&!TextUtils.isEmpty(shop.LONGITUDE)){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map screen receives a title plus a list of branch entries; here the list
                    // holds one entry built from this shop's name and coordinates.
                    ParamBean bean = new ParamBean();
                    bean.setTitle(shop.MCT_NAME);
                    List<FwwdBean> branches = new ArrayList<FwwdBean>();
                    FwwdBean branch = new FwwdBean();
                    branch.setBRANCHNAME(shop.MCT_NAME);
                    branch.setLATITUDE(shop.LATITUDE);
                    branch.setLONGITUDE(shop.LONGITUDE);
                    branches.add(branch);
                    bean.setFwwdBeanList(branches);
                    // The bean is passed as a JSON string under the key KEY_VALUE, so the
                    // receiving activity must read that key and parse the same shape.
                    AppUtil.startActivityWithExtra(context, MapActivity.class, "KEY_VALUE", JsonUtils.toJson(bean));

                }
            });
        } else {
            // a recycled view must not keep the previous shop's listener
            convertView.setOnClickListener(null);
        }
        bindHolder(shop, holder);
        return convertView;
    }

    /**
     * Sets every view on each call, including hiding the discount views, because a recycled row
     * would otherwise keep the previous shop's image or discount.
     */
    private void bindHolder(ShopModel model, ViewHolder holder) {
        if (AppUtil.isNotEmpty(model.PICTURE)) {// 缩略图片路径
            Glide.with(context).load(model.PICTURE).into(holder.ivImage);
        } else {
            // With no PICTURE, the bundled shop_img drawable still goes through Glide, so this
            // request replaces any earlier network load into the recycled ImageView.
            Glide.with(context).fromResource().load(R.drawable.shop_img).into(holder.ivImage);
        }
        holder.tvName.setText(model.MCT_NAME);// 商户名称
        holder.tvCity.setText(model.AREA_NAME);// 所在地区名称
        holder.tvType.setText(model.MERCHANT_NAME);// 商户类型
        if (AppUtil.isNotEmpty(model.DISCOUNT)) {
            try {
                // DISCOUNT is divided by ten for display, e.g. "85" becomes 8.5 and "90" becomes
                // 9.0, because String.valueOf of a float keeps at least one decimal.
                float discount = Float.parseFloat(model.DISCOUNT) / 10;
                holder.tvDiscount.setText(String.valueOf(discount));
                holder.tvDiscount.setVisibility(View.VISIBLE);
                holder.tvDiscountName.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.tvDiscount.setVisibility(View.GONE);
                holder.tvDiscountName.setVisibility(View.GONE);
            }
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvDiscountName.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @Bind(R.id.ivImage)
        ImageView ivImage;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCity)
        TextView tvCity;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDiscount)
        TextView tvDiscount;
        @Bind(R.id.tvDiscountName)
        TextView tvDiscountName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
