/*
 * Binds a list of CruiseItem objects to tour cards in a RecyclerView. Each card shows the item's
 * name and loads its image through Fresco, with a progress bar. The list and the Context are kept
 * as the references given. getItemCount reads the list size on each call, and onBindViewHolder
 * reads the item at the position the RecyclerView passes in.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.util.List;

public class TourCardAdapter extends RecyclerView.Adapter<TourCardAdapter.TourViewHolder> {

    private List<CruiseItem> tours;
    private Context context;

    public static class TourViewHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        SimpleDraweeView imageView;
        final ProgressBar progressBar;

        public TourViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tourTabName);
            imageView  = itemView.findViewById(R.id.tourImg);
            progressBar = itemView.findViewById(R.id.countryImageProBar);
        }

    }

    public TourCardAdapter(List<CruiseItem> tours, Context context) {
        this.tours = tours;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int i) {

        try{

            // The name "Marigold", in any letter case, is shown with a longer fixed title, and
            // other names are shown as stored. A null name throws here, and the catch below then
            // leaves the recycled card showing its earlier values.
            if (tours.get(i).getName().equalsIgnoreCase("Marigold")){

                holder.nameText.setText("Marigold Spiritual Tours");

            }else {

                holder.nameText.setText(tours.get(i).getName());

            }

            if (tours.get(i).getImageUrl()!=null && !tours.get(i).getImageUrl().equals("")) {

                String imgUrl = tours.get(i).getImageUrl();
                // The fixed upload-host prefix is replaced by Constants.imageURL, and spaces are
                // then encoded. For example "a b.jpg" becomes "a%20b.jpg". No other characters are
                // escaped.
                imgUrl = imgUrl.replace("http://erp.tours.example/cdngrid/uploads", Constants.imageURL);
                imgUrl = imgUrl.replace(" ", "%20");

                holder.imageView.setController(IOUtils.getFrescoImageController(context, imgUrl, holder.progressBar));
                holder.imageView.setHierarchy(IOUtils.getFrescoImageHierarchy(context));

            } else {

                // Clearing the controller keeps a recycled card from showing the previous item's
                // image when this item has no URL.
                holder.imageView.setController(null);

            }

        }catch (Exception e){
            // Any exception is only logged, so one bad item leaves its card partly bound instead
            // of stopping the list.
            e.printStackTrace();
        }

     }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tourtab_cardlayout,viewGroup,false);
        return new TourViewHolder(rootView);

    }

    @Override
    public int getItemCount() {

        return tours.size();

    }


}
