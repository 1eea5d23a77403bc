/*
 * Shows a tour's day-by-day itinerary in up to three languages, above a horizontal strip of
 * departure dates. onCreate reads the intent extras, builds both lists, opens Realm and registers
 * a connectivity receiver. NetworkOpen fetches the itinerary JSON from Constants.ItineraryResult
 * plus the id, then stores the raw response in Realm. NetworkClose replays the newest stored
 * response for that link. ItineraryDetailsResponse splits the JSON into per-language
 * ItineraryModel lists and shows English at once; the radio group later swaps in the chosen
 * language's list. Most state is static so DatesItineraryAdapter can start a new fetch. onCreate
 * must therefore run before any fetch or parse.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.ReviewRecord;
import com.talvoro.kesaritourstravels.model.ItineraryModel;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItineraryDetailsActivity extends AppCompatActivity
        implements NetworkChangeReceiver.NetworkStateListener {
    /**
     * Set in onCreate. The static parser uses it to build the English adapter.
     */
    public static Context context;
    /**
     * ItineraryDetailsRecycler_Adapter appends a day number here each time it binds a row that has
     * a header.
     */
    public static List<String> dayandtitlelist = new ArrayList<>();
    static RadioButton english_radio, hindi_radio, marathi_radio;
    /**
     * The parser creates all three lists anew on every parse. The radio listener reads them
     * afterwards.
     */
    static List<ItineraryModel> jsonItineraryModelListEnglish;
    static List<ItineraryModel> jsonItineraryModelListHindi;
    static List<ItineraryModel> jsonItineraryModelListMarathi;
    private static String TAG = ItineraryDetailsActivity.class.getSimpleName();
    private static RecyclerView recList;
    private static ArrayList<DatePojo> datesArrayList;
    private static ProgressBar progressBarFull;
    private static Realm realm;
    /**
     * Serves two purposes: it is the request URL, and it is the key under which responses are
     * cached in Realm.
     */
    private static String JsonLink;
    private static Gson gson;
    private static LinearLayout pdfLinearLayout;
    private static RecyclerView.Adapter adapterItineraryDetails;
    private static int clickedPosition;
    private static DatesItineraryAdapter datesItineraryAdapter;
    private static RecyclerView tourtabs_ReView2;
    RelativeLayout activity_itinerary_details;
    LinearLayoutManager linearLayoutManager2;
    private HttpURLConnection connection;
    private BufferedReader reader = null;
    private NetworkChangeReceiver networkUtilsReceiver;
    private LinearLayoutManager llm;
    private String id = "";
    private String itiName = "";
    private String DatesArray = "";
    private String selectedLanguage = "";
    private RadioGroup radioGroup1;
    List<DatePojo> datePojo;
    DatePojo datePojoe;

    /**
     * Expects an object with a "language_itinerary" array. Each element of that array carries a
     * "language_type" and a "days" array. Only the exact lowercase values english, hindi and
     * marathi are handled; other types are skipped. Any JSON error jumps to the catch, which only
     * prints the trace. The progress bar stays visible in that case, because hiding it is the last
     * step inside the try.
     */
    public static void ItineraryDetailsResponse(String json) {

        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jArray = obj.getJSONArray("language_itinerary");
            jsonItineraryModelListEnglish = new ArrayList<>();
            jsonItineraryModelListMarathi = new ArrayList<>();
            jsonItineraryModelListHindi = new ArrayList<>();

            for (int k = 0; k < jArray.length(); k++) {
                JSONObject jzero = jArray.getJSONObject(k);

                JSONArray jsonArray = jzero.getJSONArray("days");
                int jsonArrLen = jsonArray.length();
                String language_type = jzero.getString("language_type");
                // Only English is shown at once, by installing its adapter here. Hindi and Marathi
                // are just collected until their radio button is checked.
                if (language_type.equals("english")) {
                    english_radio.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArrLen; i++) {
                        JSONObject jsonObj1 = jsonArray.getJSONObject(i);

                        ItineraryModel itineraryModel = new ItineraryModel();

                        if (jsonObj1.has("full_header")) {
                            itineraryModel.setFullHeader(jsonObj1.getString("full_header"));
                        } else {
                            itineraryModel.setFullHeader("");
                        }

                        if (jsonObj1.has("full_details")) {
                            itineraryModel.setFullDetails(jsonObj1.getString("full_details"));
                        } else {
                            itineraryModel.setFullDetails("");
                        }

                        // For English, a missing day_no falls back to the 1-based index: the third
                        // day, i = 2, becomes "3". Hindi and Marathi use an empty string instead.
                        if (jsonObj1.has("day_no")) {
                            itineraryModel.setDayNo(jsonObj1.getString("day_no"));
                        } else {
                            itineraryModel.setDayNo(String.valueOf(i + 1));
                        }

                        JSONObject mealsObject;
                        // Because && short-circuits, the assignment to mealsObject only runs when
                        // "meals" exists. If "meals" is present but is not an object,
                        // getJSONObject throws and the whole parse stops.
                        if (jsonObj1.has("meals")
                                && (mealsObject = jsonObj1.getJSONObject("meals")).has("meal_type")) {
                            itineraryModel.setMealType(mealsObject.getString("meal_type"));
                        } else {
                            itineraryModel.setMealType(("")); // For empty mealtype
                        }

                        jsonItineraryModelListEnglish.add(itineraryModel);
                    }

                    // The adapter copies the list, so it shows the English days as they were at
                    // this moment.
                    adapterItineraryDetails = new ItineraryDetailsRecycler_Adapter(jsonItineraryModelListEnglish, context);
                    recList.setAdapter(adapterItineraryDetails);
                    adapterItineraryDetails.notifyDataSetChanged();
                }
                if (language_type.equals("hindi")) {
                    hindi_radio.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArrLen; i++) {
                        JSONObject jsonObj1 = jsonArray.getJSONObject(i);

                        ItineraryModel itineraryModel = new ItineraryModel();

                        if (jsonObj1.has("full_header")) {
                            itineraryModel.setFullHeader(jsonObj1.getString("full_header"));
                        } else {
                            itineraryModel.setFullHeader("");
                        }

                        if (jsonObj1.has("full_details")) {
                            itineraryModel.setFullDetails(jsonObj1.getString("full_details"));
                        } else {
                            itineraryModel.setFullDetails("");
                        }

                        if (jsonObj1.has("day_no")) {
                            itineraryModel.setDayNo(jsonObj1.getString("day_no"));
                        } else {
                            itineraryModel.setDayNo("");
                        }
                        // A missing full_details counts as empty here. Each day overwrites the
                        // visibility, so the last day decides whether Hindi stays shown.
                        if (jsonObj1.optString("full_details").isEmpty()) {
                            hindi_radio.setVisibility(View.GONE);
                        } else {
                            hindi_radio.setVisibility(View.VISIBLE);
                        }

                        // Hindi and Marathi days always get an empty meal type, so the recycler
                        // adapter hides the meal row for them.
                        itineraryModel.setMealType("");

                        jsonItineraryModelListHindi.add(itineraryModel);
                    }
                }
                if (language_type.equals("marathi")) {
                    // Made visible up front, then overridden on each day by whether that day's
                    // details are empty, just as for Hindi.
                    marathi_radio.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArrLen; i++) {
                        JSONObject jsonObj1 = jsonArray.getJSONObject(i);

                        ItineraryModel itineraryModel = new ItineraryModel();

                        if (jsonObj1.has("full_header")) {
                            itineraryModel.setFullHeader(jsonObj1.getString("full_header"));
                        } else {
                            itineraryModel.setFullHeader("");
                        }

                        if (jsonObj1.has("full_details")) {
                            itineraryModel.setFullDetails(jsonObj1.getString("full_details"));
                        } else {
                            itineraryModel.setFullDetails("");
                        }

                        if (jsonObj1.has("day_no")) {
                            itineraryModel.setDayNo(jsonObj1.getString("day_no"));
                        } else {
                            itineraryModel.setDayNo("");
                        }
                        if (jsonObj1.optString("full_details").isEmpty()) {
                            marathi_radio.setVisibility(View.GONE);
                        } else {
                            marathi_radio.setVisibility(View.VISIBLE);
                        }

                        itineraryModel.setMealType("");

                        jsonItineraryModelListMarathi.add(itineraryModel);
                    }
                }
            }
            // Reached only when every language parsed without an exception.
            progressBarFull.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Bitmap LoadBitmap(View v, int WIDTH, int HIGHT) {
        MyLog.d("LoadBitmap", "LoadBitmap");
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Sends a GET request through Volley. On success it parses the body first, then caches it.
     * Volley delivers the callback on the main thread, which is the thread that opened realm in
     * onCreate, as Realm requires.
     */
    public static void getItineraryDetails(final String lurl) {
        try {
            MyLog.d(TAG + "Link######", lurl.toString());
            Request<String> stringRequest = new StringRequest(Request.Method.GET, lurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MyLog.d(TAG + "Response######", response.toString());
                            MyLog.d(TAG + "Response######", response.toString());
                            ItineraryDetailsResponse(response);

                            try {
                                MyLog.i("saved", response);
                                // Each success adds a new ReviewRecord rather than replacing one.
                                // It stores the body as code alias and the current JsonLink as
                                // name alias, and NetworkClose later picks the newest match.
                                realm.beginTransaction();
                                ReviewRecord myTable = realm.createObject(ReviewRecord.class);
                                myTable.setCodeAlias(response);
                                myTable.setNameAlias(JsonLink);
                                realm.commitTransaction();
                            } catch (Exception e) {
                                MyLog.i("Exception", "exception");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure, only the spinner is hidden. The lists keep whatever an
                            // earlier parse left in them.
                            progressBarFull.setVisibility(View.GONE);
                            MyLog.d("Error of Itin frag ", error.toString());
                        }
                    }
            );
            // Sets a 30000 ms timeout and one retry. With multiplier 1.0, Volley's default policy
            // grows the timeout by its own size before the retry, so the second attempt may wait
            // 60000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    1.0F));
            MyApplication.
                    getInstance().
                    addToRequestQueue(stringRequest, TAG);
        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
        }
    }

    /**
     * Shows the newest cached response whose name alias equals JsonLink, so the itinerary still
     * appears without a connection. The snackbar check runs afterwards regardless of the cache
     * outcome. It offers a shortcut to Wi-Fi settings only when no network is available.
     */
    @Override
    public void NetworkClose() {
        try {
            RealmQuery<ReviewRecord> query = realm.where(ReviewRecord.class);
            query.equalTo("JSON", JsonLink);
            ReviewRecord realmObject = (ReviewRecord) query.findAll().last();
            // Compares ignoring case, as a second guard on the record found by the query.
            if (realmObject.getNameAlias().equalsIgnoreCase(JsonLink)) {
                MyLog.i("itinerary_output", realmObject.toString());
                ItineraryDetailsResponse(realmObject.getCodeAlias());
            }
        } catch (NullPointerException pne) {
            MyLog.i("Exception", "exception");
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(
                    this,
                    "No internet access",
                    "Settings",
                    activity_itinerary_details,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
            );
        }
    }

    @Override
    public void NetworkOpen() {
        // Refetches from JsonLink. JsonLink is set in onCreate, so this must not run before
        // onCreate.
        setupItineraryDetailsCon();
    }

    /**
     * JsonLink must be assigned before any fetch. The static views used by the parser and by
     * DatesItineraryAdapter are also assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itinerary_details);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Bundle extras = getIntent().getExtras();
            id = extras.getString("id");
            itiName = extras.getString("Itiname");
            DatesArray = extras.getString("DatesArray");
            // Sets the strip highlight and clickedPosition from the "pos" extra. Bundle.getInt
            // returns 0 when the extra is missing, which highlights the first date.
            DatesItineraryAdapter.selected_position = clickedPosition = extras.getInt("pos");
            extras.getString("DatesArray");
            gson = new Gson();
            context = this;
            MyLog.i("DatesArray", DatesArray);
            this.setTitle(itiName);
            progressBarFull = findViewById(R.id.progressBar);
            tourtabs_ReView2 = findViewById(R.id.tourtabs_ReView2);
            pdfLinearLayout = findViewById(R.id.pdfLinearLayout);
            progressBarFull.setVisibility(View.VISIBLE);
            recList = findViewById(R.id.tourtabs_ReView);
            recList.setHasFixedSize(true);
            llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recList.setLayoutManager(llm);

            activity_itinerary_details = findViewById(R.id.activity_itinerary_details);

            linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            tourtabs_ReView2.setLayoutManager(linearLayoutManager2);
            tourtabs_ReView2.setHasFixedSize(true);

            MyLog.d(TAG + "getWidth", String.valueOf(pdfLinearLayout.getWidth()));
            MyLog.d(TAG + "getHeight", String.valueOf(pdfLinearLayout.getHeight()));

            networkUtilsReceiver = new NetworkChangeReceiver(this);
            registerReceiver(networkUtilsReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            // When the Realm schema changes, the file is deleted rather than migrated, so all
            // cached itinerary responses are lost.
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.deleteRealmIfMigrationNeeded();

            realm = Realm.getInstance(builder.build());
            JsonLink = Constants.ItineraryResult + id;

            hindi_radio = findViewById(R.id.hindi_radio);
            marathi_radio = findViewById(R.id.marathi_radio);
            english_radio = findViewById(R.id.english_radio);

            radioGroup1 = findViewById(R.id.radio_group1);

            // Matches the button text exactly against "English", "Hindi" and "Marathi", so the
            // labels must match. Each switch builds a new adapter over that language's current
            // list.
            radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton selectedRadioButton = radioGroup1.findViewById(checkedId);
                    selectedLanguage = String.valueOf(selectedRadioButton.getText());
                    if (selectedLanguage.equals("English")) {
                        adapterItineraryDetails = new ItineraryDetailsRecycler_Adapter(jsonItineraryModelListEnglish, ItineraryDetailsActivity.this);
                        recList.setAdapter(adapterItineraryDetails);
                        adapterItineraryDetails.notifyDataSetChanged();
                    } else if (selectedLanguage.equals("Hindi")) {
                        adapterItineraryDetails = new ItineraryDetailsRecycler_Adapter(jsonItineraryModelListHindi, ItineraryDetailsActivity.this);
                        recList.setAdapter(adapterItineraryDetails);
                        adapterItineraryDetails.notifyDataSetChanged();
                    } else if (selectedLanguage.equals("Marathi")) {
                        adapterItineraryDetails = new ItineraryDetailsRecycler_Adapter(jsonItineraryModelListMarathi, ItineraryDetailsActivity.this);
                        recList.setAdapter(adapterItineraryDetails);
                        adapterItineraryDetails.notifyDataSetChanged();
                    }
                }
            });
            // TourDatesArrayLoad
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<DatePojo>>() {
                }.getType();
                // Building a JSONArray first rejects input that is not a JSON array before Gson
                // maps it to DatePojo objects.
                JSONArray jsonArray = new JSONArray(DatesArray);
                MyLog.d("jsonArray", jsonArray.toString());
                datePojo = gson.fromJson(jsonArray.toString(), listType);
                datesItineraryAdapter = new DatesItineraryAdapter(datePojo, this);
                tourtabs_ReView2.setAdapter(datesItineraryAdapter);
                datesItineraryAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes realm and unregisters the receiver registered in onCreate. It also resets the static
     * selection to -1, because the value would otherwise survive into the next time this screen
     * opens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        DatesItineraryAdapter.selected_position = -1;
        unregisterReceiver(networkUtilsReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupItineraryDetailsCon() {
        MyLog.i("link", JsonLink);
        getItineraryDetails(JsonLink);
    }
}
