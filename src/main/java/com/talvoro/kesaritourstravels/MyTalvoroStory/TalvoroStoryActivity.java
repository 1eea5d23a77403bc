/*
 * Shows the full detail of one story. onCreate reads a list of gallery URLs and six text values
 * from the launching intent, writes the texts into TextViews, and adds one slide per URL to the
 * image slider. All shown data comes from the intent extras. The toolbar's up arrow closes the
 * screen.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TextSliderView;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;

public class TalvoroStoryActivity extends AppCompatActivity {

    private SliderLayout imageSlider;
    private ArrayList<String> multi_images;
    TextView testimonial,showTestimonial,guestName,tourName,video,tourLeader;
    /**
     * These empty defaults do not survive onCreate, because getStringExtra returns null for a
     * missing key and that null overwrites them.
     */
    String testimonialTxt="", showTestimonialTxt="", guestNameTxt="",tourNameTxt="",videoTxt="",tourLeaderTxt="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvoro_story);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar on the next line depends on this toolbar having just been installed
        // as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("My Talvoro Story!");

        // The extra keys here must match the ones TalvoroStorySliderView puts. If "multi_images" is
        // absent, the list is null and the loop below fails.
        multi_images = getIntent().getStringArrayListExtra("multi_images");
        showTestimonialTxt = getIntent().getStringExtra("showTestimonial");
        testimonialTxt = getIntent().getStringExtra("testimonial");
        guestNameTxt = getIntent().getStringExtra("guestName");
        tourNameTxt = getIntent().getStringExtra("tourName");
        videoTxt = getIntent().getStringExtra("video");
        tourLeaderTxt = getIntent().getStringExtra("tourLeader");

        // Views can only be looked up after setContentView has inflated the layout above.
        imageSlider = findViewById(R.id.slider);
        testimonial = findViewById(R.id.testimonial);
        showTestimonial = findViewById(R.id.showTestimonial);
        guestName = findViewById(R.id.guestName);
        tourName = findViewById(R.id.tourName);
        video = findViewById(R.id.video);
        tourLeader = findViewById(R.id.tourLeader);

        testimonial.setText(testimonialTxt);
        showTestimonial.setText(showTestimonialTxt);
        guestName.setText(guestNameTxt);
        tourName.setText(tourNameTxt);
        video.setText(videoTxt);
        tourLeader.setText(tourLeaderTxt);

        MyLog.i("multi_images", String.valueOf(multi_images));
        // One slide is added per URL, in list order, each scaled CenterInside. An empty list
        // leaves the slider with no slides.
        for (int i = 0; i < multi_images.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView.image(multi_images.get(i));
            textSliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
            imageSlider.addSlider(textSliderView);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the toolbar's up arrow is handled here. Every item, including home after finish(),
        // still goes on to the superclass call below.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
