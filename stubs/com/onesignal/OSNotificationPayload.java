// Stand-in for OneSignal (a push service, not rebuilt here): what a push carries.
package com.onesignal;

public class OSNotificationPayload {
    public String title;
}
