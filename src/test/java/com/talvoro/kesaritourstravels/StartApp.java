/*
 * Launches the app's launcher activity in Robolectric the way a home screen would, prints every
 * visible text on the resulting screen and saves a PNG of it. The activity is resolved through the
 * package manager, so whichever activity carries the MAIN/LAUNCHER filter in this package is
 * started. Its window is marked visible so the decor view gets a real size, and the loop below
 * lets network replies and image loads land before anything is read. printTexts walks the view
 * tree depth-first for the text output, and the screenshot is drawn twice so that fading images
 * appear finished.
 */
package com.talvoro.kesaritourstravels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the host launches the manifest's launcher activity, with
 * MyApplication as the application, prints the texts the screen shows and writes a PNG of it.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limiting the intent to the app's own package means only this app's launcher filter can
        // match it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The resolved name is loaded by reflection, and asSubclass throws ClassCastException if
        // the manifest's launcher entry is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, which gives the decor view a non-zero width and height;
        // createBitmap below would throw on a zero size.
        Activity activity = Robolectric.buildActivity(launcherClass, main).setup().visible().get();
        // the replies come on Volley's and Fresco's threads; the clock runs on so that images fade in
        for (int i = 0; i < 100; i++) {
            // Each of the 100 rounds advances the main looper's clock by 50 ms and also sleeps 50
            // ms of real time, so both background threads and scheduled main-thread work get about
            // 5 seconds in total.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + launcherClass.getName() + "; the screen shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // a first frame starts the images' fade-in, which the next frame shows done
        root.draw(new Canvas(bitmap));
        // One second of looper time between the two draws lets the fade-in animations started by
        // the first frame run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        // The output path can be overridden with the system property start.png, otherwise it falls
        // back to a path under target; the parent directory must already exist or FileOutputStream
        // throws.
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Recursively prints the text of each non-empty TextView, indented by two spaces, in
     * depth-first child order; an invisible or gone view is skipped together with its whole
     * subtree, and buttons print their labels because they are TextViews.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
