/*
 * Opens the guest form from the main menu and checks the two spinners it fills on create. The
 * title spinner has five entries with Mr selected, and the food spinner has two choices with the
 * non-vegetarian label second. Both checks go by index, so the activity's list order and length
 * must stay as they are.
 */
package com.talvoro.kesaritourstravels.GuestFroms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import com.talvoro.kesaritourstravels.ContactUsTest;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuestFromActivityTest {

    @Test
    public void guestFormOffersTheTitlesAndTheFoodChoices() {
        Intent intent = ContactUsTest.fromMenu(FakeBackend.install(), R.id.menu_guest_form);
        try (ActivityController<GuestFromActivity> controller = Robolectric.buildActivity(GuestFromActivity.class, intent).setup()) {
            Spinner prefix = controller.get().findViewById(R.id.prifiXSPIN);
            Spinner food = controller.get().findViewById(R.id.foodSPIN);
            assertEquals(5, prefix.getCount());
            assertEquals("Mr", prefix.getSelectedItem());
            assertEquals(2, food.getCount());
            assertEquals("Non- Veg", food.getItemAtPosition(1));
        }
    }
}
