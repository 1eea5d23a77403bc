/*
 * Runs a cruise inquiry form screen that checks the user's entries and POSTs them with Volley, and
 * offers a button that calls a fixed number. A click on the book button copies the trimmed field
 * text into the String fields. It then checks them, and submitInquiry sends those same fields
 * through getParams. Success and failure handlers hide the progress bar and re-enable the button.
 * The call button sets callPlaced, and CallStateListener reads it to relaunch the app once that
 * call ends. The connectivity receiver and the call-state listener are registered in onCreate and
 * removed in onDestroy.
 */
package com.talvoro.kesaritourstravels.Cruise;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements NetworkStateListener so that the NetworkChangeReceiver created in onCreate can call
 * NetworkClose and NetworkOpen on this activity.
 */
public class CruiseBookingForm extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener{

    private EditText nameInput;
    private EditText mobileInput;
    private EditText emailInput;
    private EditText cityInput;
    private EditText personsInput;
    private EditText moreDetailsInput;
    private EditText travelDateInput;
    private CheckBox visaCheckBox;

    /**
     * These fields are filled only by the book button click, and travelDate also by the date
     * picker. getParams reads them later, when Volley builds the request body.
     */
    private String customerName;
    private String mobileNumber;
    private String email;
    private String cityOfResidence;
    private String numberOfAdults;
    private String travelDate;
    private String visa;
    private String moreDetails;
    /**
     * Comes from the "TourCode" intent extra and is sent as "basedUpon". It is null if the
     * launching intent did not supply it.
     */
    private String tourCode;

    private Button bookButton;
    private ProgressBar progressBar;

    private Intent callIntent;

    /**
     * Assigned in onCreate, so isValidEmail works only after onCreate has run.
     */
    private String emailPattern;

    CoordinatorLayout coordinatorLayout;
    private NetworkChangeReceiver connectivityReceiver;
    private CallStateListener phoneStateListener;
    /**
     * The call button sets this just before dialling. CallStateListener clears it on OFFHOOK, so
     * only calls started here arm the relaunch.
     */
    private boolean callPlaced = false;

    private void submitInquiry() {

        String url = Constants.CruiseInquiry;

        // 1 = POST
        Request<String> enquirySubmitRequest =new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {

            // Volley delivers this on the main thread. The body is only logged, never parsed, so
            // any successful HTTP reply counts as an accepted inquiry.
            @Override
            public void onResponse(String response) {

                MyLog.d("Booking_Form", response);

                // The response is not parsed, so this catch fires only if one of the UI calls
                // below throws. In that case the form is cleared as well.
                try {

                    MyLog.d("My On feedback result ", response);

                    progressBar.setVisibility(View.INVISIBLE);
                    // clearText also re-enables the book button that was disabled when the request
                    // was queued.
                    clearText();
                    Toast.makeText(getApplicationContext(),"Your details have been forwarded to our Travel Consultant.",Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);
                    clearText();
                    Toast.makeText(getApplicationContext(),"Error Submitting Data. Try Again!",Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the fields are kept and only the button is re-enabled, so the user
                // can retry without retyping.
                progressBar.setVisibility(View.INVISIBLE);
                bookButton.setEnabled(true);
                bookButton.setClickable(true);
                Toast.makeText(getApplicationContext(),"Error Submitting Data. Try Again!",Toast.LENGTH_LONG).show();
            }
        }){

            // Volley form-encodes this map as the POST body. The keys are the field names the
            // endpoint receives, so renaming one changes what the server gets.
            @Override
            protected Map<String, String> getParams() {

                Map<String,String> params=new HashMap<>();

                params.put("Name",customerName);
                params.put("cityOfResidence", cityOfResidence);
                params.put("NoOfAdult",numberOfAdults);
                params.put("email",email);
                params.put("contact",mobileNumber);
                params.put("dateOfTravel",travelDate);
                params.put("Visa",visa);
                params.put("moreDetails",moreDetails);
                params.put("basedUpon",tourCode);
                // A fixed tag marking every inquiry from this screen as coming from the Android
                // app.
                params.put("inquiry_source","Guest App Android");

                MyLog.i("JSON CREATED", params.toString());

                return params;
            }
        };


        RequestQueue requestQueue = MyApplication.getInstance().getRequestQueue();
        // The timeout starts at 30000 ms and allows one retry with backoff 1.0. Volley grows the
        // timeout by timeout × 1.0, so the retry waits up to 60000 ms.
        enquirySubmitRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));

