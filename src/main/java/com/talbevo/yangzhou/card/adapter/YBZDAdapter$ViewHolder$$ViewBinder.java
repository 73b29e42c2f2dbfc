/*
 * Binds the thirteen TextView fields tv_1 through tv_13 of YBZDAdapter's row holder to their views
 * in an inflated row, and nulls them on unbind. The holder constructor triggers bind through
 * ButterKnife.bind, so all thirteen lookups run once per inflated row and getView afterwards only
 * reuses the cached fields.
 */
package com.talbevo.yangzhou.card.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class YBZDAdapter$ViewHolder$$ViewBinder<T extends YBZDAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup is followed at once by the cast into
        // its field, so a failure message names the exact field involved.
        View view;
        // Field names and ids match one to one, tv_1 to R.id.tv_1 and so on; renaming either side
        // means changing the id in both calls and the quoted description string.
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
        target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
        target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
        view = finder.findRequiredView(source, R.id.tv_6, "field 'tv_6'");
        target.tv_6 = finder.castView(view, R.id.tv_6, "field 'tv_6'");
        view = finder.findRequiredView(source, R.id.tv_7, "field 'tv_7'");
        target.tv_7 = finder.castView(view, R.id.tv_7, "field 'tv_7'");
        view = finder.findRequiredView(source, R.id.tv_8, "field 'tv_8'");
        target.tv_8 = finder.castView(view, R.id.tv_8, "field 'tv_8'");
        view = finder.findRequiredView(source, R.id.tv_9, "field 'tv_9'");
        target.tv_9 = finder.castView(view, R.id.tv_9, "field 'tv_9'");
        view = finder.findRequiredView(source, R.id.tv_10, "field 'tv_10'");
        target.tv_10 = finder.castView(view, R.id.tv_10, "field 'tv_10'");
        view = finder.findRequiredView(source, R.id.tv_11, "field 'tv_11'");
        target.tv_11 = finder.castView(view, R.id.tv_11, "field 'tv_11'");
        view = finder.findRequiredView(source, R.id.tv_12, "field 'tv_12'");
        target.tv_12 = finder.castView(view, R.id.tv_12, "field 'tv_12'");
        view = finder.findRequiredView(source, R.id.tv_13, "field 'tv_13'");
        target.tv_13 = finder.castView(view, R.id.tv_13, "field 'tv_13'");
    }

    @Override
    public void unbind(T target) {
        // Clears all thirteen references so the holder no longer keeps the row's views reachable.
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.tv_7 = null;
        target.tv_8 = null;
        target.tv_9 = null;
        target.tv_10 = null;
        target.tv_11 = null;
        target.tv_12 = null;
        target.tv_13 = null;
    }
}
