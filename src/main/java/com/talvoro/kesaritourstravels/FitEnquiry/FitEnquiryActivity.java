/*
 * Collects a free-form travel enquiry (name, mobile, email, persons, days, travel date, sector)
 * and posts it as JSON to the enquiry endpoint. onCreate wires the form, starts a sector download
 * that parseSectors splits into domestic and international lists, and sets up a date picker and a
 * searchable sector dialog. The enquiry button validates the fields and, only when all pass, calls
 * submitBooking, which sends the stored field values and on success clears the form and moves to
 * Navigation. A connectivity receiver is registered in onCreate and unregistered in onDestroy, and
 * it reports lost connectivity through a snackbar.
 */
package com.talvoro.kesaritourstravels.FitEnquiry;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitEnquiryActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    /**
     * Form inputs looked up in onCreate; the click handler reads them into the String fields below
     * before validation.
     */
    private EditText nameEditText, mobileEditText, emailEditText, personsEditText, daysEditText;
    private static TextView sectorView;
    private static TextView expectedDateView;
    private Button enquiryButton;

    /**
     * Snapshot of the form taken when the enquiry button is pressed; submitBooking serialises
     * these rather than reading the views again, except for the sector text.
     */
    private String name, mobile, email, persons, days, travelDate;
    private String emailPattern;

    NetworkChangeReceiver networkReceiver;
    CoordinatorLayout coordinatorLayout;

    Dialog sectorDialog;
    /**
     * Set only by the date picker callback and reset by clearText; submission is blocked while
     * false.
     */
    boolean dateSelected;
    ArrayAdapter sectorAdapter;
    /**
     * "D" or "I" after a radio choice in the sector dialog, empty before any choice; it outlives
     * each dialog because the field belongs to the activity.
     */
    String sectorType="";
    /**
     * Filled by parseSectors from the download; the dialog adapters wrap these lists directly.
     */
    public List<String> domesticSectors = new ArrayList<>();
    public List<String> internationalSectors = new ArrayList<>();
    /**
     * Set only when a list item is picked in the sector dialog, so typing in the search box alone
     * never satisfies the sector requirement.
     */
    boolean sectorSelected = false;


    // Function to check if the email is valid
    private boolean isValidEmail(String email) {
        return email.matches(emailPattern);
    }

    /**
     * Accepts any input of 6 to 13 characters unless it consists only of letters; for example
     * "98765 43210" is 11 characters and passes, "abcdefg" is rejected, and "12345" fails on
     * length.
     */
    private boolean isValidMobile(String phone) {
        // Input made only of letters is rejected
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            // Length must be between 6 and 13 characters
            return (phone.length() >= 6 &&
                    phone.length() <= 13);
        }
        return false;
    }

    // Method to call the API for booking submission
    public void submitBooking() {


        // Expects the click handler to have validated and stored the field values first; nothing
        // here checks them again.
        JSONObject jsonBody;

        jsonBody = new JSONObject();
        MyLog.d("Booking_Formurl+", Constants.FITInquiry);

        IOUtils ioUtils = new IOUtils();
        try {


            jsonBody.put("Name", name);
            jsonBody.put("NoOfAdult", persons);
            jsonBody.put("email", email);
            jsonBody.put("contact", mobile);
            jsonBody.put("dateOfTravel", travelDate);
            jsonBody.put("noOfDays", days);
            jsonBody.put("inquiry_source", "Guest App Android");
            // The sector is read from the label, which holds the item picked in the dialog.
            jsonBody.put("basedUpon", sectorView.getText().toString());


            MyLog.i("Booking_FormJSONCREATED_FORFUTUREApoointment", jsonBody.toString());

            // POST to Constants.FITInquiry; on success the form is cleared and Navigation is
            // opened, and finish removes this screen from the back stack, while a failure leaves
            // the form as filled.
            ioUtils.sendCommonJSONObjectRequest(Constants.POST, "Booking_Form", FitEnquiryActivity.this, Constants.FITInquiry, jsonBody, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    clearText();
                    Intent intent = new Intent(FitEnquiryActivity.this, Navigation.class);
                    startActivity(intent);
                    finish();
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Method to call the API for getting sector information
    public void fetchSectors() {
        try {
            IOUtils ioUtil = new IOUtils();
            final String myUrl = Constants.webHeaderMenu;
            MyLog.i("SectorURL", myUrl);

            ioUtil.getCommonStringRequest(Constants.GET, "Booking_Form", FitEnquiryActivity.this, myUrl,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {


                            parseSectors(result);

                            MyLog.d("Booking_Formresponse", result);
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String error) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    // Parses the domestic and international sector lists from the response
    public void parseSectors(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray subJsonArray = jsonObject.getJSONArray("GIT");
            MyLog.d("subJsonArray", subJsonArray.toString());

            for (int i = 0; i < subJsonArray.length(); i++) {
                JSONObject subObject = subJsonArray.getJSONObject(i);


                String uniqueCode = subObject.getString("_id");

                if (uniqueCode.equalsIgnoreCase("I")) {


                    JSONArray countryArray = subObject.getJSONArray("COUNTRY");
                    MyLog.d("countryArray", countryArray.toString());
                    for (int j = 0; j < countryArray.length(); j++) {
                        // toString keeps non-string array entries usable as list labels.
                        String name = countryArray.get(j).toString();
                        internationalSectors.add(name);
                        MyLog.d("name", name.toString());
                    }


                } else if (uniqueCode.equalsIgnoreCase("D")) {
                    JSONArray countryArray = subObject.getJSONArray("COUNTRY");


                    for (int j = 0; j < countryArray.length(); j++) {
                        String name = countryArray.get(j).toString();
                        domesticSectors.add(name);
                        MyLog.d("name", name.toString());

                    }


                }


            }
            MyLog.d("domesticList", domesticSectors.toString());

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void NetworkClose() {
        // Connectivity is checked again here before the snackbar is shown, and its action opens
        // the system Wi-Fi settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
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

    // Clears the form fields and resets the selection state
    public void clearText() {
        // Resetting both flags forces a new date and sector choice before the next submission.
        dateSelected = false;
        sectorSelected = false;

        enquiryButton.setEnabled(true);
        enquiryButton.setClickable(true);

        nameEditText.getText().clear();
        mobileEditText.getText().clear();
        emailEditText.getText().clear();

        nameEditText.requestFocus();

        personsEditText.getText().clear();

        // Only travelDate is reset among the stored values; the others are overwritten on the next
        // button press.
        travelDate = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fit_enquiry);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The up arrow enabled here is handled in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


            networkReceiver = new NetworkChangeReceiver(this);

            // Paired with unregisterReceiver in onDestroy; the receiver reports changes through
            // NetworkClose and NetworkOpen.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            nameEditText = findViewById(R.id.bookNameTxt);
            mobileEditText = findViewById(R.id.bookMobileNoTxt);
            emailEditText = findViewById(R.id.bookEmailTxt);
            personsEditText = findViewById(R.id.noofpersonTxt);
            daysEditText = findViewById(R.id.noofdaysTxt);
            sectorView = findViewById(R.id.selectSector);
            expectedDateView = findViewById(R.id.expectedDateTV);
            enquiryButton = findViewById(R.id.equiryBookBtn);

            coordinatorLayout = findViewById(R.id.coordinatorLayout);

            setTitle("FIT Enquiry");


            // Local part of letters, digits and ._%+-, then @, then a label followed by one or
            // more dot-prefixed labels.
            emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";


            sectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap, so listeners below are attached to fresh
                    // views each time while sectorType and sectorAdapter carry over.
                    sectorDialog = new Dialog(FitEnquiryActivity.this);

                    sectorDialog.setContentView(R.layout.coustom_spinner_search_box);
                    sectorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(sectorDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sectorDialog.getWindow().setAttributes(lp);
                    TextView sectorTextView = sectorDialog.findViewById(R.id.SpinnerTitleTV);
                    sectorTextView.setText("Select Vehicle");

                    EditText sectorEditText = sectorDialog.findViewById(R.id.countryEDITTEXT);
                    ListView sectorListView = sectorDialog.findViewById(R.id.ListViewCountries);
                    ImageView imageView = sectorDialog.findViewById(R.id.close_dialog);
                    sectorDialog.show();


                    RadioGroup radioGroup = sectorDialog.findViewById(R.id.radio_group);

                    // Choosing a radio button swaps the list to the matching sector list; the list
                    // stays empty until one is chosen.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            try {

                                // The chosen button's label text decides the list, so the layout
                                // labels must read exactly "Domestic" or "International".
                                RadioButton radioButton = radioGroup.findViewById(checkedId);
                                String selectedText = String.valueOf(radioButton.getText());
                                if (selectedText.equals("Domestic")) {
                                    sectorType = "D";
                                    sectorAdapter = new ArrayAdapter<>(FitEnquiryActivity.this, R.layout.support_simple_spinner_dropdown_item, domesticSectors);
                                    sectorListView.setAdapter(sectorAdapter);

                                    Toast.makeText(FitEnquiryActivity.this, sectorType, Toast.LENGTH_SHORT).show();
                                } else if (selectedText.equals("International")) {
                                    sectorType = "I";
                                    sectorAdapter = new ArrayAdapter<>(FitEnquiryActivity.this, R.layout.support_simple_spinner_dropdown_item, internationalSectors);
                                    sectorListView.setAdapter(sectorAdapter);

                                    Toast.makeText(FitEnquiryActivity.this, sectorType, Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
                    if (sectorType.equalsIgnoreCase("D")) {
                        MyLog.d("if", sectorType);
                    } else {
                        MyLog.d("else", sectorType);

                    }
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sectorDialog.dismiss();
                        }
                    });
                    sectorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // getItem on the adapter, not the raw list, so the position refers to
                            // the filtered rows shown after a search.
                            String selectedSector = sectorAdapter.getItem(position).toString();
                            MyLog.i("Booking_FormselectedSector@@@", selectedSector);

                            sectorSelected = true;
                            sectorView.setText(selectedSector);
                            sectorDialog.dismiss();
                        }
                    });

                    sectorEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The adapter exists only after a sector type has been chosen
                            if (sectorAdapter != null) {
                                // ArrayAdapter's filter matches item prefixes and refreshes the
                                // list view when done.
                                sectorAdapter.getFilter().filter(s);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            });

            enquiryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Days is the one field read without trim, so input of only spaces counts as
                    // filled.
                    name = nameEditText.getText().toString().trim();
                    mobile = mobileEditText.getText().toString().trim();
                    email = emailEditText.getText().toString().trim();
                    days = daysEditText.getText().toString();
                    persons = personsEditText.getText().toString().trim();

                    // Fields are checked in form order and only the first missing one is flagged,
                    // so fixing one field may reveal the next on the following tap.
                    if (name.isEmpty() || mobile.isEmpty() || email.isEmpty() || persons.isEmpty() || days.isEmpty() || !dateSelected || !sectorSelected) {
                        if (name.isEmpty()) {
                            nameEditText.requestFocus();
                            nameEditText.setError("Please enter your name");
                        } else if (mobile.isEmpty()) {
                            mobileEditText.requestFocus();
                            mobileEditText.setError("Please enter your mobile number");
                        } else if (email.isEmpty()) {
                            emailEditText.requestFocus();
                            emailEditText.setError("Please enter your email");
                        } else if (persons.isEmpty()) {
                            personsEditText.requestFocus();
                            personsEditText.setError("Enter number of Person");
                        } else if (days.isEmpty()) {
                            daysEditText.requestFocus();
                            daysEditText.setError("Enter number Of Day");
                        } else if (!dateSelected) {
                            Toast.makeText(FitEnquiryActivity.this, "Select Date", Toast.LENGTH_SHORT).show();
                        } else if (!sectorSelected) {
                            Toast.makeText(FitEnquiryActivity.this, "Select Sector", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!isValidEmail(email) || !isValidMobile(mobile)) {
                        if (!isValidMobile(mobile)) {
                            mobileEditText.requestFocus();
                            mobileEditText.setError("Please enter valid mobile number");

                        } else if (!isValidEmail(email)) {
                            emailEditText.requestFocus();
                            emailEditText.setError("Please enter valid email");
                        }
                    } else {
                        // Call the API here
                        submitBooking();


                    }


                }
            });


            // Started after the form is wired so the listeners exist before the response can
            // arrive.
            fetchSectors();


            // Date picker Dialog for Travel Date
            Calendar tcalendar = Calendar.getInstance();
            // The picker's initial day comes from the UTC calendar, which can differ by one from
            // the local day near midnight.
            tcalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            int year = tcalendar.get(Calendar.YEAR);
            int month = tcalendar.get(Calendar.MONTH);
            int day = tcalendar.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    try {

                        Calendar calendar = Calendar.getInstance();
                        // The calendar keeps the current time of day; only year, month and day
                        // change, and monthOfYear is zero-based, so picking day 5 of month index 2
                        // formats as "05/03/" followed by the year.
                        calendar.set(year, monthOfYear, dayOfMonth);

                        String selectedDateTxt = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());


                        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                        selectedDateTxt = selectedDateTxt.replace("-", "/");
                        expectedDateView.setText(selectedDateTxt);

                        // The dd/MM/yyyy text is what submitBooking sends as dateOfTravel.
                        travelDate = selectedDateTxt;

                        MyLog.d("traveldateB", travelDate);
                        MyLog.d("selectedDateTxtd", selectedDateTxt);

                        // Setting the flag last means a formatting exception leaves the date
                        // unselected.
                        dateSelected = true;


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };


            // Built once, so reopening the picker shows the last chosen date rather than today.
            final DatePickerDialog datePickerDialog = new DatePickerDialog(FitEnquiryActivity.this, dateListener, year, month, day);
            expectedDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The minimum is reset to the current instant on every open, so days before
                    // today cannot be chosen.
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
                    datePickerDialog.setTitle("Select from date");
                    datePickerDialog.show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to call when the activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; skipping it would leak the receiver tied to this
        // activity.
        unregisterReceiver(networkReceiver);


    }


    // Method to call when an item is selected from the ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen; super still runs afterwards for default
            // handling.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
