// Stand-in for OneSignal (a push service, not rebuilt here): a tapped push.
package com.onesignal;

public class OSNotificationOpenResult {}
