// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for one context. Every answer comes later on the main thread, never inside the call.
 */
public class TTAdNative {
    private static String loadError;
    private static int bannerLoads;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * For tests only: from now on every banner load answers onError with this message (null: loads
     * succeed again).
     */
    public static void setLoadError(String message) {
        loadError = message;
    }

    /** For tests only: how many banner loads have been asked for since the class was loaded. */
    public static int getBannerLoads() {
        return bannerLoads;
    }

    /**
     * Unlike the SDK, no request is made and the slot's code id plays no part: after one
     * main-thread post the listener gets either onError or exactly getAdCount() placeholder ads.
     */
    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        bannerLoads++;
        final String error = loadError;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(-1, error);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /** The stand-in has no video ads: the listener is never called. */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
