/*
 * Collects a name, contact number, email and feedback text, checks them when the submit button is
 * pressed, and posts them as form parameters with Volley. onCreateView binds the views and
 * installs the click handler. The handler copies the trimmed text into the String fields. Only
 * when none is empty and both format checks pass does it show the progress bar, disable the button
 * and call sendFeedback. The request's getParams reads those same fields, both Volley listeners
 * hide the progress bar and re-enable the button, and clearForm runs only after a successful
 * reply.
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
import com.android.volley.toolbox.StringRequest;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FeedbackFragment extends Fragment {

    /**
     * Bound in onCreateView; the other methods use these views without null checks, so they rely
     * on that having run first.
     */
    EditText nameEdit,mobileEdit, emailEdit, feedbackEdit;
    Button submitButton;
    ProgressBar progressBar;

    /**
     * Filled by the click handler from trimmed input and read later by getParams, so they hold the
     * last submitted values; emailPattern is set once in onCreateView.
     */
    String name, contact, email, feedback, emailPattern;
    /**
     * Results of the most recent pair of format checks made by the click handler.
     */
    Boolean contactValid = false, emailValid = false;

    /**
     * Full-string match of the argument against emailPattern; the click handler passes the email
     * field here, and a failing value shows a short toast before false is returned.
     */
    private boolean isValidContact(String contact) {
        boolean check;
        if(contact.matches(emailPattern))
            check = true;
        else {
            check = false;
            Toast.makeText(getActivity().getApplicationContext(), "Invalid email address",
                    Toast.LENGTH_SHORT).show();
        }
        return check;
    }

    private boolean isValidEmail(String email) {
        boolean check;
        // Rejects a value made only of letters, or one whose length is outside 6 to 13 characters:
        // "98765" fails on length, "abcdefg" fails as all letters, and "98 76543 210" (12
        // characters) passes. The click handler passes the contact field here.
        if (Pattern.matches("[a-zA-Z]+", email) || !(email.length() >= 6 && email.length() <= 13))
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
     * Builds a form-encoded POST to Constants.FeedbackData and queues it; the caller has already
     * disabled the button, and only the two listeners below enable it again.
     */
    private void sendFeedback(){
        String endURL = Constants.FeedbackData;
        StringRequest postRequest = new StringRequest(Request.Method.POST, endURL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this on the main thread, so the views can be updated
                        // directly; the form is cleared only on this success path.
                        MyLog.d("Feedback_Form", response.toString());
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                        clearForm();
                        if (getActivity() != null)
                            Toast.makeText(getActivity().getBaseContext(), "Feedback Sent!", Toast.LENGTH_LONG).show();

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the typed input is kept so the user can resubmit; the error
                        // text is shown only while the fragment still has an activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.INVISIBLE);
                        submitButton.setEnabled(true);
                        submitButton.setClickable(true);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls getParams when it builds the request body, not when the request is
                // created, so it reads the fields as the click handler left them; the keys,
                // including the capitalised Contact and Name, are what the server receives.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("feedback", feedback);
                params.put("email", email);
                params.put("Contact", contact);
                params.put("Name", name);

                MyLog.i("JSON CREATED", params.toString());
                return params;
            }
        };
        // 30*1000 gives a 30000 ms timeout per attempt, combined with Volley's default retry count
        // and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30*1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Passed to MyApplication's addToRequestQueue with the tag Feedback_Form.
        MyApplication.getInstance().addToRequestQueue(postRequest, "Feedback_Form");
    }

    /**
     * Empties all four inputs and returns the cursor to the name field; called from the success
     * listener.
     */
    public void clearForm()
    {
        nameEdit.getText().clear();
        mobileEdit.getText().clear();
        emailEdit.getText().clear();
        feedbackEdit.getText().clear();
        nameEdit.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View bookView = inflater.inflate(R.layout.fragment_feedback, container, false);
        nameEdit = bookView.findViewById(R.id.bookNameTxt);
        mobileEdit = bookView.findViewById(R.id.bookMobileNoTxt);
        emailEdit = bookView.findViewById(R.id.bookEmailTxt);
        feedbackEdit = bookView.findViewById(R.id.feedbackTxt);
        submitButton = bookView.findViewById(R.id.equiryBookBtn);
        progressBar = bookView.findViewById(R.id.giftProgressBar);
        // Stays hidden until a request is in flight.
        progressBar.setVisibility(View.INVISIBLE);

        emailPattern = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                name = nameEdit.getText().toString().trim();
                contact = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                feedback = feedbackEdit.getText().toString().trim();
                // Nothing is sent here; only the first empty field in the order name, contact,
                // email, feedback gets the focus and a toast.
                if (name.isEmpty() || contact.isEmpty() || email.isEmpty()
                        || feedback.isEmpty())
                {
                    if(name.isEmpty())
                    {
                        nameEdit.requestFocus();
                        Toast.makeText(getActivity().getApplicationContext(), "Please enter your name",
                                Toast.LENGTH_LONG).show();
                    }
                    else if (contact.isEmpty())
                    {
                        mobileEdit.requestFocus();
                        Toast.makeText(getActivity().getApplicationContext(), "Please enter your mobile number",
                                Toast.LENGTH_LONG).show();
                    }
                    else if (email.isEmpty())
                    {
                        emailEdit.requestFocus();
                        Toast.makeText(getActivity().getApplicationContext(), "Please enter your email",
                                Toast.LENGTH_LONG).show();
                    }
                    else if (feedback.isEmpty())
                    {
                        feedbackEdit.requestFocus();
                        Toast.makeText(getActivity().getApplicationContext(), "Please enter feedback",
                                Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Both checks run before the combined test, so when both values are bad, two
                    // toasts appear.
                    contactValid = isValidEmail(contact);
                    emailValid = isValidContact(email);

                    if (contactValid && emailValid) {
                        // Keeping the button disabled until a listener re-enables it stops a
                        // second click from overwriting the fields getParams reads or queuing a
                        // duplicate request.
                        progressBar.setVisibility(View.VISIBLE);
                        submitButton.setEnabled(false);
                        submitButton.setClickable(false);
                        sendFeedback();
                    }
                }
            }
        });

        return bookView;
    }
}
