/*
 * Shows a list of communication records fetched from the server, with the last response cached in
 * a Realm of its own for offline use. onCreateView must run first: it assigns the RecyclerView,
 * realm and gson, then registers a connectivity receiver whose two callbacks drive the rest. When
 * the network opens, loadTours requests the data, renders it through showTours and replaces the
 * cached copy. When it closes, NetworkClose renders the cached copy instead. The progress dialog
 * is dismissed on success, on failure and on a thrown exception, and onDestroy closes the Realm
 * and unregisters the receiver.
 */
package com.talvoro.kesaritourstravels.MyTours;

import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.MyTours.communication.CommunicationAdapter;
import com.talvoro.kesaritourstravels.MyTours.communication.CommunicationResponse;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.cache.NameRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class AllToursFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {


    /**
     * Log tag taken from the runtime class's simple name, used when loadTours catches an
     * exception.
     */
    private String tag = getClass().getSimpleName();


    /**
     * Overwritten by every showTours call with the latest parsed response.
     */
    private CommunicationResponse tourResponse;
    private RecyclerView tourRecyclerView;
    private ProgressBar progressBar;
    /**
     * Assigned in onCreateView, so a loadTours call before that sends null as the request
     * parameter.
     */
    private String requestParam;
    private NetworkChangeReceiver networkReceiver;
    private Realm realm;
    Gson gson;
    /**
     * Dialog from the latest loadTours call; each exit path dismisses it only if it is still
     * showing.
     */
    Dialog loadingDialog;

    @Override
    public void NetworkClose() {
        // Reads every cached record from this fragment's Realm.
        RealmQuery<NameRecord> query = realm.where(NameRecord.class);
        RealmResults<NameRecord> verifyDataRealmResults = query.findAll();
        String str = "";

        // A successful load deletes all records before creating one, so after any success this
        // loop runs once and re-renders that stored JSON; with an empty cache nothing is rendered
        // and the list keeps its current adapter.
        for (NameRecord verifyDataRealmObj : verifyDataRealmResults) {
            str = str + verifyDataRealmObj.getNameAlias();
            showTours(str);
        }
    }

    @Override
    public void NetworkOpen() {
        loadTours();
    }


    public void showTours(String response) {
        // Parses the raw JSON, then builds a new adapter over its list, replacing whatever adapter
        // was set before.
        tourResponse = gson.fromJson(response, CommunicationResponse.class);
        CommunicationAdapter toursAdapter = new CommunicationAdapter(tourResponse.getCommunications(), getContext());
        tourRecyclerView.setAdapter(toursAdapter);
        toursAdapter.notifyDataSetChanged();
    }


    public void loadTours() {
        try {
            // The dialog is shown before the request starts and closed in whichever callback or
            // catch ends the call.
            loadingDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "ALLTour", getActivity(), requestParam, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(final String result) {
                    MyLog.d("setupVerifyData_response", result);
                    // The reply can arrive after onDestroy has closed the Realm or detached the
                    // fragment; writing to a closed Realm would throw, so the result is dropped.
                    if (realm.isClosed() || getContext() == null) {
                        return;
                    }
                    // The list is rendered first, then the same raw string is cached, so
                    // NetworkClose later shows exactly what was last received.
                    showTours(result);
                    // Replace the cached response with the new one
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Delete and create run in one transaction, so a reader never sees
                            // zero or two records mid-update.
                            realm.where(NameRecord.class).findAll().deleteAllFromRealm();
                            realm.createObject(NameRecord.class).setNameAlias(result);
                        }
                    });
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    // Failure leaves both the list and the cache as they were; only the dialog is
                    // closed.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while starting the request land here, not those inside the
            // callbacks.
            MyLog.i(tag, ex.getMessage());
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_all_tour, container, false);
        requestParam = Constants.getGuestDataWithTcdAndForm;

        progressBar = view.findViewById(R.id.progressBar);
        // Hidden from the start; loading progress is shown through the dialog instead.
        progressBar.setVisibility(View.GONE);

        tourRecyclerView = view.findViewById(R.id.multipleRowRecyclerView);
        tourRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        tourRecyclerView.setLayoutManager(linearLayoutManager);
        tourRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // The receiver is registered on the host activity and must be unregistered there in
        // onDestroy, or here when the view is recreated. Its callbacks use realm and gson,
        // which are assigned just below.
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // A schema change wipes this file instead of migrating it; it only holds the last
        // response, which the next load refills.
        builder.deleteRealmIfMigrationNeeded();
        // A Realm of its own: tours/AllToursFragment keeps the package list in the default one.
        builder.name("communications.realm");
        RealmConfiguration realmConfig = builder.build();
        // This instance is closed in onDestroy or when the view is recreated; each getInstance
        // needs a matching close.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(realmConfig);
        gson = new Gson();


        tourRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        }));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the getInstance call in onCreateView.
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
