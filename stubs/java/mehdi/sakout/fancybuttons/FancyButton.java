/*
 * Stand-in for FancyButton (the library is not served; see README): a plain button that takes
 * its text from android:text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FancyButton extends AppCompatButton {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the button's icon (its compound drawables). */
    public void setIconColor(int color) {
        setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }
}
