/*
 * Drives Robolectric's simulated device from a test. Every action that posts work to the main
 * looper ends with idle(), so its effects are visible when the method returns. Screen content is
 * read either by walking the view tree (texts) or by reflection into the slider library (slides).
 * goOffline only changes ConnectivityManager's state, so a test follows it with
 * connectivityChanged when the app should hear of the change.
 */
package com.talvoro.kesaritourstravels.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;

import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

/**
 * What a user and the device do to a screen under test: the connectivity broadcast the system
 * sends, a laid-out window, a tap on a list row, and finding a shown text.
 */
public final class Screens {

    private Screens() {
    }

    /** Delivers the connectivity broadcast, as the system does when a receiver registers. */
    public static void connectivityChanged() {
        // The intent carries no extras; idle() then runs the receivers registered on the main
        // thread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device loses its network. */
    public static void goOffline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both are cleared, so code that asks for all networks and code that asks for the active
        // NetworkInfo both see none.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Lays the activity's window out on a phone-sized screen. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 480 by 800 pixels whatever its content wants, so
        // rows get real positions that tapRow can aim at.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the adapter position, as a finger does. */
    public static void tapRow(RecyclerView list, int position) {
        // Null when the row at position is not laid out, which then fails below with
        // NullPointerException; layout(activity) has to run first.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre in the list's own coordinates, since getLeft and getTop are relative to
        // the list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 10 ms apart at the same point make a tap that the list passes on to the
        // row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many slides the served image slider holds. */
    public static int slides(SliderLayout slider) throws Exception {
        // Reached with getDeclaredMethod and setAccessible, so the method works whatever its
        // visibility; if the library has no such method this throws NoSuchMethodException.
        Method realAdapter = SliderLayout.class.getDeclaredMethod("getRealAdapter");
        realAdapter.setAccessible(true);
        Object adapter = realAdapter.invoke(slider);
        return (Integer) adapter.getClass().getMethod("getCount").invoke(adapter);
    }

    /** The texts of every TextView under the view, in drawing order, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Depth-first with the parent before its children; an INVISIBLE or GONE view is skipped
     * together with its whole subtree. Buttons and EditTexts count as well, being TextViews.
     * Example: a layout holding the TextViews A and B gives "A|B|", with a trailing bar.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
