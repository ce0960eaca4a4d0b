/*
 * Shows a full-screen layout that closes on a tap and fills a bottom container with a banner ad.
 * onCreate compares today's date with a fixed cutoff: before it a UnifiedBannerView is loaded, and
 * after it, or in any other year, a template banner is requested through TTAdNative. Neither loads
 * while Utils.isDuringSpecificTime returns true for "main_bottom_banner". The UnifiedBannerView
 * falls back to TTAdNative after repeated failures, and both retry paths share noAdCount. An
 * interstitial path (loadCpAd, getIAD, showAD) reports to the activity's own listener callbacks,
 * and onDestroy releases both banner ads and any pending reload.
 */
package com.cytemex.screentest;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cytemex.screentest.csj.DislikeDialog;
import com.cytemex.screentest.csj.TTAdManagerHolder;
import com.cytemex.screentest.utils.SPUtil;
import com.cytemex.screentest.utils.Utils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;
import java.util.List;

public class whiteBalanceActivity extends AppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    LinearLayout linearlayout_total;
    /**
     * Set only in showAd, so it stays null on the TTAdNative path; onDestroy checks for that.
     */
    private UnifiedBannerView banner;
    SPUtil spUtil;
    /**
     * 广点通动态全屏广告
     */
    private UnifiedInterstitialAD cpAd;
    /**
     * Failure counter shared by the UnifiedBannerView retries and the TTAdNative retries; each
     * success callback resets it to 0.
     */
    private int noAdCount = 0;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    float density;
    TextView myTextView;
    TTAdNative mTTAdNative;
    private RelativeLayout mContainer;
    /**
     * Created only when a dislike reason is chosen and null otherwise, which onDestroy checks
     * before removing the pending reload.
     */
    Handler handler = null;
    private TTNativeExpressAd mTTAd;
    int screenWidthDp,screenWidth,screen_length, screen_width,flag;
    boolean indicator;
    /**
     * Delayed reload posted after a dislike. It reuses screenWidthDp and mTTAdNative, which are
     * already set because a dislike can only come from an ad loaded after initTTSDKConfig.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        linearlayout_total = findViewById(R.id.linearlay_balance);
        linearlayout_total.setOnClickListener(this);

        // Preferences store named "screen_test", handed to Utils.isDuringSpecificTime below.
        spUtil = new SPUtil(whiteBalanceActivity.this, "screen_test");
        mContainer = findViewById(R.id.bottom_RL_2);
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so maxMonth is compared on that scale.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int maxYear = 2025;
        int maxMonth = 5;
        int maxDay = 18;
        // True only when the year equals maxYear and the month is before maxMonth, or is maxMonth
        // with the day not past maxDay. Every other date, including earlier years, takes the
        // TTAdNative branch.
        if(maxYear==year && ((maxMonth==month &&  (day<=maxDay)) || (month<=(maxMonth-1)))){
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                showAd();
            }
        }else{
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                // Must come before loadExpressAd, because it sets screenWidthDp and mTTAdNative,
                // which the request uses.
                initTTSDKConfig();
                //加载穿山甲广告-2个参数依赖于上一步骤的获取,因为banner有多种尺寸，
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }
    }

    /**
     * The root layout is the tap target, so any tap that reaches it closes the activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearlay_balance:
                finish();
                break;
        }
    }

    /**
     * Stores the display size in pixels, with the height going into screen_length.
     */
    public void get_resolution() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width = dm.widthPixels;
        screen_length = dm.heightPixels;

    }

    /**
     * 广点通横幅广告，多次失败后改用穿山甲广告
     */
    private void showAd() {
        // Counts failures: with noAdCount at 0, the first three onNoAD calls reload the same
        // banner, and the fourth, at count 4, switches to TTAdNative. The banner is therefore
        // tried four times.
        banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {
                // The container turns white only once the ad is actually exposed, and goes back to
                // the transparent colour when it closes.
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onADClosed() {
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError adError) {
                noAdCount++;
                if (noAdCount <= 3) {
                    banner.loadAD();
                } else {
                    // By now noAdCount is above 1, so if this TTAdNative request errors, onError
                    // returns without retrying.
                    initTTSDKConfig();
                    //加载穿山甲广告-2个参数依赖于上一步骤的获取,因为banner有多种尺寸，
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }
        });
        banner.loadAD();
        // The view is added right after loadAD, sized by getUnifiedBannerLayoutParams.
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full screen width at a 6.4:1 ratio: on a 1080 px wide screen the banner is 1080 by
        // round(168.75) = 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * 穿山甲配置参数获取
     */
    private void initTTSDKConfig() {
        //创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        // Converts the width to dp for the request: 1080 px at density 3.0 gives 360, so the
        // banner asks for 360 by 60 dp.
        screenWidthDp = (int) (screenWidth / density);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * 加载穿山甲模板横幅广告
     *
     * @param codeId 广告位id
     * @param width  期望个性化模板广告view的宽度,单位dp
     * @param height 期望个性化模板广告view的高度,单位dp
     */
    private void loadExpressAd(String codeId, int width, int height) {
        //请求广告之前清除可能存在的广告,
        mContainer.removeAllViews();
        //穿山甲-设置期望个性化模板广告view的size,单位dp
        // 创建广告请求参数AdSlot
        AdSlot adSlot;
        if (Utils.isAdPopup()) {
            adSlot = new AdSlot.Builder().setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,请传入实际需要的大小，
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp,请传入实际需要的大小，
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        }
        //请求广告，加载到广告后渲染
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // When loadExpressAd is reached with noAdCount at 0, errors raise it to 1 and then 2
            // with a retry each. The third error finds it at 2 and stops, giving three requests in
            // all.
            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                if (noAdCount > 1) {
                    return;
                }
                noAdCount++;
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, which leaves the container empty since it was
                // cleared before the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount = 0;
                // The previous ad is destroyed before being replaced, so only one
                // TTNativeExpressAd is held at a time.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                //设置广告轮播的间隔时间
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // The ad view is added to the container only in onRenderSuccess of the listener
                // bound just above.
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }

    /**
     * 穿山甲的广告
     *
     * @param ad 穿山甲广告
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mContainer.removeAllViews();
                // Clears the container again so a repeated render never stacks a second banner.
                mContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //是否是可下载广告（交互类型4）
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get the download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * bindAdListener passes false, so only the default branch runs here. The custom branch needs
     * non-empty filter words and otherwise sets nothing.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(final PersonalizationPrompt personalizationPrompt) {
                    //点击了为什么看到此广告
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(whiteBalanceActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mContainer.removeAllViews();
                    //30秒后重新加载广告
                    handler = new Handler();
                    // Replaces the handler field, then posts runnable to reload the banner after
                    // 30 seconds; onDestroy removes it if still pending.
                    handler.postDelayed(runnable, 30 * 1000);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects and removes the pending reload, so runnable cannot request an
        // ad into a destroyed activity.
        super.onDestroy();
        if (banner != null)
            banner.destroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * 广点通动态全屏
     */
    protected void loadCpAd() {
        // Order matters: getIAD builds the ad, video options are set on it, and only then is it
        // loaded. Showing happens later, in onRenderSuccess.
        cpAd = getIAD();// 初始化插屏广告
        setVideoOption();// 设置视频广告的相关参数
        cpAd.loadAD();      // 拉取/加载广告
    }

    private void setVideoOption() {
        // 构建视频广告可选配置
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)    // 设置自动播放时视频广告是否静音
                // 自动播放策略
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false) // 设置视频详情页的“声音按钮”的初始状态
                .build();

        // 使用视频广告可选配置
        cpAd.setVideoOption(option);
    }

    /**
     * 初始化插屏广告
     *
     * @return UnifiedInterstitialAD对象
     */
    private UnifiedInterstitialAD getIAD() {
        // Any earlier interstitial is closed and destroyed first, so only one exists at a time.
        if (cpAd != null) {
            cpAd.close();
            cpAd.destroy();
        }
        // The activity serves as both the ad listener and, below, the media listener, which is why
        // it implements the callbacks at the end of the class.
        cpAd = new UnifiedInterstitialAD(this, getCpPosId(), this);
        cpAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {

            }
        });
        cpAd.setMediaListener(this);
        return cpAd;
    }

    /**
     * 展示广告
     */
    private void showAD() {
        // Shows only an ad that is still valid; otherwise nothing happens.
        if (cpAd != null && cpAd.isValid()) {
            cpAd.show();
        }
    }

    @Override
    public void onRenderSuccess() {
        showAD();
    }

    /**
     * Code id used by every TTAdNative request, including onError retries and the delayed reload.
     */
    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_CODE_ID";
    }

    /**
     * Protected, so a subclass can supply a different interstitial position id.
     */
    protected String getCpPosId() {
        return "YOUR_GDT_INTERSTITIAL_POS_ID";
    }

    /**
     * This and the remaining ad and video callbacks do nothing; only onRenderSuccess acts on the
     * interstitial.
     */
    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }


    @Override
    public void onRenderFail() {

    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }
}
