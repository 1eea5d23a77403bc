/*
 * Tests the visa documents required list reached from the guest dashboard's visa button. The list
 * sends a GET for the countries, titles itself, and shows each "_id" in a grid. Tapping an entry
 * opens the details screen with that country and the tour code carried through.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.DifferentLogin.LoginDashboardActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisaDocumentListActivityTest {

    @Test
    public void theRequiredListOpensADocumentsDetails() {
        FakeBackend backend = FakeBackend.install().reply("/route/",
                "[{\"_id\":\"United Kingdom\",\"NRS_HOTKEY\":\"UK\",\"NRS_FLAG\":\"Y\"},"
                        + "{\"_id\":\"Schengen\",\"NRS_HOTKEY\":\"SC\",\"NRS_FLAG\":\"N\"}]");
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginDashboardActivity.class)
                .putExtra("F_TCD", "EU1234").putExtra("F_FORM", "42").putExtra("F_TNO", "1");
        LoginDashboardActivity dashboard = Robolectric.buildActivity(LoginDashboardActivity.class, login).setup().get();
        dashboard.findViewById(R.id.btnVisaDoc).performClick();
        // The dashboard's started intent is reused, so the tour extras reach the list as the app
        // passes them.
        VisaDocumentListActivity list = Robolectric.buildActivity(VisaDocumentListActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        backend.awaitAnswered(1);

        // The request goes to the route the backend answers and, as the next line checks, is a
        // GET.
        assertEquals("https://login.travel-app.example/route/", backend.last().url);
        assertEquals(Request.Method.GET, backend.last().method);
        assertEquals("Visa Documents Required List", list.getTitle().toString());
        Screens.layout(list);
        GridView grid = list.findViewById(R.id.grid);
        // Both countries are shown, whether their "NRS_FLAG" is "Y" or "N".
        assertEquals("United Kingdom|Schengen|", Screens.texts(grid));

        // The click is made on the first child at position 0, as a tap on that cell would be.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(VisaDocumentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("United Kingdom", details.getStringExtra("_id"));
        // The tour code has passed through both screens unchanged, from the dashboard to the
        // details.
        assertEquals("EU1234", details.getStringExtra("F_TCD"));
    }
}
