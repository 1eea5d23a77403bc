/*
 * Checks IOUtils' reformatting of server dates and its validation of mobile numbers and emails
 * under Robolectric.
 */
package com.talvoro.kesaritourstravels.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOUtilsTest {

    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    @Test
    public void serverDatesAreReadAsUtcAndShownInTheDevicesZone() {
        // Changes the JVM's default zone for the rest of the run. Kolkata is five and a half hours
        // ahead of UTC, so 20:00 UTC passes midnight and the day shown is one later than the
        // input's.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("02/05/2030", IOUtils.parseDateFormat("2030-05-01T20:00:00.000Z", SERVER_DATE, "dd/MM/yyyy"));
        // Input that does not parse, the empty string included, comes back unchanged rather than
        // raising an error.
        assertEquals("not a date", IOUtils.parseDateFormat("not a date", SERVER_DATE, "dd/MM/yyyy"));
        assertEquals("", IOUtils.parseDateFormat("", SERVER_DATE, "dd/MM/yyyy"));
    }

    @Test
    public void mobilesAreSixToThirteenPhoneCharactersAndEmailsNeedADomain() {
        assertTrue(IOUtils.isValidMobile("9820012345"));
        assertFalse(IOUtils.isValidMobile("12345"));
        // Fourteen digits is one too many, while five is one too few; null gives false rather than
        // throwing.
        assertFalse(IOUtils.isValidMobile("98200123456789"));
        assertFalse(IOUtils.isValidMobile(null));
        assertTrue(IOUtils.isValidEmail("asha@example.co.in"));
        assertFalse(IOUtils.isValidEmail("asha@"));
    }
}
