/*
 * A started service that uploads captured document images one at a time. It works over the
 * ImagePOJO list it takes from DocumentCapture. Every 3 seconds a scheduled loop looks for the
 * first entry with status "New" and passes that entry's values to onUpload, which stores them in
 * the Upload_* fields. It then starts UploadImageTask, which POSTs the file and those fields as
 * multipart form data. The reply goes through showAlert, which marks the entry "Old" on success.
 * Each outcome is sent to the activity as a broadcast with action "notify_activity" and a "flag"
 * extra: "" for success, "error" for failures and "dismiss" when no entry is left.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {

    /**
     * Parameters of the upload in progress. onUpload writes them on the scheduler thread, and
     * uploadImage reads them later on the AsyncTask thread, so they must be set before the task
     * starts.
     */
    String Upload_TCD="", Upload_FORM="", Upload_TNO="", Upload_VALUE="", Upload_COUNTRY="", Upload_PATH = "", Upload_DOCUMENTNO = "" ;
    /**
     * Set to the byte length that the built multipart entity reports for the request body.
     */
    long totalSize = 0;

    /**
     * Polling executor. Each start replaces it, and onDestroy shuts it down.
     */
    ScheduledExecutorService scheduleTaskExecutor;

    /**
     * Holds the same list object as DocumentCapture.imagePOJOs. Status changes made here are
     * therefore seen through that list.
     */
    public static List<ImagePOJO> imagePOJOs;
    /**
     * Gates the polling loop. It is cleared when an upload starts and set again when the upload
     * ends, so at most one upload runs at a time. A failed upload ends the schedule too, so that a
     * later start (Try Again) picks the image again.
     */
    boolean UploadImage = true;
    /**
     * Value of the "flag" extra in the most recent broadcast.
     */
    String flag = "";

    /**
     * Log tag taken from DocumentCapture's class name, so this service logs under that name.
     */
    protected static final String TAG = DocumentCapture.class.getSimpleName();

    /**
     * Index into imagePOJOs of the entry being examined. The loop advances it past entries that
     * are not "New", and showAlert uses it to mark the uploaded entry. Each start begins again at
     * the first entry, unless an upload is still running.
     */
    int pos = 0;

    /**
     * Copies the entry's values into the shared fields, then starts the background upload, which
     * reads only those fields.
     */
    private void onUpload(String path, String tcdVal, String fORMVal, String tNOVal, String valueVal, String countryVal, String doc_id) {

        Upload_TCD = tcdVal;
        Upload_FORM = fORMVal;
        Upload_TNO = tNOVal;
        Upload_VALUE= valueVal;
        Upload_COUNTRY = countryVal;
        Upload_PATH = path;
        Upload_DOCUMENTNO = doc_id;
        new UploadImageTask().execute();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.i("Service Stopped", "Service Stopped");
        // Shutting the executor down cancels the periodic task, so no further ticks run.
        scheduleTaskExecutor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.i("Service Started", "Service Started");

        // The list reference is read again on every start.
        imagePOJOs = DocumentCapture.imagePOJOs;
        // One schedule at a time: the one of an earlier start ends here.
        if (scheduleTaskExecutor != null) {
            scheduleTaskExecutor.shutdown();
        }
        if (UploadImage) {
            pos = 0;
        }

        // Five threads are created, but a fixed-rate task never overlaps itself, so ticks still
        // run one after another.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // The first tick runs at once, then one every 3 seconds. Example with [Old, New]: at 0s
        // the Old entry is skipped and pos becomes 1. At 3s the New entry is found and its upload
        // starts. Ticks at 6s and 9s do nothing until the upload ends.
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (UploadImage) {
                    // Past the last entry (or an empty list) there is nothing to upload: the
                    // activity is told to "dismiss" and the executor is shut down.
                    if (pos >= imagePOJOs.size()) {
                        MyLog.i("Scan Image!!", "EmptyArray");
                        flag = "dismiss";

                        Intent intent = new Intent();
                        intent.setAction("notify_activity");
                        intent.putExtra("flag", flag);
                        sendBroadcast(intent);

                        // This is a plain method call. It shuts down the executor and so ends the
                        // loop, but it does not stop the service.
                        MyService.this.onDestroy();
                    } else {
                        ImagePOJO imagePOJO = imagePOJOs.get(pos);
                        String statusVal = imagePOJO.getStatus();

                        // The status check ignores case. Only one entry is skipped per tick, so
                        // each non-New entry ahead of a New one delays the upload by 3 seconds.
                        if (statusVal.equalsIgnoreCase("New")) {
                            MyLog.i("foundNew", "NEW");
                            // Cleared before the upload starts so that later ticks do nothing
                            // until the upload ends.
                            UploadImage = false;
                            String pathVal = imagePOJO.getPath();
                            String tcdVal = imagePOJO.getTourCode();
                            String fORMVal = imagePOJO.getFormNo();
                            String tNOVal = imagePOJO.gettNo();
                            String valueVal = imagePOJO.getDocumentType();
                            String countryVal = imagePOJO.getCountry();
                            String doc_id = imagePOJO.getDocumentNo();
                            // pos is left on this entry, so showAlert can mark it once the reply
                            // arrives.
                            onUpload(pathVal, tcdVal, fORMVal, tNOVal, valueVal, countryVal, doc_id);
                        } else {
                            pos++;
                        }
                    }
                }
            }
        }, 0, 3, TimeUnit.SECONDS);

        // START_STICKY lets the system recreate the service after it is killed. The intent is not
        // read here, so a null intent on recreation is harmless.
        return Service.START_STICKY;
    }

    /**
     * Runs the multipart POST in doInBackground and handles the reply text in onPostExecute.
     */
    private class UploadImageTask extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadImage();
        }

        /**
         * Returns the body text when the status is 200, a text naming the status code for any
         * other status, or the exception text for protocol and I/O failures. The exception
         * branches also broadcast "error" right away.
         */
        private String uploadImage() {

            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            String url = Constants.imageFileUploadPath;

            HttpPost httppost = new HttpPost(url);

            try {
                MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

                // The file is opened only when the body is sent. A missing file therefore ends in
                // the IOException branch.
                File sourceFile = new File(Upload_PATH);
                MyLog.d("In upload image", sourceFile.toString());

                // Adding file data to http body
                builder.addPart("image", new FileBody(sourceFile));

                // Extra parameters passed to the server
                builder.addPart("path", new StringBody("guest_documents/"+Upload_TCD+"/"+Upload_FORM+"/"+Upload_TNO, ContentType.TEXT_PLAIN));
                builder.addPart("documentType", new StringBody(Upload_VALUE, ContentType.TEXT_PLAIN));
                builder.addPart("documentId", new StringBody(Upload_DOCUMENTNO, ContentType.TEXT_PLAIN));
                builder.addPart("documentCategory", new StringBody(Upload_COUNTRY, ContentType.TEXT_PLAIN));

                // The body has five parts. The path part nests tour code, form number and tNo: for
                // example "ABC", "12" and "3" give "guest_documents/ABC/12/3". documentId carries
                // the document number and documentCategory carries the country.
                HttpEntity entity = builder.build();

                totalSize = entity.getContentLength();

                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only a 200 reply has its body read. Any other status, such as 404, returns
                // "Error occurred! Http Status Code: 404". That text is not JSON, so onPostExecute
                // takes its error branch.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "

                            + statusCode;
                }
            }
            catch (ClientProtocolException e) {
                responseString = e.toString();
                flag = "error";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            }
            catch (IOException e) {
                responseString = e.toString();
                flag = "error";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            MyLog.e(TAG, "Response from server: " + result);
            super.onPostExecute(result);

            try {
                JSONObject jObj = new JSONObject(result);
                // Both keys must be present, otherwise the response is treated as an error
                jObj.getString("message");
                jObj.getString("url");

                // showAlert parses the same text again and decides success from the "message"
                // value.
                showAlert(result);

            } catch (JSONException e) {
                e.printStackTrace();
                // The entry keeps status "New". Its upload is retried only when the service is
                // started again.
                MyService.this.onDestroy();
                UploadImage = true;
                flag = "error";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
    }

    /**
     * JSON variant of the upload, sent through Volley. documentCategory is filled only for visa
     * documents, and that test reads the Upload_VALUE parameter, not the field of the same
     * name.
     */
    public void sendPassportData(String URL, String Upload_TCD, final String Upload_FORM, String Upload_TNO, String Upload_VALUE, String Upload_PATH, String Upload_COUNTRY) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tcd", Upload_TCD);
            jsonObject.put("formNo", Upload_FORM);
            jsonObject.put("tNo", Upload_TNO);
            jsonObject.put("documentType", Upload_VALUE);
            if ("visa".equalsIgnoreCase(Upload_VALUE)) {
                jsonObject.put("documentCategory", Upload_COUNTRY);
            } else {
                jsonObject.put("documentCategory", "");
            }
            jsonObject.put("documentImage", Upload_PATH);

            MyLog.i("JSON CREATED", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON request goes through the application's shared Volley queue under the tag "App
        // Paramtr". Its reply is handled by showAlert, the same as a multipart reply, so it marks
        // the entry at pos.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyLog.d("passportData", response.toString());
                        showAlert(response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley failure broadcasts "error" but changes neither UploadImage nor the
                // schedule.
                VolleyLog.d("passportError", "Error: " + error.getMessage());
                flag = "error";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonRequest, "App Paramtr");
    }

    /**
     * Succeeds only when "message" equals "uploaded", ignoring case. For example,
     * {"message":"Uploaded"} marks the entry "Old", ends the schedule and broadcasts an empty
     * flag. Any other value ends the schedule and broadcasts "error". A later entry still marked
     * "New" waits for another start.
     */
    public void showAlert(String message) {
        try {
            JSONObject object = new JSONObject(message);
            String status = object.getString("message");

            if (status.equalsIgnoreCase("uploaded")) {
                Toast.makeText(this, "Successfully Uploaded!!", Toast.LENGTH_SHORT).show();
                UploadImage = true;
                // pos still points at the uploaded entry, because the loop does not advance while
                // UploadImage is false.
                imagePOJOs.get(pos).setStatus("Old");

                // For a passport front or back, the matching static button in DocumentCapture is
                // disabled.
                if (imagePOJOs.get(pos).getDocumentType().equalsIgnoreCase("passportFront")) {
                    DocumentCapture.front.setEnabled(false);
                } else if (imagePOJOs.get(pos).getDocumentType().equalsIgnoreCase("passportBack")) {
                    DocumentCapture.back.setEnabled(false);
                }

                MyService.this.onDestroy();

                flag = "";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            } else {
                MyService.this.onDestroy();
                UploadImage = true;
                flag = "error";
                Intent intent = new Intent();
                intent.setAction("notify_activity");
                intent.putExtra("flag", flag);
                sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            flag = "error";
            Intent intent = new Intent();
            intent.setAction("notify_activity");
            intent.putExtra("flag", flag);
            sendBroadcast(intent);
        }
    }


}
