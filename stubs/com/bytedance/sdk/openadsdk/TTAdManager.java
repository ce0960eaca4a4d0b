// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
