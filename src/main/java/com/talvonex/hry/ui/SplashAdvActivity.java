/*
 * Shows a splash ad and then opens MainActivity. initData reads the skip button's label, countdown
 * length and colour from preferences, wires the skip button, and on API 23 and above checks four
 * runtime permissions. The ad is then fetched either directly or once the permission request is
 * answered. When the ad loads, onADLoaded starts a runnable on mJumpHandler that counts max down
 * once per second on the skip button and opens MainActivity at zero. canJump links the ad-click
 * callback, the countdown and onResume: after a click the countdown ends without leaving, and the
 * next onResume opens MainActivity instead.
 */
package com.talvonex.hry.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.talvonex.hry.MainActivity;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseActivity;
import com.talvonex.hry.utils.ColorUtils;
import com.talvonex.hry.utils.SPUtils;
import com.talvonex.hry.utils.SpannableStringUtils;
import com.talvonex.hry.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 腾讯优量汇广告
 */
public class SplashAdvActivity extends BaseActivity implements SplashADListener{
    private ViewGroup container;//广告展示类容器
    private TextView mTvJump;
    private Handler mJumpHandler;//跳转handler
    private SplashAD splashAD;//广告类
    private boolean loadAdOnly = true;
    private SuperButton mSbBtn;
    /**
     * Seconds left in the countdown; the default 5 is replaced by the stored "tencent_sec" value
     * and lowered by one on each tick of runnable.
     */
    private int max = 5;
    /**
     * Label prefix for the skip button; the remaining seconds are appended to it on every tick.
     */
    private String mBtnString = "点击跳过";
    private SpannableString mBtn;
    /**
     * Cleared by onADClicked; while false the countdown ends without navigating, and onResume
     * opens MainActivity instead.
     */
    private boolean canJump = true;
    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sp_text);
    }
    @Override
    public void initData() {
        StatusBarUtils.setStateBarTransparent(SplashAdvActivity.this);
        StatusBarUtils.setViewPaddingStateBarHeight(SplashAdvActivity.this,R.id.rl_top);

        try {
            container = this.findViewById(R.id.splash_container);
            mSbBtn = findViewById(R.id.skip_view);
            // An absent "tencent_str" gives an empty label, so the button then shows only the
            // number.
            mBtnString = SPUtils.getPrefString(SplashAdvActivity.this, "tencent_str", "");
            // The views and the stored label are read before this parse, so they are set even when
            // the parse fails. An empty or non-numeric "tencent_sec" throws here, and the catch
            // then resets max to 5.
            max = Integer.parseInt(SPUtils.getPrefString(SplashAdvActivity.this, "tencent_sec", ""));
            // Any exception here also lands in the catch, so a bad "tencent_bjcolor" resets max to
            // 5 even after a valid "tencent_sec" was parsed.
            mSbBtn.setShapeSolidColor(ColorUtils.colorStr2Color(SPUtils.getPrefString(SplashAdvActivity.this, "tencent_bjcolor", ""))).setUseShape();
        } catch (Exception e){
            max = 5;
        } finally {
            mTvJump = this.findViewById(R.id.tv_jump);
            mSbBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops pending countdown ticks, so runnable cannot open MainActivity a second
                    // time after this click.
                    mJumpHandler.removeCallbacksAndMessages(null);
                    Intent intent = new Intent(SplashAdvActivity.this, MainActivity.class);
                    SplashAdvActivity.this.startActivity(intent);
                    SplashAdvActivity.this.finish();
                }
            });
            // Created before the fetch, since setJump posts to it once the ad has loaded.
            mJumpHandler = new Handler();
            // Runtime permission requests exist only from API 23; below it the ad is fetched at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission();
            } else {
                // The placement id comes from "tencent_startadv_id", tv_jump is handed to the SDK
                // as its skip view, and 5000 is the fetch delay in milliseconds.
                fetchSplashAD(this, container, mTvJump, SPUtils.getPrefString(this, "tencent_startadv_id", ""), this, 5000);
            }
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Keeps the SplashAD in splashAD and passes this activity as listener, so load, failure, click
     * and dismiss results come back through the SplashADListener methods below.
     */
    private void fetchSplashAD(Activity activity, ViewGroup container, View skipContainer,
                               String posId, SplashADListener adListener, int fetchDelay) {
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(container);

    }

    /**
     * checkSelfPermission and requestPermissions are API 23 methods; initData calls this only
     * under the M check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(WRITE_EXTERNAL_STORAGE);
        }

        // The ad is fetched here when every permission is already granted. Otherwise a request
        // with code 1024 is made, and the ad is fetched once it is answered.
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, mTvJump, SPUtils.getPrefString(SplashAdvActivity.this, "tencent_startadv_id", ""), this, 5000);
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is fetched whatever the user chose; denied permissions do not stop the request.
        if (requestCode == 1024) {
            fetchSplashAD(this, container, mTvJump, SPUtils.getPrefString(SplashAdvActivity.this, "tencent_startadv_id", ""), this, 5000);
        }
    }


    @Override
    public void onADDismissed() {
        //广告关闭时
        Logger.wtf("广告onADDismissed");
    }

    @Override
    public void onADPresent() {//显示广告
        Logger.wtf("onADPresent");
    }

    @Override
    public void onADClicked() {//广告被点击
        Logger.wtf("广告：onADClicked");
        // Stops the countdown from navigating on its own; onResume opens MainActivity when the
        // user comes back.
        canJump = false;
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onADExposure() {
        Logger.wtf("456"+"onADExposure");

    }

    @Override
    public void onADLoaded(long l) {
        // The countdown starts only after an ad has loaded; a failed load goes through onNoAD
        // instead.
        setJump();
    }

    private void setJump(){
        // post runs the first tick right away rather than after a second.
        mJumpHandler.post(runnable);
    }

    /**
     * Each run with max above zero shows the button, decrements max, redraws the label and reposts
     * itself one second later; a run at zero ends the loop. With max 5 the button shows 4, 3, 2,
     * 1, 0, and the sixth run, about five seconds after the first, opens MainActivity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (max > 0) {
                if (mSbBtn.getVisibility() == View.GONE) {
                    mSbBtn.setVisibility(View.VISIBLE);
                }
                max--;
                Logger.wtf(mBtnString + "\n" + max + "\n" + (mBtnString + max).length() + "\n" + mBtnString.length() + "\n" + SPUtils.getPrefString(SplashAdvActivity.this, "tencent_strcolor", "") + "\n" + SPUtils.getPrefString(SplashAdvActivity.this, "tencent_seccolor", ""));
                // The text is label plus number; the range from 0 to the label length gets
                // "tencent_strcolor" and the rest gets "tencent_seccolor". With label "Skip" and
                // max 3 the text is "Skip3", with spans 0–4 and 4–5.
                mBtn = SpannableStringUtils.setStringColor(mBtnString + max, SPUtils.getPrefString(SplashAdvActivity.this, "tencent_strcolor", ""), 0, mBtnString.length(), SPUtils.getPrefString(SplashAdvActivity.this, "tencent_seccolor", ""), mBtnString.length(), (mBtnString + max).length());
                mSbBtn.setText(mBtn);
                mJumpHandler.postDelayed(runnable,1000);
            } else {
                // With canJump false no new tick is posted and this activity stays open until
                // onResume.
                if (canJump) {
                    Intent intent = new Intent(SplashAdvActivity.this, MainActivity.class);
                    SplashAdvActivity.this.startActivity(intent);
                    SplashAdvActivity.this.finish();
                }
            }
        }
    };

    @Override
    public void onNoAD(AdError adError) {
        Logger.wtf(adError.getErrorMsg()+"\n"+adError.getErrorCode());
        Logger.wtf("广告adError");
        // With no ad to show, MainActivity opens at once without a countdown.
        SplashAdvActivity.this.startActivity(new Intent(SplashAdvActivity.this, MainActivity.class));
        SplashAdvActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is still true on the first resume, so this acts only after the ad was clicked
        // and the user returns.
        if (!canJump) {
            SplashAdvActivity.this.startActivity(new Intent(SplashAdvActivity.this, MainActivity.class));
            SplashAdvActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home key events, so the splash cannot be left by them.
        if ((keyCode == KeyEvent.KEYCODE_BACK)||(keyCode==KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so runnable does not run and start MainActivity after this
        // activity is gone.
        mJumpHandler.removeCallbacksAndMessages(null);
    }
}
