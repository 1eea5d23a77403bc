/*
 * Lets a guest pick a feedback category, record a voice message, upload it and submit a feedback
 * record that points to the uploaded audio. onCreate loads the categories into a
 * GuestQueryAdapter, and a tap on a row writes the static feedbackType. The mic button starts the
 * recorder with request code 0. When the recorder returns RESULT_OK, onActivityResult runs
 * AudioUploadTask, which stores the server's "url" in uploadedAudioUrl. The submit button posts
 * only once both feedbackType and uploadedAudioUrl are non-empty, so selection, recording and
 * upload must all finish before sendFeedback runs.
 */
package com.talvoro.kesaritourstravels.GuestAudioFeedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.newLogin.Modules.Feedback.guestQueryPOJO;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestAudioFeedbackActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener{

    /**
     * Static view references are assigned in onCreate and used by the network, loading and upload
     * callbacks.
     */
    private static RecyclerView recyclerView;
    private static RelativeLayout relativeLayout;
    private static ProgressBar progressBar;
    /**
     * Written by GuestQueryAdapter when a row is tapped and read here at record and submit time.
     * An empty value means no category is chosen, which blocks submission. It is reset in both
     * onCreate and onDestroy because a static field outlives the activity instance.
     */
    public static String feedbackType = "";
    private LinearLayoutManager layoutManager;
    private List<guestQueryPOJO> queryList;
    private GuestQueryAdapter adapter;
    private FancyButton micButton, submitButton;
    /**
     * Resolves at runtime to the concrete class's simple name and prefixes the log messages in
     * this activity.
     */
    private String tag = getClass().getSimpleName();

   //Internet Handler
   private NetworkChangeReceiver connectivityReceiver;
    /**
     * Called by NetworkChangeReceiver. The availability is checked again before the snackbar is
     * shown, and the snackbar's "Settings" action opens the system Wi-Fi settings.
     */
    @Override
    public void NetworkClose() {
        //Internet GONE
        try{
            if (!NetworkUtils.isNetworkAvailable(this)) {
                SnackbarHelper.showSnackbar(this, "No internet access!", "Settings", relativeLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Nothing is done when connectivity returns.
     */
    @Override
    public void NetworkOpen() {
        //Internet CAME

    }

    // For Fetching Audiopath
    private String audioPath = "";
    /**
     * Holds the URL that the upload server returned. It stays empty until an upload succeeds and
     * is set back to empty when an upload fails, and submit refuses to run while it is empty.
     */
    private String uploadedAudioUrl = "";
    /**
     * Set by startAudioRecording to the target WAV file. The upload task works from audioPath
     * instead.
     */
    private File audioFile;

    /**
     * A grant needs no action. A denial shows the denied permission names in a toast.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            Toast.makeText(GuestAudioFeedbackActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Request code 0 matches the recorder's setRequestCode(0), and RESULT_OK means the recorder
     * finished writing to audioPath, so the upload can start. Results with any other request code
     * are ignored.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            MyLog.i("onActivityResult", "Audio######");
            if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK) {
                    new AudioUploadTask().execute();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "Recording Cancelled!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_guest_audio_feedback);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Audio Feedback");
            // Listens for connectivity broadcasts so that NetworkClose and NetworkOpen are called.
            // The receiver is unregistered in onDestroy.
            connectivityReceiver = new NetworkChangeReceiver(this);
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            // Clears any category left in the static field by a previous instance of this screen.
            feedbackType = "";
            micButton    = findViewById(R.id.micFBTN);
            submitButton = findViewById(R.id.submitFBTN);
            progressBar  = findViewById(R.id.progressBar);
            recyclerView = findViewById(R.id.recyclerview);
            relativeLayout = findViewById(R.id.relativelay_reclview);
            recyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);

            // Horizontal Scrolling to set at grid layout
            int gridColumnCount=2;
            // This two-row grid that scrolls horizontally replaces the linear manager set just
            // above, so it is the layout that takes effect.
            GridLayoutManager layoutManager = new GridLayoutManager(GuestAudioFeedbackActivity.this,gridColumnCount,RecyclerView.HORIZONTAL,false);
            recyclerView.setLayoutManager(layoutManager);

            // For checking Permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TedPermission permission = TedPermission.with(this);
                permission.setPermissionListener(permissionListener);
                permission.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permission.setPermissions(Manifest.permission.RECORD_AUDIO);
                permission.check();
            }

            // The request is asynchronous, and the list is filled only when the response arrives.
            loadFeedbackQueries();

            //For Recording Audio ###########
            micButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        startAudioRecording(GuestAudioFeedbackActivity.this);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            });

            // For Submiting Feedback to sever
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // A null from the preference store becomes an empty string, so the JSON
                        // body always carries both fields.
                        String userMobile = "", userEmail = "";
                        if(SharedPrefUtil.getUserMobile(GuestAudioFeedbackActivity.this) != null){
                            userMobile = SharedPrefUtil.getUserMobile(GuestAudioFeedbackActivity.this);
                        }
                        if(SharedPrefUtil.getUserEmail(GuestAudioFeedbackActivity.this) != null){
                            userEmail = SharedPrefUtil.getUserEmail(GuestAudioFeedbackActivity.this);
                        }
                        // Category is checked before audio, so with neither present the user is
                        // asked for the category first.
                        if(feedbackType.isEmpty()){
                            Toast.makeText(GuestAudioFeedbackActivity.this, "Please select Feedback type!", Toast.LENGTH_SHORT).show();
                        }else if(uploadedAudioUrl.isEmpty()){
                            Toast.makeText(GuestAudioFeedbackActivity.this, "Please record audio!", Toast.LENGTH_SHORT).show();
                        }else{
                            sendFeedback(feedbackType,userMobile,userEmail,uploadedAudioUrl);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            });


        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Unregisters the receiver registered in onCreate and clears the shared feedbackType.
     */
    @Override
    protected void onDestroy() {
        try{
            super.onDestroy();
            unregisterReceiver(connectivityReceiver);
            feedbackType = "";
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    // For providing back event
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            int id = item.getItemId();
            // The toolbar's up arrow closes this screen.
            if (id == android.R.id.home) {
                finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    //Loading Guest feedback queries
    public void loadFeedbackQueries(){
        try{
            MyLog.i(tag+"link@@", "https://login.travel-app.example/route/rsData/view_schema_wrapper_collection_data/audio_category_app_master");
            new IOUtils().getCommonStringRequest(Constants.GET, "GuestFeedbackQueryList", this, "https://login.travel-app.example/route/rsData/view_schema_wrapper_collection_data/audio_category_app_master", new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String s) {
                    try{
                            progressBar.setVisibility(View.GONE);
                            MyLog.i(tag+"###########",s);
                            JSONArray jsonArray = new JSONArray(s);
                            int len = jsonArray.length();
                            // Each successful response builds a new list and a new adapter, which
                            // drops any earlier selection.
                            queryList = new ArrayList<>();
                            for(int i=0;i<len;i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                guestQueryPOJO guestQueryPOJO = new guestQueryPOJO();
                                if(jsonObject.has("Title")){
                                    guestQueryPOJO.setName(jsonObject.getString("Title"));
                                }
                                queryList.add(guestQueryPOJO);
                            }
                            adapter = new GuestQueryAdapter(queryList, GuestAudioFeedbackActivity.this);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                    }catch (Exception ex){
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {
                    MyLog.i(tag,error.toString());
                    progressBar.setVisibility(View.GONE);
                }
            });
        }catch (Exception ex){
            MyLog.i(tag,ex.getMessage());
        }

    }

    // Function For Audio Recording
    public void startAudioRecording(Activity mActivity) {
        // Builds a unique WAV path and opens the recorder screen. The result comes back through
        // onActivityResult with request code 0.
        try {
            // Giving Name to audio
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The name is the current feedbackType, an underscore, a timestamp in yyyyMMdd_HHmmss
            // form and ".wav". With no category chosen, the name begins with the underscore.
            audioPath = feedbackType + "_" + timeStamp + ".wav";

            //Creating a folder ()
            File storageDir = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "TravelApp");

            //Checking whether the folder already exists.
            if (!storageDir.exists()) {

                //If it isn't exists, then create it.
                if (!storageDir.mkdirs()) {

                    //If it does not work
                    Log.e("Error :: ", "Problem creating Image folder");
                }
            }
            // A failed mkdirs is only logged, and the path is still built inside the missing
            // folder.
            audioFile = new File(storageDir, audioPath);
            // audioPath is replaced by the absolute path. AudioUploadTask later reads this same
            // field to find the file.
            audioPath = audioFile.getAbsolutePath().toString();
            int color = mActivity.getResources().getColor(R.color.colorPrimaryDark);
            final AndroidAudioRecorder recorder = AndroidAudioRecorder.with(mActivity);
            recorder.setFilePath(audioPath);
            recorder.setColor(color);
            // Must match the requestCode check in onActivityResult.
            recorder.setRequestCode(0);
            recorder.setSource(AudioSource.MIC);
            recorder.setChannel(AudioChannel.STEREO);
            // Records from the microphone in stereo at 8 kHz. Auto-start begins capture as soon as
            // the recorder screen opens, and the display stays on while recording.
            recorder.setSampleRate(AudioSampleRate.HZ_8000);
            recorder.setAutoStart(true);
            recorder.setKeepDisplayOn(true);
            recorder.record();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //For Uploading Audio File
    public class AudioUploadTask extends AsyncTask<Void, Void, String> {

        /**
         * The upload endpoint comes from Constants. The dialog is created together with the task,
         * so each execution gets its own dialog.
         */
        String uploadUrl = Constants.imageFileUploadPath;
        ProgressDialog progressDialog = new ProgressDialog(GuestAudioFeedbackActivity.this);
        /**
         * Reads the whole body line by line and joins the lines with no separators, so line breaks
         * are dropped. An IOException part-way returns only the text read so far. The reader is
         * closed in every case.
         */
        private String readStream(InputStream is) {
            StringBuilder sb = new StringBuilder();
            BufferedReader bReader = null;
            try {
                bReader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = bReader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bReader != null) {
                    try {
                        bReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Sends the recorded file as a multipart POST with an "Audio" file part and a "path" text
         * part. It returns the response body only for HTTP 200, and returns null for any other
         * status or any exception.
         */
        @Override
        protected String doInBackground(Void... params) {
            String response = null;
            try {
                try {
                    File audio = new File(audioPath);
                    MyLog.i("doIn", "Background");
                    URL url = new URL(uploadUrl);
                    MyLog.i("url", url.toString());
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
                    // Streams the body in 1024-byte chunks instead of buffering the whole WAV in
                    // memory.
                    httpUrlConnection.setChunkedStreamingMode(1024);
                    // Allows the body written below (the JVM's connection refuses it otherwise).
                    httpUrlConnection.setDoOutput(true);
                    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                    builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                    FileBody audioFB = new FileBody(audio);
                    builder.addPart("Audio", audioFB);
                    builder.addPart("path", new StringBody("AppGuestAudioFeedBack", ContentType.TEXT_PLAIN));
                    final HttpEntity yourEntity = builder.build();
                    httpUrlConnection.addRequestProperty("Content-length", yourEntity.getContentLength() + "");
                    // The entity's content type carries the multipart boundary, and the server
                    // needs it to split the parts.
                    httpUrlConnection.addRequestProperty(yourEntity.getContentType().getName(), yourEntity.getContentType().getValue());
                    OutputStream out = httpUrlConnection.getOutputStream();
                    yourEntity.writeTo(httpUrlConnection.getOutputStream());
                    out.close();
                    httpUrlConnection.connect();
                    // getResponseCode waits for the server's reply after the body has been
                    // written.
                    int responseCode = httpUrlConnection.getResponseCode();
                    if (responseCode == 200) {
                        response = readStream(httpUrlConnection.getInputStream());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The dialog is dismissed first so it closes even when parsing fails. A null
                // result throws on toString and is caught, which clears uploadedAudioUrl
                // and tells the user the upload failed.
                progressDialog.dismiss();
                MyLog.e("AudioResponse######", "Response from server: " + result.toString());
                // A response without a string "url" throws JSONException and takes the failure
                // path below.
                JSONObject jsonObject = new JSONObject(result);
                String url = jsonObject.getString("url");
                uploadedAudioUrl = url;
            } catch (Exception ex) {
                ex.printStackTrace();
                uploadedAudioUrl = "";
                Toast.makeText(GuestAudioFeedbackActivity.this, "Audio upload failed! Please record again.", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * The non-cancelable dialog covers the screen until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            try {
                progressDialog.setMessage("Uploading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                MyLog.i("Pre", "Execute");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    //for sending feedback to server
    private void sendFeedback(String feedbackType, String userMobile, String email, String audioUrl){
        // Posts the final feedback record as JSON with the fields type, mobile, email, audioUrl
        // and source. A response containing "success" equal to "true", in any letter case, shows
        // its message and closes the screen. Any other value shows the message and keeps the
        // screen open so the user can try again. A response without "success" shows nothing, and a
        // request failure is only logged.
        try{
            String URL = Constants.guestAudioFeedback;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type",feedbackType);
                jsonObject.put("mobile",userMobile);
                jsonObject.put("email",email);
                jsonObject.put("audioUrl",audioUrl);
                jsonObject.put("source","Android App");
                MyLog.i("JSON CREATED",jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "sendGuestAudioFeedbackData", this, URL, jsonObject, new IOUtils.VolleyCallback() {

                @Override
                public void onSuccess(String result) {
                    try{
                        MyLog.i("RESPONSE####",result.toString());
                        JSONObject jsonResponse = new JSONObject(result);
                        if(jsonResponse.has("success")){
                            String success = jsonResponse.getString("success");
                            // When "success" is present, "message" must be present too. Otherwise
                            // getString throws and is caught with no toast.
                            String message = jsonResponse.getString("message");
                            if(success.equalsIgnoreCase("true")){
                                Toast.makeText(GuestAudioFeedbackActivity.this,message, Toast.LENGTH_LONG).show();
                                finish();
                            }else{
                                Toast.makeText(GuestAudioFeedbackActivity.this,message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {
                    MyLog.i("ERROR", error);

                }
            });
        }catch (Exception ex){
            MyLog.i(tag,ex.getMessage());
            ex.printStackTrace();

        }
    }
}
