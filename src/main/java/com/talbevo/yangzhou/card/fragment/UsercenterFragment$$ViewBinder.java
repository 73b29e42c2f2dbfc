/*
 * Wires the user-centre fragment's layout to its fields and click handler: bind finds each
 * required view in the source, casts it into the matching field on the target, and attaches a
 * listener that forwards the click to target.onClick; unbind clears the same fields. bind has to
 * run after the layout is inflated and before any field is read, and unbind pairs with it when the
 * view is torn down. Nine views get a click listener and eight get a field; tvPhoneNo is the only
 * field without a listener.
 */
package com.talbevo.yangzhou.card.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talbevo.yangzhou.card.R;

public class UsercenterFragment$$ViewBinder<T extends UsercenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // the layout must contain every id listed here. The same View is then used for both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.ll_userInfo, "field 'llUserInfo' and method 'onClick'");
    target.llUserInfo = finder.castView(view, R.id.ll_userInfo, "field 'llUserInfo'");
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a double tap cannot launch two screens. Every listener calls the same onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llModifyPwd, "field 'llModifyPwd' and method 'onClick'");
    target.llModifyPwd = finder.castView(view, R.id.llModifyPwd, "field 'llModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llYJFK, "field 'llYJFK' and method 'onClick'");
    target.llYJFK = finder.castView(view, R.id.llYJFK, "field 'llYJFK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llLXKF, "field 'llLXKF' and method 'onClick'");
    target.llLXKF = finder.castView(view, R.id.llLXKF, "field 'llLXKF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = finder.castView(view, R.id.llAboutUs, "field 'llAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneNo = finder.castView(finder.findRequiredView(source, R.id.tvPhoneNo, "field 'tvPhoneNo'"), R.id.tvPhoneNo, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, R.id.llMyOrder, "field 'llMyOrder' and method 'onClick'");
    target.llMyOrder = finder.castView(view, R.id.llMyOrder, "field 'llMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llClaims and llCertification only need clicks, so they get a listener but no field, and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llClaims, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.llUserInfo = null;
    target.llModifyPwd = null;
    target.llYJFK = null;
    target.llLXKF = null;
    target.llAboutUs = null;
    target.btnNext = null;
    target.tvPhoneNo = null;
    target.llMyOrder = null;
  }
}
