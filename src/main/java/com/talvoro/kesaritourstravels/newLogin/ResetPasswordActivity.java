/*
 * Submit checks that the OTP and the new password are not empty, builds the body and passes it to
 * sendReset, which posts it behind a progress dialog. The success callback parses the reply and
 * opens the login screen only when success is "true"; a failed request shows a retry toast. The
 * dialog field is shared by sendReset and its callbacks.
 */
package com.talvoro.kesaritourstravels.newLogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONObject;

/**
 * Opened by ForgotPassword with loginID (the mobile number or email it sent). The OTP that
 * forgetPassword sent and a new password are posted with loginID to Constants.ResetPassword;
 * success opens LoginActivity.
 */
public class ResetPasswordActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    EditText otp, password;
    Button btnSubmit;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        otp = findViewById(R.id.otp);
        password = findViewById(R.id.password);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = otp.getText().toString().trim();
                String pass = password.getText().toString();
                // The OTP is checked before the password, and only for emptiness; the first empty
                // field gets the error and nothing is sent.
                if (code.isEmpty()) {
                    otp.setError("Enter OTP");
                } else if (pass.isEmpty()) {
                    password.setError("Enter Password");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The extra is read on each tap; if it is missing, put with null removes
                        // the key and the body has no loginID.
                        jsonObject.put("loginID", getIntent().getStringExtra("loginID"));
                        jsonObject.put("resetPassOTP", code);
                        jsonObject.put("password", pass);
                        sendReset(jsonObject);
                    } catch (Exception e) {
                        MyLog.i(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    private void sendReset(JSONObject jsonObject) {
        dialog = MyApplication.showProgressDialog(this);
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, TAG, this, Constants.ResetPassword, jsonObject, new IOUtils.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                try {
                    SendOtpPOJO reply = new Gson().fromJson(result, SendOtpPOJO.class);
                    // The message is shown for success and refusal alike, so a wrong OTP is
                    // reported in the server's words.
                    Toast.makeText(ResetPasswordActivity.this, reply.getMessage(), Toast.LENGTH_LONG).show();
                    if ("true".equalsIgnoreCase(reply.getSuccess())) {
                        // finish removes the reset screen from the back stack; a refused reset
                        // leaves both fields as typed for another try.
                        startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    // A null or malformed reply ends here with only a log line.
                    MyLog.i(TAG, e.getMessage());
                }
            }
        }, new IOUtils.VolleyFailureCallback() {
            @Override
            public void onFailure(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(ResetPasswordActivity.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
