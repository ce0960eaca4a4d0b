/*
 * Fetches the ad SDK's manager from TTAdSdk on every call; nothing is cached here.
 */
package com.cytemex.screentest.csj;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Hands the app the CSJ SDK's ad manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
