/*
 * Shows a full-screen text view that each tap recolors, together with the status bar, through
 * white, red, green, blue and black, and the tap after black closes the activity. A banner ad is
 * placed in mContainer below it. onCreate uses a calendar check to pick either the qq.e
 * UnifiedBannerView or the TTAdNative express banner. A qq.e banner that fails more than three
 * times hands over to the express banner, and noAdCount is the retry counter both paths share. The
 * class also holds loaders for a qq.e interstitial and a TTAdNative full-screen video, and each
 * shows its ad as soon as it is ready.
 */
package com.cytemex.screentest;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cytemex.screentest.csj.DislikeDialog;
import com.cytemex.screentest.csj.TTAdManagerHolder;
import com.cytemex.screentest.utils.SPUtil;
import com.cytemex.screentest.utils.StatusBarUtils;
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
 * Acts as its own click listener and as the listener for the interstitial ad and its video, so the
 * interstitial callbacks further down belong to the ad built in getIAD.
 */
public class purecolorActivity extends AppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private RelativeLayout mContainer;
    private UnifiedBannerView banner = null;
    /**
     * Failure count shared by the qq.e banner retries and the express banner retries; a successful
     * load of either resets it to 0.
     */
    private int noAdCount = 0;
    private long startTime = 0;
    TextView myTextView;
    /**
     * flag is the index of the next color (0 white up to 4 black); indicator stays true until all
     * five have been shown.
     */
    int flag;
    boolean indicator;
    SPUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);
        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.blue);
        myTextView = findViewById(R.id.screentest);
        myTextView.setText("欢迎使用屏幕测试程序！！请点击屏幕开始测试！！");
        myTextView.setTextColor(Color.RED);
        myTextView.setBackgroundColor(Color.BLUE);
        myTextView.setOnClickListener(this);
        flag = 0;
        indicator = true;
        spUtil = new SPUtil(this, "screen_test");
        mContainer = findViewById(R.id.pure_bottom_ad_container);
        //显示广告
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The calendar test only chooses the banner provider: up to a fixed day the qq.e banner is
        // tried first, and after it the express banner is loaded directly. In both branches
        // nothing is loaded while Utils.isDuringSpecificTime reports true for the
        // main_bottom_banner key.
        if (2025 == year && ((month == 5 && day <= 18) || month <= 4)) {
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                showBannerAd();
            }
        } else {
            if (!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                // initTTSDKConfig must run first because it sets both mTTAdNative and the
                // screenWidthDp passed to loadExpressAd.
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }
    }
    @Override
    public void onClick(View view) {
        System.out.println("LCD TEST!!");

        // The welcome text is blanked on the first tap and stays blank, so only the color fills
        // the screen.
        myTextView.setText(" ");
        myTextView.setTextColor(Color.BLUE);
        if (view.getId() == R.id.screentest) {
            // Worked taps: flag goes 0→1 (white), 1→2 (red), 2→3 (green), 3→4 (blue), 4→5 (black),
            // and reaching 5 clears indicator. The sixth tap computes 5 % 5 = 0 but takes the
            // finish branch.
            flag = flag % 5;
            if (indicator) {
                switch (flag) {
                    case 0:
                        myTextView.setBackgroundColor(Color.WHITE);
                        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.white);
                        break;
                    case 1:
                        myTextView.setBackgroundColor(Color.RED);
                        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.red);
                        break;
                    case 2:
                        myTextView.setBackgroundColor(Color.GREEN);
                        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.green);
                        break;
                    case 3:
                        myTextView.setBackgroundColor(Color.BLUE);
                        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.blue);
                        break;
                    case 4:
                        myTextView.setBackgroundColor(Color.BLACK);
                        StatusBarUtils.setWindowStatusBarColor(purecolorActivity.this, R.color.black);
                        break;
                }
            } else {
                finish();
            }
            flag = flag + 1;
            if (flag == 5) {
                indicator = false;
            }
        }
    }

    /**
     * Creates the qq.e banner with its listener, starts the load and adds the view to mContainer
     * straight away instead of waiting for onADReceive.
     */
    private void showBannerAd() {
        banner = new UnifiedBannerView(purecolorActivity.this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A failed load is retried on the same view while the count is 1 to 3; the fourth
                // failure switches to the express banner, leaving noAdCount at 4.
                noAdCount++;
                if (noAdCount <= 3) {
                    banner.loadAD(); // 重新加载
                } else {
                    initTTSDKConfig();
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onADReceive() {
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {
                // The container gets a white backing while the banner is exposed and goes back to
                // the trans color once the banner is closed.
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
        });

        banner.loadAD();
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    /**
     * Sizes the banner to the full screen width at a 6.4:1 ratio; a 1080 px wide screen gives 1080
     * / 6.4 = 168.75, rounded to 169 px high.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }


    int screenWidth;   // 屏幕宽(px)
    float density;    // 手机屏幕的像素密度,不同或密度下密度值不同
    /**
     * Screen width in density-independent pixels, set by initTTSDKConfig and passed as the express
     * banner width.
     */
    int screenWidthDp;

    TTAdNative mTTAdNative;

    private void initTTSDKConfig() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        density = dm.density;
        // Converts pixels to dp with truncation: 1080 px at density 3.0 gives 360, and at 2.75
        // gives 392 (from 392.7).
        screenWidthDp = (int) (screenWidth / density);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * Requests one express banner of the given size in dp; the ad view only reaches mContainer
     * after it renders, through the listener set in bindAdListener.
     */
    private void loadExpressAd(String adCodeId, int expressViewWidth, int expressViewHeight) {
        // Clears whatever is showing, including the qq.e view when this is reached as its
        // fallback.
        mContainer.removeAllViews();
        AdSlot adSlot;
        if (Utils.isAdPopup()) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        }
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                // Retries while the shared count is 0 or 1, which gives at most two retries after
                // a first failure; after the qq.e fallback the count is already 4, so no retry
                // happens on that path.
                if (noAdCount <= 1) {
                    noAdCount += 1;
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount = 0;
                // The previous express ad is destroyed before it is replaced, so mTTAd holds a
                // single live ad.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Slide interval of 30 * 1000 = 30 000 ms for the banner.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so that onRenderSuccess, which puts the view
                // into mContainer, is already in place when rendering finishes.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });

    }

    private TTNativeExpressAd mTTAd;
    private boolean mHasShowDownloadActive = false;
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
                // Swaps the container content for the freshly rendered view.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download listener is attached only to ads whose interaction type is a download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //可选，下载监听设置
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Created anew on each dislike selection; kept in a field so onDestroy can cancel the pending
     * reload.
     */
    Handler handler = null;
    /**
     * Reloads the express banner; it is posted 60 s after the user dismisses a banner through the
     * dislike callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
        }
    };

    /**
     * With customStyle true the ad gets a DislikeDialog, but only when it offers filter words;
     * otherwise the method returns with no dislike handling. With false, which is what
     * bindAdListener passes, the SDK's own dislike UI is used through setDislikeCallback.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(purecolorActivity.this, dislikeInfo);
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
        ad.setDislikeCallback(purecolorActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mContainer.removeAllViews();
                // Empties the slot and schedules a reload 60 * 1000 = 60 000 ms later.
                handler = new Handler();
                handler.postDelayed(runnable, 60 * 1000);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the qq.e banner and the current express ad, and removes the pending reload from
        // the latest handler so it does not run after the activity is gone.
        super.onDestroy();
        if (null != banner) {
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


    /**
     * Holds a full-screen video only between its cache callback and its show call in
     * loadCpAd(String).
     */
    TTFullScreenVideoAd mttFullVideoAd;


    @Override
    public void onADClicked() {
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onNoAD(AdError error) {
    }

    private UnifiedInterstitialAD cpAd;

    /**
     * Order matters: getIAD replaces cpAd, setVideoOption then configures that new instance, and
     * only then does the load start; onRenderSuccess shows the ad later.
     */
    protected void loadCpAd() {
        cpAd = getIAD();
        setVideoOption();
        cpAd.loadAD();
    }


    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .setDetailPageMuted(false) // 用于设置从列表页跳转到详情页时的静音状态，true 代表静音，false 代表有声
                .build(); // Builder 中的所有方法都是可选的
        cpAd.setVideoOption(videoOption);
    }


    /**
     * Closes and destroys any earlier interstitial before creating a new one that reports both ad
     * and video events to this activity.
     */
    private UnifiedInterstitialAD getIAD() {
        if (cpAd != null) { // 如果cpAd不等于null，释放之前的广告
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
        // Shows the ad only when one exists and the SDK reports it valid.
        if (cpAd != null && cpAd.isValid()) {
            cpAd.show();
        }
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
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    /**
     * Interstitial callback: the ad is shown as soon as it has rendered.
     */
    @Override
    public void onRenderSuccess() {
        showAD();
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onVideoCached() {

    }

    /**
     * Preloads a full-screen video with deep links allowed; the plain load callback does nothing,
     * and the ad is shown from the cache callback.
     */
    private void loadCpAd(String adCodeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)//广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The interaction listener is set before the show call, and the field is cleared
                // afterwards so each cached ad is shown only once through this reference.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                if (mttFullVideoAd != null) {
                    //在获取到广告后展示
                    mttFullVideoAd.showFullScreenVideoAd(purecolorActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }
        });
    }

    /**
     * Slot IDs come from these getters: the interstitial one is used by getIAD, and the banner one
     * by every express banner load.
     */
    protected String getCpPosId() {
        return "YOUR_GDT_INTERSTITIAL_POS_ID";
    }

    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_ID";
    }

    private String getCsjCpId() {
        return "YOUR_CSJ_CP_ID";
    }
}
