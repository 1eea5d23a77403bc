/*
 * Screen where a user enters a mobile number or email to start a password reset. Submit trims the
 * input and calls sendForgotPasswordDetails, which chooses the JSON field by input format, shows a
 * progress dialog and posts the request through IOUtils. The success callback passes the raw
 * response to loginResponse. loginResponse parses it with Gson and, on success, opens
 * ResetPasswordActivity with the entered value as loginID. Back closes the screen, and sign-up
 * replaces it with RegisterActivity.
 */
package com.talvoro.kesaritourstravels.newLogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    EditText user_name;
    Button btnSubmit;
    TextView btnBack, btnSignUp;
    /**
     * Holds the last submitted trimmed input; loginResponse reads it again to pass as the loginID
     * extra.
     */
    String userName;
    private Gson gson;

    Dialog dialog;
    SendOtpPOJO sendOtpPOJO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_forgot_password);
            gson = new Gson();
            user_name = findViewById(R.id.user_name);
            btnSubmit = findViewById(R.id.btnSubmit);
            btnBack = findViewById(R.id.btnBack);
            btnSignUp = findViewById(R.id.btnSignUp);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(ForgotPassword.this, RegisterActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Because the input is trimmed, text made only of spaces counts as empty
                        // and shows the toast without sending a request.
                        userName = user_name.getText().toString().trim();
                        if (!userName.isEmpty()) {
                            sendForgotPasswordDetails(userName);
                        } else {
                            Toast.makeText(ForgotPassword.this, "Enter Username", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendForgotPasswordDetails(String username) {

        try {
            // The dialog is shown before validation, so every exit path below must dismiss it,
            // including the invalid-input return.
            dialog = MyApplication.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try {
                // The mobile check comes first, so input that passes both checks is sent as
                // phoneNumber.
                if (IOUtils.isValidMobile(username)) {
                    jsonObject.put("phoneNumber", username);
                } else if (IOUtils.isValidEmail(username)) {
                    jsonObject.put("email", username);
                } else {
                    // Invalid format: the error appears on the field, and the method returns
                    // without sending any request.
                    user_name.requestFocus();
                    user_name.setError("Enter Valid Email/Mobile no");
                    btnSubmit.setEnabled(true);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }


                MyLog.i(TAG + "JSON CREATED", jsonObject.toString());
                // Posts to Constants.forgetPassword with the request tag "ForgotPassword"; exactly
                // one of the two callbacks below handles the outcome.
                new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "ForgotPassword",
                        ForgotPassword.this, Constants.forgetPassword, jsonObject,
                        new IOUtils.VolleyCallback() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    MyLog.i(TAG + "RESPONSE######", result.toString());

                                    // The dialog is dismissed before parsing, so it closes even if
                                    // loginResponse fails.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    loginResponse(result);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new IOUtils.VolleyFailureCallback() {
                    @Override
                    public void onFailure(String result) {
                        // On failure, the dialog closes and submit is re-enabled without showing
                        // any message.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        btnSubmit.setEnabled(true);

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                btnSubmit.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loginResponse(String result) {

        try {
            // Relies on gson being created in onCreate before any submit can happen.
            sendOtpPOJO = gson.fromJson(result, SendOtpPOJO.class);
            btnSubmit.setEnabled(true);
            // The success value is compared as text, ignoring case, so both "true" and "TRUE" lead
            // to the reset screen.
            if (sendOtpPOJO.getSuccess().equalsIgnoreCase("true")) {
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("loginID", userName);
                startActivity(intent);
                finish();
            }
            // The server message is shown on both outcomes, so after a success it appears while
            // the reset screen opens.
            Toast.makeText(this, sendOtpPOJO.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // A parse or field-access error is logged, and the progress dialog is dismissed.
            MyLog.i(TAG, e.getMessage());
            dialog.dismiss();
        }

    }

}
