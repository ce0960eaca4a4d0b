// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members that the app
// calls, serving a local placeholder banner; nothing goes over the network.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
