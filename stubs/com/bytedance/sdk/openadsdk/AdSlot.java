/*
 * Plain stand-in for the ad SDK, which no registry serves. It has only what this app calls.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String mCodeId;
    float mWidthDp;
    float mHeightDp;

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mAdSlot.mWidthDp = widthDp;
            mAdSlot.mHeightDp = heightDp;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
