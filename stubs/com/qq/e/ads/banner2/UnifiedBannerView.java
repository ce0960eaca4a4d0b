// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members that the app
// calls, serving a local placeholder banner; nothing goes over the network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * A banner that the app's container holds. loadAD answers later on the main thread: it shows a
 * placeholder that reads 广告 and reports onADReceive and onADExposure, or onNoAD when a test says so.
 */
public class UnifiedBannerView extends FrameLayout {
    private static boolean noAD;

    private final UnifiedBannerADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The position id is ignored here, unlike the SDK, which loads the ad for that position.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** For tests only: whether every load from now on answers onNoAD. */
    public static void setNoAD(boolean value) {
        noAD = value;
    }

    /**
     * onADClicked, onADClosed and onADLeftApplication are never called by this stub.
     */
    public void loadAD() {
        final boolean failing = noAD;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failing) {
                    listener.onNoAD(new AdError());
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("广告");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setTextColor(Color.BLACK);
                placeholder.setBackgroundColor(Color.LTGRAY);
                removeAllViews();
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
