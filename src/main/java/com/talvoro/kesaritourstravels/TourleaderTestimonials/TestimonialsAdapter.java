/*
 * Binds Testimonial objects to rows with a round photo, a name, a title and two panels that each
 * carry the subtitle and testimonial text. Picasso loads the photo, or a placeholder drawable is
 * shown when the path is empty. Tapping the "more" panel hides it and shows the "less" panel, and
 * tapping that panel swaps them back. This expanded state lives only in the views' visibility, not
 * in the data, so it stays with the recycled view rather than with the item.
 */
package com.talvoro.kesaritourstravels.TourleaderTestimonials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TestimonialsAdapter extends RecyclerView.Adapter<TestimonialsAdapter.TestimonialViewHolder> {

    private List<Testimonial> items;
    private List<Testimonial> backupItems;
    Context context;

    public static class TestimonialViewHolder extends RecyclerView.ViewHolder {

        CircleImageView photo;
        /**
         * The More and Less text views get the same strings, and the two holders are switched
         * between.
         */
        TextView name, title, subtitleMore, testimonialsMore, subtitleLess, testimonialsLess;
        LinearLayout moreHolder, lessHolder;

        public TestimonialViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            photo = itemLayoutView.findViewById(R.id.imageView);
            name = itemLayoutView.findViewById(R.id.nameTV);
            title = itemLayoutView.findViewById(R.id.titleTV);
            subtitleMore = itemLayoutView.findViewById(R.id.subtitleMoreTV);
            testimonialsMore = itemLayoutView.findViewById(R.id.testimonialsMoreTV);
            subtitleLess = itemLayoutView.findViewById(R.id.subtitleLessTV);
            testimonialsLess = itemLayoutView.findViewById(R.id.testimonialsLessTV);
            moreHolder = itemLayoutView.findViewById(R.id.moreHolderRL);
            lessHolder = itemLayoutView.findViewById(R.id.lessHolderRL);
        }
    }

    public TestimonialsAdapter(List<Testimonial> items, Context context) {
        this.items = items;
        this.backupItems = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final TestimonialViewHolder holder, int position) {
        try {
            // A null photo path makes toString throw, and the outer catch then skips binding the
            // rest of the row. The activity's parser supplies "" rather than null.
            String imagePath = items.get(position).getTourleaderPhoto().toString();
            if (!imagePath.isEmpty()) {
                Picasso.with(context).load(imagePath).into(holder.photo);
            } else {
                // Cancelling the pending request stops an earlier load for this recycled row from
                // landing on the photo after the placeholder is set.
                Picasso.with(context).cancelRequest(holder.photo);
                holder.photo.setImageResource(R.drawable.demo_image);
            }

            holder.name.setText(items.get(position).getTourleaderName());
            holder.title.setText(items.get(position).getTitle());

            holder.subtitleMore.setText(items.get(position).getSubtitle());
            holder.testimonialsMore.setText(items.get(position).getTestimonials());
            holder.subtitleLess.setText(items.get(position).getSubtitle());
            holder.testimonialsLess.setText(items.get(position).getTestimonials());

            // click listener on more button
            holder.moreHolder.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                holder.moreHolder.setVisibility(View.GONE);
                                holder.lessHolder.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );

            // click listener on less button
            holder.lessHolder.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                holder.lessHolder.setVisibility(View.GONE);
                                holder.moreHolder.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TestimonialsAdapter.TestimonialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_testimonials, parent, false);
        return new TestimonialViewHolder(itemLayoutView);
    }

    @Override
    public int getItemCount() {
        // One row per testimonial.
        return items.size();
    }
}
