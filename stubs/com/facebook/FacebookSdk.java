// Stand-in for the Facebook SDK (an ad-tracking service, not rebuilt here): takes the setting and does nothing else.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {}
}
