/*
 * Inflates fragment_guestinfo and returns it unchanged. The fragment reads no arguments, loads no
 * data and sets no listeners, so everything shown comes from the layout.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.R;

public class FragmentReservationInfo extends Fragment {
    private String TAG = this.getClass().getSimpleName();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guestinfo, container, false);

        return view;
    }
}
