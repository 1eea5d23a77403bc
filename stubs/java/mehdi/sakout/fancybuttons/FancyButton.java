/*
 * Stand-in for FancyButton (the library is not served; see README): a plain button that shows
 * its text from android:text as it is set. With no icon font here, an icon is shown as the
 * button's text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Unlike the library's FancyButton, which is a LinearLayout, this is a Button and reads none of
 * the fb_ attributes.
 */
public class FancyButton extends AppCompatButton {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public void setIconResource(String icon) {
        setText(icon);
    }

    /** Tints the button's icon (its compound drawables). */
    public void setIconColor(int color) {
        setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }
}
