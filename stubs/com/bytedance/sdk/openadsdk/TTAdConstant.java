// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** An ad that opens a page. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /** An ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
