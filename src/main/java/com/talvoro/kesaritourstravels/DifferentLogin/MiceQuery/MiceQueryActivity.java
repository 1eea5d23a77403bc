/*
 * Form screen that collects name, email, mobile, company, destination and remark, and posts them
 * as one JSON object to Constants.MiceQuery through IOUtils. Name, email and mobile are prefilled
 * from the intent extras "Name", "Email" and "Mobile". On submit, empty fields are checked first,
 * then the mobile number, then the email; only the first failing field gets an error and focus. A
 * progress dialog is shown before the request and closed on success, failure or exception, and a
 * "Saved" reply clears the form. A connectivity receiver is registered in onCreate and
 * unregistered in onDestroy, and it drives a snackbar when the network is lost.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.MiceQuery;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class MiceQueryActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    EditText name, email, mobile, company, destination, remark;
    Button btnSubmit;
    /**
     * Set in onCreate and used only by isValidEmail, which requires the whole string to match.
     */
    String emailPattern;

    Dialog dialog;
    CoordinatorLayout coordinatorLayout;
    private NetworkChangeReceiver networkUtilsReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mice_query);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Mice Query");

        emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

        name = findViewById(R.id.name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        company = findViewById(R.id.company);
        destination = findViewById(R.id.destination);
        remark = findViewById(R.id.remark);

        btnSubmit = findViewById(R.id.btnSubmit);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // Only these three fields are prefilled from extras; company, destination and remark start
        // empty.
        name.setText(getIntent().getStringExtra("Name"));
        email.setText(getIntent().getStringExtra("Email"));
        mobile.setText(getIntent().getStringExtra("Mobile"));


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String nameq = name.getText().toString().trim();
                String emailq = email.getText().toString().trim();
                String mobileq = mobile.getText().toString().trim();
                String companyq = company.getText().toString().trim();
                String destinationq = destination.getText().toString().trim();
                String remarkq = remark.getText().toString().trim();


                // The values are trimmed, so a field holding only spaces counts as empty. The
                // else-if chain flags only the first empty field in screen order.
                if (nameq.isEmpty() || emailq.isEmpty() || mobileq.isEmpty() || companyq.isEmpty() || destinationq.isEmpty() || remarkq.isEmpty()) {

                    if (nameq.isEmpty()) {
                        name.setError("Enter Name");
                        name.requestFocus();
                    } else if (emailq.isEmpty()) {
                        email.setError("Enter Email");
                        email.requestFocus();
                    } else if (mobileq.isEmpty()) {
                        mobile.setError("Enter Mobile No");
                        mobile.requestFocus();
                    } else if (companyq.isEmpty()) {
                        company.setError("Enter Company");
                        company.requestFocus();
                    } else if (destinationq.isEmpty()) {
                        destination.setError("Enter Destination");
                        destination.requestFocus();
                    } else if (remarkq.isEmpty()) {
                        remark.setError("Enter Remarks");
                        remark.requestFocus();
                    }
                } else {

                    // Mobile is checked before email, so when both are invalid only mobile gets
                    // the error. Each validator also shows its own toast.
                    if (!isValidMobile(mobileq) || !isValidEmail(emailq)) {
                        if (!isValidMobile(mobileq)) {
                            mobile.requestFocus();
                            mobile.setError("Enter Proper Mobile No!!");
                        } else if (!isValidEmail(emailq)) {
                            email.requestFocus();
                            email.setError("Enter Proper Email!!");
                        }
                    } else {
                        // The argument order is name, mobile, email, which matches the
                        // sendMiceQuery signature rather than the field order on screen.
                        sendMiceQuery(nameq, mobileq, emailq, companyq, destinationq, remarkq);
                    }

                }

            }
        });


        // register connection status listener
        networkUtilsReceiver = new NetworkChangeReceiver(this);
        // The receiver gets this activity as its NetworkStateListener, and it is registered for
        // CONNECTIVITY_ACTION broadcasts.
        registerReceiver(networkUtilsReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registerReceiver call in onCreate, so the receiver is removed when the
        // screen is destroyed.
        unregisterReceiver(networkUtilsReceiver);
    }

    @Override
    public void NetworkOpen() {

    }

    @Override
    public void NetworkClose() {
        // Availability is checked again, so a close callback while still connected shows nothing.
        // The snackbar action opens Wi-Fi settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });

        }

    }


    /**
     * An all-letter value is rejected, and anything else must be 6 to 13 characters long. For
     * example, "98765" (5 characters) fails and "9876543210" (10) passes. "12ab34" passes too,
     * because only strings made entirely of letters are refused. Each failure shows a toast.
     */
    private boolean isValidMobile(String phone) {
        boolean check = false;
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            if (phone.length() < 6 || phone.length() > 13) {
                Toast.makeText(getApplicationContext(), "Invalid contact number", Toast.LENGTH_SHORT).show();
                check = false;
            } else {
                check = true;
            }
        } else {
            check = false;
            Toast.makeText(getApplicationContext(), "Invalid contact number", Toast.LENGTH_SHORT).show();
        }
        return check;
    }
    private boolean isValidEmail(String target) {
        boolean check = false;
        if (target.matches(emailPattern)) {
            check = true;
        } else {
            Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
            check = false;
        }
        return check;
    }

    private void sendMiceQuery(String nameq, String mobileq, String emailq, String companyq, String
            destinationq, String remarkq) {
        String getQueryURL = Constants.MiceQuery;
        // The dialog is kept in a field so the callbacks can close it. It is closed on success, on
        // failure, and when building the body or the request throws.
        dialog = MyApplication.showProgressDialog(this);
        MyLog.i("url", getQueryURL);
        JSONObject sendObj = new JSONObject();
        try {
            sendObj.put("name", nameq);
            sendObj.put("mobile", mobileq);
            sendObj.put("email", emailq);
            sendObj.put("company", companyq);
            sendObj.put("destination", destinationq);
            sendObj.put("remark", remarkq);
            MyLog.i("JSON CREATED", sendObj.toString());
            // This sends a POST with sendObj as the body; on success, the result string goes to
            // getMiceQueryResponse after the dialog closes.
            new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "SendMiceQuery",
                    this, getQueryURL, sendObj, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            getMiceQueryResponse(result);

                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String result) {
                            // On failure only the dialog is closed; the form keeps its text and
                            // this code shows no message.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The form is cleared only when the reply has a "message" equal to "Saved", ignoring case. Any
     * other message leaves the form as it is, and unparseable text only prints a stack trace.
     */
    private void getMiceQueryResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("message")) {
                String status = jsonObject.getString("message");
                if (status.equalsIgnoreCase("Saved")) {
                    Toast.makeText(this, "Submitted!!!", Toast.LENGTH_SHORT).show();
                    clearText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus moves to name first, so after a clear the user starts again at the top field.
     */
    private void clearText() {
        name.requestFocus();
        name.getText().clear();
        email.getText().clear();
        mobile.getText().clear();
        company.getText().clear();
        destination.getText().clear();
        remark.getText().clear();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar up arrow enabled in onCreate; pressing it finishes the activity, and
        // the item is still passed to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
