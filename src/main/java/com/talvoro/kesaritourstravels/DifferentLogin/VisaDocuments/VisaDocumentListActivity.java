/*
 * Fetches the visa document list once in onCreate and shows each entry's _id in a GridView. Data
 * flows from getdocumentListScan, through the Volley response, into getdocumentListResponse, which
 * fills visaDocPOJOS and attaches VisaDocListAdapter to the grid. Tapping a cell opens
 * VisaDocumentDetailsActivity with that entry's _id. It also forwards the F_TCD, F_FORM and F_TNO
 * extras this screen was started with. The click handler and the adapter index the same list, so a
 * grid position always maps to the entry shown in that cell.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class VisaDocumentListActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list, so click positions index it directly.
     */
    List<VisaDocPOJO> visaDocPOJOS = new ArrayList<>();
    Dialog dialogLoader;
    GridView myGrid;
    VisaDocListAdapter myDataAdapter;

    /**
     * Expects a top-level JSON array of objects, each with "_id", "NRS_HOTKEY" and "NRS_FLAG"
     * strings. The adapter is attached outside the try, so after a parse error the grid still
     * shows the entries added before it. For example, if the third object lacks "NRS_FLAG", the
     * first two entries appear.
     */
    public void getdocumentListResponse(String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                VisaDocPOJO pojo = new VisaDocPOJO();
                pojo.set_id(object.getString("_id"));
                pojo.setNRS_HOTKEY(object.getString("NRS_HOTKEY"));
                pojo.setNRS_FLAG(object.getString("NRS_FLAG"));
                visaDocPOJOS.add(pojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        myDataAdapter = new VisaDocListAdapter(visaDocPOJOS, this);
        myGrid.setAdapter(myDataAdapter);
        myDataAdapter.notifyDataSetChanged();
    }


    /**
     * Same flow as the details screen: show the loader, queue a GET on a new queue, dismiss the
     * loader in either callback, then parse the body or show a connection toast.
     */
    public void getdocumentListScan(String link) {
        dialogLoader = MyApplication.showProgressDialog(this);
        RequestQueue requestqueue = Volley.newRequestQueue(this);
        Request<String> stringRequest = new StringRequest(Request.Method.GET, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.d("Response######", response.toString());

                if (dialogLoader != null && dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }

                getdocumentListResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialogLoader != null && dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
                MyLog.d("Error in Document list ", error.toString());
                Toast.makeText(VisaDocumentListActivity.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();

            }
        });

        // With a 30000 ms timeout, one retry and multiplier 1.0, the retry gets 60000 ms, so a
        // failure is reported after up to about 90 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestqueue.add(stringRequest);

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_document_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Visa Documents Required List");
        myGrid = findViewById(R.id.grid);
        // The listener is registered before any data arrives; until the response fills the list,
        // the grid has no cells to tap.
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long arg3) {
                Intent seecountry = new Intent(VisaDocumentListActivity.this, VisaDocumentDetailsActivity.class);
                // The details screen uses this _id both as its title and in its request URL.
                seecountry.putExtra("_id", visaDocPOJOS.get(position).get_id());
                // The details screen requires F_TCD to have at least two characters, so this
                // screen must itself have been started with that extra.
                seecountry.putExtra("F_TCD", getIntent().getStringExtra("F_TCD"));
                seecountry.putExtra("F_FORM", getIntent().getStringExtra("F_FORM"));
                seecountry.putExtra("F_TNO", getIntent().getStringExtra("F_TNO"));
                startActivity(seecountry);
            }
        });
        // The list URL is a fixed constant with no parameters from the intent.
        getdocumentListScan(Constants.VisaDocumentRequired);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BaseAdapter over the shared list; each cell shows one entry's _id, and cells are reused
     * through a tag-held holder.
     */
    class VisaDocListAdapter<T> extends BaseAdapter {
        List<VisaDocPOJO> pojos;
        private Activity activity;
        private LayoutInflater inflater = null;

        public VisaDocListAdapter(List<VisaDocPOJO> pojos, Activity activity) {
            this.pojos = pojos;
            this.activity = activity;
        }


        @Override
        public int getCount() {
            return pojos.size();
        }

        @Override
        public Object getItem(int i) {
            return pojos.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as row ids, since entries carry no numeric id.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ItemViewHolder holder;
            // The inflater is fetched from the activity once, on the first getView call, and
            // reused afterwards.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new cell is inflated only when there is no recycled view; the holder is stored in
            // the view's tag so recycled cells skip findViewById.
            if (convertView == null) {
                holder = new ItemViewHolder();
                vi = inflater.inflate(R.layout.cell, null);
                holder.documentText = vi.findViewById(R.id.document);
                vi.setTag(holder);
            } else {
                holder = (ItemViewHolder) vi.getTag();
            }


            VisaDocPOJO visaDocPOJO = pojos.get(position);
            // The text is set only when _id is non-null.
            if (visaDocPOJO.get_id() != null) {
                holder.documentText.setText(visaDocPOJO.get_id());
            }

            return vi;
        }

        /**
         * Caches the cell's text view so it is looked up once per inflated cell.
         */
        private class ItemViewHolder {
            TextView documentText;

        }
    }

}
