/*
 * Fills the six view fields of ShopListAdapter's row holder from an inflated item_shop view, and
 * nulls them on unbind. Each line looks up the id, fails with an error naming the field if the id
 * is missing, and casts the view to the field's declared type, so an id whose view has the wrong
 * type also fails here.
 */
package com.talbevo.yangzhou.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivImage = finder.castView(finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'"), R.id.tvCity, "field 'tvCity'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.tvDiscount = finder.castView(finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'"), R.id.tvDiscount, "field 'tvDiscount'");
        target.tvDiscountName = finder.castView(finder.findRequiredView(source, R.id.tvDiscountName, "field 'tvDiscountName'"), R.id.tvDiscountName, "field 'tvDiscountName'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row views be released even while the holder object is
        // still reachable.
        target.ivImage = null;
        target.tvName = null;
        target.tvCity = null;
        target.tvType = null;
        target.tvDiscount = null;
        target.tvDiscountName = null;
    }
}
