/*
 * Shows one card per header, pairing the drawable resource id and the name at the same index. The
 * count comes from imageResIds, so headerNames needs at least that many entries. Each bind loads
 * the image into a drawee view whose hierarchy stretches it to fill.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class HeaderAdapter extends  RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {
    private int[] imageResIds;
    private String[] headerNames;
    private Context context;
    public HeaderAdapter(int[] imageResIds, String[] headerNames, Context context) {
        this.imageResIds = imageResIds;
        this.headerNames = headerNames;
        this.context=context;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerName;
        SimpleDraweeView headerImg;
        /**
         * Assigned once in the constructor, and hidden by each bind as soon as the image is
         * requested.
         */
        final  ProgressBar headImageProBar;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerName = itemView.findViewById(R.id.headerName);

            headerImg = itemView.findViewById(R.id.headerImg);
             headImageProBar=itemView.findViewById(R.id.headImageProBar);

        }
    }

    @Override
    public HeaderAdapter.HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_cardlayout, parent, false);
        return new HeaderAdapter.HeaderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HeaderAdapter.HeaderViewHolder holder, final int position) {
        try {
            // A new hierarchy is built on every bind. FIT_XY stretches the image to the view's
            // bounds without keeping its aspect ratio.
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(context.getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            GenericDraweeHierarchy hierarchy = builder.build();

            // Builds a URI with the "res" scheme whose path is the decimal resource id, which the
            // drawee view loads as a local resource.
            Uri img = new Uri.Builder().scheme("res")
                    .path(String.valueOf(imageResIds[position]))
                    .build();
            holder.headerImg.setImageURI(img);
            holder.headerImg.setHierarchy(hierarchy);
            holder.headerName.setText(headerNames[position]);
            // The progress bar is hidden immediately, not when loading finishes. An exception
            // above, such as a headerNames array shorter than the ids, skips this step along with
            // any later ones.
            holder.headImageProBar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }
}
