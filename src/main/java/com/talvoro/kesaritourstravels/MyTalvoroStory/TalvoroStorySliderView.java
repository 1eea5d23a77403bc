/*
 * Pager adapter that turns a list of story records into swipeable cards. getView inflates or
 * reuses a card, loads the record's image and fills five text fields. Tapping a card opens
 * TalvoroStoryActivity with that record's gallery URLs and texts. Every page index passes through
 * getPosition, so when infinite looping is on, the very large page count maps back onto the list
 * by remainder. The list and its cached size are set once in the constructor, and setInfiniteLoop
 * is the only setting.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.util.ArrayList;

public class TalvoroStorySliderView extends RecyclingPagerAdapter {

    private LayoutInflater layoutInflater = null;
    private ArrayList<TalvoroStoryPOJO> imageIdList;
    private Context context;
    /**
     * Cached in the constructor and used only as the divisor in getPosition.
     */
    private int size;
    private boolean isInfiniteLoop;

    public TalvoroStorySliderView(Context context, ArrayList<TalvoroStoryPOJO> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    public static GenericDraweeHierarchy getFrescoImageHierarchy(Context context) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

        return builder.build();
    }

    /**
     * get actual image position
     */
    private int getPosition(int position) {
        // Example: with 4 records and looping on, page 9 maps to 9 % 4 = 1, the second record.
        // With looping off, the page index is used unchanged.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public int getCount() {
        // With looping on, this reports Integer.MAX_VALUE pages so the pager can keep scrolling.
        // Otherwise the count is the list size.
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {

        // The inflater is fetched on the first bind and reused for every later card.
        if (this.layoutInflater == null) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        ViewHolder viewHolder;
        View convertView = view;

        // A null view means there is no recycled card, so a new one is inflated and its child
        // views are cached in a ViewHolder stored as the tag. A recycled view brings its holder
        // back through getTag.
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = layoutInflater.inflate(R.layout.talvoro_story_slider_row2, null);
            viewHolder.sliderImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.daimajia_slider_image);
            viewHolder.showTestimonialView = convertView.findViewById(R.id.showTestimonial);
            viewHolder.guestNameView = convertView.findViewById(R.id.guestName);
            viewHolder.tourNameView = convertView.findViewById(R.id.tourName);
            viewHolder.videoView = convertView.findViewById(R.id.video);
            viewHolder.tourLeaderView = convertView.findViewById(R.id.tourLeader);
            viewHolder.loadingBar = convertView.findViewById(R.id.loading_bar);
            viewHolder.tourTabCard = convertView.findViewById(R.id.tourTabCard_view);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The controller and hierarchy are rebuilt on every bind, so a recycled card takes the
        // current record's image. The loading bar is handed to the controller.
        viewHolder.sliderImage.setController(IOUtils.getFrescoImageController(context, imageIdList.get(getPosition(position)).getImage(), viewHolder.loadingBar));
        viewHolder.sliderImage.setHierarchy(getFrescoImageHierarchy(context));

        viewHolder.showTestimonialView.setText(imageIdList.get(getPosition(position)).getShowTestimonial());
        viewHolder.guestNameView.setText(imageIdList.get(getPosition(position)).getGuestName());
        viewHolder.tourNameView.setText(imageIdList.get(getPosition(position)).getTourName());
        viewHolder.videoView.setText(imageIdList.get(getPosition(position)).getVideo());
        viewHolder.tourLeaderView.setText(imageIdList.get(getPosition(position)).getTourLeader());

        // Setting a new listener replaces the one left from the card's previous use. The final
        // position captured here decides which record the tap opens.
        viewHolder.tourTabCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Multi_images[] multi_images_array = imageIdList.get(getPosition(position)).getMulti_images();
                ArrayList<String> multi_images = new ArrayList<>();
                // URLs are copied in array order, and that is the order in which the detail screen
                // adds its slides.
                for (int i = 0; i < multi_images_array.length; i++) {
                    multi_images.add(multi_images_array[i].getUrl());
                }
                Intent intent = new Intent(context, TalvoroStoryActivity.class);
                // These keys must match the ones TalvoroStoryActivity reads.
                intent.putExtra("multi_images", multi_images);
                intent.putExtra("showTestimonial", imageIdList.get(getPosition(position)).getShowTestimonial());
                intent.putExtra("testimonial", imageIdList.get(getPosition(position)).getTestimonial());
                intent.putExtra("guestName", imageIdList.get(getPosition(position)).getGuestName());
                intent.putExtra("tourName", imageIdList.get(getPosition(position)).getTourName());
                intent.putExtra("video", imageIdList.get(getPosition(position)).getVideo());
                intent.putExtra("tourLeader", imageIdList.get(getPosition(position)).getTourLeader());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained onto the constructor. Set the flag before the pager
     * reads getCount, because the count depends on it.
     */
    public TalvoroStorySliderView setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private class ViewHolder {
        SimpleDraweeView sliderImage;
        TextView showTestimonialView,guestNameView,tourNameView,videoView,tourLeaderView;
        ProgressBar loadingBar;
        CardView tourTabCard;
    }

}
