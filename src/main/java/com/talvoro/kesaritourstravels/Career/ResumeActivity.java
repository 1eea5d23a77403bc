/*
 * Runs a form screen, titled Tour Assistant, where a user enters personal details, adds a photo
 * and submits everything as JSON. Tapping the photo opens a picker, and the camera or gallery
 * result is compressed, previewed and handed to UploadPhotoTask, which stores the URL the server
 * returns in the static imageUrl. The submit button sends the form through IOUtils only after
 * validateForm finds the required fields and that URL, and a successful reply clears the form and
 * closes the screen. The static photoPath, workStatus and imageUrl are shared by every instance
 * and are reset in onCreate only on a fresh start.
 */
package com.talvoro.kesaritourstravels.Career;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.LoginActivity;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class ResumeActivity extends AppCompatActivity {
Button submitButton;
    static EditText firstNameField;
    EditText emailField,mobileField,ageField,weightField,heightField,languagesField,residenceField;
    EditText educationField,currentJobField,passionField;
    private Context context;

    /**
     * Static, so these values outlive any one activity instance; onCreate clears them only when
     * there is no saved state, so a recreated screen keeps the photo path, work status and
     * uploaded URL.
     */
    private static String photoPath = "";
    private static String workStatus = "";
    private static String imageUrl = "";


    private File uploadFile;
    private String tag = getClass().getSimpleName();
    private CircleImageView photoView;
    /**
     * Camera file name built from the capture time as yyyyMMdd_HHmmss plus .jpg, giving one file
     * name per second of capture time.
     */
    private String fileName;
    /**
     * Points first at the capture target or picked file, then at its compressed copy; it is saved
     * in onSaveInstanceState so a camera result can still find it if the activity is recreated
     * meanwhile.
     */
    private File imageFile;
    private static boolean valid;
    private static ProgressBar progressBar;

    /**
     * Take Photo launches the camera with request code 1, writing into a new file under the public
     * Pictures folder; Choose from Gallery uses request code 2, and onActivityResult branches on
     * these codes.
     */
    private void showImagePicker() {
        try {
            final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                    "Cancel"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Add Photo!");
            builder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    try {
                        // Choices are matched by their label text, so these strings must stay
                        // identical to those in items.
                        if (items[item].equals("Take Photo")) {
                            Intent takePictureIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);

                            String timeStamp = new SimpleDateFormat(
                                    "yyyyMMdd_HHmmss", Locale.getDefault())
                                    .format(new Date());
                            fileName = timeStamp + ".jpg";

                            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TeamST_Photos");

                            // A failed mkdirs is only logged; the capture still goes ahead with a
                            // file in that folder.
                            if (!dir.exists()) {
                                if (!dir.mkdirs()) {
                                    Log.e("Error :: ", "Problem creating Image folder");
                                }
                            }

                            // Stored in the field before launching, because the camera branch of
                            // onActivityResult reads the image from this file rather than from the
                            // returned Intent.
                            imageFile = new File(dir, fileName);
                            // The authority must match the app's declared FileProvider, otherwise
                            // getUriForFile throws and the catch below only prints it.
                            Uri photoURI = FileProvider.getUriForFile(context,
                                    "com.talvoro.kesaritourstravels.provider",
                                    imageFile);
                            takePictureIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent,
                                    1);
                        } else if (items[item].equals("Choose from Gallery")) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(
                                    intent,
                                    2);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the form to Constants.savetlinterview through IOUtils. Success hides the progress bar,
     * shows a toast, clears the form and closes the screen; failure only hides the progress bar,
     * keeping every field filled for another try.
     */
    private void submitInterview(final JSONObject objectRequest) {
        IOUtils ioUtils = new IOUtils();
        ioUtils.sendCommonJSONObjectRequest(Constants.POST, tag, ResumeActivity.this,
                Constants.savetlinterview, objectRequest, new IOUtils.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i(tag + "finalRESPONSE@@@@", result);
                        try {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, "Successfully Uploaded!!", Toast.LENGTH_SHORT).show();
                            // clearText runs before finish so the static values are empty the next
                            // time the screen opens.
                            clearText();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new IOUtils.VolleyFailureCallback() {
                    @Override
                    public void onFailure(String result) {
                        Log.i(tag + "failed", result);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Empties the name, mobile, email and education fields and the three static values; age,
     * weight, height, languages, residence, current job and passion are left untouched.
     */
    public void clearText() {
        firstNameField.setText("");
        imageUrl="";
        mobileField.setText("");
        emailField.setText("");
        workStatus="";
        photoPath="";
        educationField.setText("");
    }

    /**
     * digitGroups is the whole part of log base 1024 of size and picks both unit and divisor: 1536
     * gives 3.186 / 3.010 = 1.06, so 1, then 1536 / 1024 = 1.5 and "1.5 KB"; 500 gives 0 and "500
     * B". Zero or negative sizes give "0".
     */
    public String getReadableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size/Math.pow(1024, digitGroups ))+" "+units[digitGroups];
    }


    /**
     * Acts only on RESULT_OK, so a cancelled camera or picker changes nothing. Both branches
     * compress the image, show it, record photoPath and start UploadPhotoTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1) {
                    try {

                        Log.i("Original######", getReadableFileSize(imageFile.length()));
                        File file=imageFile;

                        // Compressor writes a smaller copy and imageFile now names it, so the
                        // preview and the upload both use the compressed file.
                        imageFile=new Compressor(ResumeActivity.this).compressToFile(file);
                        Log.i("Compress######", getReadableFileSize(imageFile.length()));
                        BitmapFactory.Options o2 = new BitmapFactory.Options();

                        Bitmap bitmaps = BitmapFactory.decodeFile(imageFile
                                .getAbsolutePath(), o2);
                        // photoPath must be set before the task starts, because doInBackground
                        // reads it to choose the file to send.
                        photoPath = imageFile.getPath();
                        photoView.setImageBitmap(bitmaps);
                        // The upload runs in the background, so imageUrl stays empty and submit
                        // keeps failing validation until the server replies with a URL.
                        new UploadPhotoTask().execute();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == 2) {
                    // Gallery result: the returned content Uri is queried for a file path in the
                    // DATA column.
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = getContentResolver().query(
                            selectedImageUri, projection, null, null, null);

                    cursor.moveToFirst();

                    // When the DATA column holds null, the content is copied into the app cache so
                    // a File can still be compressed and uploaded.
                    String selectedImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    if (selectedImagePath == null) {
                        selectedImagePath = copyToCache(selectedImageUri);
                    }
                    Log.i("PATH",selectedImagePath);
                    imageFile = new File(selectedImagePath);
                    Log.i("Original######", getReadableFileSize(imageFile.length()));

                    imageFile=new Compressor(ResumeActivity.this).compressToFile(imageFile);
                    Log.i("Compress######", getReadableFileSize(imageFile.length()));
                    BitmapFactory.Options o2 = new BitmapFactory.Options();

                    Bitmap bitmaps = BitmapFactory.decodeFile(imageFile
                            .getAbsolutePath(), o2);
                    photoPath = imageFile.getPath();
                    photoView.setImageBitmap(bitmaps);

                    new UploadPhotoTask().execute();
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies the content behind uri into a new cache file named picked_ plus the current
     * milliseconds and .jpg, returning its path; both streams close even on failure, and an
     * IOException goes up to the caller's catch.
     */
    private String copyToCache(Uri uri) throws IOException {
        File target = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return target.getPath();
    }

    /**
     * Saves the capture target's path so that, if the activity is recreated while the camera is
     * open, onCreate can restore imageFile before the request code 1 result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh start: reset the shared static values. After recreation they are kept, and
        // imageFile is rebuilt from the saved path.
        if (savedInstanceState == null) {
            photoPath = "";
            workStatus = "";
            imageUrl = "";
        } else if (savedInstanceState.getString("imageFile") != null) {
            imageFile = new File(savedInstanceState.getString("imageFile"));
        }
        setContentView(R.layout.activity_resume);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Tour Assistant");
        // context must be set before anything uses it, including UploadPhotoTask, whose dialog is
        // built from it when the task object is created.
        context=this;
        final TextView photoTV = findViewById(R.id.photoTV);

        photoView = findViewById(R.id.imageView);
        firstNameField=findViewById(R.id.firstNameET);
        emailField=findViewById(R.id.emailET);
        mobileField=findViewById(R.id.mobileNumberET);
        ageField=findViewById(R.id.ageET);
        weightField=findViewById(R.id.weightET);
        heightField=findViewById(R.id.heightET);
        languagesField=findViewById(R.id.languageET);
        residenceField=findViewById(R.id.residenceET);
        educationField=findViewById(R.id.educationET);
        currentJobField=findViewById(R.id.currentjobET);
        passionField=findViewById(R.id.passionET);
        submitButton=findViewById(R.id.submitBTNNN);
        progressBar=findViewById(R.id.progressBar);
        new Gson();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });

        final RadioGroup radioGroup = findViewById(R.id.radioGroupresume);
        // Keeps the label text of the checked button as workStatus, which is what gets submitted
        // and what validateForm checks for emptiness.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            try {
                // If the group is cleared the listener gets -1, no button is found, and the
                // exception from rb.getText is caught, leaving workStatus as it was.
                RadioButton rb = radioGroup.findViewById(i);
                workStatus = String.valueOf(rb.getText());

                if (workStatus.equals("Fresher")) {

                } else if (workStatus.equals("Experienced")) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });



        // Sends nothing unless validateForm passes. Weight, height, languages, residence, current
        // job and passion are not checked and may go out as empty strings.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    try {
                        JSONObject interviewRequest = new JSONObject();
                        interviewRequest.put("firstname", firstNameField.getText().toString());
                        interviewRequest.put("closeUpImageUrl",imageUrl);
                        interviewRequest.put("email", emailField.getText().toString());
                        interviewRequest.put("mobileNo", mobileField.getText().toString());
                        interviewRequest.put("workStatus", workStatus);
                        interviewRequest.put("age", ageField.getText().toString());
                        interviewRequest.put("Weight", weightField.getText().toString());
                        interviewRequest.put("Height", heightField.getText().toString());
                        interviewRequest.put("Languages", languagesField.getText().toString());
                        interviewRequest.put("residence", residenceField.getText().toString());
                        interviewRequest.put("education", educationField.getText().toString());
                        interviewRequest.put("currentjob", currentJobField.getText().toString());
                        interviewRequest.put("passion", passionField.getText().toString());

                        // Shown before the request and hidden again by both IOUtils callbacks.
                        progressBar.setVisibility(View.VISIBLE);
                        submitInterview(interviewRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ResumeActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every start, not only on creation, so the token check repeats whenever the screen
     * comes back into view; an empty token opens LoginActivity with TOUR_ASSISTANT set to LOGIN
     * and closes this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (SharedPrefUtil.getToken(this).isEmpty()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TOUR_ASSISTANT", "LOGIN");
            startActivity(intent);
            finish();
        }
    }


    /**
     * The outer test checks every required value at once; if any fails, the else-if chain reports
     * only the first missing one, in the order name, image, mobile, email, work status, age,
     * education, with a toast and, for text fields, focus and an inline error.
     */
    public boolean validateForm() {
        valid = true;

        // Mobile needs at least 10 characters: "123456789" has 9 and fails, while "1234567890"
        // passes; digits are not checked. The inner test uses length below 10, the same limit.
        if (firstNameField.getText().toString().isEmpty() || imageUrl.isEmpty() || mobileField.getText().toString().length() <= 9
                || emailField.getText().toString().isEmpty() || workStatus.isEmpty() || ageField.getText().toString().isEmpty() || educationField.getText().toString().isEmpty()) {
            if (firstNameField.getText().toString().isEmpty()) {
                EditText errorField;
                valid = false;
                String message = context.getString(R.string.enter_full_name);
                Toast.makeText(context,
                        context.getString(R.string.enter_full_name),
                        Toast.LENGTH_SHORT).show();
                errorField = firstNameField;
                errorField.requestFocus();
                errorField.setError(message);
            }else if(imageUrl.equalsIgnoreCase("")){
                // imageUrl stays empty while an upload is in progress, so a photo that is shown
                // but not yet uploaded counts as missing.
                Toast.makeText(context,"Upload Image",Toast.LENGTH_SHORT).show();
                valid = false;
            }
            else if (mobileField.getText().toString().isEmpty() || mobileField.getText().toString().length() < 10) {
                EditText errorField;
                valid = false;
                String message = context.getString(R.string.enter_mobile_number);
                Toast.makeText(context,
                        context.getString(R.string.enter_mobile_number),
                        Toast.LENGTH_SHORT).show();
                errorField = mobileField;
                errorField.requestFocus();
                errorField.setError(message);
            } else if (emailField.getText().toString().isEmpty()) {
                EditText errorField;
                valid = false;
                String message = context.getString(R.string.enter_email_id);
                Toast.makeText(context,
                        context.getString(R.string.enter_email_id),
                        Toast.LENGTH_SHORT).show();
                errorField = emailField;
                errorField.requestFocus();
                errorField.setError(message);
            }
            else if (workStatus.equalsIgnoreCase("")) {
                valid = false;
                Toast.makeText(context,
                        "Select Work Status",Toast.LENGTH_SHORT).show();

            }
            else if (ageField.getText().toString().isEmpty()) {
                EditText errorField;
                valid = false;
                String message = "Enter Age";
                Toast.makeText(context,
                        "Enter Age",Toast.LENGTH_SHORT).show();
                errorField = ageField;
                errorField.requestFocus();
                errorField.setError(message);
            }else if (educationField.getText().toString().isEmpty()) {
                EditText errorField;
                valid = false;
                String message = "Enter Education";
                Toast.makeText(context,
                        "Enter Education",Toast.LENGTH_SHORT).show();
                errorField = educationField;
                errorField.requestFocus();
                errorField.setError(message);
            }

    }
    else {
            valid = true;
        }

        return valid;
    }



    // Uploads the chosen photo and keeps the URL returned by the server.
    class UploadPhotoTask extends AsyncTask<Void, Void, String> {

        private String uploadUrl = Constants.uploadFile;
        /**
         * Built from the activity's context field when the task is constructed, so the task can
         * only be created after onCreate has set context.
         */
        private ProgressDialog progressDialog = new ProgressDialog(context);

        /**
         * Joins the reply lines without separators, so a multi-line reply becomes one string; on a
         * read error it returns what was read so far, and the reader is closed either way.
         */
        private String readResponse(InputStream inputStream) {
            StringBuilder sb = new StringBuilder();
            String line;

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Runs on the UI thread before the upload; the dialog cannot be cancelled, so the screen
         * stays blocked until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            try {
                progressDialog.setMessage("Uploading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                Log.i("Pre", "Execute");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends an image part holding the file and a path part holding a fixed text value, and
         * returns the reply body only for HTTP 200; any other outcome, including a thrown
         * exception or OutOfMemoryError, ends in null.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                uploadFile = new File(photoPath);

                Log.i("doIn", "Background");

                URL url = new URL(uploadUrl);
                Log.i("url", url.toString());
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Connection", "Keep-Alive");
                // Chunked streaming sends the body in 1024-byte pieces instead of buffering it all
                // in memory first.
                connection.setChunkedStreamingMode(1024);

                MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                builder.addPart("image", new FileBody(uploadFile));
                builder.addPart("path", new StringBody("Tour_Assistant_Photos/Interview", ContentType.TEXT_PLAIN));
                HttpEntity entity = builder.build();

                connection
                        .addRequestProperty("Content-length", entity.getContentLength() + "");
                // The Content-Type value carries the multipart boundary generated by the builder,
                // which the server needs to split the parts.
                connection.addRequestProperty(entity.getContentType().getName(), entity
                        .getContentType().getValue());

                OutputStream os = connection.getOutputStream();
                entity.writeTo(connection.getOutputStream());
                os.close();
                connection.connect();

                // Only HTTP 200 produces a result. Any other code returns null and clears imageUrl.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return readResponse(connection.getInputStream());
                }
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
                Log.i("Out Of", "Memory");
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return null;
        }

        /**
         * Runs on the UI thread, and the dialog is dismissed first in every case. A JSON reply
         * with a url string becomes imageUrl, which validateForm then accepts as an uploaded
         * image.
         */
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Null covers every failure path in doInBackground. imageUrl is cleared and the user
            // told, so validation keeps asking for an image until an upload succeeds.
            if (result == null) {
                imageUrl = "";
                Toast.makeText(ResumeActivity.this, "Image upload failed! Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.i("ImagePathResult#######", result);
            try {

                JSONObject jsonObject = new JSONObject(result);
                // A reply without a "url" key throws, the exception is caught, imageUrl is cleared
                // and the user told.
                imageUrl = jsonObject.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
                imageUrl = "";
                Toast.makeText(ResumeActivity.this, "Image upload failed! Please try again.", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
