/*
 * Stand-in for FancyButton (the library is not served; see README): a plain button that takes
 * its text from android:text. With no icon font here, an icon is shown as the button's text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FancyButton extends AppCompatButton {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(String icon) {
        setText(icon);
    }
}
