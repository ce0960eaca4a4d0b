/*
 * Collects display, build and sensor facts into a two-column table and then fills the bottom
 * container with one of two banner ads. onCreate first calls get_resolution to store the real
 * display metrics in fields. It then builds a label TextView and a value TextView for each
 * predefined RelativeLayout row, marks sensor and NFC rows that the device reports, and finally
 * picks the UnifiedBannerView path or the TTNativeExpressAd path. Both banner paths share
 * mContainer and the failure counter noAdCount. A dislike on the express banner schedules a reload
 * through handler and runnable, and onDestroy releases whichever ads and callbacks exist. The
 * interstitial methods run getIAD, then setVideoOption, then loadAD, and the ad is shown from this
 * activity's own onRenderSuccess callback.
 */
package com.cytemex.screentest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener for the back button and its own listener for interstitial
 * load and video events, so the no-argument callbacks near the end of the class belong to the
 * interstitial and not to either banner.
 */
public class screeninfoActivity extends AppCompatActivity implements View.OnClickListener, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    ImageView Iv;
    TextView Tv,Tv1,Tv2;
    boolean indicator = true;
    int cnt = 10;
    /**
     * Size applied to every table TextView through setTextSize, which treats a bare number as
     * scaled pixels.
     */
    int textsize = 18;
    /**
     * Set by get_resolution from getRealMetrics, so these hold the full physical pixel size, for
     * example 1080 and 2400, and not the app window size.
     */
    int screen_width,screen_length;
    TTAdNative mTTAdNative;
    LinearLayout linearlayout_total;
    RelativeLayout relativelayout_tmp;
    SPUtil spUtil;
    int flag;
    SensorManager sm;
    /**
     * Physical pixels per inch along each axis as the display reports them; these can differ from
     * density_dpi, which comes from the density setting.
     */
    double x_dpi,y_dpi;
    int density_dpi;
    /**
     * Written first by get_resolution and again by initTTSDKConfig from the resource metrics; the
     * table row is built before the second write, so it shows the first value.
     */
    float density;
    private UnifiedBannerView banner = null;
    /**
     * Consecutive banner load failures. Success on either path resets it to 0, and both paths read
     * and increment the same field. When UnifiedBannerView fails a fourth time the count is 4 at
     * the switch, so the express onError test of noAdCount <= 1 fails and no express retry
     * follows.
     */
    private int noAdCount = 0;
    private RelativeLayout mContainer;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;

    // 穿山甲
    int screenWidth;
    /**
     * Screen width in dp, truncated, as computed by initTTSDKConfig; it stays 0 until that method
     * runs and is passed as the express view width on every request.
     */
    int screenWidthDp;

    /**
     * The one express ad object currently held; loading a new one destroys it first, and onDestroy
     * destroys it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Created only when the user dislikes an express banner; it stays null otherwise, and
     * onDestroy skips the cleanup in that case.
     */
    Handler handler=null;
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // Reload run 30 seconds after a dislike, using the same slot id and a 60 dp height as
            // the first request.
            loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
    };



    /**
     * Diagonal size: pixel diagonal divided by pixels per inch. For 1080 and 2340 at 400:
     * sqrt(1166400 + 5475600) / 400 = 2577.2 / 400, giving "6.44". The squares are summed in int,
     * so a side above 46340 overflows before the cast. Pattern ".00" drops the leading zero, so
     * 0.5 formats as ".50". A ppi of 0 divides by zero in double and yields infinity rather than
     * throwing.
     */
    public static String getMeasure(int height, int width,int ppi){
        float measure = (float) Math.sqrt((double) (height*height+width*width)/(ppi*ppi));
        DecimalFormat df  = new DecimalFormat(".00");
        return df.format(measure);
    }

    /**
     * Uses getMetrics, which reports the area available to the app. This can be smaller than the
     * real metrics used by get_resolution, for example when a navigation bar is present.
     */
    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Multiplies the scale factor by DENSITY_DEFAULT (160) to give a dpi figure, for example 2.75
     * * 160 = 440.
     */
    public static float getScreenDensity(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density * DisplayMetrics.DENSITY_DEFAULT;
    }
    /**
     * Order matters here: get_resolution must run before the rows below read screen_width,
     * screen_length, the dpi fields and density.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_5);

        get_resolution();

        // StatusBarUtils
        StatusBarUtils.setWindowStatusBarColor(this, R.color.my_blue);

        // Every row follows one pattern: a left-aligned label with a 30 px left margin and a
        // right-aligned value with a 30 px right margin, both added to the same row layout. Tv1
        // and Tv2 are reassigned for each row, so after onCreate these fields refer only to the
        // last pair created.
        Tv1 = new TextView(this);
        Tv1.setText("手机品牌");
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        // Row containers are looked up by id in activity_main_5; each id used below has to exist
        // in that layout or addView throws a NullPointerException.
        relativelayout_tmp = findViewById(R.id.relativelay_20);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // Brand string from the build properties, shown as reported without any mapping.
        String value = Build.BRAND;

        Tv2 = new TextView(this);
        Tv2.setText(value);//第一行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.rightMargin = 30;
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp1);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_20);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("手机型号");//第二行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_21);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        value = android.os.Build.MODEL;

        Tv2 = new TextView(this);
        Tv2.setText(value);//第二行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.rightMargin = 30;
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp2);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_21);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("系统版本");//第三行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_22);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上


        value = "Android "+Build.VERSION.RELEASE;

        Tv2 = new TextView(this);
        Tv2.setText(value);//第三行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.rightMargin = 30;
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp3);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_22);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("屏幕名称");//第四行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_30);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上


        Tv2 = new TextView(this);
        Tv2.setText("内置屏幕");//第四行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.rightMargin = 30;
        lp4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp4);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_30);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("屏幕方向");//第五行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_301);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // The default value is the label text itself, so any orientation other than landscape or
        // portrait, such as ORIENTATION_UNDEFINED, shows the label again in the value column.
        value = "屏幕方向";
        Configuration configuration = this.getResources().getConfiguration(); //获取设置的配置信息
        int orientation = configuration.orientation; //获取屏幕方向
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            value = "横屏模式";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            value = "竖屏模式";
        }

        Tv2 = new TextView(this);
        Tv2.setText(value);//第五行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.rightMargin = 30;
        lp5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp5);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_301);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("屏幕宽高【像素】");//第六行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_31);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // Width comes first, so a portrait device shows, for example, "1080*2400 px"; in landscape
        // the real metrics swap the two numbers.
        value = Integer.toString(screen_width)+"*"+Integer.toString(screen_length)+" px";
        Tv2 = new TextView(this);
        Tv2.setText(value);//第六行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp6.rightMargin = 30;
        lp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp6);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_31);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("宽高DPI");//第七行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_32);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // String.format uses the default locale, so the decimal separator can be a comma, for
        // example "403,41*403,04" instead of "403.41*403.04".
        value = String.format("%.2f",x_dpi)+"*"+String.format("%.2f", y_dpi);
        Tv2 = new TextView(this);
        Tv2.setText(value);//第七行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp7.rightMargin = 30;
        lp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp7);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_32);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上


        Tv1 = new TextView(this);
        Tv1.setText("密度DPI");//第八行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_33);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // The leading space turns the int into text through concatenation, for example " 440".
        value = " "+density_dpi;
        Tv2 = new TextView(this);
        Tv2.setText(value);//第八行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp8.rightMargin = 30;
        lp8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp8);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_33);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("密度比例");//第九行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_34);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // The float is printed with Java's default float-to-text form, for example " 2.75" or "
        // 3.0".
        value = " "+density;
        Tv2 = new TextView(this);
        Tv2.setText(value);//第九行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp9.rightMargin = 30;
        lp9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp9);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_34);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        Tv1 = new TextView(this);
        Tv1.setText("刷新频率");//第十行第一列的数据块
        Tv1.setTextSize(textsize);
        Tv1.setGravity(Gravity.LEFT); //文字呈现到View的位置靠左
        Tv1.setTextColor(getResources().getColor(R.color.black));
        lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Tv1.setLayoutParams(lp);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_35);//先连接整张表
        relativelayout_tmp.addView(Tv1);//再把之前的数据块连接到表上

        // getRefreshRate returns a float. Math.round gives a long, so 59.94 becomes "60Hz" and
        // 90.0 becomes "90Hz".
        Display display = getWindowManager().getDefaultDisplay();

        Tv2 = new TextView(this);
        Tv2.setText(Long.toString(Math.round(display.getRefreshRate()))+"Hz");//第十行第二列的数据块
        Tv2.setTextSize(textsize);
        Tv2.setGravity(Gravity.RIGHT); //文字呈现到View的位置靠右
        Tv2.setTextColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp10.rightMargin = 30;
        lp10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Tv2.setLayoutParams(lp10);//设置 TextView 的布局参数
        relativelayout_tmp = findViewById(R.id.relativelay_35);//先连接整张表
        relativelayout_tmp.addView(Tv2);//再把之前的数据块连接到表上

        // Walks every sensor the manager lists and sets the matching row to "可用". Rows for types
        // that do not appear keep whatever text the layout gives them, and several sensors of one
        // type set the same row again with no further effect.
        sm = (SensorManager) getSystemService(SENSOR_SERVICE);//获取手机中传感器的系统服务
        List<Sensor> allSensors = sm.getSensorList(Sensor.TYPE_ALL);
        StringBuilder sb = new StringBuilder();
        sb.append("此手机有" + allSensors.size() + "个传感器，分别有：" + "\n\n");
        for (Sensor s : allSensors) {
            switch (s.getType()){
                case Sensor.TYPE_GYROSCOPE:/**陀螺仪传感器**/
                    Tv = findViewById(R.id.id_tly_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:/**磁场传感器**/
                    Tv = findViewById(R.id.id_cc_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_ACCELEROMETER:/**加速度传感器**/
                    Tv = findViewById(R.id.id_jsd_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_GRAVITY:/**重力传感器**/
                    Tv = findViewById(R.id.id_zl_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_LINEAR_ACCELERATION:/**线性加速度传感器**/
                    Tv = findViewById(R.id.id_xxjsd_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_LIGHT:/**光线传感器**/
                    Tv = findViewById(R.id.id_gx_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_ORIENTATION:/**方向传感器**/
                    Tv = findViewById(R.id.id_fx_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_PRESSURE:/**压力传感器**/
                    Tv = findViewById(R.id.id_qy_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_PROXIMITY  :/**距离传感器**/
                    Tv = findViewById(R.id.id_jl_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_TEMPERATURE:/**温度传感器**/
                // Falls through, so both the deprecated and the ambient temperature types mark the
                // same temperature row.
                case Sensor.TYPE_AMBIENT_TEMPERATURE:
                    Tv = findViewById(R.id.id_wd_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_RELATIVE_HUMIDITY:/**湿度传感器**/
                    Tv = findViewById(R.id.id_sd_cgq);
                    Tv.setText("可用");
                    break;
                case Sensor.TYPE_HEART_RATE:/**心率传感器**/
                    Tv = findViewById(R.id.id_xl_cgq);
                    Tv.setText("可用");
                    break;
            }
        }
        PackageManager packageManager = getPackageManager();
        // This local flag shadows the field of the same name. When the feature is absent, the NFC
        // row is left as the layout defines it.
        boolean flag = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);//判断设备是否支持NFC功能
        if (flag) {//支持
            Tv = findViewById(R.id.id_nfc_cgq);
            Tv.setText("可用");
        }

        // init control
        Iv = findViewById(R.id.back);
        Iv.setOnClickListener(this);

        // 广告
        spUtil = new SPUtil(this, "screen_test");
        // Banner host container; each load path clears and refills it, so it holds at most one ad
        // view at a time.
        mContainer = findViewById(R.id.bottom_RL);

        // Calendar.MONTH is zero-based, so the month test below compares zero-based indexes.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);      // 获取年份
        int month = calendar.get(Calendar.MONTH);    // 获取月份（注意：月份从 0 开始）
        int day = calendar.get(Calendar.DAY_OF_MONTH); // 获取日（在月中的位置）

        // When this returns true for the "main_bottom_banner" key, neither banner path runs and
        // the container stays empty.
        boolean belong=Utils.isDuringSpecificTime(spUtil, "main_bottom_banner");

        // 指定日期之前使用广点通 banner，之后使用穿山甲 banner
        if(2025 == year && ((month==5 && day<=18) || (month<=4))) {
            if(!belong) {
                showAd();
            }
        } else {
            if(!belong) {
                initTTSDKConfig();
                loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back image has this activity as its listener, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void get_resolution()
    {
        DisplayMetrics dm = new DisplayMetrics();    //通过DisplayMetrics来获取显示屏参数
        // getRealMetrics includes areas such as system bars, so these values describe the whole
        // physical panel and not only the app window.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        screen_width = dm.widthPixels;
        screen_length = dm.heightPixels;
        density_dpi = dm.densityDpi;
        density = dm.density;
        x_dpi = dm.xdpi;
        y_dpi = dm.ydpi;
    }

    /**
     * Creates the UnifiedBannerView and adds it to mContainer at once, before loading finishes. On
     * repeated failure its listener hands over to the express path, which itself clears mContainer
     * and so removes this banner view.
     */
    private void showAd() {
        //创建UnifiedBannerView
        banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Retries the same view up to three times: the counter goes 1, 2, 3 with a reload
                // each time. The fourth consecutive failure makes it 4, and control moves to the
                // express banner.
                noAdCount++;
                if(noAdCount<=3) {
                    banner.loadAD();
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
                // The container background turns white while the banner is exposed and transparent
                // again after it is closed.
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
        mContainer.addView(banner, getUnifiedBannerLayoutParams());
    }

    /**
     * Banner height is width divided by 6.4, rounded; for a 1080 px wide window that is 1080 / 6.4
     * = 168.75, giving 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    // 穿山甲
    private void initTTSDKConfig() {
        // Uses the resource display metrics, whose width can be smaller than the real width stored
        // in screen_width. For 1080 px at density 2.75 the width in dp is 392.7, truncated to 392.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.density = dm.density;
        this.screenWidthDp = (int) (screenWidth / density);
        // mTTAdNative must be set before any loadExpressAd call, which dereferences it without a
        // null check.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }
    /**
     * Requests one express banner of the given dp size. The result arrives asynchronously in the
     * listener, and the view reaches the screen only later, in onRenderSuccess.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clearing first removes any previous banner view, including a UnifiedBannerView left by
        // the other path.
        mContainer.removeAllViews();
        AdSlot adSlot;

        if( Utils.isAdPopup() ) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        }

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Retries while the shared count is at most 1. Starting from 0 the count goes to
                // 1, then 2, giving at most two retries and three requests in all. Each retry
                // re-enters loadExpressAd with a fresh slot.
                mContainer.removeAllViews();
                if(noAdCount<=1) {
                    noAdCount++;
                    loadExpressAd(getCsjBannerId(),screenWidthDp,60);
                }
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early, leaving noAdCount and the container
                // untouched and scheduling nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                noAdCount = 0; // 成功加载广告，计数归零

                // Destroys the previous ad before replacing it, so the activity never holds more
                // than one express ad object.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // Carousel interval in milliseconds: 30 * 1000 = 30000, that is 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);// 设置轮播间隔
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                if (mTTAd != null) {
                    // Rendering is asynchronous; success is reported to the interaction listener
                    // bound just above.
                    mTTAd.render();
                }
            }
        });
    }
    /**
     * Binds the interaction listener, then dislike handling, and then, only for download-type ads,
     * a download listener. The early return skips the download listener for every other
     * interaction type.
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
                // Swaps whatever the container holds for the rendered express view. A render
                // failure leaves the container as loadExpressAd left it, already emptied.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });
        // Passes false, so the default dislike style below is used and the DislikeDialog branch is
        // not reached from this class.
        bindDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set only once, on the first active-download callback, and never reset in this
                // class.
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
     * With customStyle the DislikeDialog is attached only when the ad has a non-empty filter-word
     * list, and otherwise nothing is bound. The default style instead clears the container and
     * schedules runnable 30 seconds later.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            // 使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo
                    .getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // Picking a reason in the custom dialog removes the banner without scheduling
                    // a reload.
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
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback(screeninfoActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mContainer.removeAllViews();
                // 移除广告后，30秒后重新请求广告
                handler = new Handler();
                // Each dislike creates a new Handler on the calling thread's looper. onDestroy
                // removes the pending runnable only from the handler stored last.
                handler.postDelayed(runnable,30*1000);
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
        // Releases both banner kinds and cancels a pending reload, so runnable cannot call
        // loadExpressAd after the activity is gone.
        super.onDestroy();
        if(banner!=null) {
            banner.destroy();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if(handler!=null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    //// 插屏广告加载
    private UnifiedInterstitialAD cpAd;
    /**
     * Order matters: getIAD must assign cpAd before setVideoOption reads it, and loadAD comes
     * last. The ad is shown later from onRenderSuccess.
     */
    protected void loadCpAd() {
        cpAd = getIAD();
        setVideoOption();
        cpAd.loadAD();
    }
    /**
     * Videos autoplay muted under every network condition, while the detail page plays with sound.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true) //设置自动播放时是否静音
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)//视频自动播放策略
                .setDetailPageMuted(false) //视频详情页的静音设置
                .build();
        cpAd.setVideoOption(videoOption);
    }
    /**
     * Any earlier interstitial is closed and destroyed before a new one is built, so only one
     * instance exists at a time. The activity is both the load listener and the media listener.
     */
    private UnifiedInterstitialAD getIAD() {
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
        // Shows only when an instance exists and still reports itself valid, so a call before
        // loading or after expiry does nothing.
        if (cpAd != null && cpAd.isValid()) {
            cpAd.show();
        }
    }
    /**
     * No-argument interstitial render callback; it differs from the express banner's
     * onRenderSuccess(View, float, float) and triggers showAD.
     */
    @Override
    public void onRenderSuccess() {
        showAD();
    }
    /**
     * 穿山甲 banner 广告位ID
     * @return
     */
    private String getCsjBannerId() {
        // Slot id used for every express banner request, including retries and the post-dislike
        // reload.
        return "YOUR_CSJ_BANNER_CODE_ID";
    }

    /**
     * 广点通插屏广告位ID
     * @return
     */
    protected String getCpPosId() {
        // Position id passed to each new UnifiedInterstitialAD built in getIAD.
        return "YOUR_GDT_INTERSTITIAL_POS_ID";
    }
    /**
     * These callbacks are the interstitial's; the banner's onADReceive and onNoAD live in the
     * anonymous listener in showAd, so noAdCount is not touched here.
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
    public void onADOpened() {
    }
    @Override
    public void onADExposure() {
    }
    @Override
    public void onADClicked() {
    }
    @Override
    public void onADLeftApplication() {
    }
    @Override
    public void onADClosed() {
    }
    @Override
    public void onVideoPageOpen() {
    }
    @Override
    public void onVideoPageClose() {
    }

}
