/*
 * Drives SubTourList through each section it can show: zone tours, best deals, cruises,
 * tailor-made holidays and empty sections. A FakeBackend answers matching URLs with canned JSON.
 * Each test installs the backend and registers replies, then opens the list through open(), which
 * writes the prefs and extras a catalogue tab would. It waits for answers and compares row text
 * from Screens.texts, where the expected strings end each text with a bar. The filter tests chain
 * openFilter, tick and pickTheOfferedDate to fill the dialog before Apply. The counts given to
 * awaitAnswered grow through a test because one backend serves every screen opened in it.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.Cruise.CruiseSubDetailAdapter;
import com.talvoro.kesaritourstravels.Cruise.CruiseTourDetail;
import com.talvoro.kesaritourstravels.NewTailorMadeHolidays.TailormadeTabs2;
import com.talvoro.kesaritourstravels.SNS.TourDetail_SNS_Intent;
import com.talvoro.kesaritourstravels.SNS.TourDetail_SNS_IntentTest;
import com.talvoro.kesaritourstravels.Search_HomePage.TourListAdapter;
import com.talvoro.kesaritourstravels.Search_HomePage.TourSearchAdapter;
import com.talvoro.kesaritourstravels.TailorMade.TailorSubItemAdapter;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubTourListTest {

    /**
     * Every full request URL checked below starts with this prefix. The keys given to
     * backend.reply are shorter fragments of those URLs.
     */
    private static final String ROUTE = "https://api.travel-app.example/route/";

    /** A series package as the zone listing sends it. */
    private static String tour(String code, String name) {
        // Every tour built here has the same prices and days, so one expected row text fits all of
        // them. The net cost 150000 shows as "₹ 150,000*", the 10000 discount as "YOU SAVE ₹
        // 10,000", and 8 TM_DAYS as 7 nights.
        return "{\"TOURCODE\":\"" + code + "\",\"TOUR_ID\":\"I\",\"TOURNAME\":\"" + name + "\",\"TM_ZONE\":\"Far East\","
                + "\"generated_NETCOST\":\"150000\",\"generated_COST_2DAY\":\"160000\",\"generated_DISC_2DAY\":\"10000\","
                + "\"currency\":\"INR\",\"journeyCategory\":\"REGULAR\",\"total_country\":\"3\",\"total_city\":\"5\","
                + "\"start_city\":\"Mumbai\",\"end_city\":\"Delhi\",\"TOURMAS0\":[{\"TM_DAYS\":\"8\"}],\"images\":[\"\"]}";
    }

    private static String tours(int count) {
        // Codes run FE0 to FE(count-1), and a comma goes before every element but the first. A
        // count of 0 gives "[]"; a count of 30 gives the full page used in the paging test.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append(tour("FE" + i, "Tour " + i));
        }
        return json.append("]").toString();
    }

    /** Opens a section's list the way a catalogue tab or a home tile does. */
    private static ActivityController<SubTourList> open(String section, String country, String subCountry) {
        // commit() writes synchronously, so SubTourList reads this section and country when it is
        // created. pos 1 is also sent as an extra and is read back as "Pos" after a row tap.
        Navigation.editor.putString("TourSection", section).putString("CountryName", country)
                .putString("CountrySubName", subCountry).putInt("pos", 1).commit();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubTourList.class)
                .putExtra("CountryName", country).putExtra("TourType", section).putExtra("pos", 1);
        ActivityController<SubTourList> controller = Robolectric.buildActivity(SubTourList.class, intent).setup();
        // Idling the main looper runs the work the activity posted during setup before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecyclerView list(SubTourList activity) {
        // The screen is laid out first because RecyclerView creates its child rows only during
        // layout. Without this, getChildAt and tapRow would find no rows.
        Screens.layout(activity);
        return activity.findViewById(R.id.subList_ReView);
    }

    private static Intent tapAndGetStarted(SubTourList activity, int row) {
        Screens.tapRow(list(activity), row);
        // Robolectric records the started intent instead of launching the activity. The test reads
        // its target and extras without a second screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void zoneListShowsItsToursAndARowOpensTheTourDetail() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Far%20East/0", "[" + tour("FE01", "Far East Delight") + "," + tour("FE02", "Japan Special") + "]");
        try (ActivityController<SubTourList> controller = open("World Tours", "Far East", "")) {
            SubTourList activity = controller.get();
            // Waits for the first answer, the zone list. The space in the zone name is sent
            // URL-encoded as %20.
            backend.awaitAnswered(1);
            assertEquals(ROUTE + "Far%20East/0", backend.last().url);
            assertEquals("Far East", activity.getTitle().toString());
            RecyclerView list = list(activity);
            assertTrue(list.getAdapter() instanceof TourSearchAdapter);
            String row = Screens.texts(list.getChildAt(0));
            // The row shows the code, the name, the price from generated_NETCOST and the saving
            // from generated_DISC_2DAY. 8 days appear as 7 nights.
            assertTrue(row, row.contains("FE01|") && row.contains("Far East Delight|") && row.contains("₹ 150,000*|")
                    && row.contains("YOU SAVE ₹ 10,000|") && row.contains("7|Nights|"));

            // Tapping the second row sends that tour's own code, FE02, with the zone as its
            // country. It also stores the tour name and the pos that open() supplied in prefs.
            Intent started = tapAndGetStarted(activity, 1);
            assertEquals(TourDetail.class.getName(), started.getComponent().getClassName());
            assertEquals("FE02", started.getStringExtra("SubTourCode"));
            assertEquals("Far East", started.getStringExtra("SubTourCodeCountry"));
            assertEquals("Japan Special", Navigation.prefs.getString("TourName", ""));
            assertEquals(1, Navigation.prefs.getInt("Pos", -1));
        }
    }

    @Test
    public void dealsCruisesAndTailorMadeEachShowTheirCardsAndOpenTheirDetail() {
        FakeBackend backend = FakeBackend.install();
        // The second deal carries only TM_TCD; the item count of 1 below shows that it gets no
        // row.
        backend.reply("/route/", "{\"BESTDEAL_PACKAGE\":[{\"TM_TCD\":\"EU123\",\"TM_ID\":\"I\",\"TM_ZONE\":\"Europe\",\"TM_DAYS\":\"8\","
                + "\"COST_2DAY\":120000,\"DISC_2DAY\":\"5000\",\"LST_2DEAL\":\"2000\",\"TOURNAME\":\"Euro Saver\",\"finalPrice\":\"113000\","
                + "\"journeyCategory\":\"REGULAR\",\"total_country\":\"4\",\"total_city\":\"9\"},{\"TM_TCD\":\"XX\"}]}");
        try (ActivityController<SubTourList> controller = open("Best Deal", "", "")) {
            backend.awaitAnswered(1);
            RecyclerView list = list(controller.get());
            assertTrue(list.getAdapter() instanceof TourListAdapter);
            assertEquals(1, list.getAdapter().getItemCount());
            String row = Screens.texts(list.getChildAt(0));
            // The card price is finalPrice 113000, not COST_2DAY 120000. The saving is DISC_2DAY
            // plus LST_2DEAL: 5000 + 2000 = 7000. The code shows as its first two letters, "EU ",
            // and the SubTourCode extra carries the same two letters.
            assertTrue(row, row.contains("EU |") && row.contains("Euro Saver|") && row.contains("₹ 113,000*|") && row.contains("YOU SAVE ₹ 7000|"));
            Intent started = tapAndGetStarted(controller.get(), 0);
            assertEquals(TourDetail.class.getName(), started.getComponent().getClassName());
            assertEquals("EU", started.getStringExtra("SubTourCode"));
            assertEquals("Europe", started.getStringExtra("SubTourCodeCountry"));
            assertEquals("I", started.getStringExtra("TourId"));
        }

        backend.reply("/route/Royal%20Caribbean", "{\"status\":\"true\",\"package\":[{\"cruise_name\":\"Royal Caribbean\",\"vessel_name\":\"Oasis\","
                + "\"title\":\"Caribbean Escape\",\"no_of_days\":\"8\",\"price\":\"999\",\"rating\":\"4\",\"region_name\":\"Caribbean\","
                + "\"segment\":\"Premium\",\"highlights\":\"Pool deck\",\"dep_date_new\":[\"2030-03-19\",\"2030-03-05\"]},"
                + "{\"cruise_name\":\"Royal Caribbean\",\"vessel_name\":\"Quantum\",\"title\":\"Bali Lombok Escape\",\"no_of_days\":\"5\",\"price\":\"599\","
                + "\"rating\":\"4\",\"region_name\":\"Asia\",\"segment\":\"Premium\",\"highlights\":\"Spa\",\"dep_date_new\":[\"2030-04-09\"]}]}");
        try (ActivityController<SubTourList> controller = open("Cruises", "Royal Caribbean", "")) {
            // The count continues from the deals request, since this backend has now answered
            // twice.
            backend.awaitAnswered(2);
            RecyclerView list = list(controller.get());
            assertTrue(list.getAdapter() instanceof CruiseSubDetailAdapter);
            String row = Screens.texts(list.getChildAt(0));
            // 8 days give "7 Nights|8 Days", and the price carries a dollar sign. The two
            // departure dates arrive latest first, and the row shows them earliest first under one
            // month label.
            assertTrue(row, row.contains("Oasis|| Caribbean Escape|7 Nights|8 Days|") && row.contains("Mar 5, 19") && row.contains("$ 999|"));
            Intent started = tapAndGetStarted(controller.get(), 0);
            assertEquals(CruiseTourDetail.class.getName(), started.getComponent().getClassName());
            assertEquals("Caribbean Escape", started.getStringExtra("Title"));
            assertEquals("Oasis", started.getStringExtra("SubTourVessel"));
            // Tapping a cruise sends its title and vessel as extras and stores the cruise line
            // from open() in prefs.
            assertEquals("Royal Caribbean", Navigation.prefs.getString("SubCruiseName", ""));

            // after a search, the row left shows its own cruise's dates
            Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
            // A search for "lombok" leaves the second cruise as the only row. That row must show
            // its own departure, with nothing left over from the first cruise's March dates.
            toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
            ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("lombok", false);
            row = Screens.texts(list(controller.get()).getChildAt(0));
            assertTrue(row, row.contains("Bali Lombok Escape|") && row.contains("April 9") && !row.contains("Mar"));
        }

        backend.reply("/route/Bali/TM01", "[{\"package_name\":\"Bali Bliss\",\"pkg_cost\":\"45000\",\"nights\":\"4\",\"days\":\"5\",\"fitimages\":[\"\"]}]");
        try (ActivityController<SubTourList> controller = open("Tailormade Holidays", "Bali", "TM01")) {
            backend.awaitAnswered(3);
            RecyclerView list = list(controller.get());
            assertTrue(list.getAdapter() instanceof TailorSubItemAdapter);
            // Tailor-made rows show the package name, the nights, the days after a slash, and the
            // raw cost 45000 with no grouping or currency sign.
            assertEquals("Bali Bliss|4 Nights|/ 5 Days|45000|", Screens.texts(list.getChildAt(0)));
            Intent started = tapAndGetStarted(controller.get(), 0);
            assertEquals(TailormadeTabs2.class.getName(), started.getComponent().getClassName());
            // The package name, not a code, goes out as SubTourCode. The TM01 passed to open()
            // goes out as SubTourCodeSubCountry.
            assertEquals("Bali Bliss", started.getStringExtra("SubTourCode"));
            assertEquals("TM01", started.getStringExtra("SubTourCodeSubCountry"));
        }
    }

    @Test
    public void aDealWithoutALastMinuteDealShowsItsOwnPriceAndSavingInARecycledRow() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"BESTDEAL_PACKAGE\":[{\"TM_TCD\":\"EU123\",\"TM_DAYS\":\"8\",\"COST_2DAY\":120000,\"DISC_2DAY\":\"5000\","
                + "\"LST_2DEAL\":\"2000\",\"TOURNAME\":\"Euro Saver\",\"finalPrice\":\"113000\",\"journeyCategory\":\"REGULAR\","
                + "\"total_country\":\"4\",\"total_city\":\"9\"},{\"TM_TCD\":\"AS456\",\"TM_DAYS\":\"6\",\"COST_2DAY\":90000,"
                + "\"DISC_2DAY\":\"3000\",\"TOURNAME\":\"Asia Saver\",\"finalPrice\":\"87000\",\"journeyCategory\":\"REGULAR\","
                + "\"total_country\":\"2\",\"total_city\":\"5\"},{\"TM_TCD\":\"AF789\",\"TM_DAYS\":\"9\",\"COST_2DAY\":70000,"
                + "\"DISC_2DAY\":\"\",\"LST_2DEAL\":\"1500\",\"TOURNAME\":\"Africa Saver\",\"finalPrice\":\"68500\","
                + "\"journeyCategory\":\"REGULAR\",\"total_country\":\"1\",\"total_city\":\"3\"}]}");
        try (ActivityController<SubTourList> controller = open("Best Deal", "", "")) {
            backend.awaitAnswered(1);
            RecyclerView list = list(controller.get());
            TourListAdapter adapter = (TourListAdapter) list.getAdapter();
            // One holder, created directly, is bound to three deals in turn, so each bind must
            // overwrite what the last one set. Asia Saver has no LST_2DEAL and must show only its
            // DISC_2DAY of 3000.
            TourListAdapter.TourListViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            String texts = Screens.texts(row.itemView);
            assertTrue(texts, texts.contains("Asia Saver|") && texts.contains("₹ 87,000*|") && texts.contains("YOU SAVE ₹ 3000|"));
            // Africa Saver has an empty DISC_2DAY and must show only its LST_2DEAL of 1500. Its
            // finalPrice of 68500 is grouped as "68,500".
            adapter.onBindViewHolder(row, 2);
            texts = Screens.texts(row.itemView);
            assertTrue(texts, texts.contains("Africa Saver|") && texts.contains("₹ 68,500*|") && texts.contains("YOU SAVE ₹ 1500|"));
        }
    }

    @Test
    public void aCruiseOpenedBeforeABannerTourLeavesThatTourItsTabs() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Princess", "{\"status\":\"true\",\"package\":[{\"vessel_name\":\"Star\",\"title\":\"Alaska\",\"dep_date_new\":[]}]}");
        try (ActivityController<SubTourList> controller = open("Cruises", "Princess", "")) {
            backend.awaitAnswered(1);
            // The tap writes the cruise's state to prefs, and the cruise screen is then closed.
            tapAndGetStarted(controller.get(), 0);
        }
        backend.reply("/Kerala/KL01", TourDetailTest.TOUR);
        try (ActivityController<TourDetail_SNS_Intent> controller = TourDetail_SNS_IntentTest.openFromBanner()) {
            ViewPager pager = controller.get().findViewById(R.id.tourDetailPager);
            // The banner tour's pager must still have three tabs, so the cruise state left in
            // prefs must not change how the tour's tabs are built.
            assertEquals(3, pager.getAdapter().getCount());
        }
    }

    @Test
    public void emptySectionsShowTheirComingSoonText() {
        FakeBackend backend = FakeBackend.install();
        // Both replies are registered before either screen opens. An empty array leaves a tour
        // section with nothing to list, while a cruise answer with status "false" produces the
        // cruise message.
        backend.reply("/route/", "[]");
        backend.reply("/route/Celebrity", "{\"status\":\"false\"}");
        try (ActivityController<SubTourList> controller = open("Economy Tours", "", "")) {
            backend.awaitAnswered(1);
            // A section opened with no country asks for the bare route URL.
            assertEquals(ROUTE, backend.last().url);
            assertEquals("Coming Soon !!!|", Screens.texts(controller.get().findViewById(R.id.relativelay_reclview)));
        }
        try (ActivityController<SubTourList> controller = open("Cruises", "Celebrity", "")) {
            backend.awaitAnswered(2);
            // The count continues from the first screen's answer.
            assertEquals("No Cruises Available Currently!!!|", Screens.texts(controller.get().findViewById(R.id.relativelay_reclview)));
        }
    }

    @Test
    public void toolbarSearchNarrowsTheShownListByName() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Far%20East/0", "[" + tour("FE01", "Far East Delight") + "," + tour("FE02", "Japan Special") + "]");
        try (ActivityController<SubTourList> controller = open("World Tours", "Far East", "")) {
            SubTourList activity = controller.get();
            backend.awaitAnswered(1);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // The query is upper case while the tour is named "Japan Special", so the name match
            // ignores case.
            toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
            ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("JAPAN", false);
            RecyclerView list = list(activity);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(Screens.texts(list).contains("Japan Special|"));
            // Row 0 of the narrowed list opens FE02, the second tour of the full list. The tap
            // therefore reads the filtered data, not the original positions.
            assertEquals("FE02", tapAndGetStarted(activity, 0).getStringExtra("SubTourCode"));
        }
    }

    /** Opens a zone list of 30 tours and its filter dialog with price, day and city options. */
    private static Dialog openFilter(FakeBackend backend, SubTourList activity, String country) {
        // The first answer is the zone list; the options request for the dialog becomes the
        // second.
        backend.awaitAnswered(1);
        // Options are read by position. Here the third entry holds price labels with their values,
        // the fourth the day ranges, and the seventh the city names, while empty objects fill the
        // other slots.
        backend.reply("query=zone=[" + country + "]", "[{},{},{\"list\":[{\"rangeUpto\":[{\"list\":\"Below 1,00,000\",\"value\":\"100000\"},"
                + "{\"list\":\"Above 1,00,000\",\"value\":\"100001\"}]}]},{\"list\":[{\"range\":[\"1-7\",\"8-14\"]}]},{},{},"
                + "{\"range\":[\"Mumbai\",\"Delhi\"]}]");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.filter_icon, 0);
        backend.awaitAnswered(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        // The dialog window is measured 480 wide and at most 4000 high, then laid out, so its
        // RecyclerViews create their rows. Without this, findViewByPosition in tick would return
        // null.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 480, window.getMeasuredHeight());
        return dialog;
    }

    /** Opens a date or month picker of the dialog and confirms the date it offers: today. */
    private static void pickTheOfferedDate(Dialog dialog, int row) {
        // The click opens a picker as the newest dialog. Pressing its positive button accepts the
        // date it offers, and idling lets the posted result reach the filter dialog's text.
        dialog.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tick(Dialog dialog, int list, int row) {
        ((RecyclerView) dialog.findViewById(list)).getLayoutManager().findViewByPosition(row).performClick();
    }

    @Test
    public void filterSendsTheChosenOptionsAndShowsThemAsChips() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Japan/0", tours(2));
        try (ActivityController<SubTourList> controller = open("World Tours", "Japan", "")) {
            SubTourList activity = controller.get();
            Dialog dialog = openFilter(backend, activity, "Japan");
            // Price row 0 is "Below 1,00,000" with value 100000, day row 1 is "8-14", and city row
            // 0 is "Mumbai". These are the values the request and chips below expect.
            tick(dialog, R.id.priceRecyclerView, 0);
            tick(dialog, R.id.daysRecyclerView, 1);
            tick(dialog, R.id.rangeRecyclerView, 0);
            ((EditText) dialog.findViewById(R.id.minDays)).setText("5");
            ((EditText) dialog.findViewById(R.id.maxDays)).setText("10");
            pickTheOfferedDate(dialog, R.id.fromDateClick);
            pickTheOfferedDate(dialog, R.id.toDateClick);
            // The expected text is built from the clock with the same dd-MM-yyyy pattern the
            // dialog shows. Both pickers offered today, so start and end match.
            String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            assertEquals(today, Screens.texts(dialog.findViewById(R.id.fromDateClick)).split("\\|")[0]);

            // Keyed on the chosen city, so only the filtered request gets this one-tour answer.
            backend.reply("exRegion=Mumbai", "[" + tour("JP01", "Tokyo Lights") + "]");
            dialog.findViewById(R.id.applyAll).performClick();
            backend.awaitAnswered(3);
            // Chosen values travel in encoded brackets (%5B and %5D), and the date range is joined
            // by an encoded " to ". skip starts at 0, and the unused price bounds and month go as
            // empty values.
            assertEquals(ROUTE + "?sectors=%5BJapan%5D&price=%5B100000%5D&fromPrice=&toPrice=&skip=0&dateOfTravel=" + today + "%20to%20" + today
                    + "&travelMonth=&days=%5B8-14%5D&fromDays=5&toDays=10&exRegion=Mumbai", backend.last().url);
            // Apply closes the dialog and shows the chip holder.
            assertFalse(dialog.isShowing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.FilterSelectedHolder).getVisibility());
            Screens.layout(activity);
            // There is one chip per choice, in this order: price label, day range with " days",
            // city, date range, and the typed day bounds as "5 to 10 days".
            assertEquals("Below 1,00,000|8-14 days|Mumbai|" + today + " to " + today + "|5 to 10 days|",
                    Screens.texts(activity.findViewById(R.id.filterApplied)));
            // The list's data is replaced by the filtered answer, whose only tour is Tokyo Lights.
            assertEquals("Tokyo Lights", ((TourSearchAdapter) list(activity).getAdapter()).getDataSet().get(0).getName());
        }
    }

    /** Filters by the second city (Delhi) and the offered month; returns the laid-out chips. */
    private static RecyclerView cityAndMonthChips(FakeBackend backend, SubTourList activity, String country) {
        Dialog dialog = openFilter(backend, activity, country);
        tick(dialog, R.id.rangeRecyclerView, 1);
        pickTheOfferedDate(dialog, R.id.monthClick);
        // Picking city row 1 puts Delhi in exRegion, and this key matches only that request.
        backend.reply("exRegion=Delhi", tours(1));
        dialog.findViewById(R.id.applyAll).performClick();
        // The three answers are the zone list, the filter options and the filtered Delhi page.
        backend.awaitAnswered(3);
        Screens.layout(activity);
        return activity.findViewById(R.id.filterApplied);
    }

    @Test
    public void removingAChipAsksAgainAndClearAllReturnsToTheWholeList() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Korea/0", tours(2));
        try (ActivityController<SubTourList> controller = open("World Tours", "Korea", "")) {
            SubTourList activity = controller.get();
            RecyclerView chips = cityAndMonthChips(backend, activity, "Korea");
            String month = new SimpleDateFormat("MM-yyyy").format(new Date());
            // The month picker sends MM-yyyy as travelMonth. With no day range chosen, days is
            // sent as an empty bracket pair.
            assertTrue(backend.last().url, backend.last().url.endsWith("&travelMonth=" + month + "&days=%5B%5D&fromDays=&toDays=&exRegion=Delhi"));
            assertEquals("Delhi|" + month + "|", Screens.texts(chips));

            // Removing the city chip repeats the request with the month kept and exRegion empty,
            // which this key catches. The date range is sent as a bare encoded " to ".
            backend.reply("exRegion=", tours(2));
            Screens.tapRow(chips, 0);
            backend.awaitAnswered(4);
            assertTrue(backend.last().url, backend.last().url.endsWith("&skip=0&dateOfTravel=%20to%20&travelMonth=" + month + "&days=%5B%5D&fromDays=&toDays=&exRegion="));
            // Only the month chip remains after the city chip is removed.
            assertEquals(month + "|", Screens.texts(chips));

            // Tapping headerName drops every filter. The plain zone URL is sent again, the chip
            // holder hides, and both unfiltered tours come back.
            activity.findViewById(R.id.headerName).performClick();
            backend.awaitAnswered(5);
            assertEquals(ROUTE + "Korea/0", backend.last().url);
            assertEquals(View.GONE, activity.findViewById(R.id.FilterSelectedHolder).getVisibility());
            assertEquals(2, list(activity).getAdapter().getItemCount());
        }
    }

    @Test
    public void aFailedFilteredPageClearsTheShownChips() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Taiwan/0", tours(2));
        try (ActivityController<SubTourList> controller = open("World Tours", "Taiwan", "")) {
            SubTourList activity = controller.get();
            RecyclerView chips = cityAndMonthChips(backend, activity, "Taiwan");

            // The chip-removal request gets a 500 with an empty body. Afterwards no chip is shown,
            // not even the month that was kept.
            backend.reply("exRegion=", 500, "");
            Screens.tapRow(chips, 0);
            backend.awaitAnswered(4);
            assertEquals("", Screens.texts(chips));
        }
    }

    @Test
    public void scrollingToTheEndOfAFilteredListAsksForTheNextThirtyUntilAPageIsEmpty() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/China/0", tours(2));
        try (ActivityController<SubTourList> controller = open("World Tours", "China", "")) {
            SubTourList activity = controller.get();
            Dialog dialog = openFilter(backend, activity, "China");
            tick(dialog, R.id.rangeRecyclerView, 0);
            // Thirty tours fill a page, so scrolling to the end triggers the next request with
            // skip advanced to 30.
            backend.reply("exRegion=Mumbai", tours(30));
            dialog.findViewById(R.id.applyAll).performClick();
            backend.awaitAnswered(3);
            RecyclerView list = list(activity);
            // The next page is empty, so the list keeps its 30 rows.
            backend.reply("exRegion=Mumbai", "[]");
            list.scrollBy(0, 100000);
            backend.awaitAnswered(4);
            assertTrue(backend.last().url, backend.last().url.contains("&skip=30&"));
            assertEquals(30, list.getAdapter().getItemCount());

            // Scrolling away and back to the end after the empty page must send no fifth request.
            // Once a page comes back empty, the list stops asking.
            list.scrollBy(0, -300);
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, backend.sent.size());
        }
    }

    @Test
    public void offlineTheListIsReplayedFromTheCachedResponse() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Scandinavia/0", "[" + tour("SC01", "Northern Lights") + "]");
        try (ActivityController<SubTourList> controller = open("World Tours", "Scandinavia", "")) {
            backend.awaitAnswered(1);
        }
        // The first open stored its answer. After going offline, the second open must rely on it.
        Screens.goOffline();
        try (ActivityController<SubTourList> controller = open("World Tours", "Scandinavia", "")) {
            SubTourList activity = controller.get();
            Screens.connectivityChanged();
            // No new request is sent, yet the rows come from the stored answer, and the screen
            // shows a no-internet message next to them.
            assertEquals(1, backend.sent.size());
            assertTrue(Screens.texts(list(activity)).contains("Northern Lights|"));
            assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("No internet access|"));
        }
    }

    @Test
    public void aCruiseListIsParsedAgainFromItsCacheWhenTheNetworkDrops() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Princess", "{\"status\":\"true\",\"package\":[{\"vessel_name\":\"Star\",\"title\":\"Alaska\",\"no_of_days\":\"8\","
                + "\"price\":\"1200\",\"rating\":\"5\",\"region_name\":\"Alaska\",\"segment\":\"Luxury\",\"highlights\":\"Glaciers\",\"dep_date_new\":[]}]}");
        try (ActivityController<SubTourList> controller = open("Cruises", "Princess", "")) {
            SubTourList activity = controller.get();
            backend.awaitAnswered(1);
            RecyclerView.Adapter<?> fetched = list(activity).getAdapter();
            // After the drop, the list receives a new adapter built from the stored cruise answer.
            // Its row still shows the vessel and the title.
            Screens.goOffline();
            Screens.connectivityChanged();
            RecyclerView list = list(activity);
            assertNotSame(fetched, list.getAdapter());
            assertTrue(Screens.texts(list).contains("Star|| Alaska|"));
        }
    }
}
