/*
 * A billing-module fragment that only inflates the guest-info layout, without attaching it to its
 * container, and binds no data or listeners to it.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.R;

public class FragmentBilling extends Fragment {

	private String TAG = this.getClass().getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guestinfo, container, false);
	}
}
