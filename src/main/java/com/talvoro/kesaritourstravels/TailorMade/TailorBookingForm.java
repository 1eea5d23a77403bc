/*
 * Collects a tailor-made tour inquiry in a form and posts it as JSON, and also offers a direct
 * phone call while watching connectivity. onCreate wires up every view and listener. The submit
 * click copies the trimmed inputs into shared string fields and validates them, and only then
 * calls submitInquiry, which reads those fields and sends one Volley POST. Its success or error
 * callback hides the progress bar and re-enables the button. A TravelDateListener fills the date
 * field from a picker, and a CallStateListener relaunches the app after a call placed from the
 * floating button ends.
 */
package com.talvoro.kesaritourstravels.TailorMade;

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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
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

public class TailorBookingForm extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    private Button submitButton;
    private EditText nameInput, mobileInput, emailInput, cityInput, personCountInput, travelDateInput, moreDetailsInput;
    private CheckBox insuranceCheck, visaCheck;
    /**
     * Snapshot of the form taken at the last submit click; submitInquiry reads these, so it must
     * run after the click handler has filled them. insurance and visa hold the strings "true" or
     * "false", not booleans.
     */
    private String name, mobile, email, city, personCount, travelDate, moreDetails, insurance, visa;
    /**
     * emailRegex is set in onCreate before any click can use it; the two tour codes come from
     * shared preferences, and subTourCode is sent as basedUpon.
     */
    private String emailRegex, subTourCodeCountry, subTourCode;
    private ProgressBar progressBar;
    private Intent callIntent;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Kept as a field so onDestroy can pass the same instance back to listen with LISTEN_NONE.
     */
    private CallStateListener customPhoneListener;
    CoordinatorLayout coordinatorLayout;

    /**
     * Non-cancelable dialog whose only button runs okListener; it is used when the call permission
     * is missing, sending the user to the settings screen instead of making a runtime request.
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

    private boolean isValidEmail(String Email) {
        boolean valid = false;
        if (Email.matches(emailRegex))
            valid = true;
        else
            Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
        return valid;
    }

    /**
     * Accepts a string of 6 to 13 characters unless it consists only of ASCII letters, with a
     * toast on failure. For example "12345" fails on length, "abcdefg" fails as all letters, and
     * "9876543210" passes.
     */
    private boolean isValidMobile(String phone) {
        boolean valid = false;
        if (!Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 6 && phone.length() <= 13)
            valid = true;
        else
            Toast.makeText(getApplicationContext(), "Invalid contact number", Toast.LENGTH_SHORT).show();
        return valid;
    }

    /**
     * Builds the payload from the captured fields and queues it. The caller shows the progress bar
     * and disables the button, and only the callbacks here undo that.
     */
    public void submitInquiry() {
        JSONObject jsonObject = new JSONObject();
        String url = Constants.FITInquiry;
        // A JSONException is only printed; the request is still built and sent with whatever keys
        // were put before it.
        try {
            jsonObject.put("Name", name);
            jsonObject.put("cityOfResidence", city);
            jsonObject.put("NoOfAdult", personCount);
            jsonObject.put("email", email);
            jsonObject.put("contact", mobile);
            jsonObject.put("dateOfTravel", travelDate);
            jsonObject.put("moreDetails", moreDetails);
            jsonObject.put("basedUpon", subTourCode);
            jsonObject.put("Visa", visa);
            jsonObject.put("Insurance", insurance);
            jsonObject.put("inquiry_source", "Guest App Android");
            MyLog.i("JSON CREATED", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so they can touch the views directly.
        Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyLog.d("Booking_Form", response.toString());
                        try {
                            MyLog.d("My On feedback result ", response.toString());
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
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Error Submitting Data. Try Again!", Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
        });
        // 30 s first timeout and one retry; with multiplier 1.0 the retry's timeout becomes 30 +
        // 30 × 1.0 = 60 s before the error callback runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1, 1.0f));
        // Adding request to request queue
        MyApplication.
                getInstance().
                addToRequestQueue(jsObjRequest, "App Paramtr");
    }

    @Override
    public void NetworkClose() {
        if (!NetworkUtils.isNetworkAvailable(this)) {

            SnackbarHelper.showSnackbar(this,
                    "No internet access",
                    "Settings",
                    coordinatorLayout,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The snackbar action opens the system Wi-Fi settings rather than
                            // retrying anything.
                            Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(myIntent);
                        }
                    });


        }
    }

    @Override
    public void NetworkOpen() {
    }

    /**
     * Resets every input and both checkboxes after a successful send and re-enables the button
     * that was disabled at submit time, then moves focus to the name field.
     */
    public void clearText() {
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        nameInput.getText().clear();
        mobileInput.getText().clear();
        emailInput.getText().clear();
        cityInput.getText().clear();
        personCountInput.getText().clear();
        moreDetailsInput.getText().clear();
        travelDateInput.getText().clear();
        insuranceCheck.setChecked(false);
        visaCheck.setChecked(false);
        nameInput.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailorbookingform);

        // All setup runs inside one try, so an exception from any lookup or registration skips the
        // rest of onCreate and only prints a stack trace.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The receiver gets this activity as its listener; onDestroy unregisters it, and that
            // call requires this registration to have happened.
            networkReceiver = new NetworkChangeReceiver(this);
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            coordinatorLayout = findViewById(R.id.coordinatorLayout);

            insuranceCheck = findViewById(R.id.insuranceCheck);
            visaCheck = findViewById(R.id.visaCheck);

            FloatingActionButton fab = findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // ACTION_CALL dials without user confirmation and needs CALL_PHONE, so without
                    // the permission the method stops after showing the settings dialog.
                    if (ContextCompat.checkSelfPermission(TailorBookingForm.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog("Some core functionalities of the app might not work correctly without these permission. Go to settings and enable these for " + getResources().getString(R.string.app_name),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null)));
                                    }
                                });
                        return;
                    }
                    Snackbar.make(view, "Connecting to Example Agency...", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:5550100"));
                    startActivity(callIntent);
                }
            });

            // Listening for call state lets CallStateListener notice when the call started by the
            // floating button ends.
            customPhoneListener = new CallStateListener();
            TelephonyManager telephonyManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(customPhoneListener,
                    PhoneStateListener.LISTEN_CALL_STATE);

            nameInput = findViewById(R.id.bookNameTxt);
            mobileInput = findViewById(R.id.bookMobileNoTxt);
            emailInput = findViewById(R.id.bookEmailTxt);
            cityInput = findViewById(R.id.bookCityTxt);
            personCountInput = findViewById(R.id.noofpersonTxt);
            travelDateInput = findViewById(R.id.travelDateTxt);
            moreDetailsInput = findViewById(R.id.moreDetailsTxt);
            LinearLayout travelLayout = findViewById(R.id.travelLayout);

            submitButton = findViewById(R.id.equiryBookBtn);
            progressBar = findViewById(R.id.bookingProgressBar);
            progressBar.setVisibility(View.INVISIBLE);

            // Both values fall back to "No section" when the keys are absent, so the title then
            // reads "No section - No section".
            subTourCodeCountry = Navigation.sharedPreferences.getString("SubTourCodeCountry", "No section");
            subTourCode = Navigation.sharedPreferences.getString("SubTourCode", "No section");
            setTitle(subTourCodeCountry + " - " + subTourCode);

            // Local part of letters, digits and . _ % + -, then @, then a label of letters, digits
            // or hyphens followed by one or more dot-prefixed labels.
            emailRegex = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

            travelDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new listener is made on each tap; it writes straight into this activity's
                    // travelDate and travelDateInput.
                    TravelDateListener dob = new TravelDateListener(getApplicationContext());
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    // The picker opens on today's date.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(TailorBookingForm.this, dob, year, month, day);
                    // The minimum is set to just before the current time, which blocks selection
                    // of any earlier day.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads and trims each field into the shared strings that submitInquiry sends,
                    // so whitespace-only input counts as empty.
                    name = nameInput.getText().toString().trim();
                    mobile = mobileInput.getText().toString().trim();
                    email = emailInput.getText().toString().trim();
                    city = cityInput.getText().toString().trim();
                    personCount = personCountInput.getText().toString().trim();
                    travelDate = travelDateInput.getText().toString().trim();
                    moreDetails = moreDetailsInput.getText().toString().trim();
                    if (insuranceCheck.isChecked()) {
                        insurance = "true";
                    } else {
                        insurance = "false";
                    }
                    if (visaCheck.isChecked()) {
                        visa = "true";
                    } else {
                        visa = "false";
                    }
                    // All seven text fields must be non-empty; the two checkboxes are optional.
                    if (!name.isEmpty() && !mobile.isEmpty() && !email.isEmpty() && !city.isEmpty() && !personCount.isEmpty() && !travelDate.isEmpty() && !moreDetails.isEmpty()) {
                        // The button is disabled right after the request is queued and before any
                        // callback can run, so a second tap cannot queue another request.
                        if (isValidEmail(email) && isValidMobile(mobile)) {
                            progressBar.setVisibility(View.VISIBLE);
                            submitInquiry();
                            submitButton.setEnabled(false);
                            submitButton.setClickable(false);
                        } else if (!isValidMobile(mobile)) {
                            mobileInput.requestFocus();
                            mobileInput.setError("Please enter valid mobile number");
                        } else if (!isValidEmail(email)) {
                            emailInput.requestFocus();
                            emailInput.setError("Please enter valid email");
                        }
                    } else {
                        // Only the first empty field in the order name, mobile, email, city,
                        // persons, date, details gets focus and an error message.
                        if (name.isEmpty()) {
                            nameInput.requestFocus();
                            nameInput.setError("Please enter your name");
                        } else if (mobile.isEmpty()) {
                            mobileInput.requestFocus();
                            mobileInput.setError("Please enter your mobile number");
                        } else if (email.isEmpty()) {
                            emailInput.requestFocus();
                            emailInput.setError("Please enter your email");
                        } else if (city.isEmpty()) {
                            cityInput.requestFocus();
                            cityInput.setError("Please enter your city name");
                        } else if (personCount.isEmpty()) {
                            personCountInput.requestFocus();
                            personCountInput.setError("Please enter number of person");
                        } else if (travelDate.isEmpty()) {
                            travelDateInput.requestFocus();
                            travelDateInput.setError("Please enter your travel date.");
                        } else if (moreDetails.isEmpty()) {
                            moreDetailsInput.requestFocus();
                            moreDetailsInput.setError("Please enter your more details.");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops call-state callbacks so the listener no longer starts activities after this screen
        // is gone.
        super.onDestroy();
        if (customPhoneListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(customPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner (non-static) so it can write the activity's travelDate and travelDateInput; the stored
     * application context is used only for the toast.
     */
    public class TravelDateListener implements DatePickerDialog.OnDateSetListener {
        Context context;

        public TravelDateListener(Context applicationContext) {
            this.context = applicationContext;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
            MyLog.d("Len of i2", String.valueOf(String.valueOf(i2).length()));
            MyLog.d("Len of i3", String.valueOf(String.valueOf(i3).length()));
            // Zero-pad month and day to two digits
            String month = (String.valueOf(i2 + 1).length() > 1) ? String.valueOf(i2 + 1) : "0" + String.valueOf(i2 + 1);
            String day = (String.valueOf(i3).length() > 1) ? String.valueOf(i3) : "0" + String.valueOf(i3);
            // DatePicker months are zero-based, hence i2 + 1. For example i2 = 2 and i3 = 5 give
            // month "03" and day "05", stored as year-03-05 while the toast shows 05-03-year.
            travelDate = String.valueOf(i) + "-" + month + "-" + day;
            travelDateInput.setText(travelDate);
            Toast.makeText(context, "Your Travel date is : " + day + "-" + month + "-" + String.valueOf(i), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Remembers whether the line went off-hook, so only the next return to idle relaunches the
     * app; a call that only rings never sets the flag.
     */
    private class CallStateListener extends PhoneStateListener {
        private boolean callStarted = false;
        String logTag = "LOGGING 123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                // phone ringing
                MyLog.i(logTag, "RINGING, number: " + incomingNumber);

            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // phone offhook means phone call is started
                MyLog.i(logTag, "OFFHOOK");
                callStarted = true;
            }
            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // phone currently idle
                MyLog.i(logTag, "IDLE");
                if (callStarted) {
                    MyLog.i(logTag, "restart app");

                    // Restart app
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    callStarted = false;
                }
            }
        }
    }
}
