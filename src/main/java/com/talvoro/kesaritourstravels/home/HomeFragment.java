/*
 * Builds the home screen from an image slider of banners, a two-column grid of category tiles and
 * an auto-scrolling story pager. Loading follows connectivity: NetworkOpen requests the banner
 * JSON from serverUrl and the story JSON from Constants.Testimonials, stores each raw response in
 * Realm as an AddressRecord keyed by its URL, and renders it. NetworkClose renders whatever those
 * records hold. Banner clicks are resolved through the banners list, which is kept in step with
 * the slides, and tile clicks by grid position; both write Navigation.editor values before
 * starting the next screen. The Realm instance and the receiver are opened in onCreateView and
 * released in onDestroy.
 */
package com.talvoro.kesaritourstravels.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.browser.customtabs.CustomTabsIntent;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talvoro.kesaritourstravels.TextSliderView;
import com.talvoro.kesaritourstravels.HeaderAdapter;
import com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView.RecyclerLayoutType;
import com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView.RecyclerViewActivity;
import com.talvoro.kesaritourstravels.MyTalvoroStory.TalvoroStoryMainPojo;
import com.talvoro.kesaritourstravels.MyTalvoroStory.TalvoroStorySliderView;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.SNS.TourDetail_SNS_Intent;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.TourTabsActivity;
import com.talvoro.kesaritourstravels.cache.AddressRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, NetworkChangeReceiver.NetworkStateListener {

    private Realm realm;
    /**
     * The simple class name serves as the log tag in the request error handlers.
     */
    private String tag = getClass().getSimpleName();
    private Intent intent;
    /**
     * Declared as LinearLayoutManager, it holds the GridLayoutManager set in onCreateView, which
     * is a subclass of it.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView headerRecyclerView;
    /**
     * Passed with titles to HeaderAdapter. The array order is the grid position that onItemClick
     * switches on, so reordering either array changes which screen a tile opens.
     */
    private int[] icons = {R.drawable.domestic_new, R.drawable.international_new, R.drawable.honeymoon_new, R.drawable.economy_tours_new, R.drawable.corporate_new, R.drawable.tailormade_new, R.drawable.cruise_new, R.drawable.bestdeals_new};
    private String[] titles = {"INDIAN TOURS", "WORLD TOURS", "SPECIALITY TOURS", "ECONOMY TOURS", "CORPORATE TRAVEL", "TAILORMADE HOLIDAYS", "CRUISES", "BEST DEALS OF WEEK", "ALL TOURS"};
    private RecyclerView.Adapter adapter;
    private NetworkChangeReceiver networkReceiver;
    /**
     * It shares its name with the onSliderClick parameter, which is why that method reaches this
     * field through HomeFragment.this.
     */
    private SliderLayout slider;
    private ProgressBar progressBar;
    /**
     * Empty until onCreateView sets it to Constants.Server1; it is both the banner request URL and
     * the key of the cached banner record.
     */
    private String serverUrl = "";
    /**
     * Shown by fetchMainBannerWithDialog and dismissed on its success, failure or thrown
     * exception, or in onDestroy.
     */
    Dialog loadingDialog;
    /**
     * populateSlider appends one entry per banner, in the same order it adds slides. The slider's
     * current position therefore indexes this list in the click handler onSliderClick.
     */
    List<BannerItem> banners = new ArrayList<>();
    /**
     * These scratch values are overwritten while each banner is parsed, so after populateSlider
     * they hold the last banner's values; clicks read banners instead.
     */
    String notificationType = "";
    String sector = "";
    String tourSeries = "";
    String landingPageName = "";
    private Gson gson;
    /**
     * Holds the last story data parsed by showTalvoroStory.
     */
    public TalvoroStoryMainPojo storyPojo;
    AutoScrollViewPager storyPager;
    LinearLayout storyHolder;
    NestedScrollView scrollHolder;

    private void populateSlider(String result) {

        // The progress bar is hidden first so it disappears even when parsing fails.
        progressBar.setVisibility(View.GONE);
        // Clearing both collections before adding keeps banner indexes equal to slide positions
        // when this runs again, for example when cached data is followed by a fresh response.
        banners.clear();
        slider.removeAllSliders();

        try {

            MyLog.i("MainSliderResponse", result);

            // Any parse error or missing required key jumps to the catch below, and the banners
            // and slides added before it remain. Example: if the third object lacks mobileImage,
            // getString throws at its log line, leaving two banners and two slides.
            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                BannerItem bannerItem = new BannerItem();

                if (jsonObject.has("overlayimage") && jsonObject.has("mobileImage"))
                    bannerItem.setMobileImage(jsonObject.getString("mobileImage"));

                MyLog.i("mobileImage", jsonObject.getString("mobileImage"));
                MyLog.i("backgroundImage", jsonObject.getString("backgroundImage"));

                // notificationType decides which extra fields are read. The same strings are
                // matched, ignoring case, in onSliderClick. "Economy Tours" and "Best Deals" need no extra
                // fields.
                if (jsonObject.has("notificationType")) {

                    notificationType = jsonObject.getString("notificationType");
                    bannerItem.setNotificationType(notificationType);

                    // A "Landing Page" banner needs landingPageName, "Product" needs sector and
                    // tourSeries, and "Speciality Tours" needs specialityType; a missing key
                    // becomes an empty string.
                    if (notificationType.equalsIgnoreCase("Landing Page")) {
                        if (jsonObject.has("landingPageName")) {
                            landingPageName = jsonObject.getString("landingPageName");
                        } else {
                            landingPageName = "";
                        }

                        bannerItem.setLandingPageName(landingPageName);

                    } else if (notificationType.equalsIgnoreCase("Product")) {

                        if (jsonObject.has("sector")) {
                            sector = jsonObject.getString("sector");
                        } else {
                            sector = "";
                        }

                        if (jsonObject.has("tourSeries")) {
                            tourSeries = jsonObject.getString("tourSeries");
                        } else {
                            tourSeries = "";
                        }

                        bannerItem.setSector(sector);
                        bannerItem.setTourSeries(tourSeries);
                    } else if (notificationType.equalsIgnoreCase("Speciality Tours")) {
                        if (jsonObject.has("specialityType")) {
                            bannerItem.setSpecialityType(jsonObject.getString("specialityType"));
                        } else {
                            bannerItem.setSpecialityType("");
                        }
                    }

                }

                // The banner is added before its slide, so index i in banners matches the slide
                // added for the same JSON object.
                banners.add(bannerItem);

                // The map holds one entry under an empty key, so the loop adds exactly one slide
                // per banner.
                HashMap<String, String> url_maps = new HashMap<String, String>();
                url_maps.put("", jsonObject.getString("mobileImage"));

                for (String name : url_maps.keySet()) {
                    BaseSliderView textSliderView = new TextSliderView(getActivity());
                    textSliderView
                            .image(url_maps.get(name));
                    textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);

                    // Slide clicks come back to onSliderClick on this fragment.
                    textSliderView.setOnSliderClickListener(this);

                    slider.addSlider(textSliderView);
                }

            }

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            display.getSize(p);

            // initialize a DisplayMetrics
            DisplayMetrics metrics = new DisplayMetrics();
            // fill the DisplayMetrics object
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the story JSON. On success it shows the story section, caches the response in Realm
     * and renders it with showTalvoroStory; on failure or a thrown exception it hides the section.
     */
    private void fetchMainBanner(String url) {

        try {
            new IOUtils().getCommonStringRequest(Constants.GET, "MainBanner", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    storyHolder.setVisibility(View.VISIBLE);

                    try {

                        MyLog.i("saved", result);
                        // Each success adds a new AddressRecord with the response in codeAlias and
                        // the URL in nameAlias, which NetworkClose reads back. A Realm error is
                        // caught, so rendering still runs.
                        realm.beginTransaction();
                        AddressRecord addressRecord = realm.createObject(AddressRecord.class);
                        addressRecord.setCodeAlias(result);
                        addressRecord.setNameAlias(url);
                        realm.commitTransaction();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    showTalvoroStory(result);
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    storyHolder.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            MyLog.i(tag, e.getMessage());
            storyHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same flow as fetchMainBanner, but for the banner JSON. It runs behind a modal
     * progress dialog and ends in populateSlider.
     */
    private void fetchMainBannerWithDialog(String url) {

        try {

            loadingDialog = MyApplication.showProgressDialog(getActivity());

            new IOUtils().getCommonStringRequest(Constants.GET, "MainBanner", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {


                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    try {

                        MyLog.i("saved", result);
                        MyLog.i(tag + "Link", url);

                        realm.beginTransaction();
                        AddressRecord addressRecord = realm.createObject(AddressRecord.class);
                        addressRecord.setCodeAlias(result);
                        addressRecord.setNameAlias(url);
                        realm.commitTransaction();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    populateSlider(result);
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {

                    // On failure the slider keeps whatever it showed before; only the progress
                    // indicators are hidden.
                    progressBar.setVisibility(View.GONE);
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            MyLog.i(tag, e.getMessage());
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    // Without a connection, show the responses cached in Realm
    @Override
    public void NetworkClose() {
        // Looks up the first record whose JSON field equals serverUrl and also checks its
        // nameAlias. If no record exists, findFirst returns null and the call on it throws; the
        // catch then skips the story lookup as well.
        try {
            RealmQuery<AddressRecord> query = realm.where(AddressRecord.class);
            query.equalTo("JSON", serverUrl);
            AddressRecord record = query.findFirst();

            if (record.getNameAlias().equalsIgnoreCase(serverUrl)) {
                populateSlider(record.getCodeAlias());
            }

            // Repeats the lookup for the story response cached under Constants.Testimonials.
            RealmQuery<AddressRecord> querySto = realm.where(AddressRecord.class);
            querySto.equalTo("JSON", Constants.Testimonials);
            AddressRecord storyRecord = querySto.findFirst();

            if (storyRecord.getNameAlias().equalsIgnoreCase(Constants.Testimonials)) {
                storyHolder.setVisibility(View.VISIBLE);
                showTalvoroStory(storyRecord.getCodeAlias());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkOpen() {
        // Both requests start together, and only the banner request shows the dialog.
        fetchMainBannerWithDialog(serverUrl);
        fetchMainBanner(Constants.Testimonials);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        // The parameter shadows the field, so HomeFragment.this.slider is needed. The clicked view
        // itself is ignored, and the current slide position indexes banners.
        int sliderPosition = HomeFragment.this.slider.getCurrentPosition();

        // A banner parsed without notificationType has it null, and clicking it does nothing; a
        // type matching none of the branches below also does nothing.
        if (banners != null && banners.get(sliderPosition).getNotificationType() != null) {
            if (banners.get(sliderPosition).getNotificationType().equalsIgnoreCase("Landing Page")) {

                Bundle bundle = new Bundle();
                bundle.putString("landingPageName", banners.get(sliderPosition).getLandingPageName());
                // Landing-page banners open RecyclerViewActivity with the page name and a vertical
                // linear layout type.
                bundle.putSerializable("recycler_view_type", RecyclerLayoutType.LINEAR_VERTICAL);
                HomeFragment.this.startActivity(new Intent(getActivity(), RecyclerViewActivity.class).putExtras(bundle));

            } else if (banners.get(sliderPosition).getNotificationType().equalsIgnoreCase("Product")) {

                // An empty tourSeries opens the tour list for the sector; otherwise the detail
                // screen gets sector and tourSeries both as extras and in Navigation.editor.
                // Example: a Product banner with a sector and tourSeries "" opens SubTourList,
                // with CountryName set to that sector.
                if (banners.get(sliderPosition).getTourSeries().isEmpty()) {

                    // The values are committed before startActivity.
                    Navigation.editor.putString("CountryName", banners.get(sliderPosition).getSector());
                    Navigation.editor.putString("TourSection", "India Tours");
                    Navigation.editor.commit();

                    Intent intent = new Intent(getActivity(), SubTourList.class);
                    getActivity().startActivity(intent);

                } else {

                    Navigation.editor.putString("SubTourCodeCountry", banners.get(sliderPosition).getSector());
                    Navigation.editor.putString("SubTourCode", banners.get(sliderPosition).getTourSeries());
                    Navigation.editor.putString("TourSection", "India Tours");
                    Navigation.editor.commit();

                    Intent intent = new Intent(getActivity(), TourDetail_SNS_Intent.class);
                    intent.putExtra("SubTourCodeCountry", banners.get(sliderPosition).getSector());
                    intent.putExtra("SubTourCode", banners.get(sliderPosition).getTourSeries());
                    intent.putExtra("TourSection", "India Tours");

                    getActivity().startActivity(intent);

                }
            } else if (banners.get(sliderPosition).getNotificationType().equalsIgnoreCase("Economy Tours")) {

                Navigation.editor.putString("TourSection", "Economy Tours");
                Navigation.editor.commit();

                Intent intent = new Intent(getActivity(), SubTourList.class);
                intent.putExtra("TourSection", "Economy Tours");
                getActivity().startActivity(intent);

            } else if (banners.get(sliderPosition).getNotificationType().equalsIgnoreCase("Best Deals")) {

                // The "Best Deals" banner stores "Best Deal", without the s, as both TabName and
                // TourSection.
                Navigation.editor.putString("TabName", "Best Deal");
                Navigation.editor.putString("TourSection", "Best Deal");
                Navigation.editor.commit();

                Intent intent = new Intent(getActivity(), SubTourList.class);
                intent.putExtra("TourType", "Best Deal");
                intent.putExtra("TabName", "Best Deal");
                getActivity().startActivity(intent);

            } else if (banners.get(sliderPosition).getNotificationType().equalsIgnoreCase("Speciality Tours")) {

                Navigation.editor.putString("CountryName", banners.get(sliderPosition).getSpecialityType());
                // TourSection receives the notificationType exactly as it was received, and its
                // case may differ from "Speciality Tours" because the match ignores case.
                Navigation.editor.putString("TourSection", banners.get(sliderPosition).getNotificationType());
                Navigation.editor.commit();

                Intent intent = new Intent(getActivity(), SubTourList.class);
                intent.putExtra("CountryName", banners.get(sliderPosition).getSpecialityType());
                intent.putExtra("TourSection", banners.get(sliderPosition).getNotificationType());
                getActivity().startActivity(intent);
            }
        }

    }

    /**
     * The response is a bare JSON array. Wrapping it as {"data": [...]} lets it be read into
     * TalvoroStoryMainPojo, whose getData() feeds the slider view. Only JSONException is caught.
     */
    public void showTalvoroStory(String result) {

        try {

            JSONArray storyArray = new JSONArray(result);

            JSONObject storyObj = new JSONObject();
            storyObj.put("data", storyArray);

            storyPojo = gson.fromJson(storyObj.toString(), TalvoroStoryMainPojo.class);
            // storyPojo.getData() supplies the pager's items, and each call sets a new adapter
            // that replaces the earlier one.
            TalvoroStorySliderView sliderView = new TalvoroStorySliderView(getActivity(), storyPojo.getData());
            storyPager.setAdapter(sliderView.setInfiniteLoop(true));
            storyPager.getAdapter().notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        Bundle bundle = new Bundle();

        // Created before any network callback can run, because showTalvoroStory depends on it.
        gson = new Gson();

        // A schema mismatch deletes the stored cache instead of failing to open; the instance is
        // closed in onDestroy.
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.deleteRealmIfMigrationNeeded();
        realm = Realm.getInstance(config.build());

        networkReceiver = new NetworkChangeReceiver(this);
        // The receiver is built with this fragment as its NetworkStateListener and is unregistered
        // in onDestroy.
        getActivity().registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        scrollHolder = view.findViewById(R.id.ScrollHolder);
        progressBar = view.findViewById(R.id.progress);
        slider = view.findViewById(R.id.slider);
        // The progress bar stays visible until populateSlider or a failed banner request hides it.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayout map_holder = view.findViewById(R.id.holder4);
        RelativeLayout imageSliderHolder = view.findViewById(R.id.imageSliderHolder);
        storyHolder = view.findViewById(R.id.KStoryHolder);
        headerRecyclerView = view.findViewById(R.id.header_ReView);
        // With the grid unfocusable and focus requested on the scroll view, the scroll view rather
        // than the grid holds the initial focus.
        headerRecyclerView.setFocusable(false);
        scrollHolder.requestFocus();
        headerRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        headerRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        headerRecyclerView.setNestedScrollingEnabled(false);
        adapter = new HeaderAdapter(icons, titles, getActivity());
        headerRecyclerView.setAdapter(adapter);

        // Positions 0, 1, 2, 5 and 6 open TourTabsActivity, with TabNum 0, 1, 2, 3 and 4 selecting
        // the tab. Positions 3 and 7 open SubTourList, and 4 opens the Constants.TalvoroMice URI.
        // For 0 and 1, the TabName stored in Navigation.editor differs from the TabName extra.
        headerRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Cases 5 and 6 commit, start the screen and finish on their own, then return.
                // Cases 0 to 3 and 7 break to the shared tail below. Case 4 and any other position
                // return without touching Navigation.editor.
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), TourTabsActivity.class);
                        intent.putExtra("TabNum", 0);
                        intent.putExtra("TourType", "Group Tours");
                        intent.putExtra("TabName", "Group Tours");
                        Navigation.editor.putString("TabName", "Indian Tours");
                        break;
                    case 1:
                        intent = new Intent(getActivity(), TourTabsActivity.class);
                        intent.putExtra("TabNum", 1);
                        intent.putExtra("TourType", "Group Tours");
                        intent.putExtra("TabName", "Group Tours");
                        Navigation.editor.putString("TabName", "World Tours");
                        break;
                    case 2:
                        intent = new Intent(getActivity(), TourTabsActivity.class);
                        intent.putExtra("TabNum", 2);
                        intent.putExtra("TourType", "Speciality Tours");
                        intent.putExtra("TabName", "Speciality Tours");
                        Navigation.editor.putString("TabName", "Speciality Tours");
                        break;
                    case 3:
                        intent = new Intent(getActivity(), SubTourList.class);
                        intent.putExtra("TourType", "Economy Tours");
                        intent.putExtra("TabName", "Economy Tours");
                        Navigation.editor.putString("TabName", "Economy Tours");
                        Navigation.editor.putString("TourSection", "Economy Tours");
                        break;
                    case 4:
                        // Opens Constants.TalvoroMice in a Custom Tab instead of an activity of
                        // this app.
                        new CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(Constants.TalvoroMice));
                        return;
                    case 5:
                        intent = new Intent(getActivity(), TourTabsActivity.class);
                        intent.putExtra("TourType", "Tailormade Holidays");
                        intent.putExtra("TabName", "Tailormade Holidays");
                        Navigation.editor.putString("TabName", "Tailormade Holidays");
                        Navigation.editor.commit();
                        intent.putExtra("TabNum", 3);
                        startActivity(intent);
                        getActivity().finishActivity(1);
                        return;
                    case 6:
                        intent = new Intent(getActivity(), TourTabsActivity.class);
                        intent.putExtra("TourType", "Cruises");
                        intent.putExtra("TabName", "Cruises");
                        Navigation.editor.putString("TabName", "Cruises");
                        Navigation.editor.commit();
                        intent.putExtra("TabNum", 4);
                        startActivity(intent);
                        getActivity().finishActivity(1);
                        return;
                    case 7:
                        intent = new Intent(getActivity(), SubTourList.class);
                        intent.putExtra("TourType", "Best Deal");
                        intent.putExtra("TabName", "Best Deal");
                        Navigation.editor.putString("TabName", "Best Deal");
                        Navigation.editor.putString("TourSection", "Best Deal");
                        break;
                    default:
                        return;
                }
                // The tail commits the stored values before starting the screen, then calls
                // finishActivity(1), which finishes an activity this one started with request code
                // 1, if there is one.
                Navigation.editor.commit();
                startActivity(intent);
                getActivity().finishActivity(1);
            }
        }));


        // Set before onCreateView returns; NetworkOpen and NetworkClose both read it.
        serverUrl = Constants.Server1;

        storyPager = view.findViewById(R.id.myTalvoroStory);
        // Story pages advance every 4000 milliseconds.
        storyPager.startAutoScroll();
        storyPager.setInterval(4000);
        storyPager.setCycle(false);

        storyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Realm is closed first. If a step throws, the later steps are skipped; for example, a
        // failed unregister leaves the dialog showing.
        super.onDestroy();
        try {
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
