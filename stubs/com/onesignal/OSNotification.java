// Stand-in for OneSignal (a push service, not rebuilt here): a received push.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
