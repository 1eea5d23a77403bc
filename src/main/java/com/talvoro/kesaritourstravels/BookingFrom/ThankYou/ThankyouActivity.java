/*
 * Shows the outcome of an online payment for a booking. onCreate binds every view, shows the
 * progress bar and passes the intent's order id to requestPaymentStatus, which POSTs it to the
 * payment-status endpoint. If the reply carries one of the listed non-success statuses, the detail
 * layouts are swapped for a failure message and cancel image. If the status is CHARGED, the saved
 * booking form from the reply is merged with the order id and status and handed to
 * submitFinalBooking. That method POSTs the merged form to Constants.makePayment and fills the
 * summary text views from its reply. Views must be bound before the first request, because both
 * callbacks write to them.
 */
package com.talvoro.kesaritourstravels.BookingFrom.ThankYou;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThankyouActivity extends AppCompatActivity {
    /**
     * LOG TAG
     */
    private String logTag = getClass().getSimpleName();
    /**
     * SUCCESS ORDER_ID
     */
    private String orderID = "";
    /**
     * All of these except orderIdText and failedText are filled only from the final booking reply;
     * orderIdText is set from the requested id before any network reply.
     */
    private TextView tourCode, adultCount, childCount, infantCount,
            paxCount, bookingDate, internetPass, amount, transactionStatus, guestName,
            failedText, orderIdText,successText;
    /**
     * cancelImage is shown and successImage hidden for every non-success status.
     */
    ImageView cancelImage,successImage;
    /**
     * Both layouts are hidden as a whole when a non-success status arrives.
     */
    RelativeLayout mainLayout,thankyouLayout;
    /**
     * Visible from onCreate until either status-request callback hides it; submitFinalBooking
     * never touches it.
     */
    private ProgressBar progressBar;

    //=======| METHOD TO RECEIVE PAYMENT STATUS BY PASSING ORDER_ID|======
    private void requestPaymentStatus(String orderId) {
        // The id is displayed at once, so it stays on screen even if the request later fails.
        orderIdText.setText(orderId);
        JSONObject jsonBody = new JSONObject();
        try {
            // If orderId is null, the Android JSONObject removes the key instead of storing it,
            // and the body goes out as {}.
            jsonBody.put("order_id", orderId);
            Log.i(logTag + "JSON_OF_ORDER-ID", jsonBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends a POST to Constants.loginserver plus the status path; exactly one of the two
        // callbacks below handles the outcome.
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, logTag, this,
                Constants.loginserver + "onlineAdvanceBooking/statusOnlinePayment", jsonBody, new IOUtils.VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Hidden first, so the spinner goes away even when parsing below
                            // throws.
                            progressBar.setVisibility(View.GONE);
                            Log.i(logTag + "RESPONSE_STATUS_@@@", response);
                            JSONObject responseObject = new JSONObject(response);
                            // Expected shape: {"data":{"order_id", "orderStatus":{"status"},
                            // "bookingData":{"saveFinalForm":{...}}}}; any missing key throws and
                            // jumps to the catch at the end.
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            String order_id = dataObject.getString("order_id");
                            JSONObject orderStatusObject = dataObject.getJSONObject("orderStatus");
                            JSONObject bookingDataObject = dataObject.getJSONObject("bookingData");
                            // Reads the same "orderStatus" entry a second time; it is later
                            // embedded into the final booking payload.
                            JSONObject orderStatusObject2 = dataObject.getJSONObject("orderStatus");
                            JSONObject saveFinalFormObj = bookingDataObject.getJSONObject("saveFinalForm");
                            // Statuses are compared case-insensitively, so "charged" is treated
                            // the same as "CHARGED".
                            String status  = orderStatusObject.getString("status");
                            Log.i(logTag+"status",status);
                            // Each non-success branch follows the same pattern: hide both layouts
                            // and the success marks, then show failedText with a status-specific
                            // string and the cancel image. A status matching none of the branches
                            // changes no views, apart from the spinner already hidden above.
                            if(status.equalsIgnoreCase("AUTHENTICATION_FAILED")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                failedText.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.AUTHENTICATION_FAILED);
                                cancelImage.setVisibility(View.VISIBLE);
                            }else if(status.equalsIgnoreCase("JUSPAY_DECLINED")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                failedText.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.JUSPAY_DECLINED);
                                cancelImage.setVisibility(View.VISIBLE);

                            }else if(status.equalsIgnoreCase("AUTHORIZING")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                Toast.makeText(ThankyouActivity.this, "AUTHORIZING", Toast.LENGTH_SHORT).show();
                                failedText.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.AUTHORIZING);
                                cancelImage.setVisibility(View.VISIBLE);
                            }else if(status.equalsIgnoreCase("AUTHORIZATION_FAILED")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                Toast.makeText(ThankyouActivity.this, "AUTHORIZATION_FAILED", Toast.LENGTH_SHORT).show();
                                failedText.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.AUTHORIZATION_FAILED);
                                cancelImage.setVisibility(View.VISIBLE);
                            }else if(status.equalsIgnoreCase("PENDING_VBV")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                Toast.makeText(ThankyouActivity.this, "Your Authentication is in progress. Please Contact Horizon Office", Toast.LENGTH_SHORT).show();
                                failedText.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.PENDING_VBV);
                                cancelImage.setVisibility(View.VISIBLE);
                            }else if(status.equalsIgnoreCase("NEW")){
                                mainLayout.setVisibility(View.GONE);
                                thankyouLayout.setVisibility(View.GONE);
                                successText.setVisibility(View.GONE);
                                successImage.setVisibility(View.GONE);
                                Toast.makeText(ThankyouActivity.this, "Your Order is Created and Authentication is in progress. Please Contact Horizon Office", Toast.LENGTH_SHORT).show();
                                failedText.setVisibility(View.VISIBLE);
                                cancelImage.setVisibility(View.VISIBLE);
                                failedText.setText(R.string.NEW);
                            }

                            // This is a separate if rather than another else-if. CHARGED matches
                            // none of the failure branches, so the success layouts stay as
                            // inflated and the final booking is submitted.
                            if (status.equalsIgnoreCase("CHARGED")) {
                                if (response.equals("finalBookingData")) {
                                    submitFinalBooking(saveFinalFormObj);
                                } else {
                                    // Copies saveFinalForm by re-parsing its text, so adding
                                    // onlineBookingData leaves the parsed reply untouched. Result:
                                    // the form's own fields plus
                                    // "onlineBookingData":{"order_id":..., "orderStatus":{...}}.
                                    JSONObject saveObject = new JSONObject(String.valueOf(saveFinalFormObj));
                                    JSONObject orderObject = new JSONObject();
                                    orderObject.put("order_id", order_id);
                                    orderObject.put("orderStatus", orderStatusObject2);
                                    saveObject.put("onlineBookingData", orderObject);
                                    Log.i(logTag + "finalBookingData", String.valueOf(saveObject));
                                    submitFinalBooking(saveObject);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new IOUtils.VolleyFailureCallback() {
                    @Override
                    public void onFailure(String msg) {
                        // A network or server failure hides the spinner and shows a toast; nothing
                        // here re-sends the request.
                        Log.i(logTag + "onFailure", msg.toString());
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ThankyouActivity.this, "Unable to get the payment status. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
    }


    //=======| METHOD TO SUBMIT FINAL BOOKING|======
    private void submitFinalBooking(JSONObject finalSaveFormObject) {
        // POSTs the merged booking form; the reply's "message" and "data" fields fill the summary
        // views.
        new IOUtils().sendCommonJSONObjectRequest(Constants.POST, logTag, this, Constants.makePayment, finalSaveFormObject, new IOUtils.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(logTag + "finalRESPONSE@@@@", response);
                JSONObject finalReponseObject = null;
                String message = null;
                // If the body is not JSON or lacks "message", the method returns before touching
                // any view.
                try {
                    finalReponseObject = new JSONObject(response);
                    message = finalReponseObject.getString("message");
                    Log.i(logTag + "message@@@@", message.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The message is shown before the data fields are read, so it appears even
                    // when a later field is missing.
                    transactionStatus.setText(message);

                    // Expects data{payment{advanceAmount}, bookingDate, interNetPass, noOfPax,
                    // firstName, adult, tourCode, child, infant}. guestName is set as soon as
                    // firstName is read, but the other views are set only after every read
                    // succeeds. So if "child" is missing, the name shows and the remaining views
                    // stay blank.
                    JSONObject dataObject = finalReponseObject.getJSONObject("data");
                    JSONObject paymentoOBJECT = dataObject.getJSONObject("payment");
                    String date = dataObject.getString("bookingDate");
                    String interNetPass = dataObject.getString("interNetPass");
                    String pax = dataObject.getString("noOfPax");
                    String guestname = dataObject.getString("firstName");
                    guestName.setText(guestname);
                    Log.i(logTag + "guestnameTV@@@@", guestname.toString());
                    String advanceAmount = paymentoOBJECT.getString("advanceAmount");
                    String adult = dataObject.getString("adult");
                    String tourCode = dataObject.getString("tourCode");
                    String child = dataObject.getString("child");
                    String Infant = dataObject.getString("infant");
                    // The amount is shown with "Rs" appended and no space: an advanceAmount of
                    // "5000" displays as "5000Rs".
                    amount.setText(advanceAmount+  "Rs");
                    // The local tourCode string shadows the field, so the TextView is reached
                    // through ThankyouActivity.this.
                    ThankyouActivity.this.tourCode.setText(tourCode);
                    internetPass.setText(interNetPass);
                    bookingDate.setText(date);
                    paxCount.setText(String.valueOf(pax));
                    adultCount.setText(adult);
                    childCount.setText(child);
                    infantCount.setText(Infant);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new IOUtils.VolleyFailureCallback() {
            @Override
            public void onFailure(String msg) {
                // On failure only a toast is shown; views already filled from the status reply
                // stay as they are.
                Log.i(logTag + "failed", msg);
                Toast.makeText(ThankyouActivity.this, "Your booking could not be saved. Please Contact Horizon Office", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_thankyou);
        // Read before the views are bound, and used as the only input to the status request.
        orderID = getIntent().getStringExtra("orderID");
        Log.i(logTag + "orderID", orderID);
        // Every view the callbacks use must be bound here, before requestPaymentStatus runs.
        failedText = findViewById(R.id.failedTV);
        cancelImage = findViewById(R.id.cancelPNG);
        successImage = findViewById(R.id.successIMG);
        mainLayout = findViewById(R.id.mainRelative);
        thankyouLayout = findViewById(R.id.ThankyouRelative);
        orderIdText = findViewById(R.id.orderIdTV);
        tourCode = findViewById(R.id.tourcodeTV);
        adultCount = findViewById(R.id.adultTV);
        successText = findViewById(R.id.success);
        childCount = findViewById(R.id.childTV);
        infantCount = findViewById(R.id.infantTV);
        paxCount = findViewById(R.id.tourguestTV);
        guestName = findViewById(R.id.guestnameTV);
        bookingDate = findViewById(R.id.datetimeTV);
        orderIdText = findViewById(R.id.orderIdTV);
        internetPass = findViewById(R.id.internetpassTV);
        transactionStatus = findViewById(R.id.transactionstatusTV);
        amount = findViewById(R.id.amountTV);
        progressBar = findViewById(R.id.progressBar) ;
        // The spinner stays visible until the status request's success or failure callback hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        // Started last, so every view is bound before the request is sent.
        requestPaymentStatus(orderID);

    }
}
