/*
 * Sets up the application process and turns incoming push messages into local notifications. When
 * the process starts, onCreate stores the base context in a static field, gets the notification
 * manager, starts Firebase, the Facebook ads SDK and OneSignal, and registers itself to record the
 * most recently started activity. OneSignal passes received pushes to
 * OneSignalNotificationReceivedHandler, which calls generateNotification to post a local
 * notification that opens MainActivity. generateNotification uses getChannelID, which creates the
 * notification channel on Android O and later, and getSoundUri for the bundled alert sound.
 * getChannelID reads the stored context, so it works only after onCreate has run.
 */
package com.obriren;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private static Context context;
    /**
     * Set in onActivityStarted and replaced only when another activity starts, so it can still
     * point to an activity that has since stopped.
     */
    private static Activity mCurrentActivity = null;
    public static final int NOTIFICATION_VIBRATION_LIGHT_MS = 3000;
    public static final long NOTIFICATION_VIBRATION_DELAY = 1000;
    private static MyApplication singleton;
    private String NotiId;
    /**
     * On Android O and later the channel is registered under this id. Once a channel exists, the
     * system keeps its sound, lights and vibration, so changes to those in getChannelID take
     * effect only under a new id.
     */
    public static String BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_ID = "bykea_c_channel_id_v4.66";
    public static String BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_ID_BELOW_OREO = "FG_NOTI_BYKEA_P";
    public static String BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_NAME = "Bykea Customer Notification Channel";
    private Context mContext;

    private NotificationManager mNotificationManager;


    /**
     * Returns the instance stored in onCreate, or null if onCreate has not run yet.
     */
    public MyApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        registerActivityLifecycleCallbacks(this);

        // Must be assigned before the next lines, because the notification manager lookup below
        // and getChannelID read this static field.
        MyApplication.context = getBaseContext();
        FirebaseApp.initializeApp(this);

        mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        AudienceNetworkAds.initialize(this);

        // Pushes that arrive while the app is in the foreground are still shown as notifications,
        // and every received push also goes to the handlers below.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler())
                .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler())
                .filterOtherGCMReceivers(true)
                .init();

    }

    public static Context getAppContext() {
        return MyApplication.context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    private class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            // NEW_TASK is needed because the stored context is not an activity, and together with
            // CLEAR_TASK it discards the existing task so MainActivity starts fresh when the
            // notification is tapped.
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The app name becomes the title and the push title becomes the body text. The fixed
            // id "1000" makes each new push replace the previous local notification instead of
            // adding another.
            generateNotification(context, context.getString(R.string.app_name), notification.payload.title, intent, "1000");
        }
    }

    private class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {

        }
    }

    public void generateNotification(Context context, String title, String message, Intent intent, String notificationId) {

        // Replace any earlier notification posted under the same id
        removeNotification(notificationId, context);
        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier matching PendingIntent is
        // cancelled and replaced, so only the newest notification's tap target stays valid.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Uri notificationSoundURI = getSoundUri(context, null);

        final NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(context,
                getChannelID())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(notificationSoundURI)
                .setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        mNotificationBuilder.setStyle(bigTextStyle);
        mNotificationBuilder.setAutoCancel(true);
        mNotificationBuilder.setTicker(message);
        // The values alternate wait and vibrate times: wait 1000 ms, vibrate 1000 ms, wait 1000,
        // vibrate 1000, wait 1000. On Android O and later, the channel's settings replace this
        // vibration and the builder's lights and sound.
        mNotificationBuilder.setVibrate(new long[]{NOTIFICATION_VIBRATION_DELAY,
                NOTIFICATION_VIBRATION_DELAY, NOTIFICATION_VIBRATION_DELAY, NOTIFICATION_VIBRATION_DELAY,
                NOTIFICATION_VIBRATION_DELAY});
        // Yellow light, on for 3000 ms and then off for 3000 ms.
        mNotificationBuilder.setLights(Color.YELLOW, NOTIFICATION_VIBRATION_LIGHT_MS, NOTIFICATION_VIBRATION_LIGHT_MS);
        // Turns the string id into the integer the manager needs. For example, "1000" gives
        // 1507423, the same value removeNotification cancels, so both calls must receive the same
        // string.
        int id = notificationId.hashCode();
        mNotificationManager.notify(id, mNotificationBuilder.build());


    }

    /**
     * Uses the same hashCode mapping as generateNotification and does nothing if the manager
     * cannot be obtained.
     */
    public static void removeNotification(String notificationId, Context context) {
        int id = notificationId.hashCode();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancel(id);
    }

    /**
     * Returns the channel id to pass to the notification builder. On Android O and later it builds
     * the channel and registers it on every call.
     */
    public static String getChannelID() {
        // Below O the builder ignores the channel id, so this value is only passed through.
        String channelId = BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_ID_BELOW_OREO;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_ID, BYKEA_CUSTOMER_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Durations in milliseconds that alternate off and on, starting with a 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(getSoundUri(getAppContext(), null), att);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            channelId = mChannel.getId();
        }
        return channelId;
    }

    public static Uri getSoundUri(Context context, Integer notificationSound) {
        StringBuilder builder = new StringBuilder();
        builder.append(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE)
                .append("://").append(context.getPackageName()).append("/");
        if (notificationSound != null) {
            builder.append(notificationSound);
        } else {
            builder.append(R.raw.chat_alert_sound);
        }
        return Uri.parse(builder.toString());
    }
}
