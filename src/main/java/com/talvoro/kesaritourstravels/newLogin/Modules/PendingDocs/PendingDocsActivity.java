/*
 * Lists the documents a guest still has to supply for a booking. onCreate takes the tour code,
 * form number and TNo from the launching intent and sets up the list. onResume then posts these
 * values to the document-history endpoint, so the list is fetched again each time the screen
 * returns to the front, such as after a capture screen closes. The reply is mapped by Gson into
 * PendingDocsMainPOJO, and its document categories become rows of a PendingDocsAdapter, which also
 * receives the three booking values.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONObject;

public class PendingDocsActivity extends AppCompatActivity {


    private LinearLayoutManager linearLayoutManager;
    PendingDocsAdapter pendingDocsAdapter;
    private RecyclerView recyclerView;
    private String JsonLink = "";
    /**
     * Sent as F_TCD, F_FORM and F_TNO and passed on to the adapter; each is null if the intent
     * lacks that extra.
     */
    private String tourCode = "", formNo = "", tNo = "";
    private Gson gson;
    private PendingDocsMainPOJO pendingDocsMainPOJO;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_docs);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pending Docs");

        tourCode = getIntent().getStringExtra("TourCode");
        formNo = getIntent().getStringExtra("FormNo");
        tNo = getIntent().getStringExtra("TNo");

        gson = new Gson();

        recyclerView = findViewById(R.id.pendingDocsRecyclerView);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(PendingDocsActivity.this);
        // vertical list
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, because onResume follows onCreate.
        getGuestPendingDocs(Constants.GuestDocumentHistory);
    }

    public void getGuestPendingDocs(String URL) {

        try {
            JSONObject obj = new JSONObject();
            // F_FORM and F_TNO are sent as strings here, while Data maps the reply's F_FORM and
            // F_TNO as ints.
            obj.put("F_TCD", tourCode);
            obj.put("F_FORM", formNo);
            obj.put("F_TNO", tNo);

            new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "GuestList", PendingDocsActivity.this, URL, obj, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    MyLog.d(TAG + " Response######", result.toString());
                    guestPendingDocsResponse(result);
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
     * Maps the reply with Gson. If data or documentCategory is absent, the chained getters throw,
     * the catch prints the error, and the list stays as it was.
     */
    public void guestPendingDocsResponse(String json) {

        try {
            pendingDocsMainPOJO = gson.fromJson(json, PendingDocsMainPOJO.class);

            // An empty category list hides the list, and no adapter is set.
            if (pendingDocsMainPOJO.getData().getDocumentCategory().isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is made for each reply, so a refreshed reply replaces the old
                // rows.
                pendingDocsAdapter = new PendingDocsAdapter(pendingDocsMainPOJO.getData().getDocumentCategory(), PendingDocsActivity.this, tourCode, formNo, tNo);

                recyclerView.setAdapter(pendingDocsAdapter);

                pendingDocsAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
