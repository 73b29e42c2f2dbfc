/*
 * Hosts the registration flow. It sets the layout, binds the container and adds the first
 * registration fragment on a fresh start, while four public static strings hold the values for the
 * pending registration.
 */
package com.talbevo.yangzhou.card.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.fragment.RegisterFirstFragment;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.ll_fragment_container)
    LinearLayout llFragmentContainer;

    /**
     * Being static, these values outlive any single activity instance and are not reset here, so
     * whatever an earlier attempt stored remains until some code overwrites it.
     */
    public static String pendingPhone = "";
    public static String pendingPhoneCode = "";
    public static String pendingPassword = "";
    public static String pendingIdNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // After recreation, the fragment manager restores the existing fragment, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            showFirstFragment();
        }
    }

    private void showFirstFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.ll_fragment_container, new RegisterFirstFragment());
        // commitAllowingStateLoss commits even if state has already been saved, at the cost that
        // the addition can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
