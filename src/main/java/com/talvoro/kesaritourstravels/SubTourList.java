/*
 * Shows one section's tour list (series tours, best deals, cruises or tailor-made packages). The
 * section is a string read from shared preferences or from the launching intent, and it picks the
 * fetch URL, the JSON parser and the adapter. Each successful fetch parses the response into
 * TourItem objects and swaps the RecyclerView adapter. It also stores the raw body in a Realm
 * table together with its URL, so the NetworkClose callback can redraw from that copy. For the
 * four series sections, a filter dialog built from a filter-options request produces a query URL.
 * Applied filters appear as removable chips, and scrolling to the end of a filtered list requests
 * the next page, while a tap on an item saves its identifiers and opens the matching detail
 * screen.
 */
package com.talvoro.kesaritourstravels;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvoro.kesaritourstravels.Cruise.CruiseSubDetailAdapter;
import com.talvoro.kesaritourstravels.Cruise.CruiseTourDetail;
import com.talvoro.kesaritourstravels.NewTailorMadeHolidays.TailormadeTabs2;
import com.talvoro.kesaritourstravels.Search_HomePage.TourListAdapter;
import com.talvoro.kesaritourstravels.Search_HomePage.TourSearchAdapter;
import com.talvoro.kesaritourstravels.TailorMade.TailorSubItemAdapter;
import com.talvoro.kesaritourstravels.cache.GuideRecord;
import com.talvoro.kesaritourstravels.cache.OfferRecord;
import com.talvoro.kesaritourstravels.cache.ProfileRecord;
import com.talvoro.kesaritourstravels.e.CityItem;
import com.talvoro.kesaritourstravels.e.CityRangeAdapter;
import com.talvoro.kesaritourstravels.e.FilterAdapter;
import com.talvoro.kesaritourstravels.e.FilterItem;
import com.talvoro.kesaritourstravels.e.PriceFilterItem;
import com.talvoro.kesaritourstravels.e.SubTourAdapter;
import com.talvoro.kesaritourstravels.e.TourAdapter;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.RealmQuery;
import io.realm.RealmConfiguration;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the SearchView text listener for in-list search and
 * NetworkChangeReceiver.NetworkStateListener, whose NetworkClose callback replays cached
 * responses. Most branches here compare tourSection against literal section names. A new section
 * therefore has to be added consistently to onCreate, loadTours, NetworkClose, the fetch methods'
 * cache checks, filterTours, onQueryTextChange, the item click handler and onCreateOptionsMenu.
 */
public class SubTourList extends AppCompatActivity implements SearchView.OnQueryTextListener, NetworkChangeReceiver.NetworkStateListener {

    CoordinatorLayout coordinatorLayout;
    private Intent tourDetailIntent, secondaryIntent;
    public RecyclerView.Adapter priceAdapter, daysAdapter, appliedAdapter;
    public CityRangeAdapter cityRangeAdapter;
    /**
     * Section name that selects the URL, parser, adapter, layout manager, cache table and click
     * target. It is set once in onCreate from prefs key "TourSection", and a non-null intent extra
     * of the same name takes precedence. The default "No section" matches no branch: nothing is
     * fetched and the list stays empty.
     */
    private String tourSection = "";
    /**
     * Country or zone name placed into the listing URL, the filter-options query and every filter
     * result URL. A Best Deal item tap overwrites it with the tapped item's zone before the detail
     * screen starts.
     */
    private String countryName = "";
    private String timeZone = "";
    private String tourStartDate = "";
    private String subCountryName = "";
    /**
     * Labels of the city, price and days values of the chip most recently removed. They are passed
     * to the option adapters only when the filter dialog is built, so they take effect on the next
     * rebuild and not on the dialog already showing.
     */
    private String cityFilterLabel = "";
    private String priceFilterLabel = "";
    private String daysFilterLabel = "";
    /**
     * Identifiers of the tapped item, filled just before a detail screen is launched and copied
     * into both the intent and shared preferences. filterTours also writes tourCode while it scans
     * a zone listing.
     */
    private String tourCode = "";
    private String tourId = "";
    private String tourName = "";
    private String logTag = getClass().getSimpleName();

    //boolean
    private boolean isTailormadeListing = false;
    /**
     * Listing-mode flags, set by loadTours for each section family. filterTours and
     * onQueryTextChange test them in a fixed order (zone, tailor-made, cruise, deal) to pick both
     * the match field and the adapter to update. They are only ever set to true, which holds
     * together because tourSection does not change after onCreate.
     */
    private boolean isCruiseListing = false;
    private boolean isBestDealListing = false;
    /**
     * Snapshot of isNetworkConnected() taken once in onCreate and never refreshed. loadTours skips
     * the series and deal fetches when it is false, while the cruise and tailor-made fetches are
     * sent regardless.
     */
    private boolean networkAvailable = true;
    /**
     * Pagination gate. The scroll listener clears it whenever it sees the last item, and
     * parseTours sets it back only while a filter URL is active. A second page request therefore
     * waits until the previous one has been parsed, and an unfiltered list never re-arms it.
     */
    private boolean canLoadMore = true;
    /**
     * Set true when a travel month is accepted and false when a from or to date is accepted. This
     * mirrors the dialog rule that a month and a date range cannot both be chosen.
     */
    boolean isMonthFilter;

    //Realm
    private io.realm.Realm realm;

    private RecyclerView tourRecyclerView, appliedFilterList;
    private ProgressBar loadingBar;

    //All Adapters
    private TourSearchAdapter seriesAdapter;
    /**
     * One adapter per listing mode. Each parser replaces its adapter with a new instance over the
     * freshly parsed list, and the item click handler reads the tapped item back through that
     * adapter's data set.
     */
    private TailorSubItemAdapter tailormadeAdapter;
    private CruiseSubDetailAdapter cruiseAdapter;
    private TourListAdapter dealAdapter;

    //Data Models
    private List<TourItem> displayedTours;
    /**
     * loadedTours accumulates series items across pages. parseTours appends to it and never clears
     * it, so every caller that starts a new query (Reset, the header button, Apply, chip removal)
     * clears it first, while pagination relies on the append to keep earlier pages.
     * displayedTours, above, is what search filters; each parser points it at the list it just
     * gave to an adapter.
     */
    List<TourItem> loadedTours = new ArrayList<>();
    FilterItem selectedFilter;

    //Layout Managers
    private LinearLayoutManager tourLayoutManager;
    /**
     * Layout managers for the chip row and the three option lists, created in onCreate and
     * buildFilterDialog. tourLayoutManager, above, is either a LinearLayoutManager or a two-column
     * GridLayoutManager, and both fit the field's declared type.
     */
    public LinearLayoutManager appliedLayoutManager,rangeLayoutManager,priceLayoutManager,daysLayoutManager;
    //Empty Error View
    public RelativeLayout emptyStateLayout;
    /**
     * Empty-state container and a single TextView created in onCreate. The cruise and series
     * parsers move that one TextView into the container when a response has nothing to show.
     */
    public TextView emptyStateText;
    /**
     * Running count of parsed entries. It is incremented once per cruise package and once per
     * series entry that carries generated_NETCOST, and it is never reset.
     */
    private int packageCount = 0;
    /**
     * Position read from prefs key "pos" in onCreate. It is appended to the World, India and
     * Speciality cache keys, so each position gets its own prefs entry; for example, position 3 on
     * World Tours writes "SubWorld3".
     */
    private int savedPosition = 0;
    /**
     * Scroll metrics refreshed on every downward scroll to decide whether the last item has come
     * into view.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;

    //FilterList
    List<FilterItem> appliedFilters = new ArrayList<>();
    /**
     * appliedFilters (above) is the chip list, filled in this order: price options, day options,
     * cities, then price range, date range, month and day range. Each option chip keeps its
     * option's index so removal can unselect the same entry. The three buffers hold the selected
     * option values, each followed by a comma that removeTrailingComma strips when the URL is
     * built. They are rebuilt on Apply and on chip removal and reused unchanged by pagination,
     * which means pagination needs an earlier Apply to have created them.
     */
    StringBuffer priceBuffer,daysBuffer,cityBuffer;
    /**
     * Option lists from the latest parseFilterOptions call. The dialog's adapters and listeners
     * keep the lists they were built with, because buildFilterDialog's parameters shadow these
     * fields. Once the dialog exists, a later parse does not reach it.
     */
    FilterOption[] dayFilters;
    List<PriceFilterItem> priceFilters;
    List <CityItem> cityFilters;

    /**
     * filterUrl is empty while the unfiltered list is shown and holds the last filter result URL
     * otherwise. Its emptiness is how the scroll listener and parseTours tell filtered mode from
     * normal mode. filterKey and filterParam are the query keys for the options request and the
     * result request; they are set in onCreate only for the four series sections and stay null for
     * the rest.
     */
    String filterUrl = "",filterKey,filterParam;
    /**
     * Result offset sent as the skip parameter. It is reset to 0 for any new query and raised by
     * 30 per page in the scroll listener. parseTours uses a non-zero value to scroll to the end of
     * the grown list and to keep the current list when a later page comes back empty.
     */
    int pageSkip = 0;
    /**
     * Filter dialog, built once and then hidden or shown again, so its inputs keep their values
     * between uses. Setting it to null (header button, last chip removed) makes the next filter
     * tap build a fresh dialog from a new options response.
     */
    Dialog filterDialog;
    /**
     * Touch listener on the chip row, kept in a field so a rebuilt dialog can remove the previous
     * one before adding its own. Without that, each rebuild would stack another handler, and a
     * single chip tap would run all of them.
     */
    private RecyclerItemClickListener chipClickListener;
    /**
     * Raw body of the last successful filter result. The scroll listener stops requesting pages
     * once it equals "[]".
     */
    String lastResponse = "";
    /**
     * Dialog selections in the form the URL needs: dates as dd-MM-yyyy, the month as MM-yyyy, and
     * prices and days as typed. An empty string means unset, and a range is only turned into a
     * chip when both of its ends are set.
     */
    String fromDate = "", toDate = "", monthOfTravel = "";
    String fromPrice = "",toPrice = "";
    String fromDays = "",toDays = "";

    FloatingActionButton scrollTopButton;
    RelativeLayout filterSelectedHolder;
    FancyButton headerButton;
    /**
     * Progress dialog shared by every request method. Each method reassigns it before sending and
     * dismisses it in both callbacks and in its catch block.
     */
    Dialog progressDialog;
    /**
     * Listing URL for the section, built in onCreate. It is also stored with each Realm cache
     * record and compared against that record in NetworkClose.
     */
    private String apiUrl = "";
    /**
     * Connectivity receiver registered in onCreate with this activity as its listener and
     * unregistered in onDestroy.
     */
    private NetworkChangeReceiver connectivityReceiver;

    /**
     * Matches the lower-cased query as a substring against one field chosen by listing mode. Zone
     * and deal listings match the tour name, tailor-made matches the tour code (which
     * parseTailormade fills from package_name), and cruises match the title. An empty query
     * matches every item. A null field or a null list throws inside the try, and the method
     * returns whatever matched so far, which is empty for a null list.
     */
    private List<TourItem> filterTours(List<TourItem> pl, String query) {
        query = query.toLowerCase();
        final List<TourItem> filteredList = new ArrayList<>();
        try {
            for (TourItem packageData : pl) {
                if (isZoneListing) {
                    queryMatched = true;
                    MyLog.d("check boolean in query", Boolean.toString(true));
                    final String text = packageData.getTourCode().toString();
                    tourCode =  text;
                    final String text2 = packageData.getTourName();
                    if (text2.toLowerCase().contains(query)) {
                        filteredList.add(packageData);
                    }
                } else if (isTailormadeListing) {
                    final String text3 = packageData.getTourCode();
                    if (text3.toLowerCase().contains(query)) {
                        filteredList.add(packageData);
                    }
                } else if (isCruiseListing) {
                    final String text4 = packageData.getTitle();
                    if (text4.toLowerCase().contains(query)) {
                        filteredList.add(packageData);
                    }
                } else if (isBestDealListing) {
                    final String text4 = packageData.getTourName();
                    if (text4.toLowerCase().contains(query)) {
                        filteredList.add(packageData);
                    }
                }
            }
        } catch (Exception el) {
            el.printStackTrace();
        }
        return filteredList;
    }

