// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: only the members that the app
// calls, serving a local placeholder banner; nothing goes over the network.
package com.qq.e.ads.cfg;

/**
 * How an interstitial's video plays; the stand-in plays none.
 */
public class VideoOption {

    public static class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        /**
         * Every setting above is dropped; the SDK's option keeps them.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
