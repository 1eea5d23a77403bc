/*
 * Reads the login field and the password, builds a JSON body keyed by the kind of identifier
 * entered, and posts it through IOUtils while a progress dialog is shown. The success callback
 * dismisses the dialog and passes the raw reply to loginResponse. loginResponse parses that reply
 * twice: as SendOtpPOJO for the message, success and token, and as ProfileResponse for the user's
 * record. The dialog field is shared between sendLogin and both callbacks, and they dismiss
 * whatever dialog it holds.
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
import com.talvoro.kesaritourstravels.Career.ResumeActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.newLogin.Profile.Data;
import com.talvoro.kesaritourstravels.newLogin.Profile.ProfileResponse;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.json.JSONObject;

/**
 * Login with a mobile number or email and a password, posted to Constants.Login. A successful
 * reply stores the login (token, mobile, email) and closes this screen, opening Career's form
 * again when Career sent the user here.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Used for log lines and also passed as the tag argument of every request this screen sends.
     */
    private String TAG = getClass().getSimpleName();
    EditText user_name, password;
    Button btnLogin;
    TextView btnForgotPassword, btnSignUp;
    Dialog dialog;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        gson = new Gson();
        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);
        btnForgotPassword = findViewById(R.id.btnForgotPassword);
        btnSignUp = findViewById(R.id.btnSignUp);

        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPassword.class));
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = user_name.getText().toString().trim();
                // The identifier is trimmed but the password is not, so leading or trailing spaces
                // are sent as part of it.
                String pass = password.getText().toString();
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Mobile is tested before email, so text that passes both checks goes out as
                    // phoneNumber. Text that passes neither stops here with an error on the field,
                    // and nothing is sent.
                    if (IOUtils.isValidMobile(userName)) {
                        jsonObject.put("phoneNumber", userName);
                    } else if (IOUtils.isValidEmail(userName)) {
                        jsonObject.put("email", userName);
                    } else {
                        user_name.setError("Enter Valid Email/Mobile no");
                        return;
                    }
                    // The password is checked only after the identifier, and only for emptiness; a
                    // single space counts as a password.
                    if (pass.isEmpty()) {
                        password.setError("Enter Password");
                        return;
                    }
                    jsonObject.put("password", pass);
                    sendLogin(jsonObject);
                } catch (Exception e) {
                    MyLog.i(TAG, e.getMessage());
                }
            }
        });
    }

    private void sendLogin(JSONObject jsonObject) {
        // The dialog is kept in the field so either callback can close it, and both check that it
        // is still showing first.
        dialog = MyApplication.showProgressDialog(this);
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, TAG, this, Constants.Login, jsonObject, new IOUtils.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                loginResponse(result);
            }
        }, new IOUtils.VolleyFailureCallback() {
            @Override
            public void onFailure(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // Any request failure shows the same retry toast and leaves the fields as typed.
                Toast.makeText(LoginActivity.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A reply with success "true" carries the token and the user's profile under "data".
     */
    private void loginResponse(String result) {
        try {
            SendOtpPOJO reply = gson.fromJson(result, SendOtpPOJO.class);
            // The server's message is shown whatever the outcome, so a rejected login still tells
            // the user why.
            Toast.makeText(this, reply.getMessage(), Toast.LENGTH_SHORT).show();
            // Comparing from the constant makes a missing success value count as failure rather
            // than throw.
            if ("true".equalsIgnoreCase(reply.getSuccess())) {
                Data user = gson.fromJson(result, ProfileResponse.class).getData();
                SharedPrefUtil.setToken(this, reply.getToken());
                SharedPrefUtil.setUserMobile(this, user.getPhoneNumber());
                SharedPrefUtil.setUserEmail(this, user.getEmail());
                // Sent here from Career: the user goes back to the application form.
                if ("LOGIN".equals(getIntent().getStringExtra("TOUR_ASSISTANT"))) {
                    startActivity(new Intent(this, ResumeActivity.class));
                }
                // finish drops the login screen from the back stack, so pressing back from the
                // form does not land here.
                finish();
            }
        } catch (Exception e) {
            // A parse error or a missing field ends here with only a log line, and the user stays
            // on this screen.
            MyLog.i(TAG, e.getMessage());
        }
    }
}
