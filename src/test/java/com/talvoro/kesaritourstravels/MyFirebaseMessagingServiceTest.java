/*
 * Feeds push messages straight to the messaging service and checks what each one does. A
 * notification is posted on a fixed channel, and its tap intent depends on the message type. A
 * logout message clears the stored user and broadcasts LOGOUT, and a new token is saved. Each
 * message carries its JSON under the result data key.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.talvoro.kesaritourstravels.SNS.TourDetail_SNS_Intent;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private Intent tapOfShown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        Notification shown = null;
        // The loop keeps the last posted notification that has a tap intent. push clears older
        // ones first, so this is the one just posted.
        for (Notification notification : posted) {
            if (notification.contentIntent != null) {
                shown = notification;
            }
        }
        assertEquals("talvoro_channel", shown.getChannelId());
        // The saved intent is what the pending intent would start when the notification is tapped.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private void push(String result) {
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("result", result).build());
    }

    @Test
    public void productWithTourSeriesOpensThatToursDetail() {
        push("{\"notificationType\":\"Product\",\"sector\":\"Europe\",\"tourSeries\":\"EU12\",\"message\":\"New departures\",\"label\":\"Europe\"}");
        Intent tap = tapOfShown();
        assertEquals(TourDetail_SNS_Intent.class.getName(), tap.getComponent().getClassName());
        assertEquals("EU12", tap.getStringExtra("SubTourCode"));
        // The sector is written to shared preferences, not to the intent.
        assertEquals("Europe", Navigation.prefs.getString("SubTourCodeCountry", ""));
    }

    @Test
    public void promotionalOpensTheMainScreenAndBestDealsTheirList() {
        push("{\"notificationType\":\"Promotional\",\"message\":\"Summer offers\",\"label\":\"Offers\"}");
        assertEquals(Navigation.class.getName(), tapOfShown().getComponent().getClassName());
        push("{\"notificationType\":\"Best Deals\",\"message\":\"This week\",\"label\":\"Deals\"}");
        Intent tap = tapOfShown();
        // Best Deals opens the tour list and sets the section preference to the singular label
        // Best Deal.
        assertEquals(SubTourList.class.getName(), tap.getComponent().getClassName());
        assertEquals("Best Deal", Navigation.prefs.getString("TourSection", ""));
    }

    @Test
    public void logoutClearsTheLoginAndTellsTheScreens() {
        SharedPrefUtil.setUser(app, "{\"name\":\"Asha\"}");
        push("{\"logout\":true}");
        assertEquals(null, SharedPrefUtil.getUser(app));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, since others may be sent before it.
        assertEquals("LOGOUT", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void aNewTokenIsStored() {
        service.onNewToken("push-token-1");
        // The token is written to the login preferences file under the token key.
        assertTrue(app.getSharedPreferences("MyPrefsLogin", Context.MODE_PRIVATE).getString("token", "").equals("push-token-1"));
    }
}
