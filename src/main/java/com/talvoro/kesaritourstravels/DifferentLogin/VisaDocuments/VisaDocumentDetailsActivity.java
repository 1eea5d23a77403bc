/*
 * Shows the required documents for one entry picked in the list screen. onCreate reads the "_id"
 * extra, builds a request URL from it, queues a Volley GET and sets up a vertical RecyclerView.
 * The response is parsed into detail entries that go to VisaDetailsRecycler_Adapter. Volley
 * delivers its callbacks on the main thread after onCreate returns, so rec_ReView is assigned even
 * though the request is queued before the view is found. The progress dialog is dismissed on both
 * the success path and the error path.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisaDocumentDetailsActivity extends AppCompatActivity {

    /**
     * The adapter created in the parser holds this same list rather than a copy.
     */
    List<VisaDocDetailPOJO> visaDocPOJOS = new ArrayList<>();
    Dialog dialogLoader;
    private LinearLayoutManager llmItinerary;
    private RecyclerView rec_ReView;
    private RecyclerView.Adapter adapter;

    /**
     * Expects a JSON array whose first object holds a "Documents" array, each element with "doc1",
     * "doc2" and "head" strings. Entries with both doc1 and doc2 empty are dropped, so
     * {"doc1":"","doc2":"X"} is kept and {"doc1":"","doc2":""} is not. Any JSON error jumps to the
     * catch before the adapter is set, so nothing is shown, not even entries parsed earlier.
     */
    public void getdocumentVisaListResponse(String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            jsonArray = jsonArray.getJSONObject(0).getJSONArray("Documents");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String document1 = object.getString("doc1");
                String document2 = object.getString("doc2");
                if (!document1.isEmpty() || !document2.isEmpty()) {
                    VisaDocDetailPOJO pojo = new VisaDocDetailPOJO();
                    pojo.setDoc1(object.getString("doc1"));
                    pojo.setDoc2(object.getString("doc2"));
                    pojo.setHead(object.getString("head"));
                    visaDocPOJOS.add(pojo);
                }
            }
            // A new adapter is built for each parsed response instead of reusing one.
            adapter = new VisaDetailsRecycler_Adapter(visaDocPOJOS);
            rec_ReView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the loader, then queues a GET on a new request queue; the callbacks dismiss the loader
     * and either parse the body or show a toast.
     */
    public void getdocument_Visa_DetailsScan(String link) {
        MyLog.d("Link######", link);
        dialogLoader = MyApplication.showProgressDialog(this);
        RequestQueue requestqueue = Volley.newRequestQueue(this);
        Request<String> stringRequest = new StringRequest(Request.Method.GET, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.d("Response######", response.toString());
                if (dialogLoader != null && dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
                getdocumentVisaListResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialogLoader != null && dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
                MyLog.d("Error in Document list ", error.toString());
                Toast.makeText(VisaDocumentDetailsActivity.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();

            }
        });

        // 30000 ms timeout, one retry, backoff multiplier 1.0. Volley adds timeout × multiplier
        // per retry, so the retry waits up to 60000 ms, and the error listener can fire about 90 s
        // after the call.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestqueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_document_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "_id" extra serves as both the screen title and part of the request path.
        String Heading = getIntent().getStringExtra("_id");
        // Requires an "F_TCD" extra of at least two characters; substring(0, 2) throws otherwise.
        MyLog.d("TourSeries######", getIntent().getStringExtra("F_TCD").substring(0, 2));
        // Spaces become %20 so the id forms one path segment; for example "Visa Info" gives the
        // URL constant followed by "Visa%20Info/E6".
        getdocument_Visa_DetailsScan(Constants.VisaDocumentDetails + getIntent().getStringExtra("_id").replace(" ", "%20") + "/" + "E6");
        this.setTitle(Heading);
        rec_ReView = findViewById(R.id.rec_ReView);
        // Lets RecyclerView skip a full relayout when item content changes, since the view's size
        // does not depend on its items.
        rec_ReView.setHasFixedSize(true);
        llmItinerary = new LinearLayoutManager(this);
        llmItinerary.setOrientation(LinearLayoutManager.VERTICAL);
        rec_ReView.setLayoutManager(llmItinerary);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the list.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
