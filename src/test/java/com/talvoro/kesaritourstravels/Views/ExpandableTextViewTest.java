/*
 * Checks that ExpandableTextView shortens long text with a see-more suffix, restores the full text
 * on a tap, and leaves short text unchanged.
 */
package com.talvoro.kesaritourstravels.Views;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void longTextIsCutWithSeeMoreAndATapShowsItAll() {
        ExpandableTextView view = new ExpandableTextView(RuntimeEnvironment.getApplication(), null);
        String longText = new String(new char[250]).replace('\0', 'a');
        view.setText(longText);
        // A 250-character text keeps its first 201 characters before the suffix.
        assertEquals(longText.substring(0, 201) + "....see more", view.getText().toString());
        view.performClick();
        assertEquals(longText, view.getText().toString());
        view.setText("short");
        assertEquals("short", view.getText().toString());
    }
}
