/*
 * Shows a full-screen, title-less launch image and opens MainActivity when a three-second
 * countdown ends or the user taps the skip text, whichever comes first. onCreate prepares the
 * window, binds views, starts the countdown in setupSplash and then starts an automatic login
 * through AppUtil. The skip handler, the timer's onFinish and onDestroy all share the
 * countDownTimer field. Any activity result also closes the splash and moves on to MainActivity.
 */
package com.talbevo.yangzhou.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talbevo.yangzhou.card.R;
import com.vc.android.base.BaseActivity;
import com.talbevo.yangzhou.card.util.AppUtil;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_splash)
    ImageView iv_splash;
    @Bind(R.id.tv_jump)
    TextView tv_jump;
    // 倒计时总时间
    private final int timeoutSeconds = 3;
    // 倒计时器
    SplashCountDownTimer countDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept ahead of super.onCreate and setContentView because Android requires window features
        // to be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setupSplash();
        AppUtil.autoLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result moves on, whatever the request or result code.
        finish();
        AppUtil.startActivity(this, MainActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after this activity has
        // been destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

/************************************************倒计时*****************************************/
    /**
     * 界面初始化
     */
    private void setupSplash() {

        // 3000 ms in total, ticking every 1000 ms, so onFinish fires about three seconds after
        // start() unless cancel() runs first.
        countDownTimer = new SplashCountDownTimer(3000, 1000);

        tv_jump.setVisibility(View.VISIBLE);
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtil.startActivity(SplashActivity.this, MainActivity.class);
                finish();
                // Cancelling here keeps onFinish from starting MainActivity a second time after
                // the skip has already done so.
                countDownTimer.cancel();

            }
        });
        // 开始倒计时
        countDownTimer.start();
        // 展示启动图
        iv_splash.setImageResource(R.drawable.ic_launch);
        iv_splash.setVisibility(View.VISIBLE);
    }
    class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            int seconds = (int) (millisUntilFinished / 1000f);
        }

        // 计时完毕的方法
        @Override
        public void onFinish() {
            // Runs only if the countdown was not cancelled, so a skip tap and this path do not
            // both launch MainActivity.
            AppUtil.startActivity(SplashActivity.this, MainActivity.class);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user stays on the splash until the countdown or the
        // skip moves on. Every other key gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