    /**
     * Set by loadTours for the four series sections; it selects name matching and seriesAdapter in
     * search.
     */
    private boolean isZoneListing = false;

    /**
     * Set during zone-listing search and cleared on submit.
     */
    private boolean queryMatched = false;

    /**
     * Requests the filter choices for the current country under filterKey, with spaces replaced by
     * %20 by hand. For example, filterKey "zone" and country "Far East" give
     * "?query=zone=[Far%20East]". On success parseFilterOptions builds or reshows the dialog. On
     * failure only the progress dialog is dismissed, with no message shown.
     */
    private void loadFilterOptions() {
        String url = Constants.FiltersAPI + "?" + "query=" + filterKey.replace(" ", "%20") + "=[" + countryName.replace(" ","%20") + "]";
        Log.i("FiltersAPI", url);
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);
            new com.talvoro.kesaritourstravels.utils.IOUtils().getCommonStringRequest(Constants.GET, "FilterData", SubTourList.this, url, new com.talvoro.kesaritourstravels.utils.IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseFilterOptions(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, new com.talvoro.kesaritourstravels.utils.IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
        }

    }

    /**
     * Builds the filter dialog once and wires its date pickers, month picker, option lists, Reset,
     * Apply and chip removal. If the dialog already exists it is simply shown again with its
     * previous inputs, and the lists passed in on this call go unused. Every listener captures the
     * EditTexts, labels and option lists of this one build, so the only way to rebuild is to null
     * filterDialog first.
     */
    private void buildFilterDialog(final List<PriceFilterItem> priceFilters, final FilterOption[] dayFilters, final List<CityItem> cityItems ) {
        try {
            if (filterDialog != null) {
                filterDialog.show();
            } else {
                // Custom Android Allert Dialog Class
                filterDialog = new Dialog(SubTourList.this);
                // The dialog's layout supplies every view looked up below; a missing id makes a
                // later call throw, which the outer catch prints, leaving the dialog half wired.
                filterDialog.setContentView(R.layout.dialog_filter);
                filterDialog.setTitle("Custom Dialog");
                filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                final EditText minPrice,maxPrice,minDays,maxDays;
                final FancyButton backFilter,resetFilter,applyFilter,fromDateClear,toDateClear,monthClear;

                final RelativeLayout fromDateClick,toDateClick,monthClick;
                final TextView fromDateText,toDateText,monthText;

                minPrice = filterDialog.findViewById(R.id.minPrice);
                maxPrice = filterDialog.findViewById(R.id.maxPrice);

                minDays = filterDialog.findViewById(R.id.minDays);
                maxDays = filterDialog.findViewById(R.id.maxDays);

                backFilter = filterDialog.findViewById(R.id.backFilter);
                resetFilter = filterDialog.findViewById(R.id.resetFilter);
                applyFilter = filterDialog.findViewById(R.id.applyAll);

                fromDateClear = filterDialog.findViewById(R.id.fromDateClear);
                toDateClear = filterDialog.findViewById(R.id.toDateClear);
                monthClear = filterDialog.findViewById(R.id.monthClear);

                // Each clear button doubles as a state icon: the calendar icon means unset and the
                // cancel icon means a value is chosen. Every handler that sets or clears a value
                // swaps the icon to match.
                fromDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                toDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                monthClear.setIconResource(getResources().getString(R.string.calenderIcon));

                fromDateClick =  filterDialog.findViewById(R.id.fromDateClick);
                toDateClick = filterDialog.findViewById(R.id.toDateClick);
                monthClick = filterDialog.findViewById(R.id.monthClick);

                fromDateText = filterDialog.findViewById(R.id.fromDateSet);
                toDateText = filterDialog.findViewById(R.id.toDateSet);
                monthText = filterDialog.findViewById(R.id.monthSet);

                // Closes the dialog without applying anything. The reference is kept, so the next
                // filter tap shows the same dialog with its inputs intact.
                backFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterDialog != null) {
                            filterDialog.dismiss();
                            progressDialog.dismiss();
                        }
                    }
                });

                // On the keyboard's Next action, moves focus from the max price box to the min
                // days box. It returns true so the default next-focus search does not also run.
                maxPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            minDays.requestFocus();
                            return true;
                        }
                        return false;
                    }
                });


                // Current year, month and day in UTC seed both date pickers and the month picker.
                // The month is zero-based, as Calendar returns it.
                Calendar cal = Calendar.getInstance();
                cal.setTimeZone(TimeZone.getTimeZone("UTC"));
                final int year = cal.get(Calendar.YEAR);
                final int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                // The picked day is checked against the present moment and then, if a to date is
                // set, against it. Accepting a from date disables the month row, because a date
                // range and a month are exclusive.
                final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month,
                                                  int day) {

                                // newCal is the present moment with the picked day, and
                                // nowInMillis is read just before it, so today passes this check
                                // and earlier days do not.
                                long nowInMillis = Calendar.getInstance().getTimeInMillis();
                                Calendar newCal = Calendar.getInstance();
                                newCal.set(year,month,day);

                                long dateInMillis = newCal.getTimeInMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


                                if (dateInMillis >= nowInMillis) {
                                    // Both sides are parsed from dd-MM-yyyy strings, so the
                                    // comparison ignores time of day and equal days pass. Example:
                                    // with a to date of 10-05 and a pick of 12-05 in the same
                                    // year, d2 is after d1, so fromDate is cleared again, the
                                    // label returns to "From" and a toast is shown.
                                    if (!toDate.isEmpty()) {
                                        try {
                                            Date d1 = sdf.parse(toDate);
                                            fromDate = sdf.format(newCal.getTime());
                                            Date d2 = sdf.parse(fromDate);
                                            if (d2.before(d1) || d1.equals(d2)) {
                                                fromDateText.setText(fromDate);
                                                fromDateClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                                monthClick.setClickable(false);
                                                isMonthFilter = false;
                                            } else {
                                                fromDate = "";
                                                fromDateText.setText("From");
                                                fromDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                                                Toast.makeText(SubTourList.this,"From Date cannot be greater than To Date!!",Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        fromDate = sdf.format(newCal.getTime());
                                        fromDateText.setText(fromDate);
                                        fromDateClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                        monthClick.setClickable(false);
                                        isMonthFilter = false;
                                    }

                                } else {
                                    Toast.makeText(SubTourList.this,"Date cannot be past date",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, year, month, day);
                // Sets the picker's lower bound one second before now, so earlier days are
                // disabled while today stays selectable. The check in the listener is still
                // applied to whatever comes back.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);


                // Clearing the from date re-enables the month row only when the to label still
                // reads "To", that is, when both ends of the range are unset. The dialog tracks
                // this through the label text rather than through the fields.
                fromDateClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fromDate = "";
                        fromDateText.setText("From");
                        fromDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        if (toDateText.getText().toString().equalsIgnoreCase("To")) {
                            monthClick.setClickable(true);
                        }
                    }
                });

                toDateClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDate = "";
                        toDateText.setText("To");
                        toDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        if (fromDateText.getText().toString().equalsIgnoreCase("From")) {
                            monthClick.setClickable(true);
                        }
                    }
                });

                // Clearing the month re-enables both date rows; isMonthFilter keeps its value
                // until a date is picked.
                monthClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monthOfTravel ="";
                        monthText.setText("Month Of Travel");
                        monthClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        fromDateClick.setClickable(true);
                        toDateClick.setClickable(true);
                    }
                });

                // Mirrors the from picker: the pick must not be in the past and, when a from date
                // exists, must fall on or after it. An accepted to date also disables the month
                // row.
                final DatePickerDialog toDatePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year,int month,
                                                  int day) {

                                // Read just before newCal, so a pick of today carries a slightly
                                // later time and passes the check.
                                long nowInMillis = Calendar.getInstance().getTimeInMillis();
                                Calendar newCal = Calendar.getInstance();
                                newCal.set(year,month,day);

                                long dateInMillis = newCal.getTimeInMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                                // In the failing branch only a toast is shown; the earlier to date
                                // and its label are left unchanged.
                                if (dateInMillis >= nowInMillis) {
                                    if (!fromDate.isEmpty()) {

                                        try {
                                            Date d1 = sdf.parse(fromDate);
                                            toDate = sdf.format(newCal.getTime());
                                            Date d2 = sdf.parse(toDate);
                                            if (d2.after(d1) || d1.equals(d2)) {
                                                toDateText.setText(toDate);
                                                toDateClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                                monthClick.setClickable(false);
                                                isMonthFilter = false;
                                            } else {
                                                toDate = "";
                                                toDateText.setText("To");
                                                toDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                                                Toast.makeText(SubTourList.this, "To Date should be greater than From Date!!", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        toDate = sdf.format(newCal.getTime());
                                        toDateText.setText(toDate);
                                        toDateClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                        monthClick.setClickable(false);
                                        isMonthFilter = false;
                                    }
                                } else {
                                    Toast.makeText(SubTourList.this,"Date cannot be past date",Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, year, month, day);
                toDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                fromDateClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fromDatePickerDialog.show();
                    }
                });

                toDateClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDatePickerDialog.show();
                    }
                });

                // A month is accepted if it is not before the current UTC month. In the current
                // year the month number must be at least today's, and in any other year the year
                // must be later. selectedMonth is zero-based, so index 4 gives monthNumber 5 and
                // monthOfTravel "05-" followed by the year. Accepting disables both date rows, and
                // a rejection clears the month and re-enables them.
                final com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener monthListener = new com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        final Calendar cal = Calendar.getInstance();
                        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
                        int yearCheck = cal.get(Calendar.YEAR);
                        int monthCheck = cal.get(Calendar.MONTH) + 1;
                        int dayCheck = cal.get(Calendar.DAY_OF_MONTH);

                        int monthNumber = selectedMonth + 1;
                        String abbreviatedMonth = IOUtils.formatMonth(monthNumber,  Locale.ENGLISH) +" , "+ String.valueOf(selectedYear);

                        // Example: if the current month is 6 and index 4 of this year is picked, 5
                        // < 6, so the month is cleared and a "past date" toast is shown.
                        if (selectedYear == yearCheck) {
                            if (monthNumber >= monthCheck) {
                                monthText.setText(abbreviatedMonth);
                                monthOfTravel = (String.format("%02d", monthNumber)) + "-" + String.valueOf(selectedYear);
                                monthClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                fromDateClick.setClickable(false);
                                toDateClick.setClickable(false);
                                isMonthFilter = true;
                            } else {
                                monthOfTravel = "";
                                monthText.setText("Month Of Travel");
                                monthClear.setIconResource(getResources().getString(R.string.calenderIcon));
                                Toast.makeText(SubTourList.this,"Month cannot be past date",Toast.LENGTH_SHORT).show();
                                fromDateClick.setClickable(true);
                                toDateClick.setClickable(true);
                            }

                        } else {
                            if (selectedYear >= yearCheck) {
                                monthText.setText(abbreviatedMonth);
                                monthOfTravel = (String.format("%02d", monthNumber)) + "-" + String.valueOf(selectedYear);
                                monthClear.setIconResource(getResources().getString(R.string.cancelIcon));
                                fromDateClick.setClickable(false);
                                toDateClick.setClickable(false);
                                isMonthFilter = true;
                            } else {
                                monthOfTravel = "";
                                monthText.setText("Month Of Travel");
                                monthClear.setIconResource(getResources().getString(R.string.calenderIcon));
                                Toast.makeText(SubTourList.this, "Month cannot be past date", Toast.LENGTH_SHORT).show();
                                fromDateClick.setClickable(true);
                                toDateClick.setClickable(true);
                            }


                        }

                    }
                };


                // The builder is created once. The click handler sets its activated month and year
                // again on each open, so the picker starts at the current month and offers only
                // the current year through ten years ahead.
                final com.whiteelephant.monthpicker.MonthPickerDialog.Builder builder = new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(SubTourList.this, monthListener, year, month);

                monthClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.setActivatedMonth(month);
                        builder.setActivatedYear(year);
                        builder.setMinYear(year);
                        builder.setMaxYear(year + 10);
                        builder.setOnMonthChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnMonthChangedListener() {
                            @Override
                            public void onMonthChanged(int selectedMonthPosition) {

                            }
                        });
                        builder.setOnYearChangedListener(new com.whiteelephant.monthpicker.MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYearPosition) {

                            }
                        });
                        builder.build().show();
                    }
                });


                // Each option list is a vertical fixed-size RecyclerView. Its adapter receives the
                // option list, the label from the last removed chip, and this activity.
                final RecyclerView rangeRecyclerView,daysRecyclerView,priceRecyclerView;
                rangeRecyclerView = filterDialog.findViewById(R.id.rangeRecyclerView);
                daysRecyclerView = filterDialog.findViewById(R.id.daysRecyclerView);
                priceRecyclerView = filterDialog.findViewById(R.id.priceRecyclerView);

                priceAdapter = new TourAdapter(priceFilters,priceFilterLabel,this);

                cityRangeAdapter = new com.talvoro.kesaritourstravels.e.CityRangeAdapter(cityItems,cityFilterLabel,this);

                priceRecyclerView.setHasFixedSize(true);

                // use a linear layout manager
                priceLayoutManager = new LinearLayoutManager(this);
                priceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                priceRecyclerView.setLayoutManager(priceLayoutManager);

                rangeRecyclerView.setHasFixedSize(true);

                // use a linear layout manager
                rangeLayoutManager = new LinearLayoutManager(this);
                rangeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rangeRecyclerView.setLayoutManager(rangeLayoutManager);


                daysRecyclerView.setHasFixedSize(true);

                // use a linear layout manager
                daysLayoutManager = new LinearLayoutManager(this);
                daysLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                daysRecyclerView.setLayoutManager(daysLayoutManager);


                // Attaching the adapters here ties each list to the option objects captured by
                // this build. Reset, Apply and chip removal change those same objects and then
                // notify these adapters.
                priceRecyclerView.setAdapter(priceAdapter);
                priceAdapter.notifyDataSetChanged();

                rangeRecyclerView.setAdapter(cityRangeAdapter);
                cityRangeAdapter.notifyDataSetChanged();


                daysAdapter = new SubTourAdapter(dayFilters,daysFilterLabel,this);
                daysRecyclerView.setAdapter(daysAdapter);
                daysAdapter.notifyDataSetChanged();


                // Reset clears every chip and dialog input, unselects every option, empties
                // filterUrl and reloads the unfiltered list from apiUrl, while the dialog stays
                // open. filterUrl is emptied before loadTours, so when the reloaded response is
                // parsed it is treated as unfiltered and does not re-arm pagination.
                resetFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pageSkip = 0;
                        appliedFilters.clear();
                        filterSelectedHolder.setVisibility(View.GONE);

                        loadedTours.clear();
                        filterUrl = "";
                        loadTours();
                        fromDays = "";
                        toDays = "";
                        minDays.setText("");
                        maxDays.setText("");

                        monthOfTravel ="";
                        monthText.setText("Month Of Travel");
                        monthClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        fromDateClick.setClickable(true);
                        toDateClick.setClickable(true);


                        fromDate = "";
                        fromDateText.setText("From");
                        fromDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        if (toDateText.getText().toString().equalsIgnoreCase("To")) {
                            monthClick.setClickable(true);
                        }

                        toDate = "";
                        toDateText.setText("To");
                        toDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                        if (fromDateText.getText().toString().equalsIgnoreCase("From")) {
                            monthClick.setClickable(true);
                        }


                        fromPrice = "";
                        toPrice = "";
                        minPrice.setText("");
                        maxPrice.setText("");

                        for (int i=0;i<priceFilters.size();i++){
                            priceFilters.get(i).setSelected(false);
                        }
                        for (int i=0;i<dayFilters.length;i++){
                            dayFilters[i].setSelected(false);
                        }
                        for (int i=0;i<cityItems.size();i++){
                            cityItems.get(i).setSelected(false);
                        }

                        priceAdapter.notifyDataSetChanged();
                        daysAdapter.notifyDataSetChanged();
                        cityRangeAdapter.notifyDataSetChanged();
                    }
                });

                // Apply rebuilds the chip list and the three buffers from the current selections
                // and reads the typed ranges. Dates are taken from the labels, so a label still
                // reading "From" or "To" means no date. It refuses with a toast when nothing
                // usable is set: all buffers empty, each range missing an end, and no month
                // chosen.
                applyFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        appliedFilters.clear();
                        cityBuffer = new StringBuffer();
                        priceBuffer = new StringBuffer();
                        daysBuffer = new StringBuffer();

                        fromDays = minDays.getText().toString().trim();
                        toDays = maxDays.getText().toString().trim();

                        fromPrice = minPrice.getText().toString().trim();
                        toPrice = maxPrice.getText().toString().trim();
                        if (!fromDateText.getText().toString().trim().equalsIgnoreCase("From")) {
                            fromDate = fromDateText.getText().toString().trim();
                        } else {
                            fromDate = "";
                        }

                        if (!toDateText.getText().toString().trim().equalsIgnoreCase("To")) {
                            toDate = toDateText.getText().toString().trim();
                        } else {
                            toDate = "";
                        }


                        // Each option chip records its index i, so removing the chip can unselect
                        // the same entry in priceFilters. The day and city loops below do the
                        // same.
                        for (int i =0;i<priceFilters.size();i++){

                            final PriceFilterItem priceFilterItem = priceFilters.get(i);
                            if (priceFilterItem.isSelected()) {
                                priceBuffer.append(priceFilterItem.getValue() + ",");
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel(priceFilterItem.getLabel());
                                selectedFilter.setType("Price");
                                selectedFilter.setPriceValue(priceFilterItem.getValue());
                                selectedFilter.setPosition(i);
                                appliedFilters.add(selectedFilter);
                            }
                        }

                        for (int i=0;i<dayFilters.length;i++){
                            final FilterOption filterOption = dayFilters[i];
                            if (filterOption.isSelected()) {
                                daysBuffer.append(filterOption.getName() + ",");
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel(filterOption.getName()+" days");
                                selectedFilter.setType("Days");
                                selectedFilter.setDays(filterOption.getName());
                                selectedFilter.setPosition(i);
                                appliedFilters.add(selectedFilter);
                            }
                        }

                        try{

                            for (int i=0;i<cityItems.size();i++){
                                final CityItem cityItem = cityItems.get(i);
                                if (cityItem.isSelected()) {
                                    cityBuffer.append(cityItem.getName() + ",");
                                    selectedFilter = new FilterItem();
                                    selectedFilter.setLabel(cityItem.getName());
                                    selectedFilter.setType("DepartureCities");
                                    selectedFilter.setCity(cityItem.getName());
                                    selectedFilter.setPosition(i);
                                    appliedFilters.add(selectedFilter);
                                    Log.i("DepartureCities@@@@", String.valueOf(cityBuffer));
                                }
                            }

                        }catch(Exception ex){
                            ex.printStackTrace();
                        }


                        // Example: if only min price is filled and nothing else is chosen,
                        // fromPrice is non-empty but toPrice is empty. The price range counts as
                        // unset, every other term holds, and the toast appears without any request
                        // being sent.
                        if (priceBuffer.toString().isEmpty() && (fromPrice.isEmpty() || toPrice.isEmpty())
                                && (fromDate.isEmpty() || toDate.isEmpty()) && monthOfTravel.isEmpty() && daysBuffer.toString().isEmpty()
                                && (fromDays.isEmpty() || toDays.isEmpty())
                                && cityBuffer.toString().isEmpty()) {
                            Toast.makeText(SubTourList.this,R.string.selectfiltervalue,Toast.LENGTH_LONG).show();
                        } else {
                            pageSkip = 0;
                            // Every parameter is always present, and unset ones are sent empty.
                            // Example: filterParam "sectors", country "Far East", one day option
                            // "7" and nothing else give
                            // "?sectors=[Far%20East]&price=[]&fromPrice=&toPrice=&skip=0&dateOfTravel=%20to%20&travelMonth=&days=[7]&fromDays=&toDays=&exRegion=".
                            filterUrl = Constants.FilterAPIResult + "?"+ filterParam +"=[" + countryName.replace(" ","%20")
                                    + "]&price=["+removeTrailingComma(priceBuffer.toString())+"]&fromPrice="
                                    + fromPrice + "&toPrice=" + toPrice +"&skip="+String.valueOf(pageSkip)
                                    +"&dateOfTravel="+fromDate+"%20to%20"+toDate
                                    +"&travelMonth="+monthOfTravel
                                    +"&days=["+removeTrailingComma(daysBuffer.toString())+"]&fromDays="+fromDays
                                    +"&toDays="+toDays+"&exRegion="+removeTrailingComma(cityBuffer.toString());

                            // Cleared so the filtered result replaces the current list instead of
                            // being appended to it.
                            loadedTours.clear();

                            String final_url = filterUrl.toString();
                            // Uri.encode percent-encodes every character outside the allowed set.
                            // Because '%' is allowed, the %20 sequences already in the URL pass
                            // through unchanged. The square brackets and any spaces inside city
                            // names are encoded.
                            String encodedURL = Uri.encode(final_url, "@#&=*+-_.,:!?()/~'%");

                            fetchFilteredTours(encodedURL.toString());
                            // The range and month chips are added after the request is sent. The
                            // response arrives through a later callback, so they are already in
                            // the list by then. The failure callback clears every chip, including
                            // these.
                            if (!fromPrice.isEmpty() && !toPrice.isEmpty()) {
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel("\u20B9 "+fromPrice + " to " + toPrice);
                                selectedFilter.setType("MinMaxPrice");
                                selectedFilter.setFromPrice(fromPrice);
                                selectedFilter.setToPrice(toPrice);
                                appliedFilters.add(selectedFilter);
                            }
                            if (!fromDate.isEmpty() && !toDate.isEmpty()) {
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel(fromDate + " to " + toDate);
                                selectedFilter.setType("FromToDate");
                                selectedFilter.setFromDate(fromDate);
                                selectedFilter.setToDate(toDate);
                                appliedFilters.add(selectedFilter);
                            }
                            if (!monthOfTravel.isEmpty()) {
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel(monthOfTravel);
                                selectedFilter.setType("MonthDate");
                                selectedFilter.setMonth(monthOfTravel);
                                appliedFilters.add(selectedFilter);
                            }
                            if (!fromDays.isEmpty() && !toDays.isEmpty()) {
                                selectedFilter = new FilterItem();
                                selectedFilter.setLabel(fromDays + " to " + toDays + " days");
                                selectedFilter.setType("MinMaxDays");
                                selectedFilter.setFromDays(fromDays);
                                selectedFilter.setToDays(toDays);
                                appliedFilters.add(selectedFilter);
                            }


                            // A new FilterAdapter is attached on each Apply. Chip removal later
                            // calls notifyDataSetChanged on whichever adapter is current.
                            appliedAdapter = new FilterAdapter(appliedFilters,SubTourList.this);
                            appliedFilterList.setAdapter(appliedAdapter);

                        }
                    }
                });


                // The removal has to happen before the new listener is created, because the field
                // is about to be overwritten.
                if (chipClickListener != null) {
                    appliedFilterList.removeOnItemTouchListener(chipClickListener);
                }
                chipClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Copies the removed chip's city, price value and days into the label
                        // fields for the next dialog build. For chips of other types these getters
                        // return whatever that FilterItem holds, and any exception is printed and
                        // ignored.
                        try {
                            cityFilterLabel = appliedFilters.get(position).getCity();
                            priceFilterLabel = appliedFilters.get(position).getPriceValue();
                            daysFilterLabel = appliedFilters.get(position).getDays();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // Each branch undoes one chip type in the dialog. Range chips clear their
                        // two inputs, the month chip clears the month and re-enables the date
                        // rows, and the date chip clears both dates. Option chips unselect the
                        // entry at their stored index and refresh that list.
                        if (appliedFilters.get(position).getType().equalsIgnoreCase("MinMaxDays")) {
                            fromDays = "";
                            toDays = "";
                            minDays.setText("");
                            maxDays.setText("");

                        } else if (appliedFilters.get(position).getType().equalsIgnoreCase("MonthDate")) {
                            monthOfTravel ="";
                            monthText.setText("Month Of Travel");
                            monthClear.setIconResource(getResources().getString(R.string.calenderIcon));
                            fromDateClick.setClickable(true);
                            toDateClick.setClickable(true);
                        } else if (appliedFilters.get(position).getType().equalsIgnoreCase("FromToDate")) {

                            fromDate = "";
                            fromDateText.setText("From");
                            fromDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                            if (toDateText.getText().toString().equalsIgnoreCase("To")) {
                                monthClick.setClickable(true);
                            }

                            toDate = "";
                            toDateText.setText("To");
                            toDateClear.setIconResource(getResources().getString(R.string.calenderIcon));
                            if (fromDateText.getText().toString().equalsIgnoreCase("From")) {
                                monthClick.setClickable(true);
                            }

                        } else if (appliedFilters.get(position).getType().equalsIgnoreCase("MinMaxPrice")) {
                            fromPrice = "";
                            toPrice = "";
                            minPrice.setText("");
                            maxPrice.setText("");
                        } else if (appliedFilters.get(position).getType().equalsIgnoreCase("Price")) {
                            Log.i("price",String.valueOf(appliedFilters.get(position).getPosition()));
                            priceFilters.get(appliedFilters.get(position).getPosition()).setSelected(false);
                            priceAdapter.notifyDataSetChanged();
                        } else if (appliedFilters.get(position).getType().equalsIgnoreCase("Days")) {
                            Log.i("days",String.valueOf(appliedFilters.get(position).getPosition()));
                            dayFilters[appliedFilters.get(position).getPosition()].setSelected(false);
                            daysAdapter.notifyDataSetChanged();
                        }else if(appliedFilters.get(position).getType().equalsIgnoreCase("DepartureCities")){
                            Log.i("DepartureCities####",String.valueOf(appliedFilters.get(position).getPosition()));
                            cityItems.get(appliedFilters.get(position).getPosition()).setSelected(false);
                            cityRangeAdapter.notifyDataSetChanged();
                        }


                        appliedFilters.remove(position);
                        appliedAdapter.notifyDataSetChanged();
                        //if array is Empty
                        if (appliedFilters.isEmpty()) {
                            // With no chips left, the list returns to the unfiltered listing.
                            // filterDialog is nulled, so the next filter tap rebuilds it from a
                            // fresh options response with the label fields set above.
                            filterDialog = null;
                            pageSkip = 0;
                            appliedFilters.clear();
                            filterSelectedHolder.setVisibility(View.GONE);

                            loadedTours.clear();
                            loadTours();
                            filterUrl = "";
                        }else{

                            // With chips remaining, the option buffers are rebuilt from those
                            // chips alone. Range, date and month fields keep their current values
                            // unless a remaining chip sets them again.
                            priceBuffer = new StringBuffer();
                            daysBuffer = new StringBuffer();
                            cityBuffer = new StringBuffer();

                            for(int i=0;i<appliedFilters.size();i++){
                                if (appliedFilters.get(i).getType().equalsIgnoreCase("MinMaxDays")) {
                                    fromDays = appliedFilters.get(i).getFromDays();
                                    toDays = appliedFilters.get(i).getToDays();
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("MonthDate")) {
                                    monthOfTravel = appliedFilters.get(i).getMonth();
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("FromToDate")) {
                                    fromDate = appliedFilters.get(i).getFromDate();
                                    toDate = appliedFilters.get(i).getToDate();
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("MinMaxPrice")) {
                                    fromPrice = appliedFilters.get(i).getFromPrice();
                                    toPrice = appliedFilters.get(i).getToPrice();
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("Price")) {

                                    priceBuffer.append(appliedFilters.get(i).getPriceValue() + ",");
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("Days")) {

                                    daysBuffer.append(appliedFilters.get(i).getDays() + ",");
                                } else if (appliedFilters.get(i).getType().equalsIgnoreCase("DepartureCities")) {

                                    cityBuffer.append(appliedFilters.get(i).getCity() + ",");
                                    MyLog.i("DepartureCities%%%",appliedFilters.get(i).getCity());
                                }
                            }

                            // A changed filter always restarts at offset 0; the request replaces
                            // the list because loadedTours is cleared just before it is sent.
                            pageSkip = 0;
                            filterUrl = Constants.FilterAPIResult + "?"+ filterParam +"=[" + countryName.replace(" ","%20")
                                    + "]&price=["+removeTrailingComma(priceBuffer.toString())+"]&fromPrice="
                                    + fromPrice + "&toPrice=" + toPrice +"&skip="+String.valueOf(pageSkip)
                                    +"&dateOfTravel="+fromDate+"%20to%20"+toDate
                                    +"&travelMonth="+monthOfTravel
                                    +"&days=["+removeTrailingComma(daysBuffer.toString())+"]&fromDays="+fromDays
                                    +"&toDays="+toDays+"&exRegion="+removeTrailingComma(cityBuffer.toString());
                            Log.i("FilterFinal",filterUrl);

                            loadedTours.clear();
                            String final_url = filterUrl.toString();
                            String encodedURL = Uri.encode(final_url, "@#&=*+-_.,:!?()/~'%");
                            fetchFilteredTours(encodedURL.toString());
                        }
                    }
                });
                appliedFilterList.addOnItemTouchListener(chipClickListener);

                // Copies the window's current attributes and overrides only the width (full
                // screen) and height (wrap content) before applying them back.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = filterDialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);

                // Guards against calling show on a dialog that is already visible.
                if (!filterDialog.isShowing()) {
                    filterDialog.show();
                }
            }
        } catch (Exception el) {
            el.printStackTrace();
        }
    }


    /**
     * Reads filter options from the response array by position. Index 2 gives prices: the
     * rangeUpto array of its first "list" entry, each with "list" as the label and "value". Index
     * 3 gives day options: the "range" array of its first "list" entry. Index 6 gives city names:
     * its "range" array. A shorter array or a missing key throws, is printed, and no dialog
     * appears. Each call creates new lists, all unselected.
     */
    private void parseFilterOptions(String jsonResult) {
        try {
            final JSONArray jArray = new JSONArray(jsonResult);
            final JSONObject priceJObject = jArray.getJSONObject(2);
            final JSONObject daysJObject = jArray.getJSONObject(3);
            final JSONObject cityJObject = jArray.getJSONObject(6);

            final JSONArray priceJson = priceJObject.getJSONArray("list");
            final JSONArray daysJson = daysJObject.getJSONArray("list");
            final JSONArray cityJson = cityJObject.getJSONArray("range");

            MyLog.i("exRegion",cityJson.toString());
            final JSONObject priceObject = priceJson.getJSONObject(0);
            final JSONObject daysObject = daysJson.getJSONObject(0);

            final JSONArray priceRangeJson = priceObject.getJSONArray("rangeUpto");
            final JSONArray daysRangeJson = daysObject.getJSONArray("range");
            MyLog.i("priceRange",priceRangeJson.toString());
            MyLog.i("daysRange", daysRangeJson.toString());

            priceFilters = new ArrayList<>();
            cityFilters = new ArrayList<>();
            dayFilters = new FilterOption[daysRangeJson.length()];

            // Every city string becomes an unselected CityItem in response order; a city entry's
            // index is what its chip stores.
            if(cityJson.length()!=0) {
                for (int cityR = 0; cityR < cityJson.length(); cityR++) {
                    String city = String.valueOf(cityJson.get(cityR));
                    String c = String.valueOf(cityR);
                    final CityItem cityItems = new CityItem(city, false);
                    cityFilters.add(cityItems);
                }
            }
            if(priceRangeJson.length() != 0) {
                for (int pRange = 0; pRange < priceRangeJson.length(); pRange ++ ){
                    final JSONObject priceRangeObject = priceRangeJson.getJSONObject(pRange);
                    final String priceString = priceRangeObject.getString("list");
                    final String value = priceRangeObject.getString("value");
                    final PriceFilterItem priceItem = new PriceFilterItem(priceString,value,false);
                    priceFilters.add(priceItem);
                }
            }

            // Day options fill the array one-to-one with the "range" strings, in the same order.
            if(dayFilters.length != 0) {
                for (int dRange = 0; dRange < daysRangeJson.length(); dRange ++) {
                    dayFilters[dRange] = new FilterOption(daysRangeJson.getString(dRange),false);
                }
            }

            // Building happens only after all three lists are filled; if the dialog already
            // exists, these lists are not used.
            buildFilterDialog(priceFilters, dayFilters,cityFilters);
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    /**
     * Called through the connectivity listener. For the current section it queries that section's
     * cache table, takes the last record and parses its JSON only when the record's URL equals
     * apiUrl, ignoring case. An empty query result makes last() throw, which is caught, so nothing
     * is redrawn. Series replays go through parseTours and are appended to loadedTours.
     */
    @Override
    public void NetworkClose() {

        if (tourSection.equals("India Tours") || tourSection.equals("World Tours")  || tourSection.equals("Speciality Tours")  || tourSection.equals("Economy Tours")) {
            try {
                RealmQuery query = realm.where(ProfileRecord.class);
                query.equalTo("JSON", apiUrl);
                ProfileRecord itemRecord = (ProfileRecord) query.findAll().last();
                if(itemRecord.getUrl().equalsIgnoreCase(apiUrl)) {

                    MyLog.i("match_output", itemRecord.toString());
                    String tourJSON = itemRecord.getJson();
                    parseTours(tourJSON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tourSection.equals("Best Deal")) {
            try {
                RealmQuery query = realm.where(GuideRecord.class);
                query.equalTo("JSON", apiUrl);
                GuideRecord itemRecord = (GuideRecord) query.findAll().last();
                if(itemRecord.getUrl().equalsIgnoreCase(apiUrl)) {

                    MyLog.i("deal_output", itemRecord.toString());
                    String tourJSON = itemRecord.getJson();
                    parseBestDeals(tourJSON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tourSection.equals("Cruises")) {
            try {
                RealmQuery query = realm.where(com.talvoro.kesaritourstravels.cache.VehicleRecord.class);
                query.equalTo("JSON", apiUrl);
                com.talvoro.kesaritourstravels.cache.VehicleRecord itemRecord = (com.talvoro.kesaritourstravels.cache.VehicleRecord) query.findAll().last();
                if(itemRecord.getUrl().equalsIgnoreCase(apiUrl)) {

                    MyLog.i("Cruise_output", itemRecord.toString());
                    String tourJSON = itemRecord.getJson();

                    parseCruises(tourJSON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tourSection.equals("Tailormade Holidays")) {
            try {
                RealmQuery query = realm.where(OfferRecord.class);
                query.equalTo("JSON", apiUrl);
                OfferRecord itemRecord = (OfferRecord) query.findAll().last();
                if(itemRecord.getUrl().equalsIgnoreCase(apiUrl)) {

                    MyLog.i("Tailor_output", itemRecord.toString());
                    String tourJSON = itemRecord.getJson();
                    parseTailormade(tourJSON);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for every section, including ones with no cache branch. When NetworkUtils reports
        // no network, a snackbar offers a Settings action that opens Wi-Fi settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Loading the SnackBar
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

    @Override
    public void NetworkOpen() {

    }

    /**
     * Sends a filter result request. On success it parses into loadedTours (appending, so page-0
     * callers clear it first), keeps the body for the pagination stop check, shows the chip row
     * and hides the dialog so its inputs survive. On failure it clears the chips and leaves the
     * list and filterUrl as they were. Filtered results are never written to the Realm cache.
     */
    public void fetchFilteredTours(final String url) {
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);
            new IOUtils().getCommonStringRequest(Constants.GET, "FilterDataResponse", SubTourList.this, url,  new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseTours(result);
                    lastResponse = result;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    filterSelectedHolder.setVisibility(View.VISIBLE);
                    if (filterDialog != null) {
                        filterDialog.hide();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    appliedFilters.clear();
                    if (appliedAdapter != null) {
                        appliedAdapter.notifyDataSetChanged();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when none does. Lollipop
     * and later enumerate getAllNetworks; older releases use getAllNetworkInfo, with null checks
     * on the manager and the array.
     */
    public boolean isNetworkConnected() {

        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // The version split exists because getAllNetworks is only available from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            final Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (connectivityManager != null)
            {
                final NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * All four fetch methods share one shape: show the progress dialog, send a GET, parse on
     * success, dismiss, then write a new Realm record holding the body and apiUrl. Every success
     * adds a row rather than replacing one, and NetworkClose reads the last. Cruise responses go
     * to VehicleRecord.
     */
    public void fetchCruises(final String url) {
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);

            new IOUtils().getCommonStringRequest(Constants.GET, "readCruiseSeries", SubTourList.this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseCruises(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Writes only when the section is still Cruises, so only this section's
                    // responses land in its table. The write is wrapped in its own try, so a cache
                    // failure does not undo the list already shown.
                    if(tourSection.equals("Cruises")) {
                        try {
                            MyLog.i("saved", result);
                            realm.beginTransaction();
                            com.talvoro.kesaritourstravels.cache.VehicleRecord itemRecord = realm.createObject(com.talvoro.kesaritourstravels.cache.VehicleRecord.class);
                            itemRecord.setJson(result);
                            itemRecord.setUrl(SubTourList.this.apiUrl);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Same shape as fetchCruises, with parseBestDeals and the GuideRecord table.
     */
    public void fetchBestDeals(final String url) {
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);
            new IOUtils().getCommonStringRequest(Constants.GET, "readDealSeries", SubTourList.this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseBestDeals(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (tourSection.equals("Best Deal")) {
                        try {
                            MyLog.i("saved", result);
                            realm.beginTransaction();
                            GuideRecord itemRecord = realm.createObject(GuideRecord.class);
                            itemRecord.setJson(result);
                            itemRecord.setUrl(SubTourList.this.apiUrl);
                            realm.commitTransaction();
                        } catch (Exception el) {
                            el.printStackTrace();
                        }
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Same shape as fetchCruises, with parseTours and the ProfileRecord table. Only page-0 listing
     * responses come through here; filtered pages use fetchFilteredTours.
     */
    public void fetchSeries(final String url) {
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);
            new IOUtils().getCommonStringRequest(Constants.GET, "readSeries", SubTourList.this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseTours(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Series records also store a cached flag and the country name along with the
                    // body and URL.
                    if (SubTourList.this.tourSection.equals("India Tours") || SubTourList.this.tourSection.equals("World Tours")
                            || SubTourList.this.tourSection.equals("Speciality Tours") || SubTourList.this.tourSection.equals("Economy Tours")) {
                        try {
                            MyLog.i("saved", result);
                            realm.beginTransaction();
                            ProfileRecord itemRecord = realm.createObject(ProfileRecord.class);
                            itemRecord.setCached(Boolean.TRUE);
                            itemRecord.setJson(result);
                            itemRecord.setUrl(SubTourList.this.apiUrl);
                            itemRecord.setCountryName(SubTourList.this.countryName);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


    }

    /**
     * Same shape as fetchCruises, with parseTailormade and the OfferRecord table.
     */
    public void fetchTailormade(final String url) {
        try{
            progressDialog = MyApplication.showProgressDialog(SubTourList.this);

            new IOUtils().getCommonStringRequest(Constants.GET, "readTailorSeries", SubTourList.this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    parseTailormade(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (tourSection.equals("Tailormade Holidays")) {
                        try {
                            MyLog.i("saved", result);
                            realm.beginTransaction();
                            OfferRecord itemRecord = realm.createObject(OfferRecord.class);
                            itemRecord.setJson(result);
                            itemRecord.setUrl(SubTourList.this.apiUrl);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String loadederror) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Drops the last character, which is the comma each buffer adds after every value: "7,10,"
     * becomes "7,10". An empty string stays empty and null returns null. Callers pass only buffer
     * contents, which are either empty or end in a comma.
     */
    public String removeTrailingComma(String filter) {
        return (filter == null || filter.length() == 0 ? filter : filter.substring(0, filter.length() - 1));
    }

    /**
     * Starts the listing fetch for the section and sets the listing flag that search depends on.
     * Series and deal fetches are skipped when networkAvailable is false, leaving the list empty,
     * and an unknown section does nothing. It is called from onCreate, Reset, the header button
     * and removal of the last chip.
     */
    public void loadTours() {

        if (tourSection.equals("World Tours") || tourSection.equals("India Tours")) {
            isZoneListing = true;
            if (networkAvailable) {
                fetchSeries(apiUrl);
            }
        } else if (tourSection.equals("Speciality Tours")) {
            isZoneListing = true;
            if (networkAvailable) {
                fetchSeries(apiUrl);
            }
        } else if (tourSection.equals("Economy Tours")) {
            isZoneListing = true;
            if (networkAvailable) {
                fetchSeries(apiUrl);
            }
        } else if (tourSection.equals("Cruises")) {
            isCruiseListing = true;
            fetchCruises(apiUrl);
        } else if (tourSection.equals("Tailormade Holidays")) {
            isTailormadeListing = true;
            MyLog.i("TailormadePackage", apiUrl);
            fetchTailormade(apiUrl);
        } else if (tourSection.equals("Best Deal")) {
            isBestDealListing = true;
            if (networkAvailable) {
                fetchBestDeals(apiUrl);
            }

        }
    }

    /**
     * Filters displayedTours and pushes the result into the adapter for the current mode:
     * animateTo for cruises, updateItems for the rest. It then scrolls to the top. If no response
     * has been parsed yet, the adapter is null, the call throws inside the try, and the exception
     * is printed. Returning false leaves SearchView's own handling in place.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        final List<TourItem> filteredModelList = filterTours(displayedTours, query);
        try {
            if (isZoneListing) {
                seriesAdapter.updateItems(filteredModelList);
            } else if (isTailormadeListing) {
                tailormadeAdapter.updateItems(filteredModelList);
            } else if (isCruiseListing) {
                cruiseAdapter.animateTo(filteredModelList);
            } else if (isBestDealListing) {
                dealAdapter.updateItems(filteredModelList);
            }
            tourRecyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returning false lets SearchView run its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        queryMatched = false;

        return false;
    }

    /**
     * Parses a cruise response object. Packages are read only when "status" reads "true" in any
     * case; otherwise an empty-state message replaces the list. Each package must carry a
     * dep_date_new array, and one without it throws, stopping the whole parse with nothing shown.
     * Optional fields are copied only when present.
     */
    public void parseCruises(String cruiseString){

        ArrayList<String> secondaryImageList = new ArrayList<>();
        ArrayList<ArrayList<String>> tertiaryDateList = new ArrayList<>();
        final List<TourItem> cruiseList = new ArrayList<>();

        try {
            final JSONObject jObject = new JSONObject(cruiseString);

            // getString converts a boolean status to "true" or "false", so both a JSON boolean and
            // a string are handled.
            if(jObject.getString("status").equalsIgnoreCase("true")){
                final JSONArray packageJson = jObject.getJSONArray("package");
                for (int pack = 0; pack < packageJson.length(); pack++) {
                    JSONObject packageJSONObject = packageJson.getJSONObject(pack);
                    // Read before the optional fields; this is the one key whose absence ends the
                    // parse.
                    final JSONArray dateJson = packageJSONObject.getJSONArray("dep_date_new");

                    packageCount = packageCount + 1;

                    final TourItem tourPack = new TourItem();

                    if (packageJSONObject.has("cruise_name")) {
                        tourPack.setCruiseName(packageJSONObject.getString("cruise_name"));
                    }

                    if (packageJSONObject.has("currency_symbols")) {
                        tourPack.setCurrencySymbols(packageJSONObject.getString("currency_symbols"));
                    }
                    if (packageJSONObject.has("highlights")) {
                        tourPack.setHighlights(packageJSONObject.getString("highlights"));
                    }

                    if (packageJSONObject.has("vessel_name")) {
                        tourPack.setVesselName(packageJSONObject.getString("vessel_name"));
                    }

                    if (packageJSONObject.has("logo")) {
                        tourPack.setLogo(packageJSONObject.getString("logo"));
                    }

                    if (packageJSONObject.has("no_of_days")) {
                        tourPack.setNoOfDays(packageJSONObject.getString("no_of_days"));
                    }
                    if (packageJSONObject.has("rating")) {
                        tourPack.setRating(packageJSONObject.getString("rating"));
                    }
                    if (packageJSONObject.has("price")) {
                        tourPack.setPrice(packageJSONObject.getString("price"));
                    }
                    if (packageJSONObject.has("region_name")) {
                        tourPack.setRegionName(packageJSONObject.getString("region_name"));
                    }

                    if (packageJSONObject.has("segment")) {
                        tourPack.setSegment(packageJSONObject.getString("segment"));
                    }

                    if (packageJSONObject.has("title_img")) {
                        tourPack.setTitleImage(packageJSONObject.getString("title_img"));
                    }

                    if (packageJSONObject.has("title")) {
                        tourPack.setTitle(packageJSONObject.getString("title"));
                    }
                    // The date strings for this package are collected into a fresh list, and a new
                    // list is started for the next package.
                    secondaryImageList.clear();

                    for (int imageCount = 0; imageCount < dateJson.length(); imageCount++) {
                        secondaryImageList.add(dateJson.get(imageCount).toString());
                    }

                    tertiaryDateList.add(secondaryImageList);
                    secondaryImageList = new ArrayList<>();
                    // Each item keeps an outer list of its own, with its dates at index 0.
                    tourPack.setDepartureDates(tertiaryDateList);
                    tertiaryDateList = new ArrayList<>();

                    cruiseList.add(tourPack);

                }
                loadingBar.setVisibility(View.GONE);
                displayedTours = cruiseList;
                cruiseAdapter = new CruiseSubDetailAdapter(cruiseList, getApplicationContext());
                tourRecyclerView.setAdapter(cruiseAdapter);

            } else {
                tourRecyclerView.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.VISIBLE);
                // emptyStateText is a single reused TextView. Removing all views first detaches
                // it, because adding a view that still has a parent throws.
                emptyStateLayout.removeAllViews();
                emptyStateText.setText("No Cruises Available Currently!!!");
                emptyStateText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                emptyStateText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                emptyStateLayout.addView(emptyStateText);
                loadingBar.setVisibility(View.GONE);
                scrollTopButton.setVisibility(View.GONE);
            }

        }catch (Exception el){
            el.printStackTrace();
        }
    }

    /**
     * Parses the BESTDEAL_PACKAGE array of a deal response. Only entries that have COST_2DAY are
     * kept; that value is read as an int and stored as text, so a non-numeric value throws and
     * aborts the whole parse. Route and price text fields that are missing become "", so the list
     * adapter never receives null for them.
     */
    public void parseBestDeals(final String dealString) {
        try {

            final JSONObject jObject = new JSONObject(dealString);
            final JSONArray dealPackages = jObject.getJSONArray("BESTDEAL_PACKAGE");

            final List<TourItem> packList = new ArrayList<>();
            for (int index = 0; index < dealPackages.length(); index++) {
                final JSONObject dealPackJObject = dealPackages.getJSONObject(index);
                final TourItem tourPack = new TourItem();
                // Entries without COST_2DAY are skipped entirely and produce no item.
                if (dealPackJObject.has("COST_2DAY")) {
                    if (dealPackJObject.has("TM_TCD")) {
                        tourPack.setTmTcd(dealPackJObject.getString("TM_TCD"));
                    }

                    if (dealPackJObject.has("TM_ID")) {
                        tourPack.setTmId(dealPackJObject.getString("TM_ID"));
                    }

                    if (dealPackJObject.has("TM_ZONE")) {
                        tourPack.setTmZone(dealPackJObject.getString("TM_ZONE"));
                    }

                    if (dealPackJObject.has("TM_DT1")) {
                        tourPack.setTmDt1(dealPackJObject.getString("TM_DT1"));
                    }
                    if (dealPackJObject.has("TM_DAYS")) {
                        tourPack.setTmDays(dealPackJObject.getString("TM_DAYS"));
                    }

                    if (dealPackJObject.has("TM_DAYS")) {
                        tourPack.setTmDays(dealPackJObject.getString("TM_DAYS"));
                    }
                    if (dealPackJObject.has("LST_2DEAL")) {
                        tourPack.setLastDeal(dealPackJObject.getString("LST_2DEAL"));
                    } else {
                        tourPack.setLastDeal("");
                    }

                    if (dealPackJObject.has("bestSeller")) {
                        tourPack.setBestSeller(dealPackJObject.getString("bestSeller"));
                    } else {
                        tourPack.setBestSeller("");
                    }

                    if (dealPackJObject.has("DISC_2DAY")) {
                        tourPack.setDiscount2Day(dealPackJObject.getString("DISC_2DAY"));
                    }

                    if (dealPackJObject.has("TOURNAME")) {
                        tourPack.setTourName(dealPackJObject.getString("TOURNAME"));
                    }

                    if (dealPackJObject.has("images")) {
                        tourPack.setTitleImage(dealPackJObject.getString("images").trim());
                    }

                    // Example: a COST_2DAY of 45999 becomes the string "45999".
                    if (dealPackJObject.has("COST_2DAY")) {
                        tourPack.setCost2Day(String.valueOf(dealPackJObject.getInt("COST_2DAY")));
                    }

                    if (dealPackJObject.has("generated_COST_2DAY")) {
                        tourPack.setGeneratedCost2Day(dealPackJObject.getString("generated_COST_2DAY"));
                    }

                    if (dealPackJObject.has("start_city")) {
                        tourPack.setStartCity(dealPackJObject.getString("start_city"));
                    } else {
                        tourPack.setStartCity("");
                    }

                    if (dealPackJObject.has("start_country")) {
                        tourPack.setStartCountry(dealPackJObject.getString("start_country"));
                    } else {
                        tourPack.setStartCountry("");
                    }

                    if (dealPackJObject.has("end_city")) {
                        tourPack.setEndCity(dealPackJObject.getString("end_city"));
                    } else {
                        tourPack.setEndCity("");
                    }

                    if (dealPackJObject.has("end_country")) {
                        tourPack.setEndCountry(dealPackJObject.getString("end_country"));
                    } else {
                        tourPack.setEndCountry("");
                    }

                    if (dealPackJObject.has("total_country")) {
                        tourPack.setTotalCountry(dealPackJObject.getString("total_country"));
                    } else {
                        tourPack.setTotalCountry("");
                    }

                    if (dealPackJObject.has("total_city")) {
                        tourPack.setTotalCity(dealPackJObject.getString("total_city"));
                    } else {
                        tourPack.setTotalCity("");
                    }

                    if (dealPackJObject.has("journeyCategory")) {
                        tourPack.setJourneyCategory(dealPackJObject.getString("journeyCategory"));
                    } else {
                        tourPack.setJourneyCategory("");
                    }

                    if (dealPackJObject.has("finalPrice")) {
                        tourPack.setFinalPrice(dealPackJObject.getString("finalPrice"));
                    } else {
                        tourPack.setFinalPrice("");
                    }
                    if (dealPackJObject.has("listPrice")) {
                        tourPack.setListPrice(dealPackJObject.getString("listPrice"));
                    } else {
                        tourPack.setListPrice("");
                    }
                    tourPack.setRupeeSymbol(getString(R.string.Rs));


                    packList.add(tourPack);

                }


            }
            loadingBar.setVisibility(View.GONE);
            displayedTours = packList;
            // On the Best Deal section, the parsed list is also saved to prefs as Gson JSON under
            // "SubDealJson", with "isDealSub" set to true.
            if (tourSection.equals("Best Deal")) {
                String json = Navigation.gson.toJson(packList);
                Navigation.editor.putBoolean("isDealSub",true);
                Navigation.editor.putString("SubDealJson", json);
                Navigation.editor.commit();
                String savedJson = Navigation.sharedPreferences.getString("SubDealJson", "");
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<TourItem>>(){}.getType();
                ArrayList<TourItem> objects = Navigation.gson.fromJson(savedJson, type);
            }
            dealAdapter = new TourListAdapter(packList, this);
            tourRecyclerView.setAdapter(dealAdapter);
            dealAdapter.notifyDataSetChanged();
        } catch (Exception ej) {
            ej.printStackTrace();
        }
    }

    /**
     * Parses a series response array into loadedTours. Only entries carrying generated_NETCOST are
     * kept, and those must also have TM_ZONE. Afterwards a new adapter is attached over
     * loadedTours, and for each series section the whole list is saved to prefs as JSON under a
     * section-specific key.
     */
    public void parseTours(String tourList) {

        try {

            // A body of exactly "[]" is treated as empty. On page 0 the "Coming Soon" state
            // replaces the list; on later pages the existing list is left as it is.
            if (!tourList.equalsIgnoreCase("[]")) {
                emptyStateLayout.setVisibility(View.GONE);
                tourRecyclerView.setVisibility(View.VISIBLE);
                final JSONArray jArray = new JSONArray(tourList);
                MyLog.d("finaljson", jArray.toString());

                for (int index = 0; index < jArray.length(); index++) {
                    final JSONObject seriesPackJObject = jArray.getJSONObject(index);
                    final TourItem tourPack = new TourItem();
                    if (seriesPackJObject.has("currency")) {
                        tourPack.setCurrency(seriesPackJObject.getString("currency"));
                    }
                    // Entries without this key are skipped, but their currency has already been
                    // read into a TourItem that is then discarded.
                    if (seriesPackJObject.has("generated_NETCOST")) {
                        packageCount = packageCount + 1;
                        // TOURMAS0 must be an array when it is neither absent nor an empty string.
                        // Only its first element's TM_DAYS is used.
                        if(seriesPackJObject.has("TOURMAS0") && !seriesPackJObject.getString("TOURMAS0").equalsIgnoreCase("")) {
                            final JSONArray subJsonArray = seriesPackJObject.getJSONArray("TOURMAS0");
                            MyLog.d("subJsonArray", subJsonArray.toString());
                            final JSONObject subTourDaysObject = subJsonArray.getJSONObject(0);
                            MyLog.d("subTourDays", subTourDaysObject.toString());
                            if (subTourDaysObject.has("TM_DAYS")) {
                                tourPack.setTourDays(subTourDaysObject.getString("TM_DAYS"));
                            }
                        }
                        if(seriesPackJObject.has("_id")) {
                            tourPack.setId(seriesPackJObject.getString("_id"));
                        }

                        if (seriesPackJObject.has("images")) {
                            JSONArray imagesLink = seriesPackJObject.getJSONArray("images");
                            // Only the first image is used, and only when it is not an empty
                            // string; otherwise no title image is set.
                            if (imagesLink.length() > 0 && !imagesLink.get(0).equals("")) {
                                tourPack.setTitleImage(imagesLink.getString(0).trim());
                            }
                        }

                        // Unlike the other fields this key is required, and a missing TM_ZONE
                        // throws and stops the parse at this entry.
                        tourPack.setTmZone(seriesPackJObject.getString("TM_ZONE"));
                        if (seriesPackJObject.has("bestSeller")) {
                            tourPack.setBestSeller(seriesPackJObject.getString("bestSeller"));
                        } else {
                            tourPack.setBestSeller("");
                        }

                        if (seriesPackJObject.has("start_city")) {
                            tourPack.setStartCity(seriesPackJObject.getString("start_city"));
                        } else {
                            tourPack.setStartCity("");
                        }

                        if (seriesPackJObject.has("start_country")) {
                            tourPack.setStartCountry(seriesPackJObject.getString("start_country"));
                        } else {
                            tourPack.setStartCountry("");
                        }

                        if (seriesPackJObject.has("end_city")) {
                            tourPack.setEndCity(seriesPackJObject.getString("end_city"));
                        } else {
                            tourPack.setEndCity("");
                        }

                        if (seriesPackJObject.has("end_country")) {
                            tourPack.setEndCountry(seriesPackJObject.getString("end_country"));
                        } else {
                            tourPack.setEndCountry("");
                        }

                        // Country and city counts come from the entry itself if present, otherwise
                        // from tour_series_info, otherwise "". If tour_series_info is present but
                        // lacks the count, that throws.
                        if (seriesPackJObject.has("total_country")) {
                            tourPack.setTotalCountry(seriesPackJObject.getString("total_country"));
                        } else if(!seriesPackJObject.has("tour_series_info")) {
                            tourPack.setTotalCountry("");
                        } else {
                            tourPack.setTotalCountry(seriesPackJObject.getJSONObject("tour_series_info").getString("total_country"));
                        }

                        if (seriesPackJObject.has("total_city")) {
                            tourPack.setTotalCity(seriesPackJObject.getString("total_city"));
                        } else if(!seriesPackJObject.has("tour_series_info")) {
                            tourPack.setTotalCity("");
                        } else {
                            tourPack.setTotalCity(seriesPackJObject.getJSONObject("tour_series_info").getString("total_city"));
                        }

                        if (seriesPackJObject.has("journeyCategory")) {
                            tourPack.setJourneyCategory(seriesPackJObject.getString("journeyCategory"));
                        } else {
                            tourPack.setJourneyCategory("");
                        }

                        if (seriesPackJObject.has("TOURCODE")) {
                            tourPack.setTourCode(seriesPackJObject.getString("TOURCODE"));
                        }

                        if (seriesPackJObject.has("TOUR_ID")) {
                            tourPack.setTourId(seriesPackJObject.getString("TOUR_ID"));
                        }

                        if (seriesPackJObject.has("TOURNAME")) {
                            tourPack.setTourName(seriesPackJObject.getString("TOURNAME"));
                        }

                        if (seriesPackJObject.has("tourzoneimages")) {
                            tourPack.setTourZoneImages(seriesPackJObject.getString("tourzoneimages").trim());
                        }
                        if (seriesPackJObject.has("generated_NETCOST")) {
                            tourPack.setGeneratedNetCost(seriesPackJObject.getString("generated_NETCOST"));
                        }

                        if (seriesPackJObject.has("generated_COST_2DAY")) {
                            tourPack.setGeneratedCost2Day(seriesPackJObject.getString("generated_COST_2DAY"));
                        }

                        if (seriesPackJObject.has("generated_DISC_2DAY")) {
                            tourPack.setGeneratedDiscount2Day(seriesPackJObject.getString("generated_DISC_2DAY"));
                        }

                        if (seriesPackJObject.has("ITINERARY_COUNT")) {
                            tourPack.setItineraryCount(seriesPackJObject.getInt("ITINERARY_COUNT"));
                        }

                        // When additionalDiscount is present, "name" is required. "amount" is
                        // optional and, when present, gets the rupee symbol prepended: "500"
                        // becomes the symbol followed by "500", and a single space becomes the
                        // symbol followed by a space.
                        if (seriesPackJObject.has("additionalDiscount")) {
                            JSONObject additionalDiscountObject = seriesPackJObject.getJSONObject("additionalDiscount");
                            if(additionalDiscountObject.has("amount")){
                                String amountString = additionalDiscountObject.getString("amount");
                                MyLog.d("amount_amount", amountString);
                                tourPack.setAdditionalDiscount(amountString.equalsIgnoreCase(" ") ? (getResources().getString(R.string.Rs) + " ") : (getResources().getString(R.string.Rs) + amountString));
                            }
                            tourPack.setAdditionalDiscountName(additionalDiscountObject.getString("name"));
                        } else {
                            tourPack.setAdditionalDiscountName("");
                            tourPack.setAdditionalDiscount("");
                        }

                        tourPack.setRupeeSymbol(getString(R.string.Rs));
                        loadedTours.add(tourPack);
                    }
                }
                loadingBar.setVisibility(View.GONE);
                // Search then works over the same list object the adapter shows, including every
                // page appended so far.
                displayedTours = loadedTours;
                // Each series section writes its list under its own key: World, India and
                // Speciality add savedPosition to the key, while Economy uses fixed keys.
                if (tourSection.equals("World Tours")) {
                    String json = Navigation.gson.toJson(loadedTours);
                    Navigation.editor.putBoolean("SubBoolWorld" + String.valueOf(savedPosition), true);
                    Navigation.editor.putString("SubWorld" + String.valueOf(savedPosition), json);
                    Navigation.editor.commit();
                    String savedJson = Navigation.sharedPreferences.getString("SubWorld" + String.valueOf(savedPosition), "");
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<TourItem>>() {
                    }.getType();
                    ArrayList<TourItem> objects = Navigation.gson.fromJson(savedJson, type);
                } else if (tourSection.equals("India Tours")) {
                    String json = Navigation.gson.toJson(loadedTours);
                    Navigation.editor.putBoolean("SubBool" + String.valueOf(savedPosition), true);
                    Navigation.editor.putString("SubIndia" + String.valueOf(savedPosition), json);
                    Navigation.editor.commit();
                    String savedJson = Navigation.sharedPreferences.getString("SubIndia" + String.valueOf(savedPosition), "");
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<TourItem>>() {
                    }.getType();
                    ArrayList<TourItem> objects = Navigation.gson.fromJson(savedJson, type);
                } else if (tourSection.equals("Speciality Tours")) {
                    String json = Navigation.gson.toJson(loadedTours);
                    Navigation.editor.putBoolean("SubBoolSpecial" + String.valueOf(savedPosition), true);
                    Navigation.editor.putString("SubSpecial" + String.valueOf(savedPosition), json);
                    Navigation.editor.commit();
                    String savedJson = Navigation.sharedPreferences.getString("SubSpecial" + String.valueOf(savedPosition), "");
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<TourItem>>() {
                    }.getType();
                    ArrayList<TourItem> objects = Navigation.gson.fromJson(savedJson, type);
                } else if (tourSection.equals("Economy Tours")) {
                    String json = Navigation.gson.toJson(loadedTours);
                    Navigation.editor.putBoolean("isEconomySub", true);
                    Navigation.editor.putString("SubEconomyJson", json);
                    Navigation.editor.commit();
                    String savedJson = Navigation.sharedPreferences.getString("SubEconomyJson", "");
                    Type type = new com.google.gson.reflect.TypeToken<ArrayList<TourItem>>() {
                    }.getType();
                    ArrayList<TourItem> objects = Navigation.gson.fromJson(savedJson, type);
                }

                // A new adapter is attached on every parse, which puts the scroll position back at
                // the top.
                seriesAdapter = new TourSearchAdapter(loadedTours, this.getApplicationContext());
                tourRecyclerView.setAdapter(seriesAdapter);
                seriesAdapter.notifyDataSetChanged();

                // On later pages, jumps to the last item so the user stays at the end they
                // scrolled to, instead of being moved to the top by the new adapter.
                if (pageSkip != 0) {
                    tourRecyclerView.scrollToPosition(seriesAdapter.getItemCount() - 1);
                }
            } else {

                // An empty later page changes nothing on screen; canLoadMore is still re-armed
                // below in filtered mode.
                if (pageSkip == 0) {
                    MyLog.i("Emoty", "NoResponse");
                    tourRecyclerView.setVisibility(View.GONE);
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyStateLayout.removeAllViews();
                    emptyStateText.setText("Coming Soon !!!");
                    emptyStateText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    emptyStateText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    emptyStateLayout.addView(emptyStateText);
                    scrollTopButton.setVisibility(View.GONE);
                }

            }

            // Pagination is re-armed only in filtered mode; in unfiltered mode the gate stays
            // closed after the first time the end is reached.
            if(!filterUrl.isEmpty()){
                canLoadMore = true;
                MyLog.i("ArraySize#########",String.valueOf(loadedTours.size()));
            }

        } catch (Exception ej) {
            ej.printStackTrace();
        }

    }

    /**
     * Parses a tailor-made array. Every element becomes an item, even one with none of the known
     * keys. package_name goes into tourCode, which search and the click handler both use.
     */
    public void parseTailormade(String jsonList) {

        try {

            final JSONArray jArray = new JSONArray(jsonList);
            ArrayList<String> secondaryImageList = new ArrayList<>();
            ArrayList<ArrayList<String>> tertiaryImageList = new ArrayList<>();

            List<TourItem> finalList = new ArrayList<>();
            for (int index = 0; index < jArray.length(); index++) {
                final JSONObject offerSeriesObject = jArray.getJSONObject(index);
                final TourItem offerTour = new TourItem();
                // Each field is copied only if present; there are no "" defaults here, unlike the
                // series and deal parsers.
                if (offerSeriesObject.has("package_name")) {
                    offerTour.setTourCode(offerSeriesObject.getString("package_name"));
                }
                if (offerSeriesObject.has("pkg_cost")) {
                    offerTour.setPackageCost(offerSeriesObject.getString("pkg_cost"));
                }
                if (offerSeriesObject.has("nights")) {
                    offerTour.setNights(offerSeriesObject.getString("nights"));
                }
                if (offerSeriesObject.has("days")) {
                    offerTour.setNoOfDays(offerSeriesObject.getString("days"));
                }
                if(offerSeriesObject.has("fitimages")) {
                    // The runtime type of fitimages decides the path. If its class name contains
                    // "String", nothing is read; any other type is read as an array.
                    String fitListObject = offerSeriesObject.get("fitimages").getClass().getSimpleName();
                    int getIndex = Integer.valueOf(fitListObject.indexOf("String"));
                    MyLog.d("My Array", String.valueOf(getIndex));
                    if (getIndex == -1) {
                        final JSONArray baseJSON = offerSeriesObject.getJSONArray("fitimages");
                        // Each element overwrites the title image, so the last element wins, and
                        // an empty last element leaves "".
                        for(int count=0;count < baseJSON.length();count++) {
                            JSONArray deepJSON = baseJSON;
                            if ((deepJSON.getString(count) != null) && (!deepJSON.getString(count).equals(""))) {
                                offerTour.setTitleImage(deepJSON.getString(count).trim());
                                MyLog.i("imagelik",deepJSON.getString(count).trim());
                            } else {
                                offerTour.setTitleImage("");
                            }
                        }
                    }
                }

                finalList.add(offerTour);
            }
            loadingBar.setVisibility(View.GONE);

            displayedTours = finalList;
            tailormadeAdapter = new TailorSubItemAdapter(finalList, this.getApplicationContext());
            tourRecyclerView.setAdapter(tailormadeAdapter);

        }catch (Exception ej) {
            ej.printStackTrace();
        }
    }

    /**
     * onCreate runs in this order: layout and toolbar, receiver registration, Realm and shared
     * preferences, section and URL, views and layout managers, loadTours, then the click and
     * scroll listeners. The prefs, editor and Gson are stored in static fields of Navigation, and
     * the parsers and click handler use them from there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_subtourlist);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Registered for connectivity broadcasts; the receiver reports back through NetworkClose
        // and NetworkOpen on this activity.
        connectivityReceiver= new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        // Get a Realm instance for this thread
        RealmConfiguration.Builder realmConfigBuilder = new RealmConfiguration.Builder();
        // When the Realm schema changes, the database file is deleted instead of migrated, so
        // cached responses are lost rather than causing an error.
        realmConfigBuilder.deleteRealmIfMigrationNeeded();
        realm = io.realm.Realm.getInstance(realmConfigBuilder.build());
        // All prefs reads and writes in this class go through this private "TalvoroTours" file and
        // the single editor created from it.
        Navigation.sharedPreferences = getApplicationContext().getSharedPreferences("TalvoroTours", MODE_PRIVATE);
        Navigation.editor = Navigation.sharedPreferences.edit();
        //Determine Json Parser Object and TourList Related values
        Navigation.gson = new com.google.gson.Gson();

        // The section and position come from prefs, and a non-null intent extra overrides the
        // section. A failure leaves the defaults "No section" and 0.
        try {
            tourSection = Navigation.sharedPreferences.getString("TourSection", "No section");
            savedPosition = Navigation.sharedPreferences.getInt("pos",0);
            if (getIntent().getStringExtra("TourSection") != null) {
                tourSection = getIntent().getStringExtra("TourSection");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {

            // World and India share a URL pattern. Example: country "Far East" gives
            // World_DomesticPackageData followed by "Far%20East/0". Filters use key "zone" and
            // parameter "sectors".
            if (tourSection.equals("India Tours") ||tourSection.equals("World Tours")){
                countryName = Navigation.sharedPreferences.getString("CountryName", "No Country");
                if (getIntent().getStringExtra("CountryName") != null) {
                    countryName = getIntent().getStringExtra("CountryName");
                }
                setTitle(countryName);
                apiUrl = Constants.World_DomesticPackageData + countryName.replace(" ", "%20") + "/0";
                Log.i("LINKKKKKKK", apiUrl);
                filterKey = "zone";
                filterParam = "sectors";
            }
            else if (tourSection.equals("Economy Tours")) {
                // Economy uses a fixed URL and a fixed countryName. It shares the
                // "speciality"/"brand" filter keys with Speciality Tours.
                setTitle(tourSection);
                countryName = "Economy Tour";
                apiUrl = Constants.EconomyTourDataPackage;
                filterKey = "speciality";
                filterParam = "brand";
            } else if (tourSection.equals("Speciality Tours")) {
                countryName = Navigation.sharedPreferences.getString("CountryName", "No Country");
                if (getIntent().getStringExtra("CountryName") != null) {
                    countryName = getIntent().getStringExtra("CountryName");
                }
                setTitle(countryName);
                apiUrl = Constants.SpecialityDataPackage + countryName.replace(" ", "%20") + "/0";
                MyLog.d("Speciality___URL", apiUrl);
                filterKey = "speciality";
                filterParam = "brand";

            } else if (tourSection.equals("Best Deal")) {
                countryName = Navigation.sharedPreferences.getString("CountryName", "No Country");
                if (getIntent().getStringExtra("CountryName") != null) {
                    countryName = getIntent().getStringExtra("CountryName");
                }
                setTitle("Best Deals");
                apiUrl = Constants.BestDealDataPackage;
                MyLog.i("dealLink", apiUrl);
            } else if (tourSection.equals("Cruises")) {
                MyLog.d("Cruise Name", countryName);
                countryName = Navigation.sharedPreferences.getString("CountryName", "No Country");
                if (getIntent().getStringExtra("CountryName") != null) {
                    countryName = getIntent().getStringExtra("CountryName");
                }
                setTitle(countryName);
                apiUrl = Constants.CruiseDataPackage + countryName.replace(" ", "%20");
            }
            // Tailor-made also reads a sub-country from prefs only (no intent override) and
            // appends it as the last path segment of the URL.
            if (tourSection.equals("Tailormade Holidays")) {
                countryName = Navigation.sharedPreferences.getString("CountryName", "No Country");
                subCountryName = Navigation.sharedPreferences.getString("CountrySubName", "No Country");
                if (getIntent().getStringExtra("CountryName") != null) {
                    countryName = getIntent().getStringExtra("CountryName");
                }
                setTitle(countryName);
                apiUrl = Constants.TailorMadeDataPackage + countryName.replace(" ", "%20") + "/" + subCountryName.replace(" ", "%20");
            }

            // Taken once here; loadTours reads it but nothing updates it later.
            networkAvailable = isNetworkConnected();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Gives selectedFilter an initial instance before any chip is built.
        selectedFilter = new FilterItem();

        loadingBar = findViewById(R.id.subListProgressBar);
        loadingBar.setVisibility(View.GONE);
        tourRecyclerView = findViewById(R.id.subList_ReView);

        // The chip row scrolls horizontally and uses its own layout manager.
        appliedFilterList = findViewById(R.id.filterApplied);
        appliedFilterList.setHasFixedSize(true);

        // use a linear layout manager
        appliedLayoutManager = new LinearLayoutManager(this);
        appliedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appliedFilterList.setLayoutManager(appliedLayoutManager);

        tourRecyclerView.setHasFixedSize(true);

        // Tailor-made holidays, and any unlisted section, get a two-column grid, and the rest a
        // single column. GridLayoutManager extends LinearLayoutManager, so the shared field, the
        // orientation call and the scroll-top cast work for both.
        if (tourSection.equals("Cruises")
                || tourSection.equals("India Tours")
                || tourSection.equals("World Tours")
                || tourSection.equals("Economy Tours")
                || tourSection.equals("Speciality Tours")
                || tourSection.equals("Best Deal")) {
            tourLayoutManager = new LinearLayoutManager(this);
        } else {
            tourLayoutManager = new GridLayoutManager(this, 2);
        }

        //This condition shows the error text when response is Empty
        emptyStateLayout = findViewById(R.id.relativelay_reclview);
        // A single TextView created here and moved into emptyStateLayout by the parsers when there
        // is nothing to show.
        emptyStateText = new TextView(this);

        //This condition shows the filters when available.
        filterSelectedHolder = findViewById(R.id.FilterSelectedHolder);
        // Tapping the header clears all filters the same way removing the last chip does.
        headerButton = findViewById(R.id.headerName);

        //When Filter Clear Option with Reset Arises
        headerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is nulled so the next filter tap rebuilds it with cleared inputs,
                // then the unfiltered listing is reloaded. filterUrl is emptied right after the
                // request is sent, before its response can be parsed.
                filterDialog = null;
                pageSkip = 0;
                appliedFilters.clear();

                //This condition will Hide filter text if no filters list
                filterSelectedHolder.setVisibility(View.GONE);

                loadedTours.clear();
                loadTours();
                filterUrl = "";
            }
        });

        // One-second add and remove animations for list items.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        tourRecyclerView.setItemAnimator(animator);

        // The orientation is set here, after the layout manager is chosen, so both kinds of
        // manager lay out vertically.
        tourLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tourRecyclerView.setLayoutManager(tourLayoutManager);
        // Starts the first fetch for the section.
        loadTours();

        scrollTopButton = findViewById(R.id.fab);
        // Smoothly scrolls the list back to position 0.
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayoutManager)tourRecyclerView.getLayoutManager()).smoothScrollToPosition(tourRecyclerView,null,0);
            }
        });

        // A tap opens the detail screen for its section, reading the tapped item from that
        // section's current adapter. The identifiers go into both intent extras and shared
        // preferences before startActivity. A section with no branch returns without doing
        // anything.
        tourRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The four series sections open TourDetail. Economy adds the tour's zone and start
                // date (TmDt1) and leaves out the country. The others pass countryName as the
                // country.
                if (tourSection.equals("India Tours") || tourSection.equals("World Tours") || tourSection.equals("Economy Tours") || tourSection.equals("Speciality Tours")) {
                    tourDetailIntent = new Intent(getApplicationContext(), TourDetail.class);
                    tourCode = seriesAdapter.getDataSet().get(position).getTourCode().toString();
                    tourId = seriesAdapter.getDataSet().get(position).getTourId().toString();
                    tourName = seriesAdapter.getDataSet().get(position).getTourName().toString();
                    timeZone = seriesAdapter.getDataSet().get(position).getTmZone();
                    Log.i("setTmzone",timeZone);
                    tourDetailIntent.putExtra("SubTourCode", tourCode);
                    tourDetailIntent.putExtra("SubTourType", tourSection);
                    tourDetailIntent.putExtra("Pos", position);
                    tourDetailIntent.putExtra("TourId", tourId);
                    tourDetailIntent.putExtra("TourName", tourName);
                    tourDetailIntent.putExtra("TmZone",timeZone);

                    Navigation.editor.putString("SubTourCode", tourCode);
                    Navigation.editor.putString("SubTourType", tourSection);
                    Navigation.editor.putString("TourId", tourId);
                    Navigation.editor.putString("TourName",tourName);
                    Navigation.editor.putInt("Pos", position);

                    // Economy rewrites TourName with the same value read above.
                    if (tourSection.equals("Economy Tours")){
                        tourDetailIntent.putExtra("TourName", seriesAdapter.getDataSet().get(position).getTourName().toString());
                        timeZone = seriesAdapter.getDataSet().get(position).getTmZone();
                        tourStartDate = seriesAdapter.getDataSet().get(position).getTmDt1();
                        tourDetailIntent.putExtra("TmZone",timeZone);
                        tourDetailIntent.putExtra("setTM_DT1_start",tourStartDate);
                        Navigation.editor.putString("TourName", seriesAdapter.getDataSet().get(position).getTourName().toString());
                    } else {
                        tourDetailIntent.putExtra("SubTourCodeCountry", countryName);
                        Navigation.editor.putString("SubTourCodeCountry", countryName);
                    }

                    Navigation.editor.commit();
                    startActivity(tourDetailIntent);
                } else if (tourSection.equals("Best Deal")) {
                    tourDetailIntent = new Intent(getApplicationContext(), TourDetail.class);
                    // The deal tour code is the first two characters of TM_TCD, and a shorter
                    // value throws. countryName is overwritten with the item's zone, which affects
                    // any later use of countryName in this activity.
                    tourCode = dealAdapter.getDataSet().get(position).getTmTcd().substring(0, 2);
                    countryName = dealAdapter.getDataSet().get(position).getTmZone();
                    tourName = dealAdapter.getDataSet().get(position).getTourName();
                    tourId = dealAdapter.getDataSet().get(position).getTmId();

                    tourDetailIntent.putExtra("SubTourCode", tourCode);
                    tourDetailIntent.putExtra("SubTourType", tourSection);
                    tourDetailIntent.putExtra("SubTourCodeCountry", countryName);
                    tourDetailIntent.putExtra("TourId", tourId);
                    tourDetailIntent.putExtra("Pos", position);

                    Navigation.editor.putString("SubTourCode", tourCode);
                    Navigation.editor.putString("SubTourType", tourSection);
                    Navigation.editor.putString("SubTourCodeCountry", countryName);
                    Navigation.editor.putInt("Pos", position);
                    Navigation.editor.putString("TourId", tourId);
                    Navigation.editor.putString("TourName", tourName);
                    Navigation.editor.commit();

                    startActivity(tourDetailIntent);
                } else if (tourSection.equals("Cruises")) {
                    secondaryIntent = new Intent(getApplicationContext(), CruiseTourDetail.class);
                    // Cruises open CruiseTourDetail with the item's id, title and vessel name. The
                    // cruise name is also saved to prefs.
                    String cruiseId = cruiseAdapter.getDataSet().get(position).getId();
                    String cruiseTitle = cruiseAdapter.getDataSet().get(position).getTitle();
                    String vesselName = cruiseAdapter.getDataSet().get(position).getVesselName();

                    secondaryIntent.putExtra("Id", cruiseId);
                    secondaryIntent.putExtra("Title", cruiseTitle);
                    secondaryIntent.putExtra("SubTourType", tourSection);
                    secondaryIntent.putExtra("SubTourCodeCountry", countryName);
                    secondaryIntent.putExtra("SubTourVessel", vesselName);
                    secondaryIntent.putExtra("Pos", position);

                    Navigation.editor.putString("Id", cruiseId);
                    Navigation.editor.putString("Title", cruiseTitle);
                    Navigation.editor.putString("SubTourVessel", vesselName);
                    Navigation.editor.putString("SubCruiseName", cruiseAdapter.getDataSet().get(position).getCruiseName());
                    // "Pos" is an int, as the other sections store it, because TourDetail reads it
                    // with getInt.
                    Navigation.editor.putInt("Pos", position);
                    Navigation.editor.commit();

                    startActivity(secondaryIntent);
                } else if (tourSection.equals("Tailormade Holidays")) {
                    // Tailor-made opens TailormadeTabs2. The package name stored in tourCode acts
                    // as the package identifier, sent with the country and sub-country.
                    secondaryIntent = new Intent(getApplicationContext(), TailormadeTabs2.class);
                    tourCode = tailormadeAdapter.getDataSet().get(position).getTourCode();
                    secondaryIntent.putExtra("SubTourCode", tourCode);
                    secondaryIntent.putExtra("SubTourType", tourSection);
                    secondaryIntent.putExtra("SubTourCodeCountry", countryName);
                    secondaryIntent.putExtra("SubTourCodeSubCountry", subCountryName);
                    secondaryIntent.putExtra("Pos", position);

                    Navigation.editor.putString("SubTourCode", tourCode);
                    Navigation.editor.putString("SubTourType", tourSection);
                    Navigation.editor.putString("SubTourCodeCountry", countryName);
                    Navigation.editor.putString("SubTourCodeSubCountry", subCountryName);
                    Navigation.editor.putInt("Pos", position);
                    Navigation.editor.commit();
                    startActivity(secondaryIntent);
                } else {
                    return;
                }

                finishActivity(2);
            }
        }));

        // Pagination runs only on downward scrolls, and only when the gate is open and the last
        // item is visible. Example: with a total of 30, the first visible at 24 and 6 visible, 24
        // + 6 ≥ 30, so the listener fires and skip becomes 30. The gate closes even in unfiltered
        // mode, but only filtered mode sends a request.
        tourRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Downward scrolling is the only case considered; a fling back up never triggers
                // paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = tourLayoutManager.getChildCount();
                    totalItemCount = tourLayoutManager.getItemCount();
                    firstVisibleItem = tourLayoutManager.findFirstVisibleItemPosition();
                    // Once closed, the gate stays closed until parseTours re-arms it after a
                    // filtered response.
                    if(canLoadMore){
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        canLoadMore =false;
                        MyLog.v("...", "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        if(!filterUrl.isEmpty()){
                            pageSkip = pageSkip + 30;
                            MyLog.i("Page######",String.valueOf(pageSkip));
                            // The URL is rebuilt from the same fields and buffers as the last
                            // Apply or chip removal; only skip changes.
                            filterUrl = Constants.FilterAPIResult + "?"+ filterParam +"=[" + countryName.replace(" ","%20")
                                    + "]&price=["+removeTrailingComma(priceBuffer.toString())+"]&fromPrice="
                                    + fromPrice + "&toPrice=" + toPrice +"&skip="+String.valueOf(pageSkip)
                                    +"&dateOfTravel="+fromDate+"%20to%20"+toDate
                                    +"&travelMonth="+monthOfTravel
                                    +"&days=["+removeTrailingComma(daysBuffer.toString())+"]&fromDays="+fromDays
                                    +"&toDays="+toDays+"&exRegion="+removeTrailingComma(cityBuffer.toString());

                            final String final_url = filterUrl.toString();
                            String encodedURL = Uri.encode(final_url, "@#&=*+-_.,:!?()/~'%");
                            // Once a filtered page comes back as "[]", no further page requests
                            // are sent. skip stays raised and the gate is re-armed only by a later
                            // successful parse.
                            if(!lastResponse.equalsIgnoreCase("[]")){
                                fetchFilteredTours(encodedURL.toString());
                            }
                        }
                    }
                }
                }
            }
        });
    }

    /**
     * The filter icon is shown only for the four series sections, which are the ones with filter
     * keys. It is hidden while the search box is expanded and shown again when the box closes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subitem, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        final MenuItem filterItem = menu.findItem(R.id.filter_icon);

        // This visibility check must match the sections given filterKey in onCreate, because
        // loadFilterOptions uses filterKey without checking it.
        if (tourSection.equals("India Tours") || tourSection.equals("World Tours") || tourSection.equals("Speciality Tours") || tourSection.equals("Economy Tours")) {
            filterItem.setVisible(true);
        } else {
            filterItem.setVisible(false);
        }

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);

        // Search expansion hides the filter icon so the two cannot be used together in the series
        // sections.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tourSection.equals("India Tours") || tourSection.equals("World Tours") || tourSection.equals("Speciality Tours") || tourSection.equals("Economy Tours")) {
                    filterItem.setVisible(false);
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                //do stuff when closed
                if (tourSection.equals("India Tours") || tourSection.equals("World Tours") || tourSection.equals("Speciality Tours") || tourSection.equals("Economy Tours")) {
                    filterItem.setVisible(true);
                }
                return false;
            }
        });


        return true;
    }

    /**
     * Closes Realm, unregisters the receiver and dismisses any visible dialog, so their windows
     * are not left attached to a destroyed activity. An exception in any step skips the remaining
     * steps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closing Realm here ends the instance opened in onCreate; a callback that writes to
            // the cache after this point fails and the failure is caught inside the fetch method.
            realm.close();
            unregisterReceiver(connectivityReceiver);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (filterDialog != null && filterDialog.isShowing()) {
                filterDialog.dismiss();
            }
        } catch (Exception e) {
            Toast.makeText(this,"dcdcdc",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The home button finishes the activity, and the filter icon starts the filter-options
     * request. Both cases then fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        if (id == R.id.filter_icon) {
            loadFilterOptions();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One day option from the "range" array of the filter-options response, with a selection flag
     * that Apply reads and that Reset and chip removal clear. It is an inner class, so each
     * instance holds a reference to this activity.
     */
    public class FilterOption {
        String name = null;
        boolean selected = false;

        /**
         * The name is the raw range string; Apply appends " days" to it for the chip label and
         * sends it unchanged in the days parameter.
         */
        public FilterOption(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
