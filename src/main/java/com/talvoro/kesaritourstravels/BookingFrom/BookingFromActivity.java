/*
 * Runs a tour booking screen: passenger counters drive a seat-availability check and then a
 * room-cost lookup, and a validated contact form is saved as a temporary booking before an online
 * payment order is created and its link opened. Each counter tap goes to updatePassengerCount,
 * which posts to fetchSeatAvailability, which on "true" calls loadRoomCosts to fill the room list.
 * Submit builds bookingJson and hands it to saveBookingForm, whose reply feeds submitOnlinePayment
 * and then openPaymentWeb. The static roomType is cleared on every count change and must be
 * non-empty again before submit.
 */
package com.talvoro.kesaritourstravels.BookingFrom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.BookingFrom.adapter.RoomAdapter;
import com.talvoro.kesaritourstravels.BookingFrom.room.RoomType;
import com.talvoro.kesaritourstravels.PaymentFrom.PaymentWebActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TermsAndCondition.TermsAndConditionActivity;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the booking state across the network callbacks; the counts, totalPax and roomType fields
 * are read again inside later asynchronous replies, so they reflect the latest taps, not the
 * values at request time.
 */
public class BookingFromActivity extends AppCompatActivity {
    /**
     * Static, so the values outlive this instance and can be reached from other classes; onCreate
     * overwrites tourCode, tourMasterData and tourName from the intent and resets roomType to "".
     */
    public static String tourMasterData, tourCode, tourName = "", roomType = "";
    /**
     * Static handle to the room section, shown by loadRoomCosts and hidden when seats or rooms are
     * unavailable or a request fails.
     */
    public static RelativeLayout roomLayout;
    RoomAdapter roomAdapter;
    LinearLayout termsLayout;
    ProgressBar progressBar;
    private Context context;
    /**
     * Tag handed to every IOUtils request made by this screen, except saveBookingForm, which uses
     * its own local tag.
     */
    private String logTag = getClass().getSimpleName();
    private String tourStartDate;
    private String tourEndDate;
    private String tourZone;
    private String tourDays;
    private String tourCostToday;
    private String discountCost;
    private String tourType;
    private ElegantNumberButton adultButton, childButton, infantButton;
    private RecyclerView roomsRecyclerView;
    private TextView termsText;
    /**
     * Static, so it still points at the last inflated view after this activity finishes.
     */
    private static TextView passengerCountText;
    private CheckBox termsCheckBox;
    private EditText firstNameField, lastNameField, emailField, mobileField;
    private String firstName, lastName, email, mobile;
    private Button submitButton;
    /**
     * Static counts outlive the activity. onCreate and onBackPressed reset them so the next
     * booking starts again from 0.
     */
    public static int childCount = 0;
    public static int infantCount = 0;
    private String tourCategory = "";
    private String tmZone;
    /**
     * Starts at 1 to match the adult counter's lower bound of 1 set in updatePassengerCount.
     */
    private int adultCount = 1;
    /**
     * Built on submit, then replaced under saveTempForm by bookingJson in the same handler.
     */
    JSONObject tempForm;

    /**
     * Payload sent to saveBookingForm; rebuilt from scratch on every valid submit.
     */
    JSONObject bookingJson = null;
    /**
     * Only logged on submit; the body actually sent for payment is built later from the saved
     * form's reply.
     */
    JSONObject paymentJson = null;

    /**
     * Static endpoint used by fetchSeatAvailability; it is read at each call, so changing it
     * affects later seat checks.
     */
    public static String seatCheckUrl = Constants.checkTourSeatAvailability;

    /**
     * Sum of adult, child and infant counts; it caps bookings at 6 and sets the charge as 2000 per
     * passenger, e.g. 3 passengers give 6000.
     */
    private int totalPax;

