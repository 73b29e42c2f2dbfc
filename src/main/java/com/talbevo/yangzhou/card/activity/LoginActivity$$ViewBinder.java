/*
 * Connects LoginActivity's annotated view fields to the views of its layout, and releases them
 * again. bind looks up each of eight ids in the source and casts the view into the matching target
 * field. unbind sets the same eight fields back to null. ButterKnife.bind(this) in
 * LoginActivity.onCreate reaches bind, so the fields can be used only after that call.
 */
package com.talbevo.yangzhou.card.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.talbevo.yangzhou.card.view.ActionbarView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the layout, so a missing view stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.actionBarView, "field 'actionBarView'");
        // castView converts the view to the field's declared type, for example EditText for
        // etUserName in the next pair; the id and description appear only in the error message if
        // the cast fails.
        target.actionBarView = finder.castView(view, R.id.actionBarView, "field 'actionBarView'");
        view = finder.findRequiredView(source, R.id.et_userName, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_userName, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
        target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        view = finder.findRequiredView(source, R.id.cbRememberPassword, "field 'cbRememberPassword'");
        target.cbRememberPassword = finder.castView(view, R.id.cbRememberPassword, "field 'cbRememberPassword'");
        view = finder.findRequiredView(source, R.id.tvRememberPassword, "field 'tvRememberPassword'");
        target.tvRememberPassword = finder.castView(view, R.id.tvRememberPassword, "field 'tvRememberPassword'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every field is cleared so the views can be garbage-collected; any later
        // use of them sees null.
        target.actionBarView = null;
        target.etUserName = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.tvForgetPwd = null;
        target.tvRegister = null;
        target.cbRememberPassword = null;
        target.tvRememberPassword = null;
    }
}
