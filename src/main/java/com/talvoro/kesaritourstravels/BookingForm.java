/*
 * Collects a tour inquiry from the user and posts it as JSON, and also offers a direct call from
 * the floating button. onCreate reads the chosen tour from Navigation.preferences, wires the
 * views, and validates the fields when the book button is pressed. submitInquiry then sends the
 * copied values through the app's Volley queue, and the callbacks reset the form. Placing a call
 * sets callPlaced, which CallStateListener turns into a relaunch of the app once the call ends.
 * The connectivity receiver and the phone listener registered in onCreate are both removed in
 * onDestroy.
 */
package com.talvoro.kesaritourstravels;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.Calendar;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingForm extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    private EditText nameText, mobileText, emailText, cityText, personsText, moreDetailsText, travelDateText;
    /**
     * Read once in onCreate; subTourCode and tourName also form the screen title and the basedUpon
     * field of the inquiry.
     */
    private String zone, subTourCode, tourName, tourId;  /*Tour Basic Details */
    /**
     * Trimmed copies of the inputs, refreshed on every book press before submitInquiry reads them;
     * travelDate is also written by DatePickerListener.
     */
    private String name, contact, email, city, numberOfAdults, travelDate, moreDetails; /* Values of the form */
    /**
     * Assigned in onCreate, so isValidEmail must not run before that point.
     */
    private String emailRegex;
    private Button bookButton;
    private ProgressBar progressBar;

    private Intent callIntent;
    private NetworkChangeReceiver connectivityReceiver;
    private CallStateListener customPhoneListener;
    /**
     * Set just before the call intent starts; CallStateListener clears it on the next OFFHOOK, so
     * only a call placed from this screen arms the relaunch.
     */
    private boolean callPlaced = false;
    CoordinatorLayout coordinatorLayout;

    /**
     * Not cancelable and with no negative button, so the only way out is the Settings button,
     * whose action the caller supplies.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle("Permission Necessary")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Settings", okListener)
                .create()
                .show();
    }

    private boolean isValidEmail(String sendEmail){
        boolean email_valid = true;

        if (!sendEmail.matches(emailRegex)){
            email_valid = false;
        }

        return email_valid;
    }

    /**
     * Rejects a number only when it is made entirely of letters or its length falls outside 6 to
     * 13. For example, 12345 fails on length, while 123-456 (length 7) passes because other
     * characters are not checked.
     */
    private boolean isValidMobile(String sendMobile){
        boolean contact_valid = true;

        if (Pattern.matches("[a-zA-Z]+", sendMobile) || sendMobile.length() < 6 || sendMobile.length() > 13) {
            contact_valid = false;
        }

        return contact_valid;
    }

    /**
     * Sends the values captured by the last valid book press, so those fields must be set before
     * this runs. Volley reports success and failure on the main thread through the two listeners.
     */
    public void submitInquiry(){

        JSONObject json = new JSONObject();  // create JSON object

        String url = Constants.GITInquiry;

        try {
            json.put("Name",name);
            json.put("cityOfResidence",city);
            json.put("NoOfAdult",numberOfAdults);
            json.put("email",email);
            json.put("contact",contact);
            json.put("dateOfTravel",travelDate);
            json.put("moreDetails",moreDetails);
            // basedUpon joins the tour code and name with a hyphen, the same text used as the
            // screen title.
            json.put("basedUpon",subTourCode+ "-"+tourName);
            json.put("inquiry_source", "Guest App Android");

            MyLog.i("JSON CREATED", json.toString());

        } catch (JSONException e) {
            // A JSONException is only logged, so the request still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        }
        Request<JSONObject> submitInquiryRequest = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse (JSONObject response) {

                        MyLog.d("Booking_Form", response.toString());
                        try {

                            MyLog.d("My On feedback result ", response.toString());

                            // On success the spinner is hidden, and clearText both re-enables the
                            // book button and empties the form.
                            progressBar.setVisibility(View.INVISIBLE);

                            clearText();
                            Toast.makeText(getApplicationContext(), "Your details have been forwarded to our Travel Consultant.", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.INVISIBLE);
                            clearText();
                            Toast.makeText(getApplicationContext(), "Error Submitting Data. Try Again!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Booking_Form", "Error: " + error.getMessage());

                // On failure the form keeps its contents and the button is re-enabled, so the user
                // can press book again without retyping.
                progressBar.setVisibility(View.INVISIBLE);
                bookButton.setEnabled(true);
                bookButton.setClickable(true);
                Toast.makeText(getApplicationContext(), "Error Submitting Data. Try Again!", Toast.LENGTH_LONG).show();
            }
        });

        // Timeout 30000 ms, one retry, backoff multiplier 1. Volley grows the timeout by the
        // timeout times the multiplier, so the retry waits 30000 + 30000 = 60000 ms.
        submitInquiryRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1));


        // Queued on the application-wide Volley queue under the given tag.
        MyApplication.getInstance().addToRequestQueue(submitInquiryRequest, "App Paramtr");

    }

    /**
     * Callback of the NetworkChangeReceiver registered in onCreate. The snackbar appears only when
     * NetworkUtils confirms there is no network, and its action opens Wi-Fi settings.
     */
    @Override
    public void NetworkClose() {
        if (!NetworkUtils.isNetworkAvailable(this))
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
    }

    @Override
    public void NetworkOpen() {

    }

    /**
     * Also re-enables the book button, so calling it ends a submission cycle; focus returns to the
     * name field.
     */
    public void clearText(){

        bookButton.setEnabled(true);
        bookButton.setClickable(true);
        nameText.getText().clear();
        mobileText.getText().clear();
        emailText.getText().clear();
        cityText.getText().clear();
        nameText.requestFocus();
        personsText.getText().clear();
        moreDetailsText.getText().clear();
        travelDateText.getText().clear();
    }

    /**
     * Everything after setContentView runs inside one try, so an exception partway is logged and
     * leaves the later views unwired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookingform);

        try{

            // Start for toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // end for toolbar
            connectivityReceiver = new NetworkChangeReceiver(this);
            // CONNECTIVITY_ACTION broadcasts go to NetworkChangeReceiver, which reports back to
            // this activity; onDestroy unregisters it.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            FloatingActionButton fab = findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // ACTION_CALL needs the CALL_PHONE permission. Without it, the user is sent to
                    // this app's details page in Settings to grant it.
                    if ((ContextCompat.checkSelfPermission(BookingForm.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {

                        showPermissionDialog("Some core functionalities of the app might not work correctly without these permission. Go to settings and enable these for " + getResources().getString(R.string.app_name), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null)));
                            }
                        });
                        // Permission is not granted
                    }else {

                        Snackbar.make(view, "Connecting to Sunrise Holidays...", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:1800555010"));
                        // Set before startActivity so the flag is already true when the listener
                        // sees the call go OFFHOOK.
                        callPlaced = true;
                        startActivity(callIntent);
                    }
                }
            });// end for floating button

            customPhoneListener = new CallStateListener();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Registers for call state changes; onDestroy stops listening with LISTEN_NONE.
            telephonyManager.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);

            // Find view by id
            nameText = findViewById(R.id.bookNameTxt);
            mobileText = findViewById(R.id.bookMobileNoTxt);
            emailText = findViewById(R.id.bookEmailTxt);
            cityText = findViewById(R.id.bookCityTxt);
            personsText = findViewById(R.id.noofpersonTxt);
            travelDateText = findViewById(R.id.travelDateTxt);
            moreDetailsText = findViewById(R.id.moreDetailsTxt);
            bookButton = findViewById(R.id.equiryBookBtn);
            coordinatorLayout = findViewById(R.id.coordinatorLayout);

            progressBar = findViewById(R.id.bookingProgressBar);
            progressBar.setVisibility(View.INVISIBLE);// progressBar Invisible

            // Retrieve the tour basic details from the navigation preferences
            try{
                // Each key falls back to "No section" when absent; an exception while reading
                // finishes the activity.
                subTourCode = Navigation.preferences.getString("SubTourCode", "No section");
                zone = Navigation.preferences.getString("Zone", "No section");
                tourName = Navigation.preferences.getString("TourName", "No section");
                tourId = Navigation.preferences.getString("TourId", "No section");

                MyLog.i("tourcodeB", subTourCode);
                MyLog.i("tourzoneB", zone);
                MyLog.i("Tourname", tourName);
                MyLog.i("tourIdB", tourId);

            }catch (Exception e){
                finish();
            }

            setTitle(subTourCode +"-"+tourName);
            // Setting up regex for emailText verification
            emailRegex = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

            travelDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener gets the application context, which it uses only for its Toast.
                    DatePickerListener datePicker = new DatePickerListener(getApplicationContext());
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(
                            BookingForm.this, datePicker, year, month, day);
                    // The minimum is one second before now, so earlier days are disabled while
                    // today stays selectable.
                    dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    dialog.show();
                }
            });

            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Values are copied into fields here because submitInquiry reads the fields,
                    // not the views.
                    name = nameText.getText().toString().trim();
                    contact = mobileText.getText().toString().trim();
                    email = emailText.getText().toString().trim();
                    city = cityText.getText().toString().trim();
                    numberOfAdults = personsText.getText().toString().trim();
                    travelDate = travelDateText.getText().toString().trim();
                    moreDetails = moreDetailsText.getText().toString().trim();

                    // Empty checks run first, in form order. Only the first empty field gets focus
                    // and an error, so the user fixes them one at a time.
                    if(name.isEmpty() || contact.isEmpty() || email.isEmpty() || city.isEmpty() || numberOfAdults.isEmpty() || travelDate.isEmpty() || moreDetails.isEmpty()) {

                        if (name.isEmpty()) {
                            nameText.requestFocus();
                            nameText.setError("Please enter your name");
                        } else if (contact.isEmpty()) {
                            mobileText.requestFocus();
                            mobileText.setError("Please enter your mobile number");
                        } else if (email.isEmpty()) {
                            emailText.requestFocus();
                            emailText.setError("Please enter your email");
                        } else if (city.isEmpty()) {
                            cityText.requestFocus();
                            cityText.setError("Please enter your city name");
                        } else if (numberOfAdults.isEmpty()) {
                            personsText.requestFocus();
                            personsText.setError("Please enter number of person");
                        } else if (travelDate.isEmpty()) {
                            travelDateText.requestFocus();
                            travelDateText.setError("Please enter your travel date.");
                        } else if (moreDetails.isEmpty()) {
                            moreDetailsText.requestFocus();
                            moreDetailsText.setError("Please enter your more details.");
                        }
                    }else if(isValidEmail(email)&isValidMobile(contact)) {
                        progressBar.setVisibility(View.VISIBLE);
                        submitInquiry();
                        bookButton.setEnabled(false);// disable bookbutton
                        bookButton.setClickable(false);// make it unclickable
                    }else if (isValidMobile(contact) == false) {
                        mobileText.requestFocus();
                        mobileText.setError("Please enter valid mobile number");
                    }


                    else if (isValidEmail(email) == false) {
                        emailText.requestFocus();
                        emailText.setError("Please enter valid email");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        }

    /**
     * Undoes both registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customPhoneListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(customPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * The Up arrow closes this screen; with no break, control still reaches the superclass call
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem it)
    {
        switch (it.getItemId())
        {
            case android.R.id.home:

                finish(); //Exit to the main activity.
        }

        return super.onOptionsItemSelected(it);
    }

    /**
     * Turns the picked date into year-month-day text with a two-digit month and day, and stores it
     * both in travelDate and in the date field.
     */
    public class DatePickerListener implements DatePickerDialog.OnDateSetListener{

        Context context;

        public DatePickerListener(Context ctx){
            context = ctx;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

            int len2 = String.valueOf(i1).length();
            int len3 = String.valueOf(i2).length();

            MyLog.d("Len of i2",String.valueOf(len2));
            MyLog.d("Len of i3",String.valueOf(len3));

            // The picker's month is zero-based, so index 2 becomes 3 and is padded below to "03".
            // Day 7 likewise becomes "07", giving y-03-07 for year y.
            i1 = i1 + 1;
            String month;
            String day;

            if(String.valueOf(i1).length()>1){
                month = String.valueOf(i1);
            }else {
                month = "0"+String.valueOf(i1);
            }

            if(String.valueOf(i2).length()>1){
                day = String.valueOf(i2);
            }else {
                day = "0"+String.valueOf(i2);
            }

            travelDate = i + "-" + month + "-" + day;
            travelDateText.setText(travelDate);
            // The toast shows day-month-year, the reverse of the stored year-month-day text.
            Toast.makeText(context,"Your Travel date is : "+day+"-"+month+"-"+String.valueOf(i), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relaunches the app's launch activity once a call ends. OFFHOOK of a call placed by the
     * floating button sets inCall, and the next
     * IDLE acts on it. The IDLE sent on registration does nothing because inCall starts false, and
     * RINGING alone never sets it.
     */
    private class CallStateListener extends PhoneStateListener
    {
        private boolean inCall = false;
        String logTag = "LOGGING 123";

        @Override
        public void onCallStateChanged(int state,String incomingNumber){
            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                    MyLog.i(logTag,"IDLE");
                    if(inCall) {

                        MyLog.i(logTag, "restart app");

                        // The launch intent with CLEAR_TOP brings the app's entry activity
                        // forward, removing activities above it if it is already in the task.
                        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                        inCall = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    MyLog.i(logTag, "RINGING, number: " + incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    MyLog.i(logTag,"OFFHOOK");
                    // Only a call started by the floating button is armed; clearing callPlaced
                    // keeps a later, unrelated call from triggering another relaunch.
                    if (callPlaced) {
                        inCall = true; //detect when call is completed
                        callPlaced = false;
                    }
                    break;
            }
        }

    }

}
