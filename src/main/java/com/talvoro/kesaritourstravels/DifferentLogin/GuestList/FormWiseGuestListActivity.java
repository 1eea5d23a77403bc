/*
 * Loads the guests of one form group from the server and lists them, then opens DocumentCapture
 * for the guest that is tapped. onCreate wires up the list and its tap handler, then calls
 * getGuestList with the DataQR extra appended to Constants.GuestListFormWise. On success
 * getGuestListResponse parses the reply into mainGuestListPOJO and shows either the adapter or a
 * "Data not available!" message. On failure it hides the progress bar and shows a toast. The tap
 * handler reads mainGuestListPOJO, so it depends on a response having been parsed first.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormWiseGuestListActivity extends AppCompatActivity {
    /**
     * Also passed to IOUtils as the request tag.
     */
    private String TAG = getClass().getSimpleName();

    private GuestFormWiseAdapter guestFormWiseAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set only by getGuestListResponse; the tap handler indexes into its data list by the tapped
     * position.
     */
    private MainGuestListResponse mainGuestListPOJO;
    private RelativeLayout relativeLayout;
    private TextView valueTV;
    private Gson gson;

    public void getGuestList(String sURL) {
        try {
            // The request runs asynchronously. Each callback's result reaches this activity only
            // through these two callbacks.
            new IOUtils().getCommonStringRequest(Constants.GET, TAG,
                    this, sURL, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {
                            getGuestListResponse(result);
                        }
                    },
                    new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String result) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(FormWiseGuestListActivity.this, "Unable to load guest list!", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getGuestListResponse(String Data) {
        try {
            // The server returns a bare JSON array, so it is wrapped as {"data": [...]} to match
            // MainGuestListResponse's data field for Gson.
            JSONObject main = new JSONObject();
            // If Data is not a JSON array, this throws before the progress bar is hidden, and the
            // catch only prints the error.
            JSONArray jsonArraySO = new JSONArray(Data);
            main.put("data", jsonArraySO);

            mainGuestListPOJO = gson.fromJson(main.toString(), MainGuestListResponse.class);
            progressBar.setVisibility(View.GONE);
            // A fresh TextView is made for every response; the empty branch clears the container
            // first, so only one message is shown at a time.
            valueTV = new TextView(this);

            // JSONArray prints an empty array as "[]", so this is true exactly when the server
            // sent no guests.
            if (jsonArraySO.toString().equalsIgnoreCase("[]")) {
                recyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.removeAllViews();
                valueTV.setText("Data not available!");
                valueTV.setGravity(Gravity.CENTER);
                valueTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(valueTV);
            } else {
                relativeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter is built from the same data list the tap handler indexes, so adapter
                // positions and list indices match.
                guestFormWiseAdapter = new GuestFormWiseAdapter(mainGuestListPOJO.getData(), this);
                recyclerView.setAdapter(guestFormWiseAdapter);
                guestFormWiseAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_wise_guest_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Guest List");

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerview);
        // The list's size does not depend on its contents, so item changes need not trigger a full
        // layout pass.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        relativeLayout = findViewById(R.id.relativelay_reclview);

        gson = new Gson();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext()
                , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent callDocCapture = new Intent(FormWiseGuestListActivity.this, DocumentCapture.class);
                // Builds a slash-separated key: with fTCD "T1", fFORM "F2" and fTNO "3" the extra
                // is "T1/F2/3".
                callDocCapture.putExtra("DataQR", mainGuestListPOJO.getData().get(position).getfTCD() + "/" + mainGuestListPOJO.getData().get(position).getfFORM() + "/" + mainGuestListPOJO.getData().get(position).getfTNO());
                callDocCapture.putExtra("scanType", "QRScan");
                startActivity(callDocCapture);
            }
        }
        ));
        // If the DataQR extra is missing, string concatenation appends the text "null" to the URL.
        getGuestList(Constants.GuestListFormWise + getIntent().getStringExtra("DataQR"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
