/*
 * Starts the inclusion form with the tour type extra set to World Tours and checks that it places
 * the world inclusions fragment in its container, with the joining and leaving text filled. The
 * fragment is looked up by container id once setup has run create, start and resume.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

@RunWith(RobolectricTestRunner.class)
public class InclusionFormTest {

    @Test
    public void aTourAbroadGetsTheWorldInclusionsWithJoiningAndLeaving() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InclusionForm.class).putExtra("TourType", "World Tours");
        try (ActivityController<InclusionForm> controller = Robolectric.buildActivity(InclusionForm.class, intent).setup()) {
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.addInclusion);
            assertTrue(shown instanceof WorldInclusionsFragment);
            assertTrue(((TextView) shown.getView().findViewById(R.id.txtJoinLeaveInc)).getText().length() > 0);
        }
    }
}
