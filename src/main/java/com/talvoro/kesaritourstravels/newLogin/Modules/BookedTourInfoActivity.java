/*
 * Hosts a booked tour's modules as five swipeable tabs and routes results from two external
 * screens back into them. onCreate builds the toolbar, the ViewPager and the tab strip, then asks
 * for storage, location, phone-state and audio permissions on Android 6 and later.
 * TourPagerAdapter creates each tab's fragment and passes it the tour code plus a form number or
 * series taken from the launching intent. recordAudio stores its target path in the static
 * audioPath, and onActivityResult hands that path to FragmentFeedback when request 0 returns,
 * while request 101 saves a scanned card image as a compressed JPEG and passes its path to
 * GuestAdapter.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard.FragmentGuestInfo;
import com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard.GuestAdapter;
import com.talvoro.kesaritourstravels.newLogin.Modules.Feedback.FragmentFeedback;
import com.talvoro.kesaritourstravels.newLogin.Modules.Itinerary.FragmentItinerary;
import com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight.FlightsFragment;
import com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel.HotelDetailsFragment;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import id.zelory.compressor.Compressor;
import io.card.payment.CardIOActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BookedTourInfoActivity extends AppCompatActivity {
	private ViewPager mPager;
    private SlidingTabLayout tabsStrip;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any failure during setup is only printed, so the screen can be left partly built.
		try {
			setContentView(R.layout.activity_booked_tour_info);

			Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			// setSupportActionBar must run first, otherwise getSupportActionBar returns null and
			// these calls fail.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Booking Modules");

			mPager = findViewById(R.id.tourDetailPager);
	        mPager.setAdapter(new TourPagerAdapter(getSupportFragmentManager()));
			tabsStrip = findViewById(R.id.tourDetailTabs);

			tabsStrip.setViewPager(mPager);

			tabsStrip.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(),
					R.color.colorPrimary ));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				IOUtils.checkAndRequestPermissions(BookedTourInfoActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The up arrow closes the activity rather than navigating to a parent, and the item is
	    // still passed to super afterwards.
	    if (item.getItemId() == android.R.id.home) {
	        finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	public static Context context;
	/**
	 * Path of the latest saved scan; it is repointed at the compressed file once compression
	 * succeeds.
	 */
	File dest;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            MyLog.i("test", "#test123");
            // Request code 0 is the one recordAudio sets, so this branch receives the finished
            // recording while audioPath still holds the path recordAudio chose.
            if (requestCode == 0 && resultCode == RESULT_OK) {
                FragmentFeedback.onActivityResult(requestCode, resultCode, data, audioPath);
            }
            // 101: result of a card.io scan; the captured image is saved as a JPEG
            if (data != null && requestCode == 101) {
                // The name has only second resolution, so two scans in the same second share a
                // file name and the later write overwrites the earlier one.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                Bitmap bmpScanned = CardIOActivity.getCapturedCardImage(data);

                String photoName = timeStamp + ".jpg";
                // Images go to a Passport folder in app-private internal storage; if mkdirs fails
                // it is only logged, and the write below then throws into the inner catch.
                File mediaStorageDir = new File(getFilesDir(), "Passport");
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        MyLog.e("TravellerLog :: ", "Problem creating Image folder");
                    }
                }
                dest = new File(mediaStorageDir, photoName);
                try {

                    // Any exception while writing or compressing skips the GuestAdapter call, so
                    // no path is delivered for that scan.
                    FileOutputStream out = new FileOutputStream(dest);
                    bmpScanned.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();

                    // Compressor writes a re-compressed copy, and dest is repointed at it so
                    // GuestAdapter receives the copy's path rather than the first JPEG.
                    Compressor tempfile = new Compressor(BookedTourInfoActivity.this);
                    dest = tempfile.compressToFile(dest);

                    String filePath = dest.getPath();
                    GuestAdapter.onActivityResult(requestCode, resultCode, data, filePath, BookedTourInfoActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	class TourPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Read once when the adapter is built; getPageTitle indexes it directly, so the
		 * booking_modules array needs at least five entries.
		 */
		String[] pageTitles = getResources().getStringArray(R.array.booking_modules);

		public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem. Any index outside 0–4 gets null.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {

            // Every tab receives the tour code; guest info and feedback also get the form number,
            // while itinerary, hotels and flights get the series. A missing intent extra arrives
            // as null.
            Fragment fragment;
            Bundle data = new Bundle();
            switch (position) {
                case 0:
                    fragment = new FragmentGuestInfo();
                    data.putString("TourCode", getIntent().getStringExtra("TourCode"));
                    data.putString("FormNo", getIntent().getStringExtra("FormNo"));
                    break;
                case 1:
                    fragment = new FragmentItinerary();
                    data.putString("TourCode", getIntent().getStringExtra("TourCode"));
                    data.putString("Series", getIntent().getStringExtra("Series"));
                    break;
                case 2:
                    fragment = new HotelDetailsFragment();
                    data.putString("TourCode", getIntent().getStringExtra("TourCode"));
                    data.putString("Series", getIntent().getStringExtra("Series"));
                    break;
                case 3:
                    fragment = new FlightsFragment();
                    data.putString("TourCode", getIntent().getStringExtra("TourCode"));
                    data.putString("Series", getIntent().getStringExtra("Series"));
                    break;
                case 4:
                    fragment = new FragmentFeedback();
                    data.putString("TourCode", getIntent().getStringExtra("TourCode"));
                    data.putString("FormNo", getIntent().getStringExtra("FormNo"));
                    break;
                default:
                    return null;
            }
            // Arguments are attached before returning so the fragment keeps them when the
            // framework recreates it.
            fragment.setArguments(data);
            return fragment;
        }
		
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}
		
	}
	
	/**
	 * Shared static state between recordAudio and onActivityResult; it stays empty until a
	 * recording starts and afterwards keeps the last path chosen.
	 */
	public static String audioPath = "";
	
	/**
	 * Static so any caller holding an activity can start a recording; the result comes back to
	 * that activity's onActivityResult with request code 0.
	 */
	public static void recordAudio(Activity activity) {
		try {		
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			// The file goes to the root of external storage under a per-second timestamp name,
			// which relies on the WRITE_EXTERNAL_STORAGE permission requested in onCreate.
			audioPath = Environment.getExternalStorageDirectory() + "/" 
					+ timeStamp + ".wav";
			
			int color = activity.getResources().getColor(R.color.colorPrimaryDark);
			
			AndroidAudioRecorder recorder = AndroidAudioRecorder.with(activity);
			recorder.setFilePath(audioPath);
			recorder.setColor(color);
			// This code must match the check in onActivityResult, or the recording is never handed
			// to FragmentFeedback.
			recorder.setRequestCode(0);
			recorder.setSource(AudioSource.MIC);
			recorder.setChannel(AudioChannel.STEREO);
			recorder.setSampleRate(AudioSampleRate.HZ_48000);
			// Recording starts as soon as the recorder screen opens, in stereo at 48 kHz from the
			// microphone, with the screen kept on.
			recorder.setAutoStart(true);
			recorder.setKeepDisplayOn(true);
			recorder.record();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