        requestQueue.add(enquirySubmitRequest);
    }

    /**
     * The dialog is not cancelable and has only a positive button, so the user leaves it only
     * through the Settings action.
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

    private boolean isValidEmail(String email) {
        return email.matches(emailPattern);
    }

    /**
     * Input made only of letters is rejected. Anything else passes on length alone, 6 to 13
     * characters. "+911234567890" (13 characters) passes, and so does "12ab34", because the regex
     * needs the whole string to be letters.
     */
    private boolean isValidMobile(String mobile) {
        if (!Pattern.matches("[a-zA-Z]+", mobile)) {
            return mobile.length() >= 6 && mobile.length() <= 13;
        }

        return false;
    }

    /**
     * The receiver calls this on a connectivity change. Availability is checked again here, and
     * the snackbar's Settings action opens the Wi-Fi settings screen.
     */
    @Override
    public void NetworkClose() {

        boolean connected = NetworkUtils.isNetworkAvailable(this);

        if(!connected)
        {
            SnackbarHelper.showSnackbar(this,"No internet access"
                    ,"Settings",coordinatorLayout,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                        }
                    });


        }
    }

    /**
     * Nothing is done when the network comes back.
     */
    @Override
    public void NetworkOpen() {

    }

    /**
     * Resets the form after a submit attempt: it re-enables the button, empties every input,
     * unchecks visa and moves focus to the name. The String fields keep their old values until the
     * next book click overwrites them.
     */
    public void clearText() {

        bookButton.setEnabled(true);
        bookButton.setClickable(true);

        nameInput.getText().clear();
        mobileInput.getText().clear();
        emailInput.getText().clear();
        cityInput.getText().clear();
        moreDetailsInput.getText().clear();
        personsInput.getText().clear();
        travelDateInput.getText().clear();

        visaCheckBox.setChecked(false);

        nameInput.requestFocus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every view id looked up below must exist in this layout, or findViewById returns null
        // and a later call throws.
        setContentView(R.layout.activity_cruisebookingform);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        connectivityReceiver= new NetworkChangeReceiver(this);
        // Paired with unregisterReceiver in onDestroy. Removing one without the other leaks the
        // receiver or throws on unregister.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        coordinatorLayout=findViewById(R.id.coordinatorLayout);

        FloatingActionButton callfab = findViewById(R.id.fab);
        callfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Permission is checked at click time and never requested with a runtime prompt.
                // When it is missing, the dialog only sends the user to this app's settings page.
                final String PERMISSION = Manifest.permission.CALL_PHONE;

                if(androidx.core.content.ContextCompat.checkSelfPermission(CruiseBookingForm.this, PERMISSION) != PackageManager.PERMISSION_GRANTED) {

                    showPermissionDialog("Some core functionalities of the app might not work correctly without these permission. Go to settings and enable these for " + getResources().getString(R.string.app_name), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                        }

                    });

                }

                else {
                    Snackbar snackbar = Snackbar.make(view, "Connecting to Example Agency...", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    // ACTION_CALL dials straight away and needs CALL_PHONE, which is why the check
                    // above guards it. callPlaced is set before startActivity so the OFFHOOK that
                    // follows is linked to this call.
                    callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:1800000000"));
                    callPlaced = true;
                    startActivity(callIntent);

                }

            }
        });

        phoneStateListener = new CallStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The listener stays active for the whole life of the activity and is detached with
        // LISTEN_NONE in onDestroy.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        nameInput = findViewById(R.id.bookNameTxt);
        mobileInput = findViewById(R.id.bookMobileNoTxt);
        emailInput = findViewById(R.id.bookEmailTxt);
        cityInput = findViewById(R.id.bookCityTxt);
        personsInput = findViewById(R.id.noofpersonTxt);

        travelDateInput = findViewById(R.id.travelDateTxt);
        moreDetailsInput = findViewById(R.id.moreDetailsTxt);
        visaCheckBox = findViewById(R.id.visaCheck);

        LinearLayout travelDateLayout = findViewById(R.id.travelLayout);

        bookButton = findViewById(R.id.equiryBookBtn);
        progressBar = findViewById(R.id.bookingProgressBar);

        progressBar.setVisibility(View.INVISIBLE);

        // Both extras are only logged here. Only TourCode is kept, as tourCode.
        MyLog.i("TourZone",getIntent().getStringExtra("TourZone"));
        MyLog.i("TourCode",getIntent().getStringExtra("TourCode"));

        tourCode=getIntent().getStringExtra("TourCode");
        emailPattern="[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

        travelDateInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The application context passed here is used only to show the confirmation toast.
                TravelDatePicker mDatePicker = new TravelDatePicker(getApplicationContext());
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePickerDialog = new DatePickerDialog(CruiseBookingForm.this, mDatePicker, mYear, mMonth, mDay);
                // The minimum is one second before now, so today and later dates can be picked and
                // earlier days cannot.
                mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDatePickerDialog.show();

            }
        });

        bookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Takes a trimmed copy of each field at click time. Entries made only of spaces
                // therefore count as empty.
                customerName = nameInput.getText().toString().trim();
                mobileNumber = mobileInput.getText().toString().trim();
                email = emailInput.getText().toString().trim();
                cityOfResidence = cityInput.getText().toString().trim();
                numberOfAdults = personsInput.getText().toString().trim();
                travelDate = travelDateInput.getText().toString().trim();
                moreDetails = moreDetailsInput.getText().toString().trim();

                // The server receives visa as the text "true" or "false".
                if (visaCheckBox.isChecked()) {
                    visa = "true";
                } else {
                    visa = "false";
                }

                // All seven fields are required. An empty field goes to the else branch, which
                // flags it.
                if (!customerName.isEmpty() && !mobileNumber.isEmpty() &&
                        !email.isEmpty() && !cityOfResidence.isEmpty() && !numberOfAdults.isEmpty() && !travelDate.isEmpty() && !moreDetails.isEmpty()) {

                    // The mobile number is checked first, so when both values are invalid only the
                    // mobile error shows. The email error appears once the mobile number is fixed.
                    if(!isValidEmail(email) || !isValidMobile(mobileNumber)) {

                        if(!isValidMobile(mobileNumber)) {
                            mobileInput.requestFocus();
                            mobileInput.setError("Please enter valid mobile number");
                        }
                        else if(!isValidEmail(email)) {
                            emailInput.requestFocus();
                            emailInput.setError("Please enter valid email");
                        }

                    } else {
                        // The request is asynchronous, so disabling the button right after
                        // queueing still blocks a second tap before any reply. clearText or the
                        // error handler enables it again.
                        progressBar.setVisibility(View.VISIBLE);
                        submitInquiry();
                        bookButton.setEnabled(false);
                        bookButton.setClickable(false);
                    }

                }

                else {

                    // The else-if chain flags only the first empty field in form order: name,
                    // mobile, email, city, persons, date, details.
                    if (customerName.isEmpty())
                    {
                        nameInput.requestFocus();
                        nameInput.setError("Please enter your name");
                    }
                    else if (mobileNumber.isEmpty())
                    {
                        mobileInput.requestFocus();
                        mobileInput.setError("Please enter your mobile number");
                    }
                    else if (email.isEmpty())
                    {
                        emailInput.requestFocus();
                        emailInput.setError("Please enter your email");
                    }
                    else if (cityOfResidence.isEmpty())
                    {
                        cityInput.requestFocus();
                        cityInput.setError("Please enter your city name");
                    }
                    else if (numberOfAdults.isEmpty())
                    {
                        personsInput.requestFocus();
                        personsInput.setError("Please enter number of person");
                    }
                    else if (travelDate.isEmpty())
                    {
                        travelDateInput.requestFocus();
                        travelDateInput.setError("Please enter your travel date.");
                    }
                    else if (moreDetails.isEmpty())
                    {
                        moreDetailsInput.requestFocus();
                        moreDetailsInput.setError("Please enter your more details.");
                    }
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate, the receiver and the call-state listener.
        unregisterReceiver(connectivityReceiver);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home. It finishes this screen, and the
        // event is still passed to super.
        int homeId = android.R.id.home;

        if (item.getItemId() == homeId) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A call placed by the floating button that goes off-hook and then returns to idle relaunches
     * the app's launch activity with CLEAR_TOP. Ringing alone never triggers this.
     */
    private class CallStateListener extends PhoneStateListener {
        /**
         * Set only when OFFHOOK follows a call placed from this screen. It then stays true until
         * the next IDLE uses it up.
         */
        private boolean wasOffHook = false;
        String logTag = "LOGGING 123";

        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {

            // A ringing call is only logged and never sets the relaunch flag.
            if (TelephonyManager.CALL_STATE_RINGING == state) {
                MyLog.i(logTag, "RINGING, number: " + incomingNumber);
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
// remember that a call went off-hook
                MyLog.i(logTag, "OFFHOOK");

                // An OFFHOOK from a call not started here leaves callPlaced false, so that call
                // does not trigger the relaunch.
                if (callPlaced) {
                    wasOffHook = true;
                    callPlaced = false;
                }
            }
            if (TelephonyManager.CALL_STATE_IDLE == state) {
// call ended: restart the app if a call was active

                MyLog.i(logTag, "IDLE");

                // Reached when the device goes idle after the armed call. The relaunch below then
                // fires once and the flag is reset.
                if (wasOffHook == true) {

                    MyLog.i(logTag, "restart app");

                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(
                                    getBaseContext().getPackageName());
                    // With CLEAR_TOP, if the launch activity already exists in the task, the
                    // activities above it are finished and it comes to the front.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);

//reset the flag
                    wasOffHook = false;

                }

            }
        }
    }

    /**
     * Receives the date picked in the dialog opened from travelDateInput and writes it back to the
     * form in dd-MM-yyyy form.
     */
    public class TravelDatePicker implements DatePickerDialog.OnDateSetListener {

        Context context;

        public TravelDatePicker(Context applicationContext) {
            context = applicationContext;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

            // Logs the digit counts of the raw month and day values.
            MyLog.d("Len of i2", String.valueOf(String.valueOf(monthOfYear).length()));
            MyLog.d("Len of i3", String.valueOf(String.valueOf(dayOfMonth).length()));
            String month, day;

            // monthOfYear is zero-based, so 1 is added before padding. monthOfYear 8 gives "09",
            // and 11 gives "12".
            if(String.valueOf(monthOfYear+1).length() > 1)
            {
                month= String.valueOf(monthOfYear+1);
            }

            else
            {
                month="0"+String.valueOf(monthOfYear+1);
            }

            // Single-digit days get a leading zero: dayOfMonth 7 gives "07", and 15 stays "15".
            if(String.valueOf(dayOfMonth).length() > 1)
            {
                day= String.valueOf(dayOfMonth);
            }

            else
            {
                day="0"+String.valueOf(dayOfMonth);
            }

            // Sets both the field and the visible text. The book click reads the text again, so
            // the text is the value that is actually sent.
            travelDate = day+"-"+month+"-"+String.valueOf(year);
            travelDateInput.setText(travelDate);

            Toast.makeText(context,"Your Travel date is : "+day+"-"+month+"-"+String.valueOf(year),Toast.LENGTH_SHORT).show();
        }
    }

}
