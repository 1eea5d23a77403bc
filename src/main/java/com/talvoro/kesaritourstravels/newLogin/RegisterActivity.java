/*
 * Submit reads and checks each field in a fixed order. The first failure sets an error on its
 * field and stops, so only one error shows per tap. When every check passes, sendRegister posts
 * the body through IOUtils behind a progress dialog. Its success callback parses the reply itself
 * and moves on only when success is "true". The dialog field is shared by sendRegister and its
 * callbacks.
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
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONObject;

/**
 * Sign-up: first and last name, mobile number, email and password, posted to Constants.SignUP.
 * Success opens LoginActivity.
 */
public class RegisterActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    EditText first_name, last_name, phoneNumber, email, password;
    Button btnSubmit;
    TextView btnLogin;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        phoneNumber = findViewById(R.id.phoneNumber);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                // finish closes the sign-up screen so pressing back from the login screen does not
                // return here.
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String first = first_name.getText().toString().trim();
                String last = last_name.getText().toString().trim();
                String mobile = phoneNumber.getText().toString().trim();
                String mail = email.getText().toString().trim();
                // Every field but the password is trimmed, so spaces around a password are kept
                // and sent.
                String pass = password.getText().toString();
                if (first.isEmpty()) {
                    first_name.setError("Enter First Name");
                } else if (last.isEmpty()) {
                    last_name.setError("Enter Last Name");
                } else if (!IOUtils.isValidMobile(mobile)) {
                    phoneNumber.setError("Enter Proper Mobile No!!");
                } else if (!IOUtils.isValidEmail(mail)) {
                    email.setError("Enter Proper Email!!");
                } else if (pass.isEmpty()) {
                    password.setError("Enter Password");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("firstName", first);
                        jsonObject.put("lastName", last);
                        jsonObject.put("phoneNumber", mobile);
                        jsonObject.put("email", mail);
                        jsonObject.put("password", pass);
                        sendRegister(jsonObject);
                    } catch (Exception e) {
                        MyLog.i(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    private void sendRegister(JSONObject jsonObject) {
        dialog = MyApplication.showProgressDialog(this);
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, TAG, this, Constants.SignUP, jsonObject, new IOUtils.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                try {
                    // A fresh Gson parses the reply. A null body leaves reply null and the next
                    // call throws, and a malformed one throws at once; both end in the catch
                    // below, which only logs.
                    SendOtpPOJO reply = new Gson().fromJson(result, SendOtpPOJO.class);
                    // The server's message is shown for success and refusal alike.
                    Toast.makeText(RegisterActivity.this, reply.getMessage(), Toast.LENGTH_LONG).show();
                    if ("true".equalsIgnoreCase(reply.getSuccess())) {
                        // LoginActivity is opened without the TOUR_ASSISTANT extra, so after a
                        // login it simply closes instead of opening the application form.
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    MyLog.i(TAG, e.getMessage());
                }
            }
        }, new IOUtils.VolleyFailureCallback() {
            @Override
            public void onFailure(String result) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                // A failure leaves the form filled so the user can submit again.
                Toast.makeText(RegisterActivity.this, "Please Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
