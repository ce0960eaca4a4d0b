// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A full-screen video ad. The stand-in loads none, so nothing here is ever shown.
 */
public class TTFullScreenVideoAd {

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
