/*
 * Shows a horizontal list of feedback categories fetched from the server, a text field, a record
 * button and a submit button, and posts the guest's feedback as JSON. A tap on a category row
 * stores its name in the static selectedQuery. A finished recording arrives through the static
 * onActivityResult, which stores the local path and starts UploadAudioFileToServer; that task
 * posts the file as multipart and replaces audioPathFeedBack with the "url" the server returns.
 * Submit sends the text, selectedQuery, tourCode, formNo and audioPathFeedBack. Several fields are
 * static so the static callback and the task can read them, so onCreateView must run before any
 * upload is started.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


import mehdi.sakout.fancybuttons.FancyButton;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentFeedback extends Fragment {
    /**
     * Set by GuestQueryListRecyclerAdapter when a row is tapped, and sent as "category" on submit.
     * It is "" until a row is tapped and again after a successful submit. It is static, so it
     * keeps its value across fragment instances.
     */
    public static String selectedQuery = "";
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private List<guestQueryPOJO> guestQueryPOJOList;
    private GuestQueryListRecyclerAdapter guestQueryListRecyclerAdapter;
    private EditText feedbackET;
    private FancyButton miceFBTN, submitFBTN;
    /**
     * Static so the static onActivityResult and UploadAudioFileToServer can reach it; it holds
     * null until onCreateView assigns it.
     */
    static Activity activity;
    private String TAG = getClass().getSimpleName(), feedbackTxt = "";
    /**
     * Holds the local recording path after onActivityResult, the server URL after a successful
     * upload, and "" after a failed upload or a successful submit; it is sent as
     * "comm_attachments".
     */
    static String audioPathFeedBack = "";
    /**
     * Read from the fragment arguments in onCreateView; used both in the JSON body and in the
     * upload's "path" part.
     */
    private static String tourCode = "", formNo = "";

    public FragmentFeedback() {
    }

    /**
     * Static and taking an extra path, so it is not the Fragment callback and must be called
     * explicitly. The path is stored before the task starts because doInBackground reads
     * audioPathFeedBack rather than taking a parameter.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, String audioPath) {
        try {
            MyLog.d("MyAdapter", "onActivityResult");
            audioPathFeedBack = audioPath;
            new UploadAudioFileToServer().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a body shaped like {"option":[{"values":[{"name":"Food"},…]}]} and reads only the
     * first "option" element; a value without "name" becomes a row with "". If "option" or
     * "values" is missing, the current list and adapter stay as they are. A failed request is only
     * logged.
     */
    public void getGuestFeedbackQueryList() {
        try {
            MyLog.i(TAG + "link", Constants.GuestFeedbackQuery);
            IOUtils utils = new IOUtils();
            utils.getCommonStringRequest(Constants.GET, "GuestFeedbackQueryList", getActivity(), Constants.GuestFeedbackQuery, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        MyLog.i(TAG + "###########", result);
                        JSONObject jsonObject = new JSONObject(result);
                        guestQueryPOJOList = new ArrayList<>();
                        guestQueryPOJO pojo;
                        if (jsonObject.has("option")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("option");
                            // Throws on an empty "option" array; the catch below swallows it and
                            // the list is left unchanged.
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            if (jsonObject1.has("values")) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("values");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject valuesObject = jsonArray1.getJSONObject(i);
                                    pojo = new guestQueryPOJO();
                                    pojo.setName((valuesObject.has("name") ? valuesObject.getString("name") : ""));
                                    guestQueryPOJOList.add(pojo);
                                }

                                // A fresh adapter on every load starts with no row selected, which
                                // is how a reload clears the highlight.
                                guestQueryListRecyclerAdapter = new GuestQueryListRecyclerAdapter(guestQueryPOJOList, getActivity());
                                recyclerView.setAdapter(guestQueryListRecyclerAdapter);
                                guestQueryListRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    MyLog.i(TAG, result.toString());
                }
            });
        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding "TourCode" and "FormNo"; with no arguments, getString on null
        // throws, and the catch returns the inflated view with no list, listeners or stored
        // activity.
        View view = inflater.inflate(R.layout.fragment_guest_feedback, container, false);

        try {
            Bundle bundle = getArguments();
            tourCode = bundle.getString("TourCode");
            formNo = bundle.getString("FormNo");

            activity = getActivity();
            feedbackET = view.findViewById(R.id.feedbackET);
            miceFBTN = view.findViewById(R.id.miceFBTN);
            submitFBTN = view.findViewById(R.id.submitFBTN);


            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);

            linearLayoutManager = new LinearLayoutManager(getActivity());
            // Categories scroll sideways as a row of chips.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Returns at once; the list is filled later in the callback, after recyclerView has
            // been set up above.
            getGuestFeedbackQueryList();

            miceFBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The recording's result comes back later through the static
                        // onActivityResult, not through this listener.
                        BookedTourInfoActivity.recordAudio(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            submitFBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        feedbackTxt = feedbackET.getText().toString();

                        // Only the text is required. The category and attachment are sent as
                        // whatever they hold at tap time, "" if no row was tapped or nothing was
                        // recorded.
                        if (!feedbackTxt.isEmpty()) {
                            postAudioData(feedbackTxt, selectedQuery, audioPathFeedBack);
                        } else if (feedbackTxt.isEmpty()) {
                            feedbackET.setError("Can't be blank!");
                            feedbackET.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Success is judged by a "message" key in the response, not by the HTTP status alone: with it,
     * the message is shown and the form is reset; without it, a generic error is shown.
     */
    public void postAudioData(String overallFB, String sectors, String audioPath) {
        try {
            MyLog.i(TAG + "post link", Constants.GuestFeedbackWithAudio);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referenceTalk", overallFB);
            jsonObject.put("category", sectors);
            jsonObject.put("eventType", "by guest");
            jsonObject.put("tourcode", tourCode);
            jsonObject.put("formNo", formNo);
            jsonObject.put("comm_attachments", audioPath);
            MyLog.i("JSON CREATED", jsonObject.toString());

            IOUtils ios = new IOUtils();
            ios.sendCommonJSONObjectRequest(Constants.POST, TAG, getActivity(), Constants.GuestFeedbackWithAudio, jsonObject
                    , new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                MyLog.i("RESPONSE####", result.toString());
                                JSONObject jsonObject = new JSONObject(result);
                                String response = "";
                                if (jsonObject.has("message")) {
                                    response = jsonObject.getString("message").toString();
                                    // For example a message " saved " is shown as "SAVED".
                                    Toast.makeText(getActivity(), "" + response.toUpperCase().trim(), Toast.LENGTH_LONG).show();
                                    feedbackET.setText("");
                                    // Cleared so the next feedback does not reuse this attachment
                                    // or category. Reloading the list also drops the row highlight.
                                    audioPathFeedBack = "";
                                    selectedQuery = "";
                                    getGuestFeedbackQueryList();
                                } else {
                                    Toast.makeText(getActivity(), "Error, Please try again!", Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String result) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static because the static task class writes it; it is replaced on each upload.
     */
    static private File sourceFile;

    /**
     * Lifecycle: onPreExecute shows a non-cancelable dialog on the UI thread, doInBackground posts
     * the file, and onPostExecute dismisses the dialog and stores the returned URL.
     */
    public static class UploadAudioFileToServer extends AsyncTask<Void, Void, String> {
        String webAddressToPost = Constants.imageFileUploadPath;
        /**
         * Built when the task object is constructed, from the static activity, so the task must be
         * created after onCreateView has run.
         */
        ProgressDialog progressDialog = new ProgressDialog(activity);

        @Override
        protected void onPreExecute() {
            try {
                progressDialog.setMessage("Uploading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                MyLog.i("Pre", "Execute");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                try {
                    // Reads the path at run time, so it uploads whatever onActivityResult stored
                    // just before execute().
                    sourceFile = new File(audioPathFeedBack);
                    MyLog.i("doIn", "Background");
                    URL url = new URL(webAddressToPost);

                    MyLog.i("url", url.toString());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    // Streams the body in 1024-byte chunks instead of buffering it whole.
                    connection.setChunkedStreamingMode(1024);
                    // Allows the body written below (the JVM's connection refuses it otherwise).
                    connection.setDoOutput(true);

                    MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
                    reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                    reqEntity.addPart("Audio", new FileBody(sourceFile));

                    // For tourCode "T1" and formNo "5" this part is "AppFeedBack/T1/5".
                    reqEntity.addPart("path", new StringBody("AppFeedBack/" + tourCode + "/" + formNo, ContentType.TEXT_PLAIN));
                    HttpEntity entity = reqEntity.build();

                    connection.addRequestProperty("Content-length", entity.getContentLength() + "");
                    // Copies the entity's Content-Type, which carries the multipart boundary the
                    // server needs to split the parts.
                    connection.addRequestProperty(entity.getContentType().getName(), entity.getContentType().getValue());

                    OutputStream os = connection.getOutputStream();
                    entity.writeTo(connection.getOutputStream());
                    os.close();
                    connection.connect();

                    // Any other status falls through to return null, which onPostExecute treats as
                    // a failed upload.
                    if (connection.getResponseCode() == 200) {
                        // Read data sent from server
                        return readStream(connection.getInputStream());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                progressDialog.dismiss();
                MyLog.e("AudioResponse######", "Response from server: " + s.toString());
                // The response must be JSON with "url". If s is null or unparsable, the exception
                // is caught after the dialog is dismissed, audioPathFeedBack is cleared and the
                // user is told.
                audioPathFeedBack = new JSONObject(s).getString("url");
            } catch (Exception e) {
                e.printStackTrace();
                audioPathFeedBack = "";
                Toast.makeText(activity, "Audio upload failed, Please try again!", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Joins the lines without separators, so a response split across lines, such as {"url":
         * "x"} written over two lines, becomes one line; JSON still parses. After an IOException
         * it returns whatever was read up to that point.
         */
        private String readStream(InputStream is) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = null;
            {
                try {
                    br = new BufferedReader(new InputStreamReader(is));
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return sb.toString();
            }
        }
    }// End of UploadAudioFileToServer class
}
