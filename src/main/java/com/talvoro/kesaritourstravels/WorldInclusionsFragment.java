/*
 * Shows four fixed lists of what a tour price includes and excludes, one pair for regular tours
 * and one for guests joining and leaving the group. onCreateView inflates the layout, finds the
 * four TextViews, and for each list builds an HTML string of bullet items. It then sets that
 * string through Html.fromHtml, using the two-argument form on API 24 and later and the
 * one-argument form before that. No arguments, saved state or outside data affect the text.
 */
package com.talvoro.kesaritourstravels;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The class declares no constructor, so the implicit no-argument one is what the framework uses
 * when it recreates the fragment.
 */
public class WorldInclusionsFragment extends Fragment{

    /**
     * The four targets are assigned in onCreateView and read only there, once each, after all four
     * lookups.
     */
    private TextView regularIncludedText, regularExcludedText, joinLeaveIncludedText, joinLeaveExcludedText;

    /**
     * Builds all content in one pass: four steps of the same shape, each building a string and
     * then setting it with the API-dependent fromHtml call. Each step writes only its own
     * TextView, so their order does not matter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters, and the framework
        // attaches the returned view itself.
        View rootView=inflater.inflate(R.layout.fragment_inclworld, container, false);

        // Each lookup needs the id to exist in fragment_inclworld. A missing id gives null and a
        // NullPointerException at the matching setText below.
        regularIncludedText
                = rootView.findViewById(R.id.txtRegularInc);
        regularExcludedText
                = rootView.findViewById(R.id.txtRegularExc);
        joinLeaveIncludedText
                = rootView.findViewById(R.id.txtJoinLeaveInc);
        joinLeaveExcludedText
                = rootView.findViewById(R.id.txtJoinLeaveExc);

        // For joining and leaving
        // your tour price includes
        String joinLeaveIncludedStr = "<br/>&#8226; Accommodation on twin sharing basis for the duration of the" +
                " tour in the itinerary or similar.<br/>&#8226; All meals (Breakfast, Lunch, Dinner) from Day 1 to " +
                "the last day of the tour as mentioned in the itinerary.<br/>&#8226; Coach transfers from First day " +
                "meeting point of the group to the last day of the dropping point of the group of the tour.<br/>&#8226;" +
                " Any Cruises / Rail Travel which forms the part of the itinerary.<br/>&#8226; Internal air travel for " +
                "China sector<br/>&#8226; All entrance fees of the sightseeing places mentioned in the itinerary.<br/>&#8226;" +
                " Services of the Tour Manager from first day to the last day of the tour.<br/>&#8226; For Europe tours Eurostar " +
                "/ Euro tunnel / Ferry travel wherever mentioned in the itinerary.<br/>&#8226; Baggage allowance of 1 piece in case" +
                " of included internal flights if any.<br/>&#8226; Guide Tips, Driver tips, Restaurant Tips and all kinds of Tips.<br/>";
        // Setting the text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Html.fromHtml(String, int) exists only from API 24 (N). FROM_HTML_MODE_LEGACY keeps
            // the same line breaking as the one-argument form, so old and new devices show the
            // list alike. Each "&#8226;" entity renders as a bullet. The leading and trailing
            // <br/> give one empty line above and below the list. New items go in as "<br/>&#8226;
            // text" before the final <br/>.
            joinLeaveIncludedText.setText(Html.fromHtml(joinLeaveIncludedStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Older devices take the one-argument call with the same markup. The two branches of
            // each list must be changed together, or old and new devices will show different text.
            joinLeaveIncludedText.setText(Html.fromHtml(joinLeaveIncludedStr));
        }

        // For joining and leaving
        // your tour price excludes
        String joinLeaveExcludedStr = "<br/>&#8226; Cost of your round trip Air / Rail / Cruise ticket which enables " +
                "your to join the tour.<br/>&#8226; Cost of any Internal Air ticket (except China sector).<br/>&#8226; " +
                "Cost of any individual Airport / Seaport / Railway station transfers to join or leave the group.<br/>&#8226;" +
                " Cost of Visa & Insurance<br/>&#8226; Any Increase in the Airfare / Rail fare / Cruise Charges.<br/>&#8226; " +
                "Any Increase in the fuel surcharge or any kind of taxes levied by the respective government or statutory bodies.<br/>&#8226;" +
                " Any Increase in the rate of exchange leading to an increase in all land arrangements which may come in to effect " +
                "prior to departure.<br/>&#8226; Cost of extension of the validity or deviation from route of the tour.<br/>&#8226; " +
                "Porterage, laundry, wines & alcoholic beverages, mineral water (unless specified), telephone charges, shopping, " +
                "all items of personal nature and also food and drinks not forming the part of the group menus.<br/>&#8226; Cost of" +
                " Insurance for any extra stay pre/post tour.<br/>&#8226; Any extra expenses incurred for changing the route due to any unforeseen " +
                "circumstances, forced majuire instances, natural calamities, political disturbances, strikes etc.<br/>&#8226; Extra cost " +
                "incurred due to illness, accident, hospitalization or any Individual unforeseen cost incurring incidence.<br/>&#8226; " +
                "Any private transfers taken to move from one place to another instead of coach<br/>&#8226; Additional extra topping if taken" +
                "<br/>&#8226; If any activity/sightseeing done twice<br/>&#8226; Any add-on sightseeing/activities along with transfers if done other" +
                " than mentioned in the tour program.<br/>&#8226; Fur coats/Jackets to visit snow point or any special attire required to visit any" +
                " particular sightseeing place.<br/>&#8226; Any upgradation in the room category or air line class<br/>&#8226; Extra photographs clicked" +
                " other than group photographs<br/>&#8226; Extra water bottle charges<br/>&#8226; Premium seat charges<br/>&#8226; Medicines required if any" +
                "<br/>&#8226; Service or Government taxes as applicable.<br/>&#8226; Anything not specifically mentioned in " +
                "'Your Tour Price Includes Column'.<br/>";
        // Setting the text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A bare "&" followed by a space, as in "Visa & Insurance", is shown by the HTML
            // parser as a literal ampersand, so these strings do not write it as "&amp;".
            joinLeaveExcludedText.setText(Html.fromHtml(joinLeaveExcludedStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Same string as the branch above. Only the fromHtml form differs by API level.
            joinLeaveExcludedText.setText(Html.fromHtml(joinLeaveExcludedStr));
        }

        //Regular Tour Price Includes
        String regularIncludedStr = "<br/>&#8226; Cost of return economy class airfare from Mumbai / region " +
                "(if specifically mentioned).<br/>&#8226; Cost of any internal airfare / cruise ticket as mentioned in " +
                "the itinerary.<br/>&#8226; Cost of visa as per the itinerary.<br/>&#8226; Accommodation on twin " +
                "sharing basis for the duration of the tour in the itinerary.<br/>&#8226; Meals as mentioned in the " +
                "itinerary.<br/>&#8226; Cost of Insurance upto 60 years of age for Europe and Dubai tours.<br/>&#8226; " +
                "Coach transfers from First day meeting point of the group to the last day of the dropping point of the group " +
                "of the tour.<br/>&#8226; All entrance fees of the sightseeing places mentioned in the itinerary.<br/>&#8226;" +
                " Services of the Tour Manager from first day to the last day of the tour.<br/>&#8226; For Europe tours Eurostar" +
                " / Euro tunnel / Ferry travel wherever mentioned in the itinerary.<br/>&#8226; Guide Tips, Driver tips & " +
                "Restaurant Tips.<br/>&#8226; Baggage allowance of 1 piece in case of included internal flights if any." +
                "<br/>&#8226; A complimentary travel bag and rain poncho.<br/>&#8226; One suitcase porterage at hotels for senior" +
                " citizen special tours (Unique Specialty Tours).<br/>";
        // Setting the text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The regular list differs from the joining-and-leaving one: it covers return airfare,
            // internal airfare, visa and insurance, which the joining-and-leaving excludes list
            // charges extra. The joining-and-leaving includes list in turn names only China-sector
            // internal air travel.
            regularIncludedText.setText(Html.fromHtml(regularIncludedStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Pre-API-24 branch for the regular includes list. Its text must match the string
            // passed in the branch above.
            regularIncludedText.setText(Html.fromHtml(regularIncludedStr));
        }

        //Regular Tour Price Excludes
        String regularExcludedStr = "<br/>&#8226; Cost of any individual Airport / Seaport / Railway station transfer " +
                "to joining and leaving guests.<br/>&#8226; Any Increase in the Airfare / Rail fare / Cruise Charges." +
                "<br/>&#8226; Any Increase in the fuel surcharge or any kind of taxes levied by the respective government " +
                "or statutory bodies.<br/>&#8226; Any Increase in the rate of exchange leading to an increase in all land " +
                "arrangements which may come in to effect prior to departure.<br/>&#8226; Cost of extension of the validity " +
                "or deviation from the route of the tour<br/>&#8226; Porterage, laundry, wines & alcoholic beverages, mineral " +
                "water (unless specified), telephone charges, shopping, all items of personal nature and also food and drinks " +
                "not forming the part of the group menus.<br/>&#8226; Cost of Insurance for any extra stay pre/post tour.<br/>&#8226; Any " +
                "extra expenses incurred for changing the route due to any unforeseen circumstances, forced majuire instances, natural " +
                "calamities, political disturbances, strikes etc.<br/>&#8226; Extra cost incurred due to illness, accident, hospitalization " +
                "or any Individual unforeseen cost incurring incidence.<br/>&#8226; Any private transfers taken to move from one place " +
                "to another instead of coach<br/>&#8226; Additional extra topping if taken<br/>&#8226; If any activity/sightseeing " +
                "done twice<br/>&#8226; Any add-on sightseeing/activities along with transfers if done other than mentioned in the tour " +
                "program.<br/>&#8226; Fur coats/Jackets to visit snow point or any special attire required to visit any particular sightseeing" +
                " place.<br/>&#8226; Any upgradation in the room category or air line class<br/>&#8226; Extra photographs clicked other than group " +
                "photographs<br/>&#8226; Extra water bottle charges<br/>&#8226; Premium seat charges<br/>&#8226; Medicines required if any<br/>&#8226; " +
                "Service or Government taxes as applicable from time to time<br/>&#8226; Anything not specifically mentioned in 'Your Tour Price Includes " +
                "Column'.<br/>";
        // Setting the text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The regular excludes list repeats most joining-and-leaving exclusions but leaves out
            // the round-trip ticket, internal air ticket and visa items, which the regular
            // includes list already covers.
            regularExcludedText.setText(Html.fromHtml(regularExcludedStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Pre-API-24 branch for the last of the four lists. After it, all four TextViews hold
            // their text.
            regularExcludedText.setText(Html.fromHtml(regularExcludedStr));
        }

        // The fragment keeps no other state, so each time the view is recreated all four lists are
        // rebuilt from the string literals.
        return rootView;

    }

}
