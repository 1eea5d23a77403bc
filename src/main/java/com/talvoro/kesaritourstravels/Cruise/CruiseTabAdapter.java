/*
 * Binds a list of CruiseItem records to RecyclerView cards that show a cruise name and a remotely
 * loaded image. onCreateViewHolder inflates the card layout and the view holder caches its views.
 * onBindViewHolder fills them by position, rewriting the image address before passing it to a
 * Fresco controller built by IOUtils.
 */
package com.talvoro.kesaritourstravels.Cruise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.List;

public class CruiseTabAdapter extends RecyclerView.Adapter<CruiseTabAdapter.CruiseViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so getItemCount and binding read that list as
     * it stands at each call.
     */
    private List<CruiseItem> items;
    private Context context;

    public CruiseTabAdapter(List<CruiseItem> items, String itemType, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class CruiseViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView tourName;

        final ProgressBar progressBar;

        public CruiseViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.tourImg);
            tourName = v.findViewById(R.id.tourTabName);
            // This spinner goes to IOUtils.getFrescoImageController on each bind, together with
            // the rewritten image address.
            progressBar =v.findViewById(R.id.countryImageProBar);

        }
    }

    @Override
    public void onBindViewHolder(CruiseViewHolder countryViewHolder, int i) {

        // Any exception while binding is printed and swallowed, so a faulty item leaves the
        // recycled holder showing what it showed before.
        try {
            if (items.get(i).getCruiseName() != null)
                countryViewHolder.tourName.setText(items.get(i).getCruiseName().toString());

            if (items.get(i).getImagePath().toString() != null) {


                String spaceUrl = items.get(i).getImagePath().replace("http://erp.travelagency.example/cdngrid/uploads", Constants.imageURL).replace(" ", "%20").replace("http://","https://");

                MyLog.i("CruisePath",spaceUrl);

                countryViewHolder.image.setController(IOUtils.getFrescoImageController(context, spaceUrl, countryViewHolder.progressBar));
                countryViewHolder.image.setHierarchy(IOUtils.getFrescoImageHierarchy(context));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CruiseTabAdapter.CruiseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cruisetab_cardlayout, viewGroup, false);
        return new CruiseViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
