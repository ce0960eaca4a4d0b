// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members that the app calls, serving a local placeholder ad; nothing goes over the network.
package com.bytedance.sdk.openadsdk;

/**
 * What one ad request asks for: how many ads, and the accepted size of an express ad in dp.
 */
public class AdSlot {
    private int adCount = 1;
    private float expressViewWidth;
    private float expressViewHeight;

    public int getAdCount() {
        return adCount;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /** The placeholder ad is the same for every slot id. */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        /**
         * Ignored here, unlike the SDK, which keeps the deep-link flag and the load type below on
         * the slot.
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
