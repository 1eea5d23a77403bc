/*
 * Shows fixed lists of what a tour price includes and excludes, as bulleted paragraphs in two
 * TextViews, built from inline HTML each time the view is created. The two API-level branches hold
 * the same text and differ only in the Html.fromHtml overload, so any edit to an item must be made
 * in both. Nothing is read from arguments or saved state, so every instance shows identical lists.
 */
package com.talvoro.kesaritourstravels;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Relies on the public no-argument constructor Java supplies, which the fragment framework uses
 * when it recreates the fragment.
 */
public class InclusionsFragment extends Fragment {

    /**
     * Both TextViews are looked up again on every onCreateView, so they always point at the
     * current view hierarchy. They are written only inside onCreateView.
     */
    private TextView regularInclusions;
    private TextView regularExclusions;

    /**
     * Builds a fresh view on each call. The container may be null, in which case the inflated root
     * gets no layout params from a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_inclindia, container, false);


        // The layout must contain txtRegularInc and txtRegularExc. Otherwise findViewById returns
        // null and the setText calls below throw. The view was inflated with attachToRoot false
        // because the fragment framework adds the returned view to the container itself.
        regularInclusions = rootView.findViewById(R.id.txtRegularInc);
        regularExclusions = rootView.findViewById(R.id.txtRegularExc);

        // SDK_INT is the device's runtime API level. Html.fromHtml(String, int) exists only from
        // API 24 (N), so older devices must take the else branch, where calling the two-argument
        // form would fail with NoSuchMethodError.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.N) {
            // Each item is its own paragraph, so items render as separate blocks. "&#8226;" is the
            // HTML bullet entity and "&nbsp;" keeps the bullet joined to the first word. A literal
            // "&" in the text, as in "Driver tips & Restaurant Tips", goes through the HTML
            // parser.
            regularInclusions.setText(Html.fromHtml(
                    "<p>&#8226;&nbsp;Accommodation on twin sharing basis for the duration of the tour in the itinerary.</p>"+
                            "<p>&#8226;&nbsp;Meals as mentioned in the itinerary.</p>"+
                            "<p>&#8226;&nbsp;Coach transfers from First day meeting point of the group to the last day of the dropping point of the group of the tour.</p>"+
                            "<p>&#8226;&nbsp;All entrance fees of the sightseeing places mentioned in the itinerary.</p>"+
                            "<p>&#8226;&nbsp;Services of the Tour Manager from the first day of meeting point to the last day dropping point of the tour.</p>"+
                            "<p>&#8226;&nbsp;Guide Tips, Driver tips & Restaurant Tips.</p>"+
                            "<p>&#8226;&nbsp;A comppmentary travel bag and cap.</p>"+
                            "<p>&#8226;&nbsp;Cost of economy class return airfare from Mumbai / region (if specifically mentioned) for Airport to Airport Tours.</p>"+
                            "<p>&#8226;&nbsp;Cost of any internal airfare if specified in the itinerary.</p>", Html.FROM_HTML_MODE_LEGACY)
            );

            // FROM_HTML_MODE_LEGACY puts a blank line between block elements, so each <p> item is
            // separated from the next by one empty line. Every exclusion paragraph has a space
            // between <p> and the bullet, while the inclusion paragraphs do not.
            regularExclusions.setText(Html.fromHtml(
                    "<p>&#8226;&nbsp;Cost of Rail or Airfare to and from the meeting and dropping place of the tour except Airport to Airport Tours / specifically mentioned in the tour itinerary.</p>"+
                            "<p> &#8226;&nbsp;Cost of any individual Airport / Railway station transfer</p>"+
                            "<p> &#8226;&nbsp;Any Increase in the Airfare / Hotel tariff charges.</p>"+
                            "<p> &#8226;&nbsp;Any Increase in the fuel surcharge or any kind of taxes levied by the respective government or statutory bodies.</p>"+
                            "<p> &#8226;&nbsp;Cost of extension of the validity or deviation from the route of the tour in case of Airport to Airport tours.</p>"+
                            "<p> &#8226;&nbsp;Porterage(Coolie charges), laundry, wines & alcoholic beverages, mineral water (unless specified), telephone charges, shopping, all items of personal nature and also food and drinks not forming the part of the group menus.</p>"+
                            "<p> &#8226;&nbsp;Cost of Insurance</p>"+
                            "<p> &#8226;&nbsp;Extra stay pre/post tour.</p>"+
                            "<p> &#8226;&nbsp;Any extra expenses incurred for changing the route due to any unforeseen circumstances, forced majuire instances, natural calamities, political disturbances, strikes etc.</p>"+
                            "<p> &#8226;&nbsp;Extra cost incurred due to illness, accident, hospitalization or any Individual unforeseen cost incurring incidence.</p>"+
                            "<p> &#8226;&nbsp;In case of Pilgrimage tours cost of horse back, Doli, Helicopter (unless specifically mentioned), chopper etc.</p>"+
                            "<p> &#8226;&nbsp;Any private transfers taken to move from one place to another instead of coach</p>"+
                            "<p> &#8226;&nbsp;Additional extra topping if taken</p>"+
                            "<p> &#8226;&nbsp;If any activity/sightseeing done twice</p>"+
                            "<p> &#8226;&nbsp;Any add-on sightseeing/activities along with transfers if done other than mentioned in the tour program.</p>"+
                            "<p> &#8226;&nbsp;Fur coats/Jackets to visit snow point or any special attire required to visit any particular sightseeing place.</p>"+
                            "<p> &#8226;&nbsp;Any upgradation in the room category or air line class</p>"+
                            "<p> &#8226;&nbsp;Extra photographs clicked other than group photographs</p>"+
                            "<p> &#8226;&nbsp;Extra water bottle charges</p>"+
                            "<p> &#8226;&nbsp;Premium seat charges</p>"+
                            "<p> &#8226;&nbsp;Medicines required if any</p>"+
                            "<p> &#8226;&nbsp;Service or Government taxes as applicable from time to time</p>"+
                            "<p> &#8226;&nbsp;Anything not specifically mentioned in 'Your Tour Price Includes Column'.</p>", Html.FROM_HTML_MODE_LEGACY)
            );
        }else{
            // The one-argument fromHtml behaves like FROM_HTML_MODE_LEGACY, so older devices get
            // the same paragraph spacing as the N branch. It is deprecated from API 24 but still
            // present, and this branch only runs below that level.
            regularInclusions.setText(Html.fromHtml(
                    "<p>&#8226;&nbsp;Accommodation on twin sharing basis for the duration of the tour in the itinerary.</p>"+
                    "<p>&#8226;&nbsp;Meals as mentioned in the itinerary.</p>"+
                    "<p>&#8226;&nbsp;Coach transfers from First day meeting point of the group to the last day of the dropping point of the group of the tour.</p>"+
                    "<p>&#8226;&nbsp;All entrance fees of the sightseeing places mentioned in the itinerary.</p>"+
                    "<p>&#8226;&nbsp;Services of the Tour Manager from the first day of meeting point to the last day dropping point of the tour.</p>"+
                    "<p>&#8226;&nbsp;Guide Tips, Driver tips & Restaurant Tips.</p>"+
                    "<p>&#8226;&nbsp;A comppmentary travel bag and cap.</p>"+
                    "<p>&#8226;&nbsp;Cost of economy class return airfare from Mumbai / region (if specifically mentioned) for Airport to Airport Tours.</p>"+
                    "<p>&#8226;&nbsp;Cost of any internal airfare if specified in the itinerary.</p>"));

            // This is the same exclusions text as in the N branch, and the two copies must be kept
            // identical by hand. Wording or item order changed in only one copy would make the
            // lists differ between devices above and below API 24.
            regularExclusions.setText(Html.fromHtml(
                    "<p>&#8226;&nbsp;Cost of Rail or Airfare to and from the meeting and dropping place of the tour except Airport to Airport Tours / specifically mentioned in the tour itinerary.</p>"+
                            "<p> &#8226;&nbsp;Cost of any individual Airport / Railway station transfer</p>"+
                            "<p> &#8226;&nbsp;Any Increase in the Airfare / Hotel tariff charges.</p>"+
                            "<p> &#8226;&nbsp;Any Increase in the fuel surcharge or any kind of taxes levied by the respective government or statutory bodies.</p>"+
                            "<p> &#8226;&nbsp;Cost of extension of the validity or deviation from the route of the tour in case of Airport to Airport tours.</p>"+
                            "<p> &#8226;&nbsp;Porterage(Coolie charges), laundry, wines & alcoholic beverages, mineral water (unless specified), telephone charges, shopping, all items of personal nature and also food and drinks not forming the part of the group menus.</p>"+
                            "<p> &#8226;&nbsp;Cost of Insurance</p>"+
                            "<p> &#8226;&nbsp;Extra stay pre/post tour.</p>"+
                            "<p> &#8226;&nbsp;Any extra expenses incurred for changing the route due to any unforeseen circumstances, forced majuire instances, natural calamities, political disturbances, strikes etc.</p>"+
                            "<p> &#8226;&nbsp;Extra cost incurred due to illness, accident, hospitalization or any Individual unforeseen cost incurring incidence.</p>"+
                            "<p> &#8226;&nbsp;In case of Pilgrimage tours cost of horse back, Doli, Helicopter (unless specifically mentioned), chopper etc.</p>"+
                            "<p> &#8226;&nbsp;Any private transfers taken to move from one place to another instead of coach</p>"+
                            "<p> &#8226;&nbsp;Additional extra topping if taken</p>"+
                            "<p> &#8226;&nbsp;If any activity/sightseeing done twice</p>"+
                            "<p> &#8226;&nbsp;Any add-on sightseeing/activities along with transfers if done other than mentioned in the tour program.</p>"+
                            "<p> &#8226;&nbsp;Fur coats/Jackets to visit snow point or any special attire required to visit any particular sightseeing place.</p>"+
                            "<p> &#8226;&nbsp;Any upgradation in the room category or air line class</p>"+
                            "<p> &#8226;&nbsp;Extra photographs clicked other than group photographs</p>"+
                            "<p> &#8226;&nbsp;Extra water bottle charges</p>"+
                            "<p> &#8226;&nbsp;Premium seat charges</p>"+
                            "<p> &#8226;&nbsp;Medicines required if any</p>"+
                            "<p> &#8226;&nbsp;Service or Government taxes as applicable from time to time</p>"+
                            "<p> &#8226;&nbsp;Anything not specifically mentioned in 'Your Tour Price Includes Column'.</p>"));
        }

        // The returned view becomes the fragment's view. Because the text is set here, every
        // re-creation of the view, such as returning from the back stack, shows the same two lists
        // again.
        return rootView;
    }


}
