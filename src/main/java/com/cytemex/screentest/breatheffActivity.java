/*
 * Shows a breathing-light screen test: a text view fades between 10% and full opacity in an
 * endless loop, and the user sets its period with a seek bar. The chosen speed is saved through
 * SPUtil, so the next launch starts at that speed. Under the text, a banner ad is loaded from one
 * of two ad SDKs, chosen by a hard-coded calendar check; the first SDK falls back to the second
 * after repeated failures. Both banner paths share noAdCount as their retry counter and write into
 * mContainer, which each load or render clears before adding a new view. onDestroy releases the
 * ads and any pending banner reload.
 */
package com.cytemex.screentest;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

/**
 * The activity is itself the interstitial ad's listener, so the no-argument onADReceive, onNoAD,
 * onADClosed and similar methods below serve the interstitial, not the banner, which has its own
 * anonymous listener.
 */
public class breatheffActivity extends AppCompatActivity  implements View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener{


    LinearLayout linearlayout, linearlayout_total;
    LinearLayout linearlayout_tmp, linearlayout_tmp1, linearlayout_tmp2, linearlayout_tmp3, linearlayout_tmp4, linearlayout_tmp5, linearlayout_tmp6;
    ImageView breathImageView;
    int cnt = 10;

    SPUtil spUtil;



    /**
     * The two fades chain into each other through their listeners, and every code path that sets a
     * duration gives both the same value.
     */
    private AlphaAnimation animationFadeIn, animationFadeOut;
    /**
     * This fixed 1000 ms is added to every fade duration, so even at speed 0 each fade lasts one
     * second.
     */
    private final int BREATH_INTERVAL_TIME = 1000 * 1;
    TextView breathTextView;

    ImageView Iv;
    float density;
    int screenWidth;
    TextView Tv;
    SeekBar exposure_bar;

    int screenWidthDp;

    private RelativeLayout mContainer;

    TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_4_breath);

        breathTextView = findViewById(R.id.breathview);

        // spUtil supplies the saved breathing speed and is also passed to
        // Utils.isDuringSpecificTime for the banner checks below.
        spUtil = new SPUtil(this, "screen_test");
        //广告绑定
        mContainer = findViewById(R.id.breath_bottom_ad_container);



        animationFadeIn = new AlphaAnimation(0.1f, 1.0f);//淡入
        animationFadeOut = new AlphaAnimation(1.0f, 0.1f);//淡出
        // Duration is speed * 2000 + 1000 ms; for example, a saved speed of 0.5 gives 2000 ms per
        // fade, or 4000 ms for one full dim-and-brighten breath.
        animationFadeIn.setDuration((int) ((spUtil.getSpeed()) * 2 * 1000) + BREATH_INTERVAL_TIME);
        animationFadeOut.setDuration((int) ((spUtil.getSpeed()) * 2 * 1000) + BREATH_INTERVAL_TIME);
        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each fade-in end starts the fade-out, and each fade-out end starts the fade-in,
                // so the loop restarts itself forever on the same two animation objects.
                breathTextView.startAnimation(animationFadeOut);
            }
        });

        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                breathTextView.startAnimation(animationFadeIn);
            }
        });
        // The loop begins with the fade-out, so the text starts fully visible and dims first.
        breathTextView.startAnimation(animationFadeOut);

        //呼吸频率SeekBar初始化

        exposure_bar = findViewById(R.id.exposure_bar);
        // Maps the saved speed to progress in reverse, undoing the formula in onProgressChanged
        // when the bar's max is 100: speed 0.7 gives progress 30. The listener is attached after
        // this call, so restoring the value does not trigger a save.
        exposure_bar.setProgress((int) (exposure_bar.getMax() * (1.0f - spUtil.getSpeed())));

        exposure_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Higher progress means a faster breath: progress 30 gives speed 0.7 and 2400 ms
                // per fade, progress 0 gives 3000 ms, and progress 100 gives 1000 ms. The new
                // duration goes onto both shared animations and is saved on every change.
                float speed = (100 - progress) / 100.0f;

                int duration = (int) (speed * 2 * 1000) + BREATH_INTERVAL_TIME;
                animationFadeIn.setDuration(duration);//淡入
                animationFadeOut.setDuration(duration);

                spUtil.setSpeed(speed);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Calendar calendar = Calendar.getInstance();

        int year =   calendar.get(Calendar.YEAR);
        int month =   calendar.get(Calendar.MONTH);
        int day =   calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based. Up to a fixed day in 2025 the first SDK's banner is used,
        // and after that the second SDK's express banner. Both branches skip the ad while
        // Utils.isDuringSpecificTime reports true for "main_bottom_banner".
        if ((2025 == year && ( (month==5 && day <=18) ||(month <=4 )))) {
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                showBannerAd();
            }
        } else {
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                // initTTSDKConfig must run first, because it sets screenWidthDp and mTTAdNative,
                // which loadExpressAd uses as the requested width and the ad loader.
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }

    }



    @Override
    public void onClick(View v) {


        // The linearlay_2 view rebuilds the pattern: it empties the eight row layouts, removes Iv,
        // then fills each row with 20 convergence images of 150 x 150 pixels. Any other clicked
        // view closes the activity.
        if (v.getId() == R.id.linearlay_2) {
            linearlayout_tmp6.removeAllViews();
            linearlayout_tmp5.removeAllViews();
            linearlayout_tmp4.removeAllViews();
            linearlayout_tmp3.removeAllViews();
            linearlayout_tmp2.removeAllViews();
            linearlayout_tmp1.removeAllViews();
            linearlayout_tmp.removeAllViews();
            linearlayout.removeAllViews();
            linearlayout_total.removeView(Iv);

            // This size is in raw pixels, not dp, so the images look smaller on denser screens.
            int widthinpx = 150;


            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout.addView(imageView);
            }


            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp.addView(imageView);
            }
            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp1.addView(imageView);
            }
            for (int a = 0; a < 20; a++) {

                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp2.addView(imageView);
            }
            for (int a = 0; a < 20; a++) {

                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp3.addView(imageView);
            }
            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp4.addView(imageView);
            }

            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp5.addView(imageView);
            }
            for (int a = 0; a < 20; a++) {
                ImageView imageView = new ImageView(breatheffActivity.this);
                imageView.setImageResource(R.drawable.convergence45px);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(widthinpx, widthinpx));
                linearlayout_tmp6.addView(imageView);
            }

        } else {
            finish();

        }



    }

    /**
     * One failure counter is shared by both banner SDKs, and each SDK resets it to 0 on success.
     */
    private int noAdCount = 0;

    private UnifiedBannerView banner = null;

    private void showBannerAd() {
        // 创建Banner广告组件


        String gdtBannerPosId = "YOUR_GDT_BANNER_POS_ID";
        banner = new UnifiedBannerView(this, gdtBannerPosId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

                noAdCount = 0;
            }

            @Override
            public void onNoAD(AdError error) {

                // On failures 1 to 3 the same banner is reloaded; the 4th failure switches to the
                // other SDK. The count is then 4, so that SDK's onError check (noAdCount <= 1)
                // blocks its own retries on this path.
                noAdCount++;
                if (noAdCount <= 3) {
                    banner.loadAD();
                } else {
                    // 多次失败后改用穿山甲banner
                    initTTSDKConfig();
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onADExposure() {

                // The container is white while the banner is shown and goes back to transparent
                // when the banner is closed.
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onADClosed() {

                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClicked() {

            }
        });

        banner.loadAD();
        // The banner view is added right away, before any ad arrives, sized by
        // getUnifiedBannerLayoutParams.
        mContainer.addView(banner, this.getUnifiedBannerLayoutParams());

    }

    /**
     * banner宽高比为6.4:1, 宽度取屏幕宽度
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // On a screen 1080 px wide, the height is round(1080 / 6.4) = round(168.75) = 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void initTTSDKConfig() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        // Converts pixel width to dp with truncation; for example, 1080 px at density 2.75 gives
        // 392.7, stored as 392.
        screenWidthDp = (int) (screenWidth / density);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * 加载banner广告
     *
     * @param codeId     广告代码位
     * @param expressWid 广告宽度
     * @param expressHei 广告高度
     */
    private void loadExpressAd(String codeId, int expressWid, int expressHei) {
        // Any earlier ad view is cleared before the new request, so the container stays empty
        // until a render succeeds.
        mContainer.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot;
        // Both branches build the same slot: one ad, accepted size expressWid x expressHei in dp.
        if (Utils.isAdPopup()) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressWid, expressHei)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressWid, expressHei)//期望模板广告view的size,单位dp
                    .build();

        }
        //请求banner广告，加载成功后渲染
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                // Starting from 0, the first error raises the count to 1 and retries, and the
                // second raises it to 2 and retries. The third error finds 2 and stops, so there
                // are at most three attempts. Each retry clears the container first.
                if (noAdCount <= 1) {
                    noAdCount++;
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns without rendering and without resetting
                // noAdCount, leaving the container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount = 0;
                // Only one express ad is held; the previous one is destroyed before being
                // replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30 * 1000);//trig 30s reload banner
                // Listeners are bound before render(), so the onRenderSuccess callback that puts
                // the view on screen is already in place.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });

    }

    private long startTime = 0;

    /**
     * Wires the express ad's render, dislike and, for download-type ads only, download callbacks.
     * A successful render is the only point where an express ad view enters mContainer.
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
                // Clearing first keeps a single ad view in the container when a refreshed banner
                // renders again.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });
        // The shown caller always passes false, so the SDK's default dislike callback is used
        // rather than DislikeDialog.
        bindDislike(ad, false);
        // 只有下载类广告才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag flips to true on the first active-download callback, and later
                // callbacks leave it unchanged.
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private boolean mHasShowDownloadActive = false;

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom style needs a non-empty filter-word list. Without one, the method returns and
        // sets no dislike dialog at all.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {

                    mContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(breatheffActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

                // Choosing a dislike reason hides the banner at once and schedules a fresh load 30
                // seconds later.
                mContainer.removeAllViews();
                // 30秒后重新加载banner
                handler = new Handler();
                handler.postDelayed(runnable, 30 * 1000L);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {
            }
        });
    }

    Handler handler = null;
    /**
     * Reloads the express banner with the screenWidthDp that initTTSDKConfig set earlier.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner SDK view, the held express ad and any pending 30-second reload, so
        // no callback touches the destroyed activity's views.
        if (banner != null) {
            banner.destroy();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (handler != null) {

            handler.removeCallbacks(runnable);
            handler = null;
        }
    }



    private UnifiedInterstitialAD cpAd;

    /**
     * Order matters: getIAD assigns cpAd, setVideoOption reads cpAd, and only then does loading
     * start. The ad is shown later, from onRenderSuccess.
     */
    protected void loadCpAd() {
        cpAd = getIAD();
        this.setVideoOption();
        cpAd.loadAD(); // 加载广告
    }

    private void setVideoOption() {
        // Video plays muted and starts automatically under every network condition.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false) // 视频详情页开始播放视频时，默认非静音
                .build();
        cpAd.setVideoOption(option);

    }


    private UnifiedInterstitialAD getIAD() {
        // An earlier interstitial is closed and destroyed before a new one is made, so at most one
        // is held.
        if (cpAd != null) {
            cpAd.close();
            cpAd.destroy();
        }
        cpAd = new UnifiedInterstitialAD(this, getCpPosId(), this);
        cpAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
            }
        });
        cpAd.setMediaListener(this);
        return cpAd;
    }

    private void showAD() {
        // The ad is shown only when it exists and is still valid, so a render callback for an
        // expired ad does nothing.
        if (cpAd != null && cpAd.isValid()) {
            cpAd.show();
        }
    }

    @Override
    public void onADReceive() {

    }


    @Override
    public void onRenderSuccess() {//模板广告使用这个回调
        showAD();
    }


    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_CODE_ID";

    }



    protected String getCpPosId() {
        return "YOUR_GDT_INTERSTITIAL_POS_ID";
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
    public void onRenderFail() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADLeftApplication() {

    }
}
