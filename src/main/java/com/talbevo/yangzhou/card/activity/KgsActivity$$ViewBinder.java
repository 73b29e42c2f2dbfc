/*
 * Connects the three fields of a KgsActivity to their views, which are looked up by id in the
 * source. In ButterKnife, the quoted string names the field in the error raised when a required
 * view is absent.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class KgsActivity$$ViewBinder<T extends KgsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etIdNo, "field 'etIdNo'");
        target.etIdNo = finder.castView(view, R.id.etIdNo, "field 'etIdNo'");
        view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
        target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
        view = finder.findRequiredView(source, R.id.ll_remind, "field 'llRemind'");
        target.llRemind = finder.castView(view, R.id.ll_remind, "field 'llRemind'");
    }

    /**
     * Clears every bound field so the target stops holding view references once it is unbound.
     */
    @Override public void unbind(T target) {
        target.etIdNo = null;
        target.btnSearch = null;
        target.llRemind = null;
    }
}
