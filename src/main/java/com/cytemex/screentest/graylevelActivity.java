/*
 * Draws a grayscale banding test: horizontal gray strips that fill the screen, plus a banner ad at
 * the bottom. Each tap on the root layout redraws it with twice as many strips, so the steps
 * between shades get finer, and the tap after the 256-strip pass closes the activity. On creation
 * the current date picks the banner source. Before a fixed cutoff it loads the UnifiedBannerView
 * banner, which falls back to the TTAdNative express banner after repeated failures; otherwise it
 * loads the express banner directly. Both banner paths skip loading while
 * Utils.isDuringSpecificTime reports the "main_bottom_banner" window, and both share noAdCount as
 * their failure counter. The interstitial members create, configure and load a
 * UnifiedInterstitialAD, then show it once it has rendered.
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

/**
 * Acts as the click listener for the strip layout and as the listener for interstitial load and
 * video callbacks.
 */
public class graylevelActivity extends AppCompatActivity implements View.OnClickListener,UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Height and width in pixels, read again by get_resolution on every tap, so the strips match
     * the current orientation.
     */
    int screen_length, screen_width;
    LinearLayout linearlayout;
    /**
     * While true, a tap draws strips; it is cleared once cnt reaches 512, and the next tap then
     * finishes the activity.
     */
    boolean indicator=true;//控制操作
    /**
     * Number of strips for the next tap, starting at 16 and doubling after each tap: 16, 32, 64,
     * 128, 256.
     */
    int cnt=2*2*2*2;
    int flag;

    TextView myTextView;
    private UnifiedInterstitialAD cpAd;
    private UnifiedBannerView banner = null;

    private RelativeLayout mContainer;//底部banner容器
    int screenWidthDp,screenWidth;
    float density;
    private long startTime = 0; // 跟踪广告开始展示时间

    TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;//ttbanner

    private boolean mHasShowDownloadActive = false;

    /**
     * Consecutive failure count shared by both banner paths; a successful load on either path
     * resets it to 0, and both retry rules read it.
     */
    private int noAdCount = 0;
    SPUtil spUtil;
    /**
     * Created only when the user dislikes an express ad; onDestroy uses it to cancel the pending
     * reload.
     */
    Handler handler = null;
    /**
     * Reloads the express banner after the dislike delay, reusing screenWidthDp, which
     * initTTSDKConfig has already set before any express ad can be shown or disliked.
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
        setContentView(R.layout.activity_main_3);

        linearlayout = findViewById(R.id.linearlay_1);
        linearlayout.setOnClickListener(this);


        // Preferences store named "screen_test", passed to Utils.isDuringSpecificTime for the
        // banner checks below.
        spUtil=new SPUtil(this,"screen_test");

        mContainer = findViewById(R.id.bottom_RL_1);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so month 5 is the sixth month; the condition holds only in
        // the hardcoded year, up to the given day of that month, and is false in any other year.
        boolean inGdtPeriod=2025 == year && ((month == 5 && day <= 18) || month <= 4);
        if (inGdtPeriod) {
            if(!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                showAd();
            }
        }else {
            if(!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")) {
                // initTTSDKConfig must run first, because it creates mTTAdNative and sets
                // screenWidthDp, which loadExpressAd uses as the accepted width.
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }

    }

    @Override
    public void onClick(View view) {

        // Clearing first makes each tap replace the previous strips instead of stacking new ones
        // below them.
        linearlayout.removeAllViews();
        get_resolution();
        int index,step,stepColor;
        String hex;
        // Integer division; the strip loop adds the remainder back one pixel at a time, e.g. 2340
        // / 16 is 146 with remainder 4.
        int rowHeight = screen_length / cnt;
        if (view.getId() == R.id.linearlay_1) {
            if(indicator){
                // 256 / cnt gives 16, 8, 4, 2 and 1 for cnt 16 to 256, so the strips always run
                // from black up to just below white; at 256 strips, neighbours differ by one
                // level.
                step = 256 / cnt;
                // Putting the same step into the red, green and blue bytes keeps each strip
                // neutral gray. For cnt 16, step is 16 and stepColor is 0x101010.
                stepColor=step*256+step+step*65536;
                for (index = 0; index < cnt; index++) {
                     // Subtracting 0x1000000 turns the sum into a negative int, so toHexString
                     // gives eight digits starting with "ff" for an opaque color. Because
                     // index*step stays below 256, index*stepColor never reaches 0x1000000, and the
                     // result is always 0xFF000000 through 0xFFFFFFFF. For cnt 16: index 0 gives
                     // "ff000000", index 15 gives "fff0f0f0".
                     hex = Integer.toHexString(index * stepColor-16777216);//减去0x1000000，使alpha为FF
                    TextView t = new TextView(this);
                    t.setBackgroundColor(Color.parseColor("#"+hex));
                      t.setWidth(screen_width);
                      // The first strips take one extra pixel each for the remainder of the
                      // division, so the strips end at the bottom edge. For a 2340 px screen with
                      // cnt 16, 4 strips of 147 px and 12 of 146 px make 2340 px.
                      t.setHeight(rowHeight + (index < screen_length % cnt ? 1 : 0));
                      linearlayout.addView(t);
                }
            }else{
                    // Reached on the tap after the 256-strip pass, once indicator has been
                    // cleared.
                    finish();
            }

            //灰度评估设计
            cnt = cnt * 2;
            // Doubling happens after drawing, so the 256-strip pass is the one that sets cnt to
            // 512 and clears indicator.
            flag = cnt;
            if(flag==512){
                indicator=false;
            }
        }
    }
    public void get_resolution(){
        DisplayMetrics dm;
        //获得手机的宽度和高度像素单位为px
        dm = new DisplayMetrics();
        //获取手机分辨率
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_width=dm.widthPixels;
        screen_length=dm.heightPixels;
    }

    private void showAd() {
        // Each failure increments noAdCount; failures one to three reload immediately, and the
        // fourth creates the express loader and switches to the express banner.
        banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                noAdCount++;
                //失败不超过3次时重试，否则改用穿山甲banner
                if(noAdCount<=3){
                    banner.loadAD();
                }else {
                    initTTSDKConfig();
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onADReceive() {
                // A received ad resets the count, so later failures again get three immediate
                // retries.
                noAdCount=0;
            }

            @Override
            public void onADExposure() {
                // The container turns white while a banner is exposed and goes back to the trans
                // color when the banner is closed.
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
        // The view is added right after loading starts, so it is already in the container when an
        // ad arrives.
        mContainer.addView(banner, getUnifiedBannerLayoutParams());

    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Full display width with a 6.4:1 aspect ratio; e.g. 1080 px wide gives 1080 / 6.4 =
        // 168.75, rounded to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    private void initTTSDKConfig() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        density= displayMetrics.density;
        //高度固定，只关注短边
        screenWidthDp = (int) (screenWidth/ density);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);


    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {



        // Drops any banner already shown, so the container stays empty until a new ad renders.
        mContainer.removeAllViews();

        // Requests a single banner of the accepted size in dp, which the callers pass as
        // screenWidthDp by 60.
        AdSlot adSlot = Utils.isAdPopup()?new AdSlot.Builder()
                        .setCodeId(codeId) //广告id
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build()
                :new AdSlot.Builder()
                        .setCodeId(codeId) //广告id
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                // Retries only while noAdCount is 0 or 1, so a fresh start gets at most two
                // immediate retries; after a fallback from the UnifiedBannerView path the count is
                // already above 1, so no retry is made.
                if(noAdCount<=1){
                    noAdCount++;
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored and leaves noAdCount and the current ad unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount=0;
                // The previous ad is destroyed before the reference is overwritten, because
                // onDestroy can release only the ad held in mTTAd.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 设置广告刷新周期30s
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render, because the view reaches the container only
                // through the render-success callback.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    //可调用广告的 render 方法开始渲染广告
                    mTTAd.render();
                }




            }

        });

    }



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
                // Clearing before adding keeps at most one banner view in the container.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });

        //dislike设置
        bindDislike(ad, false);
        // 4: 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only download-type ads get here, since the check above returns for every other
        // interaction type.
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

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom path sets a DislikeDialog only when the ad supplies filter words; otherwise
        // it returns without setting any dislike handling.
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
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);

            // Returning here keeps the default dislike callback from also being set when the
            // custom dialog is used.
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示，30秒后重新加载
                mContainer.removeAllViews();
                // The Handler is created on the main thread inside this callback, so the delayed
                // reload runs there 30 seconds after the dislike.
                handler = new Handler();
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

    @Override
    protected void onDestroy() {
        // Releases both banners and cancels a pending reload, so the runnable cannot load into
        // mContainer after the activity is gone.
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
     * 加载插屏广告
     */
    protected void loadCpAd() {
        // 调用getIAD获取UnifiedInterstitialAD对象
        cpAd = getIAD();
        // 设置视频参数
        setVideoOption();

        // 调用loadAD进行拉取广告
        cpAd.loadAD();
    }
    /**
     * Must run after cpAd is assigned, which is why loadCpAd calls getIAD first; videos autoplay
     * muted under any network policy, and the detail page plays with sound.
     */
    private void setVideoOption() {
        VideoOption option =
                new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                        .setDetailPageMuted(false)
                        .build();
        cpAd.setVideoOption(option);
    }
    /**
     * An earlier interstitial is closed and destroyed before the new one replaces it, and this
     * activity receives its ad and video callbacks.
     */
    private UnifiedInterstitialAD getIAD() {
        if (cpAd != null) {
            cpAd.close();
            cpAd.destroy();
        }
        //插屏广告
        cpAd = new UnifiedInterstitialAD(this, getCpPosId(), this);
        cpAd.setNegativeFeedbackListener(
                new NegativeFeedbackListener() {
                    @Override
                    public void onComplainSuccess() {
                    }
                });
        cpAd.setMediaListener(this);

        return cpAd;
    }

    protected String getCpPosId() {
        return "YOUR_GDT_INTERSTITIAL_POS_ID";
    }
    /**
     * Called from onRenderSuccess, so the interstitial appears as soon as it has rendered; the
     * checks stop a missing or already shown ad from being shown.
     */
    private void showAD() {
        if (cpAd == null || !cpAd.isValid()) {
            // 广告对象不存在或者广告已经被消费，则直接返回
            return;
        } else {
            // 展示广告
            cpAd.show();
        }

    }
  


    /**
     * 插屏广告视频播放完成回调
     */
    @Override
    public void onVideoComplete() {
    }

    /**
     * 插屏广告视频出错时回调
     * @param adError
     */
    @Override
    public void onVideoError(AdError adError) {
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

    /**
     * 插屏广告视频素材缓存成功回调
     */
    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onADReceive() {
    }

    /**
     * 插屏广告渲染成功回调
     */
    @Override
    public void onRenderSuccess() {
        //插屏广告
        showAD();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onNoAD(AdError adError) {

    }


    /**
     * The same code ID serves the first load, the error retries and the delayed reload after a
     * dislike.
     */
    private String getCsjBannerId(){
        return "YOUR_CSJ_BANNER_CODE_ID";
    }

}
