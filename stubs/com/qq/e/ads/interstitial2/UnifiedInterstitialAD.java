// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members that the app
// calls, serving a local placeholder banner; nothing goes over the network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

/**
 * An interstitial ad. Nothing in the app loads one; the stand-in never has one to show.
 */
public class UnifiedInterstitialAD {

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
    }

    /**
     * Fixed false here, while the SDK answers true once a loaded ad can be shown.
     */
    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }
}
