/*
 * Shows tour-tab cards, one per name in the first CruiseItem of the supplied list, with the image
 * at the same index loaded through Fresco. onCreateViewHolder inflates the card, and the holder
 * caches its image, title and progress bar. onBindViewHolder fills those views by position, and
 * getItemCount decides how many positions exist. Only element 0 of the list is ever read, so its
 * names list and image-links list are expected to line up index for index.
 */
package com.talvoro.kesaritourstravels.TailorMade;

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

public class TailorMadeAdapter extends RecyclerView.Adapter<TailorMadeAdapter.TailorMadeViewHolder> {

    /**
     * Only the first element is used, and its names list gives the rows.
     */
    private List<CruiseItem> items;
    Context context;

    public static class TailorMadeViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView title;
        final ProgressBar progressBar;


        public TailorMadeViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            image = itemLayoutView.findViewById(R.id.tourImg);
            title =  itemLayoutView.findViewById(R.id.tourTabName);
            progressBar = itemLayoutView.findViewById(R.id.countryImageProBar);
        }
    }

    public TailorMadeAdapter(List<CruiseItem> items, String param1, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final TailorMadeViewHolder holder, int position) {
        try {

            // If a name is null, toString throws and the catch below swallows it, so the recycled
            // row keeps its previous title.
            holder.title.setText(items.get(0).getNames().get(position).toString());
            MyLog.d("Tailor Image link is ", items.get(0).getImageLinks().get(position).toString());
            // An empty link skips loading. The else branch clears the controller, resets the
            // hierarchy and hides the spinner so that a recycled card does not keep the previous
            // row's image.
            if (!items.get(0).getImageLinks().get(position).equals("")) {
                String imagePathStr;
                // The fixed upload prefix is swapped for Constants.imageURL and spaces are
                // escaped, so a link ending "/tour a.jpg" becomes one ending "/tour%20a.jpg".
                imagePathStr = items.get(0).getImageLinks().get(position).toString().replace("http://erp.travelco.example/cdngrid/uploads", Constants.imageURL).replace(" ", "%20");
                holder.image.setController(IOUtils.getFrescoImageController(context, imagePathStr, holder.progressBar));
                holder.image.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
            }else {
                holder.image.setController(null);
                holder.image.getHierarchy().reset();
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TailorMadeAdapter.TailorMadeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tourtab_cardlayout, parent, false);
        return new TailorMadeViewHolder(itemLayoutView);
    }

    @Override
    public int getItemCount() {
        // The list must hold at least one item, and the count is the size of that item's names
        // list. Positions at or beyond the size of the image-link list make the bind throw after
        // the title is set, and the catch absorbs it.
        return items.get(0).getNames().size();
    }
}
