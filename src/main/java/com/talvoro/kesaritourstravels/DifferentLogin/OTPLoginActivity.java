/*
 * Signs a user in by mobile number. A non-cancellable dialog first asks for a user type; the login
 * button then checks the typed number and posts it with that type to Constants.LoginAPI. A VALID
 * reply opens OTPVerifyActivity with the number, the returned _id and the type, then ends this
 * screen. The Option and MobileNo fields carry the choice and the number from the click to the
 * reply, and the success, failure and exception paths each dismiss the shared progress dialog.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.newLogin.OTPVerifyActivity;
import com.talvoro.kesaritourstravels.newLogin.RegisterActivity;
import com.talvoro.kesaritourstravels.newLogin.SendOtpPOJO;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

public class OTPLoginActivity extends AppCompatActivity {
    //View declarations
    FancyButton login;
    TextView btnSignUp;
    EditText edtMobile;
    /**
     * Starts empty and is set to the label of whichever option button is tapped in the dialog; it
     * is posted as user_type and forwarded to the OTP screen.
     */
    String Option = "";
    private String TAG = this.getClass().getSimpleName();
    private Gson gson;
    /**
     * Set from the field on each login tap, so OTPResponse forwards the same trimmed number that
     * was posted.
     */
    String MobileNo = "";
    /**
     * Kept in a field so the request callbacks and the catch block can dismiss the progress dialog
     * shown before the call.
     */
    Dialog dialog;
    SendOtpPOJO sendOtpPOJO;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_otplogin);

        // This runs before the views are looked up; that is harmless because the dialog is its own
        // window and only writes Option.
        showOptions();
        //View assigning
        login = findViewById(R.id.login);
        edtMobile = findViewById(R.id.mobile);
        btnSignUp = findViewById(R.id.btnSignUp);

        gson = new Gson();

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileNo = edtMobile.getText().toString().trim();

                // An empty field gets a toast, a non-phone pattern gets a field error, and fewer
                // than ten digits gets the length error. Only a value passing all three checks
                // reaches sendMobileNumber: "98765 43210" passes with ten digits, while
                // "98765-4321" fails with nine.
                if (!MobileNo.isEmpty()) {
                    //check if mobile number is valid or not
                    if (Patterns.PHONE.matcher(MobileNo).matches()) {
                        // Digits are counted: Patterns.PHONE allows dashes, spaces and dots, so
                        // "12345-6789" has 10 characters but only 9 digits.
                        if (MobileNo.replaceAll("[^0-9]", "").length() >= 10) {
                            //send Mobile No to the login API
                            sendMobileNumber(MobileNo);
                        } else {
                            edtMobile.setError("Mobile No. should be 10 digit");
                        }
                    } else {
                        //if mobile number is not valid set error
                        edtMobile.setError("Improper Mobile Number");
                    }
                } else {
                    Toast.makeText(OTPLoginActivity.this, "Enter Mobile No.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(OTPLoginActivity.this, RegisterActivity.class);
                startActivity(loginIntent);
            }
        });

    }


    private void sendMobileNumber(String mobile) {
        String url = Constants.LoginAPI;

        // The dialog is shown before the body is built, so every later path, including the catch
        // below, has a dialog to dismiss.
        dialog = MyApplication.showProgressDialog(OTPLoginActivity.this);

        MyLog.i("url", url);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile_no", mobile);
            jsonObject.put("user_type", Option);

            MyLog.i("JSON CREATED", jsonObject.toString());

            IOUtils IOUtils = new IOUtils();

            IOUtils.sendCommonJSONObjectRequest(Constants.POST, "OTPLoginActivity", OTPLoginActivity.this, url, jsonObject, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    MyLog.i("OTPRECEIVED", result);
                    OTPResponse(result);
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }


    private void OTPResponse(String response) {
        try {
            // A reply that fails to parse, or one without a message, throws here and is only
            // logged, leaving the user on this screen.
            sendOtpPOJO = gson.fromJson(response, SendOtpPOJO.class);

            if (sendOtpPOJO.getMessage().equalsIgnoreCase("VALID")) {

                //move to OTP Screen  verify OTP
                Intent i = new Intent(OTPLoginActivity.this, OTPVerifyActivity.class);
                i.putExtra("mobile_num", MobileNo);
                i.putExtra("objectID", sendOtpPOJO.get_id());
                i.putExtra("user_type", Option);
                startActivity(i);
                // Finishing removes this screen from the back stack, so pressing back on the OTP
                // screen does not return here.
                finish();
            } else if (sendOtpPOJO.getMessage().equalsIgnoreCase("FAILD")) {
                Toast.makeText(OTPLoginActivity.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
        }
    }

    private void showOptions() {
        final Dialog c = new Dialog(this);
        c.setContentView(R.layout.dialog_login_options);
        c.setTitle("Custom Dialog");
        // With back and outside touch both disabled, the dialog closes only through its three
        // option buttons or the cancel button, which ends the activity.
        c.setCancelable(false);
        c.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = c.getWindow();
        // The window's current attributes are copied before the size is overridden, so only width
        // and height change and the dialog spans the screen width.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final FancyButton b = c.findViewById(R.id.option1);
        final FancyButton b1 = c.findViewById(R.id.option2);
        final FancyButton b2 = c.findViewById(R.id.option3);
        final FancyButton cancel = c.findViewById(R.id.cancel);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's visible text becomes the user type, so changing a label in the
                // layout changes what is posted to the server.
                Option = b.getText().toString();
                c.dismiss();
            }
        });

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Option = b1.getText().toString();
                c.dismiss();
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Option = b2.getText().toString();
                c.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the login screen entirely, because no user type would be set
                // otherwise.
                finish();
            }
        });


        c.show();
    }

}
