/*
 * Handles push messages from Firebase Cloud Messaging. onMessageReceived parses the JSON string
 * under the "result" data key and takes one of two paths. It either clears stored login data and
 * broadcasts a "LOGOUT" action, or it copies the fields for one of six notification types into the
 * instance fields and calls showNotification. showNotification creates the channel on Android O
 * and later, tries to download the image, and hands off to showImageNotification or
 * showTextNotification. Those two read the same fields, write navigation values into the
 * preferences editor held statically by Navigation, and build the Intent the notification opens;
 * onNewToken runs separately and only saves a refreshed token.
 */
package com.talvoro.kesaritourstravels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView.RecyclerLayoutType;
import com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView.RecyclerViewActivity;
import com.talvoro.kesaritourstravels.SNS.TourDetail_SNS_Intent;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Receives push messages, turns the JSON under "result" into a notification that opens a screen
 * chosen by notificationType, and stores a new token through onNewToken. The fields carry one message's
 * values from onMessageReceived into the show methods, and any field a message does not set keeps
 * the value from an earlier message.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set to "" by every parsing branch when "image" is absent, so showNotification gets an empty
     * string rather than a stale URL.
     */
    String imageUrl;
    /**
     * Required for every notification type: a payload without "message" makes onMessageReceived
     * return before anything is shown.
     */
    String message = "";
    /**
     * Overwritten only when the payload has "label", so a message without one reuses the title
     * left by an earlier message, or "" for the first.
     */
    String title="";
    /**
     * Read again by both show methods to pick the screen to open, so it must still hold the parsed
     * value when they run.
     */
    String notificationType = "";
    String landingPage="";
    /**
     * Filled from the payload key "sector" and passed on as SubTourCodeCountry or CountryName for
     * Product messages.
     */
    String sectionName= "";
    /**
     * A non-empty value sends a Product notification to the tour detail screen, and an empty one
     * sends it to the tour list.
     */
    String tourSeries = "";
    /**
     * Filled from the payload key "specialityType" and used as CountryName for Speciality Tours
     * messages.
     */
    String country = "";
    /**
     * Group key shared by every notification and the summary, which is what bundles them together.
     */
    String packageId="com.talvoro.kesaritourstravels";
    /**
     * Stays 0 in this class, so each newly posted summary replaces the previous one instead of
     * stacking.
     */
    int summaryNotificationId = 0;
    /**
     * Used only by onNewToken; the message path writes through Navigation's static editor instead.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Target activity Intent built by the show methods; a local PendingIntent with the same name
     * shadows it, hence this.intent there.
     */
    Intent intent;

    /**
     * Fields are assigned branch by branch before the early returns, so a payload missing
     * "message" still leaves the earlier assignments in place.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            // Must run before showNotification, because both show methods commit navigation values
            // through Navigation.sharedPreferencesEditor.
            Navigation.sharedPreferences = getApplicationContext().getSharedPreferences("TalvoroTours", Context.MODE_PRIVATE);
            Navigation.sharedPreferencesEditor = Navigation.sharedPreferences.edit();

            // data payload of the push message
            Map<String, String> map = remoteMessage.getData();
            MyLog.i("message_json", map.toString());
            // Payloads without a "result" entry are ignored entirely.
            if (map.get("result") != null) {

                JSONObject jsonObject = new JSONObject(map.get("result"));

                // Only the presence of the "logout" key matters; its value is never read and no
                // notification is posted.
                if (jsonObject.has("logout")) {
                    SharedPrefUtil.setClear(this);
                    sendLogoutBroadcast();
                } else {

                    // A payload without "notificationType", or with a type matching none of the
                    // branches below, ends here without a notification.
                    if (jsonObject.has("notificationType")) {
                        notificationType = jsonObject.getString("notificationType");

                        // equalsIgnoreCase means "product" or "PRODUCT" also match, and the raw
                        // value is kept in notificationType.
                        if (notificationType.equalsIgnoreCase("Product")) {

                            if (jsonObject.has("image")) {
                                imageUrl = jsonObject.getString("image");
                            } else {
                                imageUrl = "";
                            }

                            if (jsonObject.has("sector")) {
                                sectionName = jsonObject.getString("sector");
                            } else {
                                sectionName = "";
                            }

                            if (jsonObject.has("tourSeries")) {
                                tourSeries = jsonObject.getString("tourSeries");
                            } else {
                                tourSeries = "";
                            }

                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            } else {
                                return;
                            }

                            if (jsonObject.has("label")) {
                                title = jsonObject.getString("label");
                            }

                            showNotification(title, message, imageUrl);
                        }

                        else if (notificationType.equalsIgnoreCase("Landing Page")){
                            if (jsonObject.has("image")) {
                                imageUrl = jsonObject.getString("image");
                            } else {
                                imageUrl = "";
                            }

                            if (jsonObject.has("landingPage")) {
                                landingPage = jsonObject.getString("landingPage");
                            } else {
                                landingPage = "";
                            }

                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            } else {
                                return;
                            }

                            if (jsonObject.has("label")) {
                                title = jsonObject.getString("label");
                            }
                            showNotification(title, message, imageUrl);
                        }

                        else if (notificationType.equalsIgnoreCase("Promotional")
                                ||notificationType.equalsIgnoreCase("Best Deals")
                                ||notificationType.equalsIgnoreCase("Economy Tours")){

                            if (jsonObject.has("image")) {
                                imageUrl = jsonObject.getString("image");
                            } else {
                                imageUrl = "";
                            }

                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            } else {
                                return;
                            }

                            if (jsonObject.has("label")) {
                                title = jsonObject.getString("label");
                            }
                            showNotification(title, message, imageUrl);
                        }

                        else if (notificationType.equalsIgnoreCase("Speciality Tours")){
                            if (jsonObject.has("specialityType")) {
                                country = jsonObject.getString("specialityType");
                            } else {
                                country = "";
                            }
                            if (jsonObject.has("image")) {
                                imageUrl = jsonObject.getString("image");
                            }
                            else {
                                imageUrl = "";
                            }

                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            else {
                                return;
                            }

                            if (jsonObject.has("label")) {
                                title = jsonObject.getString("label");
                            }

                            showNotification(title, message, imageUrl);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the token in the "MyPrefsLogin" file under the key "token"; apply writes
     * asynchronously, so a read in the same instant may still see the old value.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        MyLog.e("NEW_TOKEN", "token refreshed");

        prefs = this.getSharedPreferences("MyPrefsLogin", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        prefsEditor.putString("token", s);
        prefsEditor.apply();
    }

    /**
     * Implicit broadcast carrying only the "LOGOUT" action; receivers registered for that action
     * react to it.
     */
    public void sendLogoutBroadcast() {
        Intent intent = new Intent();
        intent.setAction("LOGOUT");
        sendBroadcast(intent);
    }

    /**
     * On Android O and later a notification posted to a channel that does not exist is not shown,
     * so the channel is created before either builder posts.
     */
    public void showNotification(String title, String message, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // An empty URL skips the network call and goes straight to the text layout.
        if (!url.isEmpty()) {
            // Blocks the calling thread until the download finishes or fails.
            Bitmap bitmap = downloadBitmap(url);
            // A failed download or an undecodable image returns null, which falls back to the text
            // layout rather than dropping the notification.
            if (bitmap != null) {
                showImageNotification(title, this.message, bitmap);
            } else {
                showTextNotification(title,this.message);
            }
        }else {
            showTextNotification(title,message);
        }
    }

    /**
     * Builds a text notification with a custom collapsed layout, picks and records the target
     * screen from notificationType, then posts it with a group summary.
     */
    public void showTextNotification(String title, String message) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        RemoteViews collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.custom_push_text);
        collapsedRemoteView.setTextViewText(R.id.body, message);
        collapsedRemoteView.setTextViewText(R.id.title, title);

        String channelId = "talvoro_channel";
        // The channel id has to match the one createNotificationChannel registers, or the
        // notification has no channel on Android O and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_stat_k);
        mBuilder.setStyle(style);
        mBuilder.setContentTitle(title);
        mBuilder.setContent(collapsedRemoteView);
        mBuilder.setGroup(packageId);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Each branch builds the Intent and, where it commits, uses commit so the values are
        // written synchronously before the notification is posted.
        if (notificationType.equalsIgnoreCase("Product")) {

            // Example: tourSeries "T12" opens TourDetail_SNS_Intent with SubTourCode "T12", while
            // an empty tourSeries opens SubTourList with sectionName as CountryName.
            if (!tourSeries.isEmpty()) {
                Navigation.sharedPreferencesEditor.putString("SubTourCodeCountry", sectionName);
                Navigation.sharedPreferencesEditor.putString("SubTourCode", tourSeries);
                Navigation.sharedPreferencesEditor.putString("TourSection", "India Tours");
                Navigation.sharedPreferencesEditor.commit();

                intent = new Intent(this, TourDetail_SNS_Intent.class);
                intent.putExtra("SubTourCodeCountry", sectionName);
                intent.putExtra("SubTourCode", tourSeries);
            }else{
                Navigation.sharedPreferencesEditor.putString("CountryName", sectionName);
                Navigation.sharedPreferencesEditor.putString("TourSection", "India Tours");
                Navigation.sharedPreferencesEditor.commit();

                intent = new Intent(this, SubTourList.class);
                intent.putExtra("CountryName", sectionName);
            }

            // Added after either Product branch, so both targets receive TourSection "India
            // Tours".
            intent.putExtra("TourSection", "India Tours");
        }

        else if (notificationType.equalsIgnoreCase("Landing Page")) {
            intent = new Intent(this, RecyclerViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("landingPageName", landingPage);
            // The layout type is serialized into the bundle and read back by RecyclerViewActivity.
            bundle.putSerializable("recycler_view_type", RecyclerLayoutType.LINEAR_VERTICAL);
            intent.putExtras(bundle);
        }
        else if (notificationType.equalsIgnoreCase("Promotional")){
            // Opens the main Navigation screen with no extras and writes nothing to preferences.
            intent = new Intent(this, Navigation.class);
        }
        else if (notificationType.equalsIgnoreCase("Best Deals")){
            intent = new Intent(this, SubTourList.class);
            // TourType and TabName carry the same value, and TabName is also committed to
            // preferences together with TourSection.
            intent.putExtra("TourType", "Best Deal");
            intent.putExtra("TabName","Best Deal");

            Navigation.sharedPreferencesEditor.putString("TabName", "Best Deal");
            Navigation.sharedPreferencesEditor.putString("TourSection", "Best Deal");
            Navigation.sharedPreferencesEditor.commit();
        }
        else if (notificationType.equalsIgnoreCase("Economy Tours")) {
            intent = new Intent(this, SubTourList.class);
            intent.putExtra("TourSection", "Economy Tours");
            Navigation.sharedPreferencesEditor.putString("TourSection", "Economy Tours");
            Navigation.sharedPreferencesEditor.commit();
        }
        else if (notificationType.equalsIgnoreCase("Speciality Tours")) {
            Navigation.sharedPreferencesEditor.putString("CountryName", country);
            // notificationType is stored as sent, so a payload with "speciality tours" in lower
            // case stores that casing rather than "Speciality Tours".
            Navigation.sharedPreferencesEditor.putString("TourSection", notificationType);
            Navigation.sharedPreferencesEditor.commit();

            intent = new Intent(this, SubTourList.class);
            intent.putExtra("CountryName", country);
            intent.putExtra("TourSection", notificationType);
        }


        Random rand = new Random();
        // nextInt(8999) returns 0 to 8998, so ids run from 1000 to 9998. Each notification gets
        // its own id and PendingIntent request code.
        int notificationId = rand.nextInt(8999) + 1000;

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP closes
        // activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE keeps the extras fixed and satisfies the mutability flag Android 12 and
        // later require.
        PendingIntent intent = PendingIntent.getActivity(this,
                notificationId, this.intent, PendingIntent.FLAG_IMMUTABLE);
        // The content intent is attached to the built Notification object rather than through the
        // builder.
        Notification notification = mBuilder.build();
        notification.contentIntent = intent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // On Android O and later sound and vibration come from the channel settings instead of
        // these defaults.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The summary shares the channel and group key with the child, so the system can bundle
        // the children under it.
        final NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(this, channelId);
        summaryBuilder.setContentTitle("Acme Holidays");
        summaryBuilder.setContentText(title);
        summaryBuilder.setSmallIcon(R.drawable.ic_stat_k);
        summaryBuilder.setGroup(this.packageId);
        summaryBuilder.setAutoCancel(true);
        summaryBuilder.setGroupSummary(true);

        final Notification summaryNotification = summaryBuilder.build();
        // The child is posted before the summary, so the group has a member when the summary
        // appears.
        notificationManager.notify(notificationId, notification);

        // Grouped bundles appeared in Android N, so older versions post only the individual
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.notify(summaryNotificationId, summaryNotification); // second notification
        }
    }

    /**
     * Mirrors showTextNotification except for the big-picture style and the image in the collapsed
     * layout. The target-screen branches must be changed in both methods to stay consistent.
     */
    public void showImageNotification(String title, String message, Bitmap bitmap) {

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        // The collapsed layout shows the downloaded image, and the expanded view shows it again
        // through BigPictureStyle.
        RemoteViews collapsedRemoteView = new RemoteViews(this.getPackageName(), R.layout.custom_push_image);
        collapsedRemoteView.setImageViewBitmap(R.id.imageFull, bitmap);
        collapsedRemoteView.setTextViewText(R.id.body, message);
        collapsedRemoteView.setTextViewText(R.id.title, title);

        String channelId = "talvoro_channel";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_stat_k);
        mBuilder.setStyle(style);
        mBuilder.setContentTitle(title);
        mBuilder.setContent(collapsedRemoteView);
        mBuilder.setGroup(packageId);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentText(message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (notificationType.equalsIgnoreCase("Product")) {

            if (!tourSeries.isEmpty()) {
                Navigation.sharedPreferencesEditor.putString("SubTourCodeCountry", sectionName);
                Navigation.sharedPreferencesEditor.putString("SubTourCode", tourSeries);
                Navigation.sharedPreferencesEditor.putString("TourSection", "India Tours");
                Navigation.sharedPreferencesEditor.commit();

                intent = new Intent(this, TourDetail_SNS_Intent.class);
                intent.putExtra("SubTourCodeCountry", sectionName);
                intent.putExtra("SubTourCode", tourSeries);
            }else{
                Navigation.sharedPreferencesEditor.putString("CountryName", sectionName);
                Navigation.sharedPreferencesEditor.putString("TourSection", "India Tours");
                Navigation.sharedPreferencesEditor.commit();

                intent = new Intent(this, SubTourList.class);
                intent.putExtra("CountryName", sectionName);
            }

            intent.putExtra("TourSection", "India Tours");
        }

        else if (notificationType.equalsIgnoreCase("Landing Page")) {
            intent = new Intent(this, RecyclerViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("landingPageName", landingPage);
            bundle.putSerializable("recycler_view_type", RecyclerLayoutType.LINEAR_VERTICAL);
            intent.putExtras(bundle);
        }

        else if (notificationType.equalsIgnoreCase("Promotional")){
            intent = new Intent(this, Navigation.class);
        }

        else if (notificationType.equalsIgnoreCase("Best Deals")){
            intent = new Intent(this, SubTourList.class);
            intent.putExtra("TourType", "Best Deal");
            intent.putExtra("TabName","Best Deal");

            Navigation.sharedPreferencesEditor.putString("TabName", "Best Deal");
            Navigation.sharedPreferencesEditor.putString("TourSection", "Best Deal");
            Navigation.sharedPreferencesEditor.commit();
        }
        else if (notificationType.equalsIgnoreCase("Economy Tours")) {
            intent = new Intent(this, SubTourList.class);
            intent.putExtra("TourSection", "Economy Tours");
            Navigation.sharedPreferencesEditor.putString("TourSection", "Economy Tours");
            Navigation.sharedPreferencesEditor.commit();
        }
        else if (notificationType.equalsIgnoreCase("Speciality Tours")) {
            Navigation.sharedPreferencesEditor.putString("CountryName", country);
            Navigation.sharedPreferencesEditor.putString("TourSection", notificationType);
            Navigation.sharedPreferencesEditor.commit();

            intent = new Intent(this, SubTourList.class);
            intent.putExtra("CountryName", country);
            intent.putExtra("TourSection", notificationType);
        }


        Random rand = new Random();
        // Same 1000 to 9998 range as in showTextNotification.
        int notificationId = rand.nextInt(8999) + 1000;

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent = PendingIntent.getActivity(this, notificationId, this.intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = mBuilder.build();
        notification.contentIntent = intent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        final NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(this, channelId);
        summaryBuilder.setContentTitle("Acme Holidays");
        summaryBuilder.setContentText(title);
        summaryBuilder.setSmallIcon(R.drawable.ic_stat_k);
        summaryBuilder.setGroup(this.packageId);
        summaryBuilder.setAutoCancel(true);
        summaryBuilder.setGroupSummary(true);

        final Notification summaryNotification = summaryBuilder.build();
        notificationManager.notify(notificationId, notification);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationManager.notify(summaryNotificationId, summaryNotification); // second notification
        }
    }

    /**
     * Returns a bitmap decoded from the response body, or null if the connection or read throws or
     * the data cannot be decoded as an image.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection
                    .openConnection();
            // Enables reading the response body, which getInputStream then streams into
            // BitmapFactory.
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The id must match "talvoro_channel" used by the builders. Creating an existing channel again
     * only updates its name and description and leaves the importance the user chose, so calling
     * this for every message changes nothing else.
     */
    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "talvoro_channel";
        String channelName = "Acme Channel";
        String channelDes = "Acme Notification Channel";
        // High importance lets notifications on this channel appear as heads-up alerts.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setDescription(channelDes);
        notificationChannel.setShowBadge(true);
        notificationChannel.enableVibration(true);
        // Public visibility shows the full notification content on the lock screen.
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
