/*
 * Fragment that only inflates the fragment_guestinfo layout and returns it; it loads no data and
 * wires no views.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.R;

public class FragmentPendingDocs extends Fragment {
    private String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_guestinfo, container, false);
        return rootView;
    }
}
