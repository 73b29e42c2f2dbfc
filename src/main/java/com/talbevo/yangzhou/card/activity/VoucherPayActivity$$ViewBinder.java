/*
 * Connects the nine view fields of the payment screen to their layout views for the ButterKnife
 * runtime, and releases them again. bind looks up each id in the source with findRequiredView,
 * which fails if the id is absent. It then casts the view to the field's type and assigns it.
 * unbind nulls the same nine fields so the activity stops referencing its views.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;

public class VoucherPayActivity$$ViewBinder<T extends VoucherPayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each id names the target field, so a failed lookup or
     * cast reports which field could not be bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
        target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
        view = finder.findRequiredView(source, R.id.etCardNo, "field 'etCardNo'");
        target.etCardNo = finder.castView(view, R.id.etCardNo, "field 'etCardNo'");
        view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.rbCardPay, "field 'rbCardPay'");
        target.rbCardPay = finder.castView(view, R.id.rbCardPay, "field 'rbCardPay'");
        view = finder.findRequiredView(source, R.id.rbWx, "field 'rbWx'");
        target.rbWx = finder.castView(view, R.id.rbWx, "field 'rbWx'");
        view = finder.findRequiredView(source, R.id.rbZfb, "field 'rbZfb'");
        target.rbZfb = finder.castView(view, R.id.rbZfb, "field 'rbZfb'");
        view = finder.findRequiredView(source, R.id.rbZhPay, "field 'rbZhPay'");
        target.rbZhPay = finder.castView(view, R.id.rbZhPay, "field 'rbZhPay'");
        view = finder.findRequiredView(source, R.id.payRadioGroup, "field 'payRadioGroup'");
        target.payRadioGroup = finder.castView(view, R.id.payRadioGroup, "field 'payRadioGroup'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    }

    /**
     * Must clear exactly the fields bind set; a field added to bind but not here stays referenced
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.actionBarView = null;
        target.etCardNo = null;
        target.etAmount = null;
        target.rbCardPay = null;
        target.rbWx = null;
        target.rbZfb = null;
        target.rbZhPay = null;
        target.payRadioGroup = null;
        target.btnNext = null;
    }
}
