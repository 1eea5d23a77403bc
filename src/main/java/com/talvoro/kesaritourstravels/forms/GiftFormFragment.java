/*
 * Collects sender details, an amount, recipient details and a message, validates them when the
 * submit button is pressed, and posts them as a nested JSON object with Volley. onCreateView binds
 * nine inputs and installs the click handler. The handler copies the trimmed text into the String
 * fields. When every field is filled and the sender's mobile and email pass their checks, it shows
 * the progress bar, disables the button and calls sendGift. sendGift builds the JSON from those
 * fields when it is called, both listeners hide the progress bar and re-enable the button, and
 * clearForm runs only after success.
 */
package com.talvoro.kesaritourstravels.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.android.volley.VolleyLog;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftFormFragment extends Fragment {

    /**
     * Bound in onCreateView and used without null checks by every other method.
     */
    EditText nameEdit,mobileEdit, emailEdit, cityEdit, amountEdit, toNameEdit, toMobileEdit, toEmailEdit, messageEdit;
    Button submitButton;
    ProgressBar progressBar;

    /**
     * address holds the text of cityEdit; all of these are set by the click handler and read by
     * sendGift, while emailPattern is set in onCreateView.
     */
    String name, mobile, email, address, amount, toName, toMobile, toEmail, message, emailPattern;
    /**
     * Results of the latest pair of checks on the sender's mobile and email.
     */
    Boolean contactValid = false, emailValid = false;

    /**
     * Full-string match against emailPattern, with a short toast on failure; the click handler
     * passes only the sender's email here.
     */
    private boolean isValidEmail(String email) {
        boolean check;
        if(email.matches(emailPattern))
            check = true;
        else {
            check = false;
            Toast.makeText(getActivity().getApplicationContext(), "Invalid email address",
                    Toast.LENGTH_SHORT).show();
        }
        return check;
    }

    private boolean isValidContact(String contact) {
        boolean check;
        // Rejects a value made only of letters, or one outside 6 to 13 characters, so "12345"
        // fails and "+919876543210" (13 characters) passes. The click handler passes only the
        // sender's mobile here.
        if (Pattern.matches("[a-zA-Z]+", contact) || !(contact.length() >= 6 && contact.length() <= 13))
        {
            check = false;
            Toast.makeText(getActivity().getApplicationContext(), "Invalid contact number",
                    Toast.LENGTH_SHORT).show();
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Empties all nine inputs and refocuses the name field; run by the success listener.
     */
    public void clearForm()
    {
            nameEdit.getText().clear();
            mobileEdit.getText().clear();
            emailEdit.getText().clear();
            amountEdit.getText().clear();
            cityEdit.getText().clear();
            toNameEdit.getText().clear();
            toMobileEdit.getText().clear();
            toEmailEdit.getText().clear();
            messageEdit.getText().clear();
            nameEdit.requestFocus();
    }

    public void sendGift()
    {
        // Body shape is {"message", "Guest": {address, Amount, phone, email, name}, "To":
        // {contact, email, name}}, with every value a string. The key spellings and their case are
        // what the server receives.
        JSONObject gift = new JSONObject();

        String endURL = Constants.GiftVoucher;
        try {
            JSONObject jsonObjGuest = new JSONObject();
            JSONObject jsonObjTo = new JSONObject();

            jsonObjGuest.put("address", address);
            jsonObjGuest.put("Amount", amount);
            jsonObjGuest.put("phone", mobile);
            jsonObjGuest.put("email", email);
            jsonObjGuest.put("name", name);
            jsonObjTo.put("contact", toMobile);
            jsonObjTo.put("email", toEmail);
            jsonObjTo.put("name", toName);

            gift.put("message", message);
            gift.put("Guest", jsonObjGuest);
            gift.put("To", jsonObjTo);
            MyLog.i("JSON CREATED", gift.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply must parse as a JSON object for onResponse to run; otherwise Volley hands the
        // failure to the error listener.
        JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, endURL, gift,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Runs on the main thread; the form is cleared only here, after a reply
                        // that parsed.
                        MyLog.d("Gift_Form", response.toString());
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                        clearForm();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Gift Sent!", Toast.LENGTH_LONG).show();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is only logged: the user sees the progress bar disappear and the button
                // come back, with their input left in place for another try.
                VolleyLog.d("Gift_Form", "Error: " + error.getMessage());
                progressBar.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }
        });
        // Adding request to request queue
        jsonObjectReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Passed to MyApplication's addToRequestQueue with the tag "App Paramtr".
        MyApplication.getInstance().addToRequestQueue(jsonObjectReq, "App Paramtr");
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View bookView = inflater.inflate(R.layout.fragment_giftform, container, false);
        nameEdit = bookView.findViewById(R.id.bookNameTxt);
        mobileEdit = bookView.findViewById(R.id.bookMobileNoTxt);
        emailEdit = bookView.findViewById(R.id.bookEmailTxt);
        cityEdit = bookView.findViewById(R.id.bookCityTxt);
        amountEdit = bookView.findViewById(R.id.amountTxt);
        toNameEdit = bookView.findViewById(R.id.bookNameToTxt);
        toMobileEdit = bookView.findViewById(R.id.bookMobileNoToTxt);
        toEmailEdit = bookView.findViewById(R.id.bookEmailToTxt);
        messageEdit = bookView.findViewById(R.id.messageToTxt);
        submitButton = bookView.findViewById(R.id.equiryBookBtn);
        progressBar =  bookView.findViewById(R.id.giftProgressBar);
        progressBar.setVisibility(View.INVISIBLE);

        emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                name = nameEdit.getText().toString().trim();
                mobile = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                address = cityEdit.getText().toString().trim();
                amount = amountEdit.getText().toString().trim();
                toName = toNameEdit.getText().toString().trim();
                toMobile = toMobileEdit.getText().toString().trim();
                toEmail = toEmailEdit.getText().toString().trim();
                message = messageEdit.getText().toString().trim();
                // Any empty field blocks sending. The chain below reports just one field, in the
                // order name, email, mobile, amount, address, recipient name, recipient email,
                // recipient mobile, message, which differs from the order of this test. For
                // example, with both email and mobile empty, the email field gets the focus.
                if (name.isEmpty() || mobile.isEmpty() || email.isEmpty()
                        || address.isEmpty() || amount.isEmpty() || toName.isEmpty() || toMobile.isEmpty()
                        || toEmail.isEmpty() || message.isEmpty())
                {
                    // Each branch only builds its toast; the single show() after the chain
                    // displays whichever one was chosen.
                    Toast mToast;
                    if(name.isEmpty())
                    {
                        nameEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your name",
                                Toast.LENGTH_LONG);
                    }
                    else if (email.isEmpty())
                    {
                        emailEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your email",
                                Toast.LENGTH_LONG);
                    }
                    else if (mobile.isEmpty())
                    {
                        mobileEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your mobile number",
                                Toast.LENGTH_LONG);
                    }
                    else if (amount.isEmpty())
                    {
                        amountEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter amount",
                                Toast.LENGTH_LONG);
                    }
                    else if (address.isEmpty())
                    {
                        cityEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your address",
                                Toast.LENGTH_LONG);
                    }
                    else if (toName.isEmpty())
                    {
                        toNameEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter name",
                                Toast.LENGTH_LONG);
                    }
                    else if (toEmail.isEmpty())
                    {
                        toEmailEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your email",
                                Toast.LENGTH_LONG);
                    }
                    else if (toMobile.isEmpty())
                    {
                        toMobileEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your mobile number",
                                Toast.LENGTH_LONG);
                    }
                    else
                    {
                        if (!message.isEmpty())
                        {
                            submitButton.setEnabled(true);
                            submitButton.setClickable(true);
                            return;
                        }
                        messageEdit.requestFocus();
                        mToast = Toast.makeText(getActivity().getApplicationContext(), "Please enter your message",
                                Toast.LENGTH_LONG);
                    }
                    mToast.show();
                }
                else
                {
                    // Both checks run before the combined test, so two toasts can appear together;
                    // the recipient's mobile and email are passed through without these checks.
                    contactValid = isValidContact(mobile);
                    emailValid = isValidEmail(email);

                    if (contactValid && emailValid) {
                        // The button stays disabled until one of sendGift's listeners re-enables
                        // it, which keeps a second click from queuing a duplicate gift.
                        progressBar.setVisibility(View.VISIBLE);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                        sendGift();
                    }
                }
            }
        });

        return bookView;
    }
}
