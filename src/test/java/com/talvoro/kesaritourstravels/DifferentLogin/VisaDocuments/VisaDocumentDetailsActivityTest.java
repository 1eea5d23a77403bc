/*
 * Tests visa document details for one country. The screen opens with the country as "_id" plus the
 * tour extras. It fetches the documents from a route built from the URL-encoded country, here
 * "United%20Kingdom", and shows the title and the rows. Each row joins doc1 and doc2 with a space,
 * and the style depends on "head".
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisaDocumentDetailsActivityTest {

    @Test
    public void showsTheDocumentsWithHeadingsBoldAndEmptyRowsLeftOut() {
        FakeBackend backend = FakeBackend.install().reply("/route/United%20Kingdom/E6",
                "[{\"Documents\":[{\"doc1\":\"Passport\",\"doc2\":\"valid six months\",\"head\":\"B\"},"
                        + "{\"doc1\":\"\",\"doc2\":\"\",\"head\":\"\"},"
                        + "{\"doc1\":\"Photographs\",\"doc2\":\"two\",\"head\":\"\"}]}]");
        // As the required list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisaDocumentDetailsActivity.class)
                .putExtra("_id", "United Kingdom").putExtra("F_TCD", "EU1234").putExtra("F_FORM", "42").putExtra("F_TNO", "1");
        // The reply is installed before setup, because the fetch is sent while the screen is being
        // set up.
        VisaDocumentDetailsActivity activity = Robolectric.buildActivity(VisaDocumentDetailsActivity.class, intent).setup().get();
        backend.awaitAnswered(1);

        // The title is the country name taken from the "_id" extra.
        assertEquals("United Kingdom", activity.getTitle().toString());
        Screens.layout(activity);
        RecyclerView rows = activity.findViewById(R.id.rec_ReView);
        // Three documents arrive but two rows show, because the entry with empty doc1, doc2 and
        // head is left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView heading = rows.getChildAt(0).findViewById(R.id.document1);
        assertEquals("Passport valid six months", heading.getText().toString());
        // A "head" of "B" renders the row bold.
        assertEquals(Typeface.BOLD, heading.getTypeface().getStyle());
        TextView plain = rows.getChildAt(1).findViewById(R.id.document1);
        assertEquals("Photographs two", plain.getText().toString());
        // An empty "head" leaves the default typeface.
        assertEquals(Typeface.DEFAULT, plain.getTypeface());
    }
}
