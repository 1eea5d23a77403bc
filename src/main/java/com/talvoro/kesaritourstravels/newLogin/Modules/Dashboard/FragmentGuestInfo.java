/*
 * Shows the guests on one booking and links to its billing PDF. onCreateView reads the tour code
 * and form number from the arguments, sets up a vertical list and the billing button, then
 * requests the guest list from a URL built from both values. The raw JSON array reply is wrapped
 * in an object under a data key so Gson can map it onto GuestMainPOJO, whose data then feeds a new
 * GuestAdapter.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentGuestInfo extends Fragment {

	private RecyclerView recyclerView;
	private LinearLayoutManager linearLayoutManager;
	GuestAdapter guestAdapter;
	private Gson gson;
	private GuestMainPOJO guestMainPOJO;

	private String TAG = this.getClass().getSimpleName();

	private String JsonLink = "";
	private String tourCode = "", formNo="";
	FancyButton viewBilling;

	public void getGuestList(String url)
	{
		// gson is created here, before the request, and guestListResponse depends on it; calling
		// guestListResponse without this step first fails on a null gson.
		gson = new Gson();
		try {
				new IOUtils().getCommonStringRequest(Constants.GET, "GuestList", getActivity(),
						url, new IOUtils.VolleyCallback() {
							@Override
							public void onSuccess(String response) {
								MyLog.d(TAG + " Response######", response.toString());
								guestListResponse(response);
							}
						}, new IOUtils.VolleyFailureCallback() {
							@Override
							public void onFailure(String error) {

							}
						});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void guestListResponse(String response){
		try {
			// The server reply is a bare array, for example [{...},{...}], which becomes
			// {"data":[{...},{...}]} to match GuestMainPOJO's shape.
			JSONObject jsonObject = new JSONObject();
			JSONArray dataArry = new JSONArray(response);

			jsonObject.put("data", dataArry);

			guestMainPOJO = gson.fromJson(jsonObject.toString(), GuestMainPOJO.class);

			// An empty array hides the list and leaves any earlier adapter in place; a reply that
			// is not a JSON array throws and is only printed.
			if (dataArry.toString().equalsIgnoreCase("[]")) {
				recyclerView.setVisibility(View.GONE);
			} else {
				recyclerView.setVisibility(View.VISIBLE);

				guestAdapter = new GuestAdapter(guestMainPOJO.getData(), getActivity());
				recyclerView.setAdapter(guestAdapter);
				guestAdapter.notifyDataSetChanged();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_guestinfo, container, false);

		try {
			Bundle bundle = getArguments();
			// Either value is null if its key is missing; with no arguments at all getArguments
			// returns null and the catch skips the rest of setup, including the request.
			tourCode = bundle.getString("TourCode");
			formNo = bundle.getString("FormNo");
			recyclerView = view.findViewById(R.id.guestinfoRecyclerView);
			recyclerView.setHasFixedSize(true);
			linearLayoutManager = new LinearLayoutManager(getActivity());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(linearLayoutManager);

			viewBilling = view.findViewById(R.id.viewBilling);
			viewBilling.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent browserIntent;
					// On Android 7 and later the billing PDF is opened with the quick-view action,
					// and older versions use a plain view intent; both URLs end in
					// tourCode/formNo.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						browserIntent = new Intent("android.intent.action.QUICK_VIEW", Uri.parse(Constants.BillingPDF + tourCode + "/" + formNo));
					} else {
						browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.BillingPDF + tourCode + "/" + formNo));
					}
					startActivity(browserIntent);
				}
			});

			getGuestList(Constants.GuestList + tourCode + "/" + formNo);

		}catch (Exception e){
			e.printStackTrace();
		}

		return view;
	}

}
