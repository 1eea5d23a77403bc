/*
 * Shows one card per guest record in a RecyclerView and lets the user open pending documents or
 * capture a document image to upload for that guest. A capture button records the document kind
 * and the guest's tour code, form and traveller numbers in static fields, then starts the card.io
 * camera screen for a result on the hosting Activity. That Activity must pass the saved image path
 * to the static onActivityResult, which stores it and starts UploadTask. The task copies all the
 * statics when it is constructed, posts a multipart request on a background thread, and shows a
 * toast when the reply parses as the expected JSON.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.DifferentLogin.GuestList.DocumentCapture;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs.PendingDocsActivity;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.card.payment.CardIOActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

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

public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.RecyclerViewHolder> {

    /**
     * Rows are bound from this list. The constructor copies the caller's list, so adding or
     * removing items in the caller's list later does not change which rows appear, though the
     * GuestPOJO objects themselves are shared.
     */
    private List<GuestPOJO> guestListPOJOs;
    private ArrayList<GuestPOJO> items;
    /**
     * Kept as an Activity rather than a Context because the capture buttons call
     * startActivityForResult, which Context does not offer; the result therefore comes back to
     * this Activity.
     */
    private  Activity ctx;
    protected static final String TAG = DocumentCapture.class.getSimpleName();
    /**
     * All three capture buttons use this same request code, so the result alone does not tell
     * which document kind was chosen; that comes from the static Value set on click.
     */
    private static final int REQUEST_SCAN = 101;
    /**
     * These statics are shared by every adapter instance and copied by UploadTask when it is
     * created. Whatever the last click or the last onActivityResult call stored is what gets
     * uploaded.
     */
    static String docPath;
    /**
     * Set by each upload to the length of the built multipart entity; HttpEntity reports a
     * negative length when it cannot tell the size.
     */
    static long totalSize = 0;
    private Intent callIntent;
    static String Value;
    static String Upload_TCD;
    static String Upload_FORM;
    static String Upload_TNO;

    public GuestAdapter(List<GuestPOJO> guestListPOJOs, Activity ctx) {
        this.guestListPOJOs = new ArrayList<>(guestListPOJOs);
        this.ctx = ctx;
    }

    /**
     * Stores pathImage in docPath before building UploadTask because the task copies docPath and
     * the upload ids in its field initialisers; building it first would send the previous path.
     * The activity is held weakly by the task, and execute must be called on the main thread as
     * AsyncTask requires.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, String pathImage,Activity activity) {
        MyLog.d("MyAdapter","onActivityResult");
        GuestAdapter.docPath = pathImage;
        GuestAdapter.UploadTask uploadTask = new GuestAdapter.UploadTask(activity);
        uploadTask.execute();
    }

    public ArrayList<GuestPOJO> getDataSet() {
        return items;
    }

    @Override
    public int getItemCount() {
        return guestListPOJOs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the row at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
        // First and last name are joined with a single space; a null part prints as the word null.
        String fullName = guestListPOJOs.get(position).getFFNAME() + " " + guestListPOJOs.get(position).getFSNAME();
            if(!fullName.equalsIgnoreCase("")){
                holder.headerName.setText(fullName);
            }else{
                holder.headerName.setText("-");
            }
            holder.passportNoTxt.setText(guestListPOJOs.get(position).getFPPNO());
            holder.mobileNoTxt.setText(guestListPOJOs.get(position).getFMOBILE());
            // Both dates are converted by IOUtils.parseDateFormat from the first pattern, a
            // timestamp with milliseconds and a literal Z, to day/month/year for display.
            String issueDate = IOUtils.parseDateFormat(guestListPOJOs.get(position).getFPPISSDT(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy");
            String expdate = IOUtils.parseDateFormat(guestListPOJOs.get(position).getFPPEXPDT(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy");

            holder.issueDate.setText(issueDate);
            holder.expiryDate.setText(expdate);
            holder.issuePlace.setText(guestListPOJOs.get(position).getFPPISSPL());
            // Each listener captures the position it was bound with and rereads that row's
            // GuestPOJO when clicked.
            holder.pendingDocs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ctx, PendingDocsActivity.class);
                    intent.putExtra("TourCode",guestListPOJOs.get(position).getFTCD());
                    // Form and traveller numbers are ints in GuestPOJO, so they go into the extras
                    // as strings alongside the tour code.
                    intent.putExtra("FormNo",String.valueOf(guestListPOJOs.get(position).getFFORM()));
                    intent.putExtra("TNo",String.valueOf(guestListPOJOs.get(position).getfTNO()));
                    ctx.startActivity(intent);
                }
            });
            // Each capture button stores the tour code, form and traveller number that UploadTask
            // puts into the upload path.
            holder.passport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Value = "passport";
                    Upload_TCD = guestListPOJOs.get(position).getFTCD();
                    Upload_FORM = String.valueOf(guestListPOJOs.get(position).getFFORM());
                    Upload_TNO = String.valueOf(guestListPOJOs.get(position).getfTNO());
                    Intent scanIntent = new Intent(ctx, CardIOActivity.class);
                    // customize these values to suit your needs.
                    scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
                    scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);

                    // The result is delivered to ctx's onActivityResult with REQUEST_SCAN; the
                    // upload happens only once that Activity calls GuestAdapter.onActivityResult
                    // with an image path.
                    ctx.startActivityForResult(scanIntent, REQUEST_SCAN);
                }
            });
            holder.documents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the passport button; only the documentType sent with the upload
                    // differs.
                    Value = "documents";
                    Upload_TCD = guestListPOJOs.get(position).getFTCD();
                    Upload_FORM = String.valueOf(guestListPOJOs.get(position).getFFORM());
                    Upload_TNO = String.valueOf(guestListPOJOs.get(position).getfTNO());
                    Intent scanIntent = new Intent(ctx, CardIOActivity.class);
                    // customize these values to suit your needs.
                    scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
                    scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
                    ctx.startActivityForResult(scanIntent, REQUEST_SCAN);
                }
            });
            holder.voterID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As with the other two buttons, overwriting the statics here replaces any
                    // selection not yet uploaded, since only the latest values are copied into the
                    // next UploadTask.
                    Value = "voterID";
                    Upload_TCD = guestListPOJOs.get(position).getFTCD();
                    Upload_FORM = String.valueOf(guestListPOJOs.get(position).getFFORM());
                    Upload_TNO = String.valueOf(guestListPOJOs.get(position).getfTNO());
                    Intent scanIntent = new Intent(ctx, CardIOActivity.class);
                    // customize these values to suit your needs.
                    scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.GREEN);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
                    scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
                    scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                    scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, true);
                    ctx.startActivityForResult(scanIntent, REQUEST_SCAN);
                }
            });
        }catch (Exception e){
            // Any exception while binding is only logged; views set before the failure keep their
            // new values and the rest keep whatever this holder showed before.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_guestadapter, parent, false);
        return new RecyclerViewHolder(view);
    }

    public void setDataSet(ArrayList<GuestPOJO> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Looks up every row view once when the holder is created, so binding does not search the
     * layout again.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView headerName,passportNoTxt,mobileNoTxt,issuePlaceHeader,issuePlace,issueDateHeader,issueDate,expiryDateHeader,expiryDate;
        FancyButton pendingDocs, passport,documents,voterID;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            headerName = itemView.findViewById(R.id.nameTxt);
            passportNoTxt = itemView.findViewById(R.id.passportNoTxt);
            mobileNoTxt = itemView.findViewById(R.id.mobileNoTxt);
            issuePlace = itemView.findViewById(R.id.issuePlace);
            issueDate = itemView.findViewById(R.id.issueDate);
            expiryDate = itemView.findViewById(R.id.expiryDate);
            issuePlaceHeader = itemView.findViewById(R.id.issuePlaceHeader);
            issueDateHeader = itemView.findViewById(R.id.issueDateHeader);
            expiryDateHeader = itemView.findViewById(R.id.expiryDateHeader);
            pendingDocs = itemView.findViewById(R.id.pendingDocs);
            passport = itemView.findViewById(R.id.passport);
            documents = itemView.findViewById(R.id.documents);
            voterID = itemView.findViewById(R.id.voterID);
        }
    }

    /**
     * Static so it holds no reference to an adapter. The Context is held through a WeakReference
     * so a finished upload does not keep a destroyed Activity alive, and onPostExecute skips the
     * toast when it has been collected.
     */
    private static class UploadTask extends AsyncTask<Void, Integer, String> {

        private WeakReference<Context> contextRef;
        /**
         * These finals capture the shared statics at construction, so clicks made while the upload
         * runs do not change what this task sends.
         */
        private final String docPath = GuestAdapter.docPath;
        private final String Upload_TCD = GuestAdapter.Upload_TCD;
        private final String Upload_FORM = GuestAdapter.Upload_FORM;
        private final String Upload_TNO = GuestAdapter.Upload_TNO;
        private final String Value = GuestAdapter.Value;

        public UploadTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        private String uploadImage() {

            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Constants.imageFileUploadPath);

            try {
                MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                // docPath comes from the last onActivityResult call; the file is streamed when the
                // request is executed, not when the part is added.
                File file = new File(docPath);
                MyLog.d("In upload image", file.toString());
                builder.addPart("image", new FileBody(file));
                // Example: tour code ABC, form 12 and traveller 3 give "guest_documents/ABC/12/3".
                builder.addPart("path", new StringBody("guest_documents/"+Upload_TCD+"/"+Upload_FORM+"/"+Upload_TNO, ContentType.TEXT_PLAIN));
                builder.addPart("documentType", new StringBody(Value, ContentType.TEXT_PLAIN));
                HttpEntity entity = builder.build();
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                // Only status 200 returns the server body. Any other status, or a protocol or I/O
                // exception below, returns a plain message instead, which onPostExecute cannot
                // parse as JSON.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);
                }
                else
                {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }
            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }
            return responseString;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a background thread; its return value is handed to onPostExecute on the main
            // thread.
            return uploadImage();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            MyLog.e(TAG, "Response from server: " + result);
            super.onPostExecute(result);
            final Context context = contextRef.get();
            if (context == null) {
                return;
            }
            try {
                // The toast shows only when the reply is a JSON object with both message and url
                // keys. getString throws JSONException otherwise, so an error string such as Error
                // occurred! Http Status Code: 500 is just logged.
                JSONObject jsonObject = new JSONObject(result);
                final String strMessage = jsonObject.getString("message");
                String url = jsonObject.getString("url");
                CharSequence text2 = "Upload Successful!";
                Toast toaster = Toast.makeText(context, text2, Toast.LENGTH_SHORT);
                toaster.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
