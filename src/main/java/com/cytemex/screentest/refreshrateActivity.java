/*
 * Runs a refresh-rate test screen with a bottom ad banner. The first tap on the start area builds
 * a hint line, a rate selector row and a refreshView, then starts a RefreshLoop thread that posts
 * UPDATE_RECT messages to the main-thread handler, which invalidates the view. Tapping the view
 * toggles EXIT and replaces the worker, and the rate popup changes rate_scale, which the loop
 * reads before each sleep. The banner comes from a UnifiedBannerView or a TTAdNative express ad,
 * both sharing noAdCount as their failure counter, and repeated UnifiedBannerView failures fall
 * back to the express ad. onDestroy stops the loop and releases the ads and any pending reload.
 */
package com.cytemex.screentest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class refreshrateActivity extends AppCompatActivity implements
        View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener{
    /**
     * Preferences store named screen_test; onCreate hands it to Utils.isDuringSpecificTime to
     * decide whether the bottom banner is skipped.
     */
    SPUtil spUtil;
    private UnifiedInterstitialAD cpAd;
    LinearLayout linearlayout, lout;
    /**
     * Display size in pixels, filled by get_resolution just before the refresh view is sized.
     */
    int screen_width, screen_length;
    TextView myTextView, tv2;

    /**
     * density and both screen widths are filled by initTTSDKConfig; screenWidthDp stays 0 until
     * that runs, and loadExpressAd uses it as the requested ad width in dp.
     */
    float density;
    int screenWidth, screenWidthDp;
    TTAdNative mTTAdNative;
    LinearLayout rv_container;

    /**
     * Worker loop that runs while EXIT is false and it is the latest worker started. It posts one
     * redraw message every 200/rate_scale ms and never touches views itself.
     */
    public class RefreshLoop implements Runnable {
        /**
         * EXIT, worker and rate_scale are read again on every pass, so a rate change takes effect
         * at the next sleep without restarting the thread.
         */
        public void run() {
            while (!EXIT && Thread.currentThread() == worker) {
                Message msg = new Message();
                msg.what = UPDATE_RECT;
                handler.sendMessage(msg); // 发送消息

                // Integer division of longs: rate_scale 1 sleeps 200 ms (about 5 posts a second),
                // 16 sleeps 12 ms and 32 sleeps 6 ms; rate_scale must stay nonzero.
                SystemClock.sleep(200/rate_scale); // 休眠 200/rate_scale 毫秒
            }
        }
    }

    private static final int UPDATE_RECT = 1;
    /**
     * flag stays true until the first tap on the start area has built the test views, which keeps
     * that setup to a single run.
     */
    boolean flag = true, indicator = true;
    int cnt = 16;
    RefreshLoop refreshLoop = new RefreshLoop();
    refreshView rv; // 刷新视图
    /**
     * Starts true, so no loop runs until the first tap flips it. A running loop sees a change only
     * after its current sleep ends; a loop that is no longer the latest worker then ends.
     */
    volatile boolean EXIT = true;
    /**
     * The thread most recently started by onClick; each loop compares itself against it, so a
     * replaced loop ends instead of running alongside the new one.
     */
    volatile Thread worker;
    long rate_scale = 1;
    /**
     * Created while the activity is constructed on the main thread, so this Handler is bound to
     * the main looper and handleMessage may touch views even though the messages come from the
     * worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == UPDATE_RECT) {
                //根据线程传过来的值来进行UI更改
                rv.invalidate();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_8);
        linearlayout = findViewById(R.id.linearlay_81);
        // Only the start area listens at first; the refresh view and the rate row get this
        // listener when onClick creates them.
        linearlayout.setOnClickListener(this);
        spUtil = new SPUtil(this, "screen_test");
        mContainer = findViewById(R.id.bottom_RL_4);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based. The date test picks the banner source: when it holds, the
        // UnifiedBannerView path runs, otherwise the TTAdNative path; either way nothing loads
        // while Utils.isDuringSpecificTime reports true for main_bottom_banner.
        if(! (2025 == year && (month == 5 && day <= 18 || month <= 4))) {
            if(!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")){
                // initTTSDKConfig must come first because it sets screenWidthDp and mTTAdNative,
                // which loadExpressAd reads.
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }else{
            if(!Utils.isDuringSpecificTime(spUtil, "main_bottom_banner")){
                showAd();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.linearlay_81){
            // Only the first tap builds the views; afterwards flag is false and a tap here just
            // logs.
            if(flag) {
                linearlayout.removeAllViews();
                get_resolution();
                rv = new refreshView(this); // 实例化刷新类
                rv.setMinimumWidth(screen_width);
                // The refresh view spans the full width and is 500 px shorter than the full
                // display height.
                rv.setMinimumHeight(screen_length - 500);
                rv.setId(R.id.rv_1);
                rv.setOnClickListener(this);

                TextView tv1 = new TextView(this);
                tv1.setText("刷新率不够会出现间断式的跳跃");
                tv1.setGravity(Gravity.CENTER_VERTICAL);
                tv1.setTextSize(15);
                tv1.setBackgroundColor(Color.parseColor("#fff6f6f6"));
                LinearLayout.LayoutParams layout1=new LinearLayout.LayoutParams(
                        screen_width,
                        150);
                layout1.leftMargin = 20;
                tv1.setLayoutParams(layout1);

                lout = new LinearLayout(this);
                lout.setOrientation(LinearLayout.HORIZONTAL);
                tv2 = new TextView(this);
                // The label starts at 5Hz to match the initial rate_scale of 1.
                tv2.setText("5Hz");
                tv2.setGravity(Gravity.CENTER_VERTICAL);
                tv2.setTextSize(15);
                LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        150);
                layout.leftMargin = 40;
                tv2.setLayoutParams(layout);
                lout.addView(tv2);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.sanjiaoxin);
                LinearLayout.LayoutParams layout2=new LinearLayout.LayoutParams(40, 40);
                layout2.gravity = Gravity.CENTER_VERTICAL;
                layout2.leftMargin = 100;
                imageView.setLayoutParams(layout2);
                lout.addView(imageView);
                lout.setBackgroundColor(Color.parseColor("#fff6f6f6"));
                // The ids set on lout and rv let the shared onClick below tell their taps apart.
                lout.setId(R.id.lout_1);
                lout.setOnClickListener(this);
                linearlayout.addView(tv1);
                linearlayout.addView(lout);
                linearlayout.addView(rv); // 显示到界面布局文件

                flag = false;

                // EXIT starts true, so this flip turns the loop on; the new thread is stored in
                // worker before start() runs, so its first check already sees itself as the
                // latest.
                EXIT = !EXIT; // 开始或停止刷新
                (worker = new Thread(refreshLoop)).start(); // 开启线程
                return;
            }
            Log.d("refreshtest:", "no update");
        }if(v.getId() == R.id.rv_1) {
            EXIT = !EXIT; // 开始或停止刷新
            (worker = new Thread(refreshLoop)).start(); // 开启线程
        }
        if(v.getId() == R.id.lout_1) {
            // A fresh PopupWindow is built on every tap and replaces the ratePicker reference that
            // RateOnClickListener dismisses; it opens below lout.
            View rateList = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.rate_list, null);
            ratePicker = new PopupWindow(this);
            ratePicker.setContentView(rateList);
            ratePicker.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            ratePicker.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            ratePicker.setFocusable(true);
            // All six rows share RateOnClickListener, which switches on the row id.
            TextView item1 = rateList.findViewById(R.id.rate1);
            item1.setOnClickListener(new RateOnClickListener());
            TextView item2 = rateList.findViewById(R.id.rate2);
            item2.setOnClickListener(new RateOnClickListener());
            TextView item3 = rateList.findViewById(R.id.rate3);
            item3.setOnClickListener(new RateOnClickListener());
            TextView item4 = rateList.findViewById(R.id.rate4);
            item4.setOnClickListener(new RateOnClickListener());
            TextView item5 = rateList.findViewById(R.id.rate5);
            item5.setOnClickListener(new RateOnClickListener());
            TextView item6 = rateList.findViewById(R.id.rate6);
            item6.setOnClickListener(new RateOnClickListener());
            ratePicker.showAsDropDown(lout);
        }
    }
    public void get_resolution(){
        // Pixel size of the default display as reported by getMetrics.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screen_width = dm.widthPixels;
        screen_length = dm.heightPixels;
    }

    private RelativeLayout mContainer;
    private UnifiedBannerView banner = null;
    private void showAd(){
        banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // noAdCount counts consecutive failures: failures 1 to 3 reload this banner, and
                // the fourth switches to the TTAdNative express banner after initialising its SDK
                // state.
                noAdCount ++;
                if (noAdCount <= 3) {
                    //重复加载3次
                    banner.loadAD();
                    return;
                }
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }

            @Override
            public void onADClosed() {
                // The container background is white while an ad is exposed and transparent again
                // once it is closed.
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));
            }

            @Override
            public void onADReceive() {
                // A successful load resets the shared failure counter, so later failures get their
                // retries again.
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {

                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }
        });
        //宽度为屏幕宽度，按比例计算banner高度
        banner.loadAD();
        // The banner is attached right after loadAD is requested; the layout params fix its size
        // before any ad arrives.
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    /**
     * Shared by both banner paths; the express path retries only while it is at most 1, so
     * arriving there after four banner failures (count 4) leaves no express retries.
     */
    private int noAdCount = 0;
    /**
     * Full display width at a 6.4:1 aspect; a 1080 px wide screen gives round(1080 / 6.4) =
     * round(168.75) = 169 px of height.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;

    private void initTTSDKConfig(){
        //获取屏幕宽高
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        density = displayMetrics.density;
        // Ad sizes are requested in dp: a 1080 px screen at density 3.0 gives 360 dp.
        screenWidthDp = (int) (screenWidth / density);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }
    private void loadExpressAd(String codeId, int expressViewWidth,int expressViewHeight) {
        // Any ad currently shown is cleared before the new request, so the area stays empty until
        // the next render succeeds.
        mContainer.removeAllViews();
        // Either branch requests a single ad for codeId sized expressViewWidth by
        // expressViewHeight dp.
        AdSlot adSlot = Utils.isAdPopup()? new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp

                .build() :
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setAdCount(1) //请求广告数量为1条
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                // Starting from 0, failures retry at counts 0 and 1 and stop at 2, so three
                // requests in all; this counter bounds the recursion.
                if (noAdCount <= 1) {
                    noAdCount ++;
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the counter and any previous ad untouched.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount = 0;
                // Only one express ad is kept: the previous one is destroyed before it is
                // replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Asks the ad to rotate its content every 30 seconds.
                mTTAd.setSlideIntervalTime(30*1000);
                // Listeners are attached before render so that onRenderSuccess reaches
                // bindAdListener's callback, which puts the view on screen.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    mTTAd.render();
                }

            }
        });
    }
    private TTNativeExpressAd mTTAd;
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
                mContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Download listeners are attached only for ads whose interaction type is an app download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Records only that a download has started; later progress calls find the flag
                // already set.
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
     * 设置广告的不喜欢处理逻辑，customStyle 为 true 时使用自定义样式，否则使用默认模板样式。
     */

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom dialog is used only when the ad supplies filter words; otherwise this path
        // sets no dislike handler at all.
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
                    //屏蔽广告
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
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(refreshrateActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the ad, and a new one is requested 30 seconds
                // later through adHandler; onDestroy cancels that pending reload.
                mContainer.removeAllViews();

                adHandler = new Handler();
                adHandler.postDelayed(runnable, 30 * 1000);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    Handler adHandler = null;
    /**
     * Reloads with the same id and size as the first express request.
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
        // A loop thread that is mid-sleep finishes that sleep before it sees EXIT and ends.
        EXIT = true; // 停止刷新线程
        if(banner!=null) {
            banner.destroy();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // Removing the pending reload keeps loadExpressAd from running after the activity is
        // destroyed.
        if (adHandler != null) {
            adHandler.removeCallbacks(runnable);
            adHandler = null;
        }

    }
    /**
     * Order matters: getIAD replaces cpAd before setVideoOption configures it, and only then does
     * the load start; results arrive in this activity's listener methods.
     */
    protected void loadCpAd() {
        cpAd = getIAD();
        setVideoOption(); //设置视频播放参数
        cpAd.loadAD();
    }

    // 使用 VideoOption 配置视频播放参数可对视频广告播放逻辑进行控制
    private void setVideoOption() {
        // Interstitial video plays automatically and muted, while the detail page plays with
        // sound.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true) // 设置插屏视频是否静音
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 设置自动播放策略
                .setDetailPageMuted(false) // 设置详情页视频是否静音
                .build();
        cpAd.setVideoOption(option);
    }

    private UnifiedInterstitialAD getIAD() {
        // Any earlier interstitial is closed and destroyed first, so at most one is held.
        if (cpAd != null) {
            cpAd.close();
            cpAd.destroy();
        }
        // This activity serves as the ad listener here and as the media listener below.
        cpAd = new UnifiedInterstitialAD(this, getCpPosId(), this);
        cpAd.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
            }

        });
        cpAd.setMediaListener(this);
        return cpAd;
    }
    // 展示插屏广告
    private void showAD() {
        // Nothing is shown when no ad has been loaded or the loaded one is no longer valid.
        if (cpAd == null || !cpAd.isValid()) return;
        cpAd.show();
    }

    /**
     * The interstitial is shown as soon as it has rendered; this is the only interstitial callback
     * here with a body.
     */
    public void onRenderSuccess() {
        showAD();
    }

    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_ID";
    }

    protected String getCpPosId() {
        return "YOUR_GDT_INTERSTITIAL_ID";
    }
    @Override
    public void onRenderFail() {

    }
    public void onADReceive() {

    }

    public void onVideoCached() {

    }

    public void onNoAD(AdError error) {

    }

    public void onADOpened() {

    }

    public void onADExposure() {

    }

    public void onADClicked() {

    }

    public void onADLeftApplication() {

    }

    public void onADClosed() {

    }

    public void onVideoInit() {

    }

    public void onVideoLoading() {

    }

    public void onVideoReady(long videoDuration) {

    }

    public void onVideoStart() {

    }

    public void onVideoPause() {

    }

    public void onVideoComplete() {

    }

    public void onVideoError(AdError error) {

    }

    public void onVideoPageOpen() {

    }

    public void onVideoPageClose() {

    }

    /**
     * Maps each popup row to a rate_scale that divides the loop's 200 ms base period and labels it
     * with the resulting rate: 200/1 ms gives 5Hz, 200/2 ms gives 10Hz, up to scale 32 labelled
     * 160Hz. Each choice closes the popup.
     */
    private class RateOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rate1:
                    // Takes effect at the running loop's next sleep; no restart is needed.
                    rate_scale = 1;
                    tv2.setText("5Hz");
                    ratePicker.dismiss();
                    break;
                case R.id.rate2:
                    rate_scale = 2;
                    tv2.setText("10Hz");
                    ratePicker.dismiss();
                    break;
                case R.id.rate3:
                    rate_scale = 4;
                    tv2.setText("20Hz");
                    ratePicker.dismiss();
                    break;
                case R.id.rate4:
                    rate_scale = 8;
                    tv2.setText("40Hz");
                    ratePicker.dismiss();
                    break;
                case R.id.rate5:
                    rate_scale = 16;
                    tv2.setText("80Hz");
                    ratePicker.dismiss();
                    break;
                case R.id.rate6:
                    rate_scale = 32;
                    tv2.setText("160Hz");
                    ratePicker.dismiss();
                    break;
                // Ids other than the six rows change nothing and leave the popup open.
                default:
                    break;
            }
        }
    }

    /**
     * Holds the popup from the latest tap on the rate row; RateOnClickListener dismisses whichever
     * one it references.
     */
    private PopupWindow ratePicker;
}
