// Stand-in for OneSignal (a push service, not rebuilt here): init() keeps the builder with its handlers,
// and deliver() hands them a push, as the push server would.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static Builder initialized;

    private OneSignal() {}

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands a push to the received handler of the last init(). */
    public static void deliver(OSNotification notification) {
        initialized.receivedHandler.notificationReceived(notification);
    }

    public static final class Builder {
        NotificationReceivedHandler receivedHandler;
        NotificationOpenedHandler openedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            // The display, unsubscribe and receiver-filter options are dropped here; OneSignal
            // applies them to how pushes are shown and received.
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder filterOtherGCMReceivers(boolean set) {
            return this;
        }

        public void init() {
            initialized = this;
        }
    }
}
