/*
 * Walks the enquiry form end to end against the backend test doubles. The screen loads its data on
 * open, the sector dialog filters countries as text is typed, and the date picker fills the date
 * field. A missing field blocks the send. Once that field is filled the enquiry goes out, and the
 * test reads the JSON body sent and checks that the screen starts Navigation and finishes.
 */
package com.talvoro.kesaritourstravels.FitEnquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvoro.kesaritourstravels.ContactUsTest;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.LiveBackend;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FitEnquiryActivityTest {

    @Test
    public void sectorsDateAndAValidEnquiryLeadBackToNavigation() throws Exception {
        LiveBackend server = LiveBackend.watch();
        Intent intent = ContactUsTest.fromMenu(server, R.id.menu_fit_enquiry);
        try (ActivityController<FitEnquiryActivity> controller = Robolectric.buildActivity(FitEnquiryActivity.class, intent).setup()) {
            FitEnquiryActivity screen = controller.get();
            // Opening the screen makes two requests, and the second one is the header menu route.
            // Waiting for both keeps the later URL count check stable.
            server.awaitFinished(2);
            assertTrue(server.urls.get(1).endsWith("/route/webHeaderMenu/"));

            screen.findViewById(R.id.selectSector).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((RadioButton) dialog.findViewById(R.id.internationalRB)).setChecked(true);
            ListView list = dialog.findViewById(R.id.ListViewCountries);
            // With international chosen, the list holds four countries before any filter text is
            // typed.
            assertEquals(4, list.getAdapter().getCount());
            ((EditText) dialog.findViewById(R.id.countryEDITTEXT)).setText("It");
            // The filter posts its result back to the main thread. The loop therefore sleeps
            // briefly and drains the main looper until one match is left or five seconds pass.
            long deadline = System.currentTimeMillis() + 5000;
            while (list.getAdapter().getCount() != 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Italy", list.getAdapter().getItem(0));
            list.measure(0, 0);
            list.layout(0, 0, 500, 500);
            // Clicking the only row picks the country, closes the dialog and copies the name into
            // the sector field.
            shadowOf(list).performItemClick(0);
            assertFalse(dialog.isShowing());
            assertEquals("Italy", ((TextView) screen.findViewById(R.id.selectSector)).getText().toString());

            screen.findViewById(R.id.expectedDateTV).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Next year keeps the chosen day ahead of today on whatever day the test runs. The
            // month passed to updateDate counts from zero, so 2 and 5 show as 05/03 in
            // day/month/year form.
            int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
            picker.updateDate(year, 2, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("05/03/" + year, ((TextView) screen.findViewById(R.id.expectedDateTV)).getText().toString());

            ((EditText) screen.findViewById(R.id.bookNameTxt)).setText("Asha Rao");
            ((EditText) screen.findViewById(R.id.bookMobileNoTxt)).setText("9876543210");
            ((EditText) screen.findViewById(R.id.bookEmailTxt)).setText("asha@mail.com");
            ((EditText) screen.findViewById(R.id.noofpersonTxt)).setText("2");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            // With the number of days empty, the button sets an error on that field and sends
            // nothing, so the URL count stays at the two requests made on open.
            assertEquals("Enter number Of Day", ((EditText) screen.findViewById(R.id.noofdaysTxt)).getError().toString());
            assertEquals(2, server.urls.size());

            // The enquiry's route is hidden: the test answers it.
            FakeBackend backend = FakeBackend.install();
            // The enquiry is answered with success true, after which the screen starts Navigation
            // and finishes, as checked at the end.
            backend.reply("login.travel-app.example/route/", "{\"success\":true}");
            ((EditText) screen.findViewById(R.id.noofdaysTxt)).setText("6");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            backend.awaitAnswered(1);
            assertTrue(backend.last().url.endsWith("login.travel-app.example/route/"));
            JSONObject body = new JSONObject(backend.last().body);
            assertEquals("Italy", body.getString("basedUpon"));
            assertEquals("05/03/" + year, body.getString("dateOfTravel"));
            assertEquals("6", body.getString("noOfDays"));
            // Besides the values typed and chosen above, the body carries a fixed inquiry source
            // string.
            assertEquals("Guest App Android", body.getString("inquiry_source"));
            assertEquals(Navigation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
