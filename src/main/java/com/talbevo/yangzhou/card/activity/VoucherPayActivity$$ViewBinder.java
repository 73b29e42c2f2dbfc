package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;
import com.talbevo.yangzhou.card.view.PayRadioButton;
import com.talbevo.yangzhou.card.view.PayRadioGroup;

public class VoucherPayActivity$$ViewBinder<T extends VoucherPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
        target.actionBarView = (ActionbarView) finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
        view = finder.findRequiredView(source, R.id.etCardNo, "field 'etCardNo'");
        target.etCardNo = (EditText) finder.castView(view, R.id.etCardNo, "field 'etCardNo'");
        view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
        target.etAmount = (EditText) finder.castView(view, R.id.etAmount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.rbCardPay, "field 'rbCardPay'");
        target.rbCardPay = (PayRadioButton) finder.castView(view, R.id.rbCardPay, "field 'rbCardPay'");
        view = finder.findRequiredView(source, R.id.rbWx, "field 'rbWx'");
        target.rbWx = (PayRadioButton) finder.castView(view, R.id.rbWx, "field 'rbWx'");
        view = finder.findRequiredView(source, R.id.rbZfb, "field 'rbZfb'");
        target.rbZfb = (PayRadioButton) finder.castView(view, R.id.rbZfb, "field 'rbZfb'");
        view = finder.findRequiredView(source, R.id.rbZhPay, "field 'rbZhPay'");
        target.rbZhPay = (PayRadioButton) finder.castView(view, R.id.rbZhPay, "field 'rbZhPay'");
        view = finder.findRequiredView(source, R.id.payRadioGroup, "field 'payRadioGroup'");
        target.payRadioGroup = (PayRadioGroup) finder.castView(view, R.id.payRadioGroup, "field 'payRadioGroup'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = (Button) finder.castView(view, R.id.btnNext, "field 'btnNext'");
    }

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
