/*
 * Feeds a fixed array of menu labels into a RecyclerView, one row per array entry.
 * onCreateViewHolder inflates each row and CustomViewHolder caches its text view, so
 * onBindViewHolder only copies the label at the given position into that cached view.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

public class BookedModulesAdapter extends RecyclerView.Adapter<BookedModulesAdapter.CustomViewHolder> {
    private String[] tourFileMenuList;
    private Context mContext;

    public BookedModulesAdapter(Context mContext, String[] tourFileMenuList) {
        this.tourFileMenuList = tourFileMenuList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null array would throw here, since only onBindViewHolder guards against errors.
        return tourFileMenuList.length;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        // Any failure, such as a null entry, is only printed, and the row keeps whatever text it
        // last showed because recycled holders are not cleared.
        try {
            String menuName = tourFileMenuList[i].toString();

            customViewHolder.menuName.setText(menuName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookedmodules_layout, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView menuName;

        public CustomViewHolder(View view) {
            super(view);
            this.menuName = view.findViewById(R.id.countryTxt);
        }
    }
}
