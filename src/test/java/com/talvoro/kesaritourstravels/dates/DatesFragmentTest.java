/*
 * Opens an India tour's detail screen, moves its pager to the dates page and checks the single
 * departure row built from the shared tour fixture. It then taps the row to check the extras sent
 * to the price screen. The price tests pass these same extras when they open that screen directly.
 */
package com.talvoro.kesaritourstravels.dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.TourDetailTest;
import com.talvoro.kesaritourstravels.TourPrice;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DatesFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDeparturesAndOpensTheirPrices() {
        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TourDetailTest.TOUR);
        try (ActivityController<TourDetail> controller = TourDetailTest.openIndiaTour()) {
            TourDetail detail = controller.get();
            ((ViewPager) detail.findViewById(R.id.tourDetailPager)).setCurrentItem(2, false);
            // After the move to page 2, the dates tab, idling the main looper lets the pager
            // attach it before the answers are awaited.
            shadowOf(Looper.getMainLooper()).idle();
            // Four answers in total, counting the ones the detail screen requests when it opens.
            backend.awaitAnswered(4);

            RecyclerView dates = detail.findViewById(R.id.dates_ReView);
            // The list is measured and laid out by hand so that its rows are bound and getChildAt
            // returns one.
            dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            dates.layout(0, 0, 1080, 1920);
            assertEquals(1, dates.getAdapter().getItemCount());
            View row = dates.getChildAt(0);
            assertEquals("05-Mar-2030", text(row, R.id.txtDepDate));
            TextView listPrice = row.findViewById(R.id.txtPrice);
            // The list price keeps its raw digits and is struck through, while the discounted
            // price below it is grouped.
            assertEquals("\u20b9 50000*", listPrice.getText().toString());
            assertTrue((listPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals("\u20b9 45,000*", text(row, R.id.txtPrice2));
            assertEquals("Mumbai", text(row, R.id.txtRegion));
            assertEquals(View.VISIBLE, row.findViewById(R.id.flight).getVisibility());
            assertEquals("Bonanza \u20b9 1,000", text(row, R.id.bonanzaCost));
            assertEquals("Early Bird \u20b9500", text(row, R.id.offer));
            assertEquals("Filling fast", text(row, R.id.seatStatus));
            // The LMD_Offers area stays hidden for this departure.
            assertEquals(View.GONE, row.findViewById(R.id.LMD_Offers).getVisibility());
            assertEquals("6N/7D", text(row, R.id.days));

            // Tapping the card starts the price screen with the departure code, the tour id and
            // the finance type.
            row.findViewById(R.id.subItemCard_view).performClick();
            Intent prices = shadowOf(detail).getNextStartedActivity();
            assertEquals(TourPrice.class.getName(), prices.getComponent().getClassName());
            assertEquals("KL01A", prices.getStringExtra("TourCode"));
            assertEquals("D", prices.getStringExtra("TourId"));
            assertEquals("A2A", prices.getStringExtra("Fin"));
        }
    }
}
