/*
 * Both buttons build a JSON body and go through send, whose verify flag picks the reply handler:
 * verifyResponse for the OTP check, resendResponse for a new OTP. The extras read in onCreate stay
 * in fields for every request. objectID is the only one that changes: a successful resend replaces
 * it with the new record's _id, so the next verify names the latest OTP. The dialog field is
 * shared by send and its callbacks.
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

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.DifferentLogin.GuestData;
import com.talvoro.kesaritourstravels.DifferentLogin.LoginDashboardActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.UserData;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.json.JSONObject;

/**
 * Second step of the OTP login, opened by OTPLoginActivity with mobile_num, objectID (the OTP
 * record's _id) and user_type. The OTP is posted to Constants.VerifyOTPNew; a VALID reply stores
 * the login (token, mobile, email and the user's record) and opens the user dashboard. Resend asks
 * Constants.ResendOTPNew for a new OTP.
 */
public class OTPVerifyActivity extends AppCompatActivity {
    private String TAG = this.getClass().getSimpleName();
    EditText edtOtp;
    Button btnVerify;
    TextView btnResend;
    String mobile, objectID, userType;
    Dialog dialog;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        mobile = getIntent().getStringExtra("mobile_num");
        objectID = getIntent().getStringExtra("objectID");
        userType = getIntent().getStringExtra("user_type");
        gson = new Gson();

        edtOtp = findViewById(R.id.otp);
        btnVerify = findViewById(R.id.btnVerify);
        btnResend = findViewById(R.id.btnResend);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = edtOtp.getText().toString().trim();
                // Only emptiness is checked; the OTP's length and digits are left for the server
                // to judge.
                if (otp.isEmpty()) {
                    edtOtp.setError("Enter OTP");
                    return;
                }
                try {
                    // An extra missing from the intent is null here, and put with null removes the
                    // key, so that field is simply absent from the body.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("otp_object_id", objectID);
                    jsonObject.put("otp_number", otp);
                    jsonObject.put("mobile_no", mobile);
                    jsonObject.put("user_type", userType);
                    send(Constants.VerifyOTPNew, jsonObject, true);
                } catch (Exception e) {
                    MyLog.i(TAG, e.getMessage());
                }
            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile_no", mobile);
                    jsonObject.put("user_type", userType);
                    // Resend sends no object id; the server's reply supplies the new one.
                    send(Constants.ResendOTPNew, jsonObject, false);
                } catch (Exception e) {
                    MyLog.i(TAG, e.getMessage());
                }
            }
        });
    }

    private void send(String url, JSONObject jsonObject, final boolean verify) {
        // Each call makes a new dialog and stores it in the field, and both callbacks close it if
        // it is still showing.
        dialog = MyApplication.showProgressDialog(this);
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, TAG, this, url, jsonObject, new IOUtils.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // The flag was fixed when the request was made, so a reply always goes to the
                // handler for the button that sent it.
                if (verify) {
                    verifyResponse(result);
                } else {
                    resendResponse(result);
                }
            }
        }, new IOUtils.VolleyFailureCallback() {
            @Override
            public void onFailure(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                Toast.makeText(OTPVerifyActivity.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A VALID reply carries the token and the user's record under "data": for a Customer the
     * booking records (UserInfo), for the other types the guest record (GuestInfo).
     */
    private void verifyResponse(String result) {
        try {
            SendOtpPOJO reply = gson.fromJson(result, SendOtpPOJO.class);
            // The check ignores case and reads message, not success; any other text, including
            // none, counts as a wrong OTP.
            if (!"VALID".equalsIgnoreCase(reply.getMessage())) {
                Toast.makeText(this, "Invalid OTP!!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent(this, LoginDashboardActivity.class);
            String name, email;
            // The type from the intent picks the record's shape: a null type, or any type other
            // than Customer ignoring case, takes the guest branch.
            if ("Customer".equalsIgnoreCase(userType)) {
                // The raw reply is stored first because the record is then read back through
                // getUser. The first entry of its data list supplies the name, the email and the
                // three tour extras for the dashboard. An empty list throws and ends in the retry
                // toast.
                SharedPrefUtil.setUser(this, result);
                UserData user = SharedPrefUtil.getUser(this).getData().get(0);
                name = user.getF_FNAME() + " " + user.getF_SNAME();
                email = user.getF_EMAIL();
                i.putExtra("F_TCD", user.getF_TCD());
                i.putExtra("F_FORM", user.getF_FORM());
                i.putExtra("F_TNO", user.getF_TNO());
            } else {
                // Guests carry a single record under data, so no index is taken.
                SharedPrefUtil.setGuestInfo(this, result);
                GuestData guest = SharedPrefUtil.getGuestInfo(this).getData();
                name = guest.getName();
                email = guest.getEmail();
            }
            SharedPrefUtil.setToken(this, reply.getToken());
            // The stored mobile is the one this screen was opened with, not a value from the
            // reply.
            SharedPrefUtil.setUserMobile(this, mobile);
            SharedPrefUtil.setUserEmail(this, email);
            i.putExtra("Name", name);
            i.putExtra("Email", email);
            i.putExtra("Mobile", mobile);
            startActivity(i);
            // finish keeps the OTP screen off the back stack once the dashboard opens.
            finish();
        } catch (Exception e) {
            // A parse error or a missing field shows the retry toast, and nothing already stored
            // is undone.
            MyLog.i(TAG, e.getMessage());
            Toast.makeText(this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void resendResponse(String result) {
        try {
            SendOtpPOJO reply = gson.fromJson(result, SendOtpPOJO.class);
            if ("VALID".equalsIgnoreCase(reply.getMessage())) {
                // Replacing objectID here makes the next Verify tap send the new OTP record's id
                // instead of the one from the intent.
                objectID = reply.get_id();
                Toast.makeText(this, "OTP sent", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
        }
    }
}
