// Stand-in for Audience Network (an ad service, not rebuilt here): initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {}
}