    String emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * Accepts an optional +91, 91, 0091 or single 0 prefix (a dash may follow 91), then ten digits
     * starting with 7, 8 or 9: "+91-9876543210" and "09876543210" pass, "6123456789" fails.
     */
    String phonePattern = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_from);
        try {
            adultButton = findViewById(R.id.elegantNumberButtonquantityadulT);
            childButton = findViewById(R.id.elegantNumberButtonquantitychilD);
            infantButton = findViewById(R.id.elegantNumberButtonquantityinfant);
            passengerCountText = findViewById(R.id.nOoFPassengerTxte);
            // Must be read before the first count update, because that call forwards tourCode to
            // the seat check.
            tourCode = getIntent().getStringExtra("tourTMTCD");
            childCount = 0;
            infantCount = 0;


            // Runs once with 1 adult, 0 children and 0 infants, so a seat check for 1 passenger is
            // posted as soon as the screen opens.
            updatePassengerCount(adultCount,childCount,infantCount,tourCode);


            try {

                // set OnClickListener on the button to update the passenger count
                adultButton.setClickable(true);
                adultButton.setOnClickListener(new ElegantNumberButton.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Reads the counter's value after the tap and stores it in the field,
                        // because the other counters' listeners pass this field too.
                        adultCount = Integer.parseInt(adultButton.getNumber());
                        Log.i("ADULTnumber",String.valueOf(adultCount));
                        updatePassengerCount(adultCount, childCount, infantCount, tourCode);
                    }
                });

                // set OnClickListener on the button to update the passenger count
                childButton.setOnClickListener(new ElegantNumberButton.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only childCount changes here; the stored adult and infant values are
                        // reused so the total stays consistent.
                        childCount = Integer.parseInt(childButton.getNumber());
                        updatePassengerCount(adultCount, childCount, infantCount, tourCode);
                    }
                });

                // set OnClickListener on the button to update the passenger count
                infantButton.setOnClickListener(new ElegantNumberButton.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same pattern for infants; the updated static count is also what the
                        // booking payload sends.
                        infantCount = Integer.parseInt(infantButton.getNumber());
                        updatePassengerCount(adultCount, childCount, infantCount, tourCode);
                        
                        
                    }
                });


            } catch (Exception e) {
                // A failure wiring the counters is only printed, and setup continues with the
                // toolbar.
                e.printStackTrace();
            }


            progressBar = findViewById(R.id.rooMProgressBar);
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Must come before getSupportActionBar, which would otherwise have no toolbar to
            // return.
            setSupportActionBar(toolbar);
            //show back arrow
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            termsLayout = findViewById(R.id.termsandconditionLayouT);
            termsText = findViewById(R.id.termsandcondTV);
            termsCheckBox = findViewById(R.id.tremcheckboX);
            firstNameField = findViewById(R.id.firstNameET);
            lastNameField = findViewById(R.id.lastNameET);
            emailField = findViewById(R.id.emailET);
            submitButton = findViewById(R.id.submitBTNNN);
            mobileField = findViewById(R.id.mobileNumberET);
            roomLayout = findViewById(R.id.roomLinearLayout);
            roomsRecyclerView = findViewById(R.id.rooMRecylerView);
            // Stored for toasts and intents inside callbacks, where "this" refers to the listener.
            context = BookingFromActivity.this;

            // Zone passed separately and used only for Speciality and Economy tours below.
            tmZone = getIntent().getStringExtra("TmZone");
            tourMasterData = getIntent().getStringExtra("TOURMAS0Data");
            tourName = getIntent().getStringExtra("tourname");
            // Category text decides where the zone and end date come from; it is compared ignoring
            // case.
            tourCategory = getIntent().getStringExtra("TourType");


            Log.i("tourTMTCD", tourCode);
            Log.i("TourType", tourCategory);
            Log.i("TmZone", tmZone);
            Log.i("tourTMTCD", tourMasterData);
            Log.i("tourTMTCD", tourName);


            // Clears selection state left by a previous booking, since these statics outlive the
            // activity; each adapter's selectedIndex goes back to -1.
            roomType = "";
            AdultCountAdapter.selectedIndex = -1;
            ChildCountAdapter.selectedIndex = -1;
            InfantCountAdapter.selectedIndex = -1;

            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                roomsRecyclerView.setLayoutManager(layoutManager);
                // The list size does not change with its content, so RecyclerView can skip
                // relayout when items change.
                roomsRecyclerView.setHasFixedSize(true);
                // Kept hidden until loadRoomCosts starts a request.
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // tourMasterData must be JSON text; a parse failure jumps to the outer catch and skips
            // the submit and terms listeners.
            JSONObject response = new JSONObject(tourMasterData);

            Log.i("TOURMAS0Data", tourMasterData);

            // The tour fields sit under a "nameValuePairs" object; if that key is missing,
            // getJSONObject throws and setup stops here.
            JSONObject x = response.getJSONObject("nameValuePairs");

            tourDays = x.getString("TM_DAYS");
            // TM_ID is sent later as the booking's tourType.
            tourType = x.getString("TM_ID");


            //for speciality or economy tours take the zone from tmZone and leave the end date empty
            if (tourCategory.equalsIgnoreCase("Speciality Tours")
                    || tourCategory.equalsIgnoreCase("Economy Tours")) {
                // Zone comes from the separate TmZone extra, and the end date is sent as an empty
                // string.
                tourZone = tmZone;
                tourEndDate = "";
            } else {
                // Other categories take both the zone and the end date from the tour record.
                tourZone = x.getString("TM_ZONE");
                tourEndDate = x.getString("TM_DT2");
            }


            tourStartDate = x.getString("TM_DT1");
            // Kept as strings here and parsed to int on submit, so a non-integer value fails only
            // when the user submits.
            tourCostToday = x.getString("COST_2DAY");
            discountCost = x.getString("DISC_2DAY");


            // submit button call
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        firstName = firstNameField.getText().toString();
                        lastName = lastNameField.getText().toString();
                        email = emailField.getText().toString();
                        mobile = mobileField.getText().toString();


                        // Only the first failing field, in order first name, last name, email,
                        // mobile, gets focus and an error message; the later ones are rechecked on
                        // the next tap.
                        if (firstName.isEmpty() || lastName.isEmpty() || !email.matches(emailPattern)
                                || !mobile.matches(phonePattern) || mobile.length() < 10) {
                            if (firstName.isEmpty()) {
                                firstNameField.requestFocus();
                                firstNameField.setError(getResources().getString(R.string.enter_first_name));
                            } else if (lastName.isEmpty()) {
                                lastNameField.requestFocus();
                                lastNameField.setError(getResources().getString(R.string.enter_last_name));
                            } else if (!email.matches(emailPattern)) {
                                emailField.requestFocus();
                                emailField.setError(getResources().getString(R.string.enter_email_id));
                            } else if (!mobile.matches(phonePattern) || mobile.length() < 10) {
                                mobileField.requestFocus();
                                mobileField.setError(getResources().getString(R.string.enter_mobile_number));
                            }
                        } else {


                                // This payment object is only logged; the request that is sent is
                                // bookingJson.
                                paymentJson = new JSONObject();
                                tempForm = new JSONObject();
                                // add saveTempForm in createJSON
                                paymentJson.put("saveTempForm", tempForm);
                                paymentJson.put("productId", tourCode);
                                paymentJson.put("firstName", firstName);
                                paymentJson.put("lastName", lastName);
                                paymentJson.put("emailId", email);
                                paymentJson.put("amount", 2000 * 3);
                                paymentJson.put("mobileNo", mobile);

                                bookingJson = new JSONObject();

                                bookingJson.put("tourCode", tourCode);
                                bookingJson.put("firstName", firstName);
                                bookingJson.put("lastName", lastName);
                                bookingJson.put("mobileNo", mobile);
                                bookingJson.put("tourStartDate", tourStartDate);
                                bookingJson.put("tourEndDate", tourEndDate);
                                bookingJson.put("tourZone", tourZone);
                                // parseInt throws NumberFormatException on non-integer text such
                                // as "5 Days", which the catch below logs, and no request is made.
                                bookingJson.put("tourDays", Integer.parseInt(tourDays));
                                bookingJson.put("tourCostToday", Integer.parseInt(tourCostToday));
                                bookingJson.put("descCostToday", Integer.parseInt(discountCost));


                                bookingJson.put("tourType", tourType);
                                // Checked again here because totalPax keeps the last total, even
                                // one above 6 that the counters refused to confirm.
                                if (totalPax > 6) {
                                    Toast.makeText(context, "SELECT ONLY 6 SEATS ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // updatePassengerCount clears roomType, so a room must be chosen
                                // again after the last count change.
                                if (roomType.isEmpty()) {
                                    Toast.makeText(context, "Select rooms", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    bookingJson.put("roomType", roomType);
                                }
                                // Uses the stored field values from the latest counter taps, not
                                // values read from the buttons now.
                                bookingJson.put("adult", adultCount);
                                bookingJson.put("child", childCount);
                                bookingJson.put("joinAt", "");
                                bookingJson.put("leaveAt", "");
                                bookingJson.put("childCostToday", 0);
                                bookingJson.put("enquiryNo", 0);
                                bookingJson.put("infant", infantCount);
                                bookingJson.put("tourCostToday", Integer.parseInt(tourCostToday));
                                bookingJson.put("InfantsCostToday", 0);
                                bookingJson.put("tourLeader", "");
                                bookingJson.put("bookingType", "Fresh Booking");
                                // Both pax fields carry the same total.
                                bookingJson.put("noOfPax", totalPax);
                                bookingJson.put("guestTotalPax", totalPax);
                                bookingJson.put("bkg_Type", "android");

                                // add saveTempForm in createJSON
                                paymentJson.put("saveTempForm", bookingJson);

                                JSONObject finalForm = new JSONObject();
                                paymentJson.put("saveFinalForm", finalForm);


                                Log.i("JSONCRE@TEDD", paymentJson.toString());
                                //save form api call here
                                saveBookingForm(bookingJson);
                        }

                    } catch (Exception e) {


                        // Any exception in the handler, JSON or number parsing alike, is only
                        // logged, and the user gets no message.
                        Log.i("Exception", String.valueOf(e));

                        e.printStackTrace();
                    }



                }
            });

            //on term and condition page
            termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the terms page; agreeing is still done with the checkbox here.
                    Intent i = new Intent(context, TermsAndConditionActivity.class);
                    startActivity(i);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the outer try, so the button starts disabled whatever happened during setup.
        submitButton.setEnabled(false);
        submitButton.setTextColor(Color.LTGRAY);
        //get termechek status
        termsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enables submit only while the box is checked, and greys the text out otherwise.
                if (termsCheckBox.isChecked()) {
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(Color.WHITE);
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(Color.LTGRAY);
                }
            }
        });
    }

    /**
     * Posts tourCode and noOfPax (as a string) and, if the reply's seatsAvailable is "true", loads
     * rooms; for "false" it hides the room section; a missing key or other value changes nothing.
     */
    public void fetchSeatAvailability(String tourCode, String noOfPax) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tourCode", tourCode);
            // Sent as a string, e.g. "3", because the caller converts totalPax before passing it.
            jsonObject.put("noOfPax", noOfPax);
            Log.i("JJJJJJ", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            IOUtils ioUtils = new IOUtils();
            ioUtils.sendCommonJSONObjectRequest(Constants.POST, logTag, BookingFromActivity.this, seatCheckUrl, jsonObject, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.i("checkSeatsRESSSSS@@", response);

                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("seatsAvailable")) {
                                    String seatAvailabilityCheck = jsonObject.getString("seatsAvailable");
                                    if (seatAvailabilityCheck.equalsIgnoreCase("true")) {
                                        // Uses the static tourCode and the current count fields
                                        // rather than this method's arguments, so a later tap
                                        // before the reply arrives changes what is loaded.
                                        loadRoomCosts(BookingFromActivity.tourCode,
                                                String.valueOf(totalPax),
                                                String.valueOf(adultCount),
                                                String.valueOf(childCount),
                                                String.valueOf(infantCount));
                                    } else if (seatAvailabilityCheck.equalsIgnoreCase("false")) {
                                        Toast.makeText(context, "SEATS NOT AVAILABLE", Toast.LENGTH_SHORT).show();
                                        // Hiding the room section also hides any earlier room list
                                        // until a later check succeeds.
                                        roomLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }, new IOUtils.VolleyFailureCallback() {
                        // Failures are ignored, so the room section keeps whatever state it had.
                        @Override
                        public void onFailure(String statusCode) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Recomputes the total, clears roomType and either freezes the counters above 6 or resets
     * their ranges and starts a seat check.
     */
    public void updatePassengerCount(int adultCount, int childCount, int infantCount, String tourCode) {

        try {
            // The room chosen for the previous count no longer applies.
            roomType = "";
            // The parameters shadow the fields; every caller here passes the fields except
            // onBackPressed, which passes zeros.
            String totalPassengerCount = String.valueOf(adultCount + childCount + infantCount);

            Log.i("totalvalueofpassengers", totalPassengerCount);
            Log.i("totalvalueofadult", String.valueOf(adultCount));
            //total pax calculation

            totalPax = Integer.parseInt(totalPassengerCount);

            // For 4 adults, 2 children and 1 infant the total is 7: the ranges become 1..4, 0..2
            // and 0..1, a warning appears, and no seat check is sent.
            if (totalPax > 6) {
                //if more than 6 limit the buttons to the current values
                adultButton.setRange(1, adultCount);
                childButton.setRange(0, childCount);
                infantButton.setRange(0, infantCount);
                adultButton.setFocusable(true);
                Log.i("adult", String.valueOf(adultCount));
                Toast.makeText(context, "SELECT ONLY 6 SEATS ", Toast.LENGTH_SHORT).show();
                passengerCountText.setText("SELECT ONLY 6 SEATS ");

                Log.i("total", String.valueOf(totalPax));
            } else {

                // At 6 or fewer, each counter may again go up to 6 on its own; the combined cap is
                // enforced only by this method and the submit check.
                adultButton.setRange(1, 6);
                childButton.setRange(0, 6);
                infantButton.setRange(0, 6);
                Log.i("nOoFPassengerTxttotal", String.valueOf(totalPax));
                passengerCountText.setText(String.valueOf(totalPax));

                //check seats, then load rooms
                fetchSeatAvailability(tourCode, String.valueOf(totalPax));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //load room costs
    public void loadRoomCosts(String tourCode, String noOfPax, String adult, String child, String infant) {
        // Shows the room and terms sections with the spinner, then fetches room options for the
        // exact count split and fills the list, or hides the section on an empty or failed reply.
        try {


            roomLayout.setVisibility(View.VISIBLE);
            termsLayout.setVisibility(View.VISIBLE);
            roomsRecyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Path is tourCode, slash, then total and the three counts joined by "+": tour "T1"
            // with 2 adults, 1 child and 0 infants gives ".../T1/3+2+1+0".
            String roomUrl = Constants.getRoomTypeForCostEstimation2 + tourCode + "/" + noOfPax + "+" +
                    adult + "+" + child + "+" + infant;

            Log.i("roomUrl", roomUrl);


            new IOUtils().getCommonStringRequest(Constants.GET, logTag, this, roomUrl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String string) {
                    MyLog.d("getRoomCost@@@@@", string);
                    // Only the exact text "[]" counts as empty; any other reply goes to Gson, and
                    // a parse failure there is not caught inside this callback.
                    if (string.equalsIgnoreCase("[]")) {
                        Toast.makeText(context, "NO Seats Available!", Toast.LENGTH_SHORT).show();
                        roomLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Gson gson = new Gson();
                        // This local array shadows the static roomType string, which stays
                        // unchanged here.
                        final RoomType[] roomType = (RoomType[])
                                gson.fromJson(string.toString(), RoomType[].class);
                        // A new adapter is created for every load, so no selection from an earlier
                        // list carries over in it.
                        roomAdapter = new RoomAdapter(roomType, context);
                        //loading rooms recyclorview
                        roomsRecyclerView.setAdapter(roomAdapter);
                        roomAdapter.notifyDataSetChanged();
                        roomLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        roomsRecyclerView.setVisibility(View.VISIBLE);

                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String response) {
                    // A failed fetch hides the whole room section, so the user must change a count
                    // to retry.
                    roomLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the payment request and expects data.orderResponse; status "CREATED" opens
     * payment_links.mobile, any other status shows an error toast.
     */
    public void submitOnlinePayment(JSONObject jsonObject) {

        Log.i("JSONObject", jsonObject.toString());
        String onlineBookingUrl = Constants.makeOnlinePayment;

        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, logTag, BookingFromActivity.this, onlineBookingUrl, jsonObject, new IOUtils.VolleyCallback() {
                    @Override
                    public void onSuccess(String string) {

                        Log.i(logTag +"paymentRESPOSE@@", string);

                        try {
                            JSONObject response = new JSONObject(string);
                            // Missing keys throw JSONException, which is logged and shows the user
                            // nothing.
                            JSONObject orderResponse = response.getJSONObject("data").getJSONObject("orderResponse");
                            if (orderResponse.getString("status").equalsIgnoreCase("CREATED")) {
                                JSONObject paymentLinks = orderResponse.getJSONObject("payment_links");
                                String payment_url = paymentLinks.getString("mobile");

                                try {
                                    // Wrapped separately so the "make payment" toast still shows
                                    // if starting the payment screen throws.
                                    openPaymentWeb( payment_url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(context, R.string.make_payment, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i(logTag +"paymenTurL", String.valueOf(e));
                        }
                    }
                }, new IOUtils.VolleyFailureCallback() {
                    @Override
                    public void onFailure(String string) {
                        try {
                            // Failure text is read as JSON with error.error_code shown to the
                            // user; a body in another shape is only printed.
                            JSONObject jsonObject1 = new JSONObject(string);
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("error");
                            String error = jsonObject2.getString("error_code");
                            Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        );

    }

    /**
     * The mobileNo parameter holds the payment link taken from payment_links.mobile, passed on as
     * the "url" extra.
     */
    public void openPaymentWeb(String mobileNo) {

        Intent pay = new Intent(BookingFromActivity.this, PaymentWebActivity.class);
        pay.putExtra("url", mobileNo);
        Log.i("mobileURL", mobileNo);
        startActivity(pay);

    }


    /**
     * Posts bookingJson to the saveTempForm endpoint and uses the reply's data object to build the
     * payment request, so the server's saved values, not the form fields, fill most of it.
     */
    public void saveBookingForm(JSONObject jsonObject) {
        String saveTempForm = Constants.saveTempForm;

        JSONObject obj = jsonObject;
        // Local tag shadowing the field, used only for this request.
        String logTag = "BOOKINGACTIVITY";
        Log.i("froMobjecT",obj.toString());
        try {


            new IOUtils().sendCommonJSONObjectRequest(Constants.POST, logTag, this, saveTempForm, obj, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String string) {


                    Log.i("FROMFILLED@@", string);


                    //parse json from form here
                    try {
                        //convert get in json object
                        JSONObject jsonObject = new JSONObject(string);
                        Log.i("getdatafromurl", jsonObject.toString());


                        // The saved form comes back under "data"; its names and mobile number
                        // replace those typed on the form.
                        JSONObject data = jsonObject.getJSONObject("data");
                        Log.i("data", data.toString());

                        String firstname = data.getString("firstName");
                        String lastName = data.getString("lastName");
                        String mobile = data.getString("mobileNo");
                        // Email is read from the field again, since it is taken from the form, not
                        // from the reply.
                        String email = emailField.getText().toString();


                        // Add a value in json variable
                        JSONObject createJSON = new JSONObject();

                        createJSON.put("productId", tourCode);
                        createJSON.put("firstName",firstname);
                        createJSON.put("lastName", lastName);
                        createJSON.put("emailId", email);
                        // Charged at 2000 per passenger using the current totalPax, e.g. 4
                        // passengers give 8000.
                        createJSON.put("amount", 2000 * totalPax);
                        createJSON.put("mobileNo", mobile);



                        // add savetemform to createjson
                        createJSON.put("saveTempForm", data);


                        JSONObject finalForm = new JSONObject();
                        // Attached before it is filled; org.json stores the object reference, so
                        // the puts below still appear in createJSON.
                        createJSON.put("saveFinalForm", finalForm);
                        // Add a value in final json variable
                        finalForm.put("leaveAt", "");
                        finalForm.put("firstName", firstname);
                        finalForm.put("lastName", lastName);
                        finalForm.put("mobileNo", mobile);
                        finalForm.put("adult", data.getString("adult"));
                        finalForm.put("paymentMode", "OnlineBooking");
                        finalForm.put("tourName", tourName);
                        finalForm.put("joinAt", "");
                        finalForm.put("leaveAt", "");
                        // Overwrites the string "adult" set above with its integer value.
                        finalForm.put("adult", Integer.parseInt(data.getString("adult")));
                        finalForm.put("child", Integer.parseInt(data.getString("child")));
                        finalForm.put("infant", Integer.parseInt(data.getString("infant")));
                        // tempFormNo comes from the server reply and links this final form to the
                        // saved temporary form.
                        finalForm.put("tempFormNo", Integer.parseInt(data.getString("tempFormNo")));
                        finalForm.put("tourCostToday", Integer.parseInt(data.getString("tourCostToday")));
                        finalForm.put("childCostToday", Integer.parseInt(data.getString("childCostToday")));
                        finalForm.put("tourType", data.getString("tourType"));
                        finalForm.put("tourLeader", data.getString("tourLeader"));
                        finalForm.put("tourDays", Integer.parseInt(data.getString("tourDays")));
                        finalForm.put("tourZone", data.getString("tourZone"));
                        finalForm.put("tourEndDate", data.getString("tourEndDate"));
                        finalForm.put("tourStartDate", data.getString("tourStartDate"));
                        finalForm.put("roomType", data.getString("roomType"));
                        // get string value and convert in int
                        finalForm.put("noOfPax", Integer.parseInt(data.getString("noOfPax")));
                        finalForm.put("guestTotalPax", Integer.parseInt(data.getString("noOfPax")));
                        finalForm.put("tourCode", data.getString("tourCode"));

                        Log.i("saveFinalFrompayment", String.valueOf(finalForm));
                        JSONObject payment = new JSONObject();
                        // Also attached before being filled, relying on the same reference
                        // behaviour as finalForm.
                        finalForm.put("payment", payment);
                        Log.i("payment", String.valueOf(payment));

                        payment.put("address", "");
                        payment.put("mobileNo", mobile);
                        payment.put("emailId", email);
                        payment.put("dateOfBirth", "");
                        payment.put("bankName", "");
                        payment.put("bankName", "");
                        payment.put("transactionId", "");
                        payment.put("cardNumber", "");
                        payment.put("chequeNumber", "");
                        payment.put("chequeDate", "");
                        // The state code is fixed to "MH" for every booking.
                        payment.put("gstState", "MH");
                        payment.put("chequeDate", "");
                        // Advance equals the amount charged above, 2000 times totalPax.
                        payment.put("advanceAmount", 2000 * totalPax);

                        Log.i("FINALOffBJECT",String.valueOf(createJSON));
                        // The payment order is created only after the temporary form has saved and
                        // this object has built without a JSONException.
                        submitOnlinePayment(createJSON);

                    } catch (JSONException ex) {
                        Log.i("JSONException",String.valueOf(ex));
                        ex.printStackTrace();
                    }


                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String response) {
                    // Any save failure shows a generic message; the user can submit again.
                    Toast.makeText(context, R.string.went_wrong_msg, Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("Something",e.toString());
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Resets the counts so the statics start fresh next time this screen opens.
            adultCount = 1;
            childCount = 0;
            infantCount = 0;
            finish();
            // With total 0 this runs the 6-or-fewer branch: it clears roomType, shows 0, resets
            // the counter ranges and posts a seat check with a null tourCode.
            updatePassengerCount(0,0,0,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The superclass result is returned even after the home arrow is handled here.
        return super.onOptionsItemSelected(item);
    }


}
