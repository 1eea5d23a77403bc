/*
 * Stand-in for the daimajia image slider (see README): the strip under the slides.
 */
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.widget.LinearLayout;

public class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }
}
