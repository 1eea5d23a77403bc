/*
 * Supplies the slide view for the banner slider: it inflates a text-type layout, makes its caption
 * strip transparent and lets the base slider class fill it.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class TextSliderView extends BaseSliderView {

    // Constructor
    public TextSliderView(Context context) {
        super(context);
    }

    // Renders the custom slider
    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = v.findViewById(R.id.daimajia_slider_image);
        LinearLayout descriptionLayout = v.findViewById(R.id.description_layout);
        descriptionLayout.setBackgroundColor(0); // Set the opacity of the text box to zero.
        // Hands the inflated view and its image target to the base slider class, which fills them
        // before the view is returned.
        bindEventAndShow(v, target);
        return v;
    }

}
