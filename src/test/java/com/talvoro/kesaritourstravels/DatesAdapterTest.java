/*
 * Binds both departures of one tour through DatesAdapter, reusing a single view holder so that the
 * second bind must undo the first. The dollar row shows its list price struck through with an
 * asterisk, and the discounted price below it: 1200 less 200 gives "$ 1,000*", with a grouping
 * comma and a space after the sign. The row with an empty cost shows "Not Available", without the
 * strike flag and with no second price.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.widget.FrameLayout;

import com.talvoro.kesaritourstravels.model.TourItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatesAdapterTest {

    @Test
    public void aDollarDepartureStrikesItsListPriceAndARowWithoutPriceIsNotStruck() {
        // Every per-departure list holds two entries, one for each departure, so both positions
        // can be bound.
        TourItem tour = new TourItem();
        tour.setTourId("I");
        tour.setTmDt1(Arrays.asList("2030-03-05T00:00:00", "2030-04-05T00:00:00"));
        tour.setCost2Day(Arrays.asList("1200", ""));
        tour.setDisc2Day(Arrays.asList("200", "0"));
        tour.setCurrency(Arrays.asList("USD", "USD"));
        tour.setTmHub(Arrays.asList("", ""));
        tour.setFinCategory(Arrays.asList("", ""));
        tour.setBonanzaAd(Arrays.asList("", ""));
        tour.setAdditionalDiscount(Arrays.asList("", ""));
        tour.setSeatStatus(Arrays.asList("", ""));
        tour.setLastDeal(Arrays.asList("", ""));
        tour.setTmDays(Arrays.asList("8", "8"));
        DatesAdapter adapter = new DatesAdapter(Collections.singletonList(tour), 0, "I", "", "", "", RuntimeEnvironment.getApplication());
        // The viewType argument is 0 and the parent is a bare FrameLayout, which is enough to
        // inflate the row.
        DatesAdapter.DatesViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("$1200*", holder.txtPrice.getText().toString());
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, holder.txtPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("$ 1,000*", holder.price2.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals("Not Available", holder.txtPrice.getText().toString());
        // The strike flag is cleared on rebinding, not only left off for new rows.
        assertEquals(0, holder.txtPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("", holder.price2.getText().toString());
    }
}
