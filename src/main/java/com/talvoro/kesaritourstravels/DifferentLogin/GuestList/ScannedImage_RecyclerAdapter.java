/*
 * Binds each ImagePOJO to a row that shows its name, the image decoded from its file path, and a
 * marker chosen by status. "New" entries show a cancel control, and every other status shows a
 * check. Tapping cancel removes the entry from the list passed to the constructor and redraws all
 * rows.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class ScannedImage_RecyclerAdapter extends RecyclerView.Adapter<ScannedImage_RecyclerAdapter.RecyclerViewHolder> {

    /**
     * This is the caller's list, not a copy, so removals here change it for every holder of the
     * same list.
     */
    List<ImagePOJO> ImagePOJOs;
    Context context;

    public ScannedImage_RecyclerAdapter(List<ImagePOJO> imagePOJOs, Context context) {
        this.ImagePOJOs = imagePOJOs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ImagePOJOs.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        try {
            holder.tourCode.setText(ImagePOJOs.get(position).getImagename().toString());

            // Decodes the full file on each bind. A null bitmap, for example from an unreadable
            // path, leaves the image empty.
            Bitmap bmp = BitmapFactory.decodeFile(ImagePOJOs.get(position).getPath().toString());
            holder.images.setImageBitmap(bmp);

            if (ImagePOJOs.get(position).getStatus().equalsIgnoreCase("New")) {
                holder.cancel.setVisibility(View.VISIBLE);
                holder.check.setVisibility(View.GONE);
            } else {
                holder.cancel.setVisibility(View.GONE);
                holder.check.setVisibility(View.VISIBLE);
            }

            // The listener keeps the position from bind time. notifyDataSetChanged rebinds every
            // row, so the other rows get fresh positions after a removal.
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePOJOs.remove(position);
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scanned_image_rowlayout, parent, false);
        return new RecyclerViewHolder(view);
    }

    /**
     * Looks up each row's views once, when the row is created, so later binds reuse them.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cancel, check;
        ImageView images;
        TextView tourCode;
        ProgressBar progressBar;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            cancel = itemView.findViewById(R.id.cancel);
            check = itemView.findViewById(R.id.check);
            images = itemView.findViewById(R.id.images);
            tourCode = itemView.findViewById(R.id.tourCode);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
