// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
