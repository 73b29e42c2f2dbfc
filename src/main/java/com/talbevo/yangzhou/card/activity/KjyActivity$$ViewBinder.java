/*
 * Connects the five fields of a KjyActivity to their views by id. The etIdNo view is bound into
 * the etCardNo field. The v_line view is stored without a cast because the field is a plain View.
 * In ButterKnife, a missing required view raises an error that names the quoted field.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class KjyActivity$$ViewBinder<T extends KjyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etIdNo, "field 'etCardNo'");
        target.etCardNo = finder.castView(view, R.id.etIdNo, "field 'etCardNo'");
        view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.ll_remind, "field 'llRemind'");
        target.llRemind = finder.castView(view, R.id.ll_remind, "field 'llRemind'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
    }

    /**
     * Nulls every bound field so the activity no longer references its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.etCardNo = null;
        target.etPassword = null;
        target.btnSearch = null;
        target.llRemind = null;
        target.vLine = null;
    }
}
