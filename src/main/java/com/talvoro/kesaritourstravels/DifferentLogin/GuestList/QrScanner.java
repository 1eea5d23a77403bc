/*
 * Lets a guest open FormWiseGuestListActivity in one of two ways. The first is scanning a code
 * through the ZXing IntentIntegrator, whose raw contents become the "DataQR" extra. The second is
 * logging in with a user id and password: the server's JSON reply is parsed by Gson into
 * MainResponseGuestLogin, and "DataQR" becomes tour code + "/" + form number. Both paths send
 * scanType "BarCodeScan" and close this screen.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

public class QrScanner extends AppCompatActivity {

    FancyButton qrCode, btnLogin;
    EditText userId, userPassword;
    Dialog dialog;
    String userIDTxt = "", passwordTxt = "";
    /**
     * True until the first scan result is handled. Later results are ignored, so the next screen
     * opens only once.
     */
    boolean status = true;
    MainResponseGuestLogin mainResponseGuestLogin;
    Gson gson = new Gson();

    /**
     * Shows a progress dialog and POSTs a JSON body holding only userid and password. Every
     * outcome closes the dialog, and only a success moves on to LoginDetailsResponse.
     */
    private void sendLoginDetails(String userIDTxt, String passwordTxt, String latitude, String longitude) {
        String url = Constants.GuestLogin;
        dialog = MyApplication.showProgressDialog(this);
        MyLog.i("url", url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userIDTxt);
            jsonObject.put("password", passwordTxt);

            MyLog.i("JSON CREATED", jsonObject.toString());
            new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "QrScannerLogin", this, url, jsonObject, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    LoginDetailsResponse(result);

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String errorMessage) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }

    /**
     * Builds "DataQR" from the user's tour code and form number; for example, "ABC" and "12" give
     * "ABC/12". If parsing fails or there is no user, the exception is caught and the user stays
     * on this screen.
     */
    public void LoginDetailsResponse(String response) {
        try {

            mainResponseGuestLogin = gson.fromJson(response, MainResponseGuestLogin.class);
            Intent loginScreen = new Intent(QrScanner.this, FormWiseGuestListActivity.class);
            loginScreen.putExtra("DataQR", mainResponseGuestLogin.getUser().getfTCD() + "/" + mainResponseGuestLogin.getUser().getfFORM());
            loginScreen.putExtra("scanType", "BarCodeScan");
            startActivity(loginScreen);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //retrieve scan result
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanningResult != null) {
                if (scanningResult.getContents() == null) {
                    Toast.makeText(QrScanner.this, "Cancelled", Toast.LENGTH_LONG).show();
                } else {
                    //we have a result
                    MyLog.i("result", scanningResult.getContents());

                    // The flag is checked and cleared before the next screen starts. A repeated
                    // result returns here without reaching finish.
                    if (status) {
                        status = false;
                    } else {
                        return;
                    }

                    Intent loginScreen = new Intent(QrScanner.this, FormWiseGuestListActivity.class);
                    loginScreen.putExtra("DataQR", scanningResult.getContents());
                    loginScreen.putExtra("scanType", "BarCodeScan");
                    startActivity(loginScreen);

                }
                // This also runs after a cancelled scan, so cancelling closes this screen as well.
                finish();

            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            MyLog.i("ScanError", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Passport Visa Scan");

            qrCode = findViewById(R.id.qrCode);
            btnLogin = findViewById(R.id.btnLogin);

            userId = findViewById(R.id.userId);
            userPassword = findViewById(R.id.userPassword);

            qrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the scanner. Its result comes back through onActivityResult.
                    new IntentIntegrator(QrScanner.this).initiateScan();
                }
            });

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userIDTxt = userId.getText().toString().trim();
                    passwordTxt = userPassword.getText().toString().trim();
                    // Both fields are trimmed first, so whitespace-only input counts as empty.
                    // When both are empty, only the user id field shows an error.
                    if (!userIDTxt.isEmpty() && !passwordTxt.isEmpty()) {
                        // The saved location is read twice, once for latitude and once for
                        // longitude, and both values are passed as strings.
                        sendLoginDetails(userIDTxt, passwordTxt, String.valueOf(SharedPrefUtil.getLocation(QrScanner.this).getLatitude()), String.valueOf(SharedPrefUtil.getLocation(QrScanner.this).getLongitude()));
                    } else {
                        if (userIDTxt.isEmpty()) {
                            userId.setError("Enter TourCode/FormNo or Contact No");
                            userId.requestFocus();
                        } else if (passwordTxt.isEmpty()) {
                            userPassword.setError("Enter Password");
                            userPassword.requestFocus();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The toolbar's up arrow closes this screen.
            if (id == android.R.id.home) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
}
