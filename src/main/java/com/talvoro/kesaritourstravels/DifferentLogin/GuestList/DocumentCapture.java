/*
 * Drives the capture of a guest's travel documents. Guest details are fetched from a URL built
 * from the intent's scan data. Passport sides, visas from the guest's visa list, or documents
 * chosen in a dialog are photographed through CardIOActivity and saved as compressed JPEGs. The
 * static Value field holds the document type of the capture in progress and must be set before a
 * scan is launched, because onActivityResult reads it to name the file and tag the ImagePOJO. Each
 * capture is appended to the static imagePOJOs list, which the scanned-image strip shows and which
 * is cleared when the screen is left by back or home. startService launches MyService and keeps at
 * most one receiver registered for NOTIFY_ACTIVITY_ACTION broadcasts, which redraw that strip and
 * report upload errors.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import id.zelory.compressor.Compressor;
import io.card.payment.CardIOActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentCapture extends AppCompatActivity {
    /**
     * Rebuilt on each showDocumentListDialog call, and shown only after the document list has
     * loaded.
     */
    Dialog dialogDocList;
    /**
     * Request code shared by every CardIOActivity launch here; onActivityResult handles only
     * results carrying it, so the kinds of capture are told apart by Value, not by code.
     */
    private static final int REQUEST_SCAN = 100;
    /**
     * Visa rows from the latest guest response, minus those with an empty country; a tapped visa
     * row is looked up here by position, so this list must match what recyclerViewVisa shows.
     */
    private List<JsonVisaModel> jsonTourModelListVisa;
    protected static final String TAG = DocumentCapture.class.getSimpleName();

    Button passport, Visa,documents,Upload,TryAgain,btnSubmit;
    private LinearLayoutManager linearLayoutManagerScanned;
    private TextView tourCodeTxt;
    private ScannedImage_RecyclerAdapter scannedImage_recyclerAdapter;
    private DocumentCaptureGuestListAdapter documentCaptureGuestListAdapter;
    private VisaAdapterRecycler visaAdapterRecycler;
    ImageView imageView;
    LinearLayout passportSide;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private TextView GuestName;
    private RecyclerView recyclerView, scannedRecyclerView,recyclerViewVisa;
    private LinearLayoutManager linearLayoutManager,linearLayoutManagerVisa;
    String scanType = "";
    /**
     * Document type of the capture in progress, such as "passportFront", "passportBack", "visa",
     * or the kind chosen in the document dialog; it becomes part of the saved file name and the
     * ImagePOJO's document type, and being public static it can be read or set from other classes.
     */
    public static String Value= "";
    /**
     * Captures made on this screen, created anew in onCreate and handed to the scanned-image
     * adapter; being static it outlives the activity, which is why back and home clear it.
     */
    public static List<ImagePOJO> imagePOJOs;
    private Context context;
    /**
     * Last file written by onActivityResult; after compression it points at the compressed file
     * rather than the first JPEG.
     */
    private File dest;
    public static final String NOTIFY_ACTIVITY_ACTION = "notify_activity";
    /**
     * Receiver registered by the latest startService call, kept so the next call and onDestroy can
     * unregister it.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Number typed in the document dialog; set on submit and cleared by the passport and visa
     * paths, so only dialog captures carry one.
     */
    String DocumentNo = "";
    public static Button back,front;
    boolean imageScanned=false;
    boolean selectGuest = false;
    boolean visaType = false;
    long  totalSize=0;

    /**
     * Parts of the guest lookup key; setupGuestList joins tourCode, formNo and tNo with
     * underscores.
     */
    private String tourCode ="0",formNo="0";
    private List<CruiseItem> jsonTourModelList;
    private String QRCode = "";
    private String JsonLink = "";
    private String JsonLinkPassport = "";
    private String tourCodeFormNo="";
    RecyclerView recyclerViewDocumentList;



    /**
     * Only the QR path sets this; the MobileScan path leaves it at "0".
     */
    private String tNo="0";
    /**
     * Guest fields copied from the response's result object; all stay empty until a response
     * arrives, so a capture made before then carries empty tour, form and traveller values.
     */
    private String F_NAME="";
    private String F_FORM="";
    private String F_AGE="";
    private String F_MF="";
    private String F_MNAME="";
    private String F_PPNO="";
    private String F_PRE="";
    private String F_REM="";
    private String F_SNAME="";
    private String F_TCD="";
    private String F_TNO="";
    /**
     * Non-empty only after a visa row is tapped; front, back and dialog submit reset it to empty
     * before their scans.
     */
    private String country="";
    private String type="";
    private String passportNumber="";

    GuestDocumentMainPOJO guestDocumentMainPOJO;
    GuestDocListRecycler_Adapter adapter;
    public Gson gson;
    EditText documentNo;

    String Upload_TCD = "",
            Upload_FORM = "",
            Upload_TNO = "",
            Upload_VALUE="",
            Upload_COUNTRY= "",
            Upload_PATH= "";

    boolean UploadImage = true;

    /**
     * Fetches the list of document kinds with a GET through IOUtils. Success hands the body to
     * getDocumentListResponse, which is what finally shows the dialog; the failure callback does
     * nothing, so on error no dialog appears.
     */
    public void getDocumentList(){
        try {
            String tag_string_req = "guestDocumentList";
            String url = Constants.guestDocumentList;
            new IOUtils().getCommonStringRequest(Constants.GET, tag_string_req,
                    DocumentCapture.this,
                    url,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            MyLog.d(tag_string_req,response);
                           getDocumentListResponse(response);
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String error) {

                        }
                    });
        } catch (Exception e) {
            MyLog.i("DocumentListActivity",e.getMessage());
        }
    }
    public void getDocumentListResponse(String response){
        try {
            // The server sends a bare JSON array; wrapping it under a "data" key gives the object
            // shape that Gson maps onto GuestDocumentMainPOJO, whose getData feeds the adapter.
            JSONObject mJsonObject = new JSONObject();
            JSONArray myJSONArray = new JSONArray(response);
            mJsonObject.put("data",myJSONArray);
            MyLog.i("DocumentList Activity",mJsonObject.toString());

            guestDocumentMainPOJO = gson.fromJson(mJsonObject.toString(),GuestDocumentMainPOJO.class);

            adapter = new GuestDocListRecycler_Adapter(guestDocumentMainPOJO.getData(),DocumentCapture.this);
            recyclerViewDocumentList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The dialog is shown only here, after its list is filled; a parse failure falls into
            // the catch and nothing appears.
            dialogDocList.show();

        } catch (Exception e) {
            MyLog.i("DocumentListActivity",e.getMessage());
        }
    }


    /**
     * JSON keys read from the response's result object; the name is read from the "F_FNAME" key
     * although the field is called F_NAME.
     */
    private static final String F_NAMEJ = "F_FNAME";
    private static final String F_FORMJ = "F_FORM";
    private static final String F_TNOJ = "F_TNO";
    private static final String F_AGEJ = "F_AGE";
    private static final String F_MFJ = "F_MF";
    private static final String F_MNAMEJ = "F_MNAME";
    private static final String F_PPNOJ = "F_PPNO";
    private static final String F_PREJ = "F_PRE";
    private static final String F_REMJ= "F_REM";
    private static final String F_SNAMEJ = "F_SNAME";
    private static final String F_TCDJ = "F_TCD";
    /**
     * Plain Volley GET on a new queue made for each call, with a 30-second timeout under the
     * default retry count and backoff; the body goes to guestListResponse, and any error is only
     * logged and shown as a connection toast.
     */
    public void getGuestList(String urls) {
        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Creating a string request
        Request<String> stringRequest = new StringRequest(Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.d("Response######", response.toString());
                        guestListResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MyLog.d("Error in guest list ", error.toString());
                        Toast.makeText(DocumentCapture.this,"Please Check Your Internet Connection!!",Toast.LENGTH_SHORT).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding our request to the queue
        requestQueue.add(stringRequest);
    }
    /**
     * Same request as getGuestList, used for the passport-number lookup; both feed
     * guestListResponse, so this response must have the same visa and result shape.
     */
    public void getPassportGuestList(String urls) {
        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Creating a string request
        Request<String> stringRequest = new StringRequest(Request.Method.GET, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.d("Response######", response.toString());
                        guestListResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MyLog.d("Error in guest list ", error.toString());
                        Toast.makeText(DocumentCapture.this,"Please Check Your Internet Connection!!",Toast.LENGTH_SHORT).show();
                    }
                }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        //Adding our request to the queue
        requestQueue.add(stringRequest);
    }
    public String getReadableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // digitGroups is the floor of the log to base 1024: 1536 bytes gives 1.058, so group 1,
        // and 1536/1024 = 1.5 is printed as "1.5 KB"; zero or negative sizes return "0" before the
        // log, and units covers groups 0 to 4, that is sizes below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Expects an object with a "visa" array and a "result" object; a missing "visa" array throws
     * before the result is read, so the header text keeps its earlier values.
     */
    public void guestListResponse(String response){
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray visaJson = jObj.getJSONArray("visa");

            // Both lists are rebuilt on every response, so a repeated lookup replaces the guest
            // and visa data rather than appending to them.
            jsonTourModelList = new ArrayList<>();
            jsonTourModelListVisa = new ArrayList<>();

            for (int i = 0; i < visaJson.length(); i++) {
                JSONObject visaObj = visaJson.getJSONObject(i);
                JsonVisaModel jsonTourModel =new JsonVisaModel();

                if(visaObj.has("country")) {
                    jsonTourModel.setCountry(visaObj.getString("country"));
                }
                else
                    jsonTourModel.setCountry("");

                if(visaObj.has("type")) {
                    jsonTourModel.setType(visaObj.getString("type"));
                }
                else
                    jsonTourModel.setType("");

                if(visaObj.has("isVisaDone")) {
                    jsonTourModel.setVisaDone(visaObj.getBoolean("isVisaDone"));
                }
                else
                    jsonTourModel.setVisaDone(false);


                // Rows without a country are parsed but not added, so visa list positions count
                // only rows that have a country.
                if(!visaObj.optString("country").isEmpty())
                    jsonTourModelListVisa.add(jsonTourModel);
                // The adapter is rebuilt on every pass of the loop, and the one left after the
                // last pass holds the full list; an empty visa array leaves recyclerViewVisa
                // without a new adapter.
                visaAdapterRecycler = new VisaAdapterRecycler(jsonTourModelListVisa);
                recyclerViewVisa.setAdapter(visaAdapterRecycler);
                visaAdapterRecycler.notifyDataSetChanged();
            }

            JSONObject visa = jObj.getJSONObject("result");
            CruiseItem jsonTourModel =new CruiseItem();

            // Each absent key is stored as an empty string, so every field of the model is set
            // whether or not the server sent it.
            if(visa.has(F_NAMEJ)) {
                jsonTourModel.setF_NAME(visa.getString(F_NAMEJ));
            }
            else
                jsonTourModel.setF_NAME("");

            if(visa.has(F_FORMJ)) {
                jsonTourModel.setF_FORM(visa.getString(F_FORMJ));
            }
            else
                jsonTourModel.setF_FORM("");

            if(visa.has(F_TNOJ)) {
                jsonTourModel.setF_TNO(visa.getString(F_TNOJ));
            }
            else
                jsonTourModel.setF_TNO("");
            if(visa.has(F_AGEJ)) {
                jsonTourModel.setF_AGE(visa.getString(F_AGEJ));
            }
            else
                jsonTourModel.setF_AGE("");
            if(visa.has(F_MFJ)) {
                jsonTourModel.setF_MF(visa.getString(F_MFJ));
            }
            else
                jsonTourModel.setF_MF("");
            if(visa.has(F_MNAMEJ)) {
                jsonTourModel.setF_MNAME(visa.getString(F_MNAMEJ));
            }
            else
                jsonTourModel.setF_MNAME("");
            if(visa.has(F_PPNOJ)) {
                jsonTourModel.setF_PPNO(visa.getString(F_PPNOJ));
            }
            else
                jsonTourModel.setF_PPNO("");
            if(visa.has(F_PREJ)) {
                jsonTourModel.setF_PRE(visa.getString(F_PREJ));
            }
            else
                jsonTourModel.setF_PRE("");
            if(visa.has(F_REMJ)) {
                jsonTourModel.setF_REM(visa.getString(F_REMJ));
            }
            else
                jsonTourModel.setF_REM("");
            if(visa.has(F_SNAMEJ)) {
                jsonTourModel.setF_SNAME(visa.getString(F_SNAMEJ));
            }
            else
                jsonTourModel.setF_SNAME("");

            if(visa.has(F_TCDJ)) {
                jsonTourModel.setF_TCD(visa.getString(F_TCDJ));
            }
            else
                jsonTourModel.setF_TCD("");

            // Copied into fields because onActivityResult stamps F_TCD, F_FORM and F_TNO on each
            // capture made afterwards.
            F_NAME = jsonTourModel.getF_NAME();
            F_AGE = jsonTourModel.getF_AGE();
            F_FORM = jsonTourModel.getF_FORM();
            F_MF = jsonTourModel.getF_MF();
            F_MNAME = jsonTourModel.getF_MNAME();
            F_PPNO = jsonTourModel.getF_PPNO();
            F_PRE = jsonTourModel.getF_PRE();
            F_REM = jsonTourModel.getF_REM();
            F_SNAME = jsonTourModel.getF_SNAME();
            F_TCD = jsonTourModel.getF_TCD();
            F_TNO = jsonTourModel.getF_TNO();

            tourCodeTxt.setText(F_TCD);
            GuestName.setText(F_NAME+" "+F_SNAME);

            // The list was reset above, so it ends up holding just this one guest.
            jsonTourModelList.add(jsonTourModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.v(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
        // Only the request code and non-null data decide whether a capture is saved; a cancelled
        // scan that returns no data is skipped.
        if (data != null && requestCode == REQUEST_SCAN) {

            String currentDateandTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            Bitmap capturedImage = CardIOActivity.getCapturedCardImage(data);
            // The name is Value, a space and the yyyyMMdd_HHmmss time plus ".jpg", so two captures
            // of the same type within one second get the same name, and the second overwrites the
            // first file.
            String ImageName =  Value + " "+currentDateandTime + ".jpg" ;
            // Every document type is stored in a "Passport" folder under app-private storage; if
            // mkdirs fails, opening the stream below throws and the catch drops this capture.
            final File file = new File(getFilesDir(),"Passport");
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    //Continuing without Folder?
                    MyLog.e("TravellerLog :: ", "Problem creating Image folder");
                }
            }
            dest = new File(file, ImageName);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(dest);
                // Written as JPEG at quality 90 first; a null image from CardIOActivity throws
                // here, and nothing is added to the list.
                capturedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                // Set once the raw JPEG is written, before compression.
                imageScanned = true;
                MyLog.i("Original",getReadableFileSize(dest.length()));
                // Compressor writes a new file and dest is moved to it, so the path stored below
                // is the compressed copy, while ImageName keeps the first file's name.
                dest = new Compressor(this).compressToFile(dest);
                Bitmap myBitmap = BitmapFactory.decodeFile(dest.getAbsolutePath());
                imageView.setImageBitmap(myBitmap);

                // Each capture records the guest keys, the document type from Value and, where
                // set, the dialog's document number or the visa country, with status "New".
                ImagePOJO json = new ImagePOJO();
                json.setImagename(ImageName);
                json.setPath(dest.getAbsolutePath());
                json.setTourCode(F_TCD);
                json.setFormNo(F_FORM);
                json.settNo(F_TNO);
                json.setDocumentType(Value);
                json.setDocumentNo(DocumentNo);
                json.setCountry(country);
                json.setStatus("New");
                imagePOJOs.add(json);
                scannedImage_recyclerAdapter.notifyDataSetChanged();
                MyLog.i("Compressed",getReadableFileSize(dest.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the static capture list, which would otherwise outlive this screen and show up on
        // the next visit.
        imagePOJOs.clear();
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below runs inside one try, so an exception at any step skips all later setup,
        // the button listeners included.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_capture);
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.context = DocumentCapture.this;
            gson=new Gson();
            passport = findViewById(R.id.passport);
            Visa = findViewById(R.id.Visa);
            documents = findViewById(R.id.documents);
            Upload = findViewById(R.id.Upload);
            TryAgain = findViewById(R.id.TryAgain);
            tourCodeTxt = findViewById(R.id.tourCode);
            GuestName = findViewById(R.id.GuestName);
            imageView = findViewById(R.id.image);
            front = findViewById(R.id.front);
            back = findViewById(R.id.back);
            passportSide = findViewById(R.id.passportSide);

            // Three horizontal lists: guest names, visa rows and scanned captures.
            recyclerView = findViewById(R.id.guestNameReView);
            recyclerView.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerViewVisa = findViewById(R.id.visaList);
            recyclerViewVisa.setHasFixedSize(true);
            linearLayoutManagerVisa = new LinearLayoutManager(this);
            linearLayoutManagerVisa.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewVisa.setLayoutManager(linearLayoutManagerVisa);

            scannedRecyclerView = findViewById(R.id.scannedRecyclerView);
            scannedRecyclerView.setHasFixedSize(true);
            linearLayoutManagerScanned = new LinearLayoutManager(this);
            linearLayoutManagerScanned.setOrientation(LinearLayoutManager.HORIZONTAL);
            scannedRecyclerView.setLayoutManager(linearLayoutManagerScanned);
            // The adapter receives this list object itself, so adding to imagePOJOs and calling
            // notifyDataSetChanged is how new captures appear; the cast holds because the list is
            // created as an ArrayList here.
            imagePOJOs = new ArrayList<>();
            scannedImage_recyclerAdapter = new ScannedImage_RecyclerAdapter((ArrayList<ImagePOJO>) imagePOJOs, DocumentCapture.this);
            scannedRecyclerView.setAdapter(scannedImage_recyclerAdapter);
            scannedImage_recyclerAdapter.notifyDataSetChanged();

            scannedRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping a capture decodes its stored, compressed file into the preview.
                    ImagePOJO image = imagePOJOs.get(position);
                    Bitmap myBitmap = BitmapFactory.decodeFile(image.getPath());
                    imageView.setImageBitmap(myBitmap);
                }
            }));
            recyclerViewVisa.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes jsonTourModelListVisa, which is the same list object the
                    // visa adapter was built from.
                    JsonVisaModel guestListRes_result = jsonTourModelListVisa.get(position);
                    country = guestListRes_result.getCountry();
                    DocumentNo = "";
                    type = guestListRes_result.getType();
                    if(!country.isEmpty())
                        visaType = true;
                    else
                        visaType = false;

                    MyLog.i("VisaData",country+ " "+type);
                    // Value and country must be set before the scan starts, because
                    // onActivityResult reads them when the image comes back.
                    Value = "visa";
                    startService(view);
                    Intent scanIntent = new Intent(DocumentCapture.this, CardIOActivity.class)
                            .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true)
                            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                            .putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                            .putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
                    startActivityForResult(scanIntent, REQUEST_SCAN);

                }
            }));

            // The scanType extra must be present; it picks how the guest lookup key is built, and
            // an unknown value loads no guest at all.
            scanType = getIntent().getStringExtra("scanType");
            MyLog.i("Scan Type",scanType);
            if(scanType.equalsIgnoreCase("QRScan")){
                QRCode=getIntent().getStringExtra("DataQR");
                MyLog.i("QRCODE",QRCode);

                // The QR text is read as three parts separated by "/": "T1/22/3" gives tourCode
                // T1, formNo 22 and tNo 3; fewer parts throw into the catch at the end of
                // onCreate.
                String[] separated = QRCode.split("/");
                tourCode = separated[0];
                formNo = separated[1];
                tNo = separated[2];
                MyLog.i("Sep@@@@@@@","TourCode "+tourCode+" Form No "+formNo+"Tno "+tNo);
                setupGuestList();
            }
            else if(scanType.equalsIgnoreCase("MobileScan")){
                tourCode=getIntent().getStringExtra("tourCode");
                formNo = getIntent().getStringExtra("formNo");
                setupGuestList();
            }
            else if(scanType.equalsIgnoreCase("BarCodeScan")){
                // Here "DataQR" carries a passport number, and the lookup goes by that number
                // alone.
                passportNumber=getIntent().getStringExtra("DataQR");
                setupPassportGuestList();
            }
            Visa.setTextColor(ContextCompat.getColor(context,R.color.button_green));
            front.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Front capture: no country and no document number, so the saved entry is
                    // tagged only as the passport front.
                    Value = "passportFront";
                    country = "";
                    DocumentNo = "";
                    Intent scanIntent = new Intent(DocumentCapture.this, CardIOActivity.class)
                            .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true)
                            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                            .putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                            .putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);

                    // The scan runs asynchronously, so the loop below still runs now; it removes
                    // earlier front captures so the new one replaces them, and calls startService
                    // once for each capture of another type.
                    startActivityForResult(scanIntent, REQUEST_SCAN);
                    for (Iterator<ImagePOJO> iter = imagePOJOs.listIterator(); iter.hasNext(); ) {
                        ImagePOJO a = iter.next();
                        String imageName = a.getDocumentType();
                        if(imageName.equals(Value))
                            iter.remove();
                        else
                            startService(view);
                    }
                    back.setTextColor(ContextCompat.getColor(context,R.color.black));
                    front.setTextColor(ContextCompat.getColor(context,R.color.button_green));
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Works like front but for the back side, with old back captures removed
                    // before the scan is launched.
                    Value = "passportBack";
                    country = "";
                    DocumentNo = "";
                    front.setTextColor(ContextCompat.getColor(context,R.color.black));
                    back.setTextColor(ContextCompat.getColor(context,R.color.button_green));
                    for (Iterator<ImagePOJO> iter = imagePOJOs.listIterator(); iter.hasNext(); ) {
                        ImagePOJO a = iter.next();
                        String imageName = a.getDocumentType();
                        if(imageName.equals(Value))
                            iter.remove();
                        else
                            startService(view);
                    }
                    Intent scanIntent = new Intent(DocumentCapture.this, CardIOActivity.class)
                            .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true)
                            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                            .putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                            .putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);

                    startActivityForResult(scanIntent, REQUEST_SCAN);


                }
            });
            passport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passport only reveals the front and back row; capturing starts from those
                    // buttons.
                    passportSide.setVisibility(View.VISIBLE);
                    passport.setTextColor(ContextCompat.getColor(context,R.color.button_green));
                    Visa.setTextColor(ContextCompat.getColor(context,R.color.black));
                    documents.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
            });
            Visa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Choosing Visa only sets the type and hides the passport row; a scan starts
                    // once a visa row is tapped.
                    Value = "visa";


                    passportSide.setVisibility(View.GONE);
                    Visa.setTextColor(ContextCompat.getColor(context,R.color.button_green));
                    passport.setTextColor(ContextCompat.getColor(context,R.color.black));
                    documents.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
            });
            documents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showDocumentListDialog();
                }
            });

            Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Upload and Try again both just start MyService again and re-register the
                    // receiver.
                    startService(view);
                }
            });
            TryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startService(view);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering fails when no receiver was ever registered, and that exception is
            // ignored.
            unregisterReceiver(broadcastReceiver);
        }catch (Exception e){

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow clears the shared captures the same way back does.
                imagePOJOs.clear();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void setupGuestList(){
        // The key is tourCode_formNo_tNo appended to Constants.GuestDetailsQRCode, so T1, 22 and 3
        // give the suffix "T1_22_3".
        JsonLink = Constants.GuestDetailsQRCode +tourCode +"_" +formNo +"_"+ tNo;
        MyLog.i("link",JsonLink );
        getGuestList(JsonLink);
    }
   public void setupPassportGuestList(){
        // The passport path appends the passport number to the same base URL, with no underscores.
        JsonLinkPassport = Constants.GuestDetailsQRCode +passportNumber;
        MyLog.i("link",JsonLinkPassport );
        getPassportGuestList(JsonLinkPassport);
    }
    public void showDocumentListDialog(){
        // A document is chosen in this dialog; the value of an earlier capture does not count
        Value = "";
        // A new dialog and new views are built on every call; recyclerViewDocumentList and
        // btnSubmit are the fields that getDocumentListResponse and the submit listener rely on.
        dialogDocList  = new Dialog(this);
        dialogDocList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDocList.setContentView(R.layout.dialog_doc_list);
        dialogDocList.setCanceledOnTouchOutside(true);
        dialogDocList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        recyclerViewDocumentList = dialogDocList.findViewById(R.id.recyclerViewDoc);
        btnSubmit = dialogDocList.findViewById(R.id.btnSubmit);
        documentNo = dialogDocList.findViewById(R.id.documentNo);

        recyclerViewDocumentList.setHasFixedSize(true);
        // This replaces the linearLayoutManager field; the guest list keeps the manager it was
        // given in onCreate.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewDocumentList.setLayoutManager(linearLayoutManager);
        recyclerViewDocumentList.setNestedScrollingEnabled(false);

        // The dialog is shown by getDocumentListResponse once the list arrives, not here.
        getDocumentList();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit goes ahead only if Value has become non-empty since the reset above; this
                // class does not set it in between, so any value here was written through the
                // public static field.
                if(!Value.isEmpty()){
                    DocumentNo = documentNo.getText().toString().trim();
                    // Dialog captures carry the typed number but no country.
                    country = "";
                    documents.setTextColor(ContextCompat.getColor(context,R.color.button_green));
                    passport.setTextColor(ContextCompat.getColor(context,R.color.black));
                    Visa.setTextColor(ContextCompat.getColor(context,R.color.black));
                    startService(view);
                    Intent scanIntent = new Intent(DocumentCapture.this, CardIOActivity.class)
                            .putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true)
                            .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                            .putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false)
                            .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                            .putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
                    startActivityForResult(scanIntent, REQUEST_SCAN);
                    dialogDocList.dismiss();
                }
                else
                    Toast.makeText(context, "Select Document!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Starts MyService and replaces the status receiver; every capture and upload path calls this,
     * so it must leave at most one receiver registered.
     */
    public void startService(View view) {
        startService(new Intent(getBaseContext(), MyService.class));
        MyLog.i("serviceInside","serviceInside");
        // Drop the receiver of an earlier call so only one stays registered
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // The filter admits only this action, so this check passes for every intent
                // delivered here.
                if (intent.getAction().equals(NOTIFY_ACTIVITY_ACTION)) {
                    MyLog.i("flag","FlagSEt");
                    // Redraws the capture strip on every notification, so changes to the items of
                    // the shared list show.
                    scannedImage_recyclerAdapter.notifyDataSetChanged();
                    // The broadcast must carry a "flag" extra, and only "error" leads to a visible
                    // message.
                    String flag = intent.getStringExtra("flag");
                    MyLog.i("flag",flag);
                    if(flag.equalsIgnoreCase("dismiss")){

                    }
                    if(flag.equalsIgnoreCase("error")){
                        Toast.makeText(context, "Failed to upload image!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(NOTIFY_ACTIVITY_ACTION);
        // From Android 13 a receiver of the app's own broadcast is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }
    public void stopService(View view) {
        // Stops MyService but leaves the receiver registered; onDestroy is what unregisters it.
        stopService(new Intent(getBaseContext(), MyService.class));
    }
}
