/*
 * Static helpers for the app: a permission request that then starts a location service, a version
 * check against a server list, Volley request wrappers, Fresco image setup, view slide animations,
 * and small formatting and validation routines. For the version check, getAppCurrentVersion sets
 * the shared gson and sends a GET through getCommonStringRequest. The response body goes to
 * VersionResponse, which stores the matching version through SharedPrefUtil and may call
 * displayVersionAlert. Each of the three request methods queues on MyApplication's queue with a 30
 * s timeout and one retry. It passes callers the response as text, or an empty string on failure.
 * Shared static state is gson, versionMainPOJO and permStatus.
 */
package com.talvoro.kesaritourstravels.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.LocationUpdatesService;
import com.talvoro.kesaritourstravels.network.MyApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mostly static; the three request methods are instance methods that read no instance state, so
 * callers create a throwaway instance, as getAppCurrentVersion does.
 */
public class IOUtils {

    private static final String TAG = "IO_Utils";

    /**
     * Last parsed version response, replaced on every VersionResponse call; it is assigned before
     * the loop runs, so a later exception still leaves the new object here.
     */
    public static VersionMainPOJO versionMainPOJO;
    /**
     * Outcome of the last permission request: true once the granted path gets past
     * Navigation.onPermissionsGranted, false after a denial, and false by default before any
     * request.
     */
    public static boolean permStatus;

    /**
     * Hands the permissions to TedPermission, which shows the denied message when the user
     * refuses; permStatus reflects the answer only after one of the listener methods has run.
     */
    public static void checkAndRequestPermissions(final Activity activity, String... requiredPermissions) {

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                try {
                    Navigation.onPermissionsGranted(activity);

                    // This is set only after Navigation.onPermissionsGranted returns, so if that
                    // call throws, the flag keeps its previous value.
                    permStatus = true;
                    LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // With GPS off, the service is not started here; this branch calls
                    // Navigation.askToTurnOnLocation instead.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        Navigation.askToTurnOnLocation(activity);
                    } else {
                        // Checking first avoids a second startService, which would deliver another
                        // start command to a service that is already alive.
                        if (!isServiceRunning(LocationUpdatesService.class, activity)) {
                            activity.startService(new Intent(activity, LocationUpdatesService.class));
                            MyLog.e(TAG,"Location service is already running");
                        }
                    }

                } catch (Exception e) {
                    // Any exception from navigation, the location check or the service start is
                    // printed and swallowed, so the caller never sees the failure.
                    e.printStackTrace();
                }

            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                permStatus = false;
            }
        };

        TedPermission.with(activity)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(requiredPermissions)
                .check();
    }

    /**
     * Every Android entry whose app_name matches and whose version is non-empty is stored, then
     * compared with Navigation.versionName. If several entries match, the last one stays stored
     * and each mismatch shows its own alert.
     */
    public static void VersionResponse(String response, final Activity activity) {
        try {


            // Depends on the static gson that getAppCurrentVersion sets; if gson is still null,
            // the NullPointerException lands in the catch below and nothing is stored.
            versionMainPOJO = gson.fromJson(response, VersionMainPOJO.class);

            // A null data list throws on size() and ends in the catch; an empty list runs no
            // iterations and shows no alert.
            for (int i = 0; i < versionMainPOJO.getData().size(); i++) {

                if (versionMainPOJO.getData()
                        != null && versionMainPOJO.getData().get(i).getOs_type() != null &&
                        versionMainPOJO.getData().get(i).getOs_type().equalsIgnoreCase("Android")) {

                    if (versionMainPOJO.getData().get(i).getApp_name() != null &&
                            !versionMainPOJO.getData().get(i).getApp_name().isEmpty()) {

                        // Compared case-insensitively with the app_name string resource, so "App"
                        // and "app" count as the same name.
                        if (versionMainPOJO.getData().get(i).getApp_name()
                                .equalsIgnoreCase(activity.getResources().getString(R.string.app_name))) {

                            if (versionMainPOJO.getData().get(i).getVerson()
                                    != null && !versionMainPOJO.getData().get(i).getVerson().isEmpty()) {

                                // apply updates the in-memory preferences at once, so the read on
                                // the next line returns this value even before the disk write
                                // finishes.
                                SharedPrefUtil.setKeyVersionManagement(activity,
                                        versionMainPOJO.getData().get(i).getVerson());

                                String mVersion = SharedPrefUtil.getKeyVersionManagement(activity);
                                MyLog.d("Online Version Name", mVersion);

                                if (!mVersion.isEmpty()) {
                                    // Only string equality is checked, ignoring case, so any
                                    // difference in either direction shows the alert; for example,
                                    // a local "1.3" against an online "1.2" still triggers it.
                                    if (!Navigation.versionName.equalsIgnoreCase(mVersion)) {
                                        displayVersionAlert("This is not a updated version. Please update this version", activity);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog that back presses and outside taps cannot close; OK opens the store listing
     * through a VIEW intent, and Later only dismisses. Errors while building or showing the dialog
     * are printed and dropped.
     */
    public static void displayVersionAlert(String str, final Activity activity) {
        try {
            new AlertDialog.Builder(activity).setMessage(str).setTitle("Alert").
                    setCancelable(false).setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.talvoro.kesaritourstravels"));
                            activity.startActivity(viewIntent);
                        }
                    }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Wraps the text in a font tag whose color is the int written in decimal; the text is not
     * escaped, so any markup inside it is parsed too. API 24 and up use FROM_HTML_MODE_LEGACY, and
     * older releases use the one-argument fromHtml.
     */
    public static Spanned getColoredSpanned(String text, int color) {
        String input = "<font color='" + color + "'>" + text + "</font>";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(input);
        }
    }

    /**
     * Shared Gson instance that only getAppCurrentVersion assigns, so VersionResponse finds it set
     * only after that method has run.
     */
    public static Gson gson;

    /**
     * Converts a UTC date string to the device time zone; returns the input unchanged if it cannot be parsed.
     */
    public static String parseDateFormat(String orginalDateStr, String currentPattern,
                               String expectedPattern) {


        String formatedDate = "";

        // Empty input returns an empty string; a null input throws a NullPointerException here,
        // outside the try.
        if (!orginalDateStr.isEmpty()) {

            formatedDate = orginalDateStr;

            // Both formatters use the default locale. For example, pattern HH:mm with input 10:00
            // on a device at UTC+05:30 gives 15:30.
            SimpleDateFormat sdfInput = new SimpleDateFormat(currentPattern);
            sdfInput.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat sdfOutput = new SimpleDateFormat(expectedPattern);
            sdfOutput.setTimeZone(TimeZone.getDefault());

            try {
                // DateFormat.parse needs only a leading match, so text after the pattern is
                // ignored; a failure leaves formatedDate equal to the input.
                Date date = sdfInput.parse(orginalDateStr);
                formatedDate = sdfOutput.format(date);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return formatedDate;
    }

    /**
     * Moves the view left by its own width over 500 ms, holds the end position through
     * setFillAfter, and sets the view GONE as soon as the animation starts. A view not yet laid
     * out has width 0 and does not move.
     */
    public static void slideToLeft(View v) {
        TranslateAnimation anim = new TranslateAnimation(0, -v.getWidth(), 0, 0);
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        v.setVisibility(View.GONE);
    }

    /**
     * Same as slideToLeft, but moves the view right by its width.
     */
    public static void slideToRight(View v) {
        TranslateAnimation anim = new TranslateAnimation(0, v.getWidth(), 0, 0);
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        v.setVisibility(View.GONE);
    }

    /**
     * Same as slideToLeft, but moves the view up by its height.
     */
    public static void slideToTop(View v) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -v.getHeight());
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        v.setVisibility(View.GONE);
    }

    /**
     * Same as slideToLeft, but moves the view down by its height.
     */
    public static void slideToBottom(View v) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, v.getHeight());
        anim.setDuration(500);
        anim.setFillAfter(true);
        v.startAnimation(anim);
        v.setVisibility(View.GONE);
    }

    /**
     * Builds a controller that loads imageUrl and hides progressBar once the final image is set or
     * loading fails; intermediate images leave the bar showing, and a null progressBar is allowed.
     */
    public static DraweeController getFrescoImageController(Context context, String imageUrl, final ProgressBar progressBar) {

        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }
        };
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setControllerListener(listener);
        // Fresco.newDraweeControllerBuilder returns the pipeline builder, so the cast holds; the
        // listener set above stays on the same builder that gets the URI and builds.
        return ((PipelineDraweeControllerBuilder) builder).setUri(imageUrl).build();
    }

    /**
     * Builds the Fresco image hierarchy with its actual image scale type.
     */
    public static GenericDraweeHierarchy getFrescoImageHierarchy(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();

    }

    /**
     * Starts the version check: sends an authorized GET to Constants.getCurrentVersion, tagged
     * with android_id, and passes the body to VersionResponse. A failed request is ignored.
     */
    public static void getAppCurrentVersion(final Activity activity, String android_id) {

        String url = Constants.getCurrentVersion;
        // Created before the request is queued, so gson is already set when VersionResponse runs
        // in the callback.
        gson = new Gson();
        try {

            new IOUtils().getCommonStringRequest(Constants.GET, android_id, activity, url, new VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    VersionResponse(result, activity);
                    MyLog.i("getCurrentVersion", result);
                }
            }, new VolleyFailureCallback() {

                @Override
                public void onFailure(String errorResponse) {

                }
            });

        } catch (Exception e) {

            // Only exceptions thrown while setting up the request arrive here, and only their
            // message is logged.
            MyLog.i(TAG, e.getMessage());
        }
    }

    /**
     * Accepts a string that Patterns.PHONE matches and whose length, separators included, is 6 to
     * 13 characters. For example, "1234567890" passes, while "+1 234 567 8901" is 15 characters
     * and fails. A null input throws inside the try and yields false.
     */
    public static boolean isValidMobile(String phone) {
        boolean check = false;
        try {
            if (Patterns.PHONE.matcher(phone).matches()) {

                if (phone.length() < 6 || phone.length() > 13) {
                    check = false;
                } else {
                    check = true;
                }
            } else {
                check = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return check;
    }

    /**
     * True only if the whole string matches Patterns.EMAIL_ADDRESS; a null input throws inside the
     * try and yields false.
     */
    public static boolean isValidEmail(String email) {
        boolean check = false;

        try {
            check = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return check;
    }

    /**
     * month is 1-based: 3 with Locale.ENGLISH gives "March". The day is set to 1 before the month,
     * so a call on the 31st does not roll February over into March. The lenient calendar wraps 13
     * to the next January and 0 to the previous December.
     */
    public static String formatMonth(int month, final Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat("MMMM", locale);
        GregorianCalendar cal = new GregorianCalendar();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month - 1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Formats with two decimals followed by the line separator that %n adds, in the default
     * locale. For example, 3.14159f gives "3.14" plus the separator, or "3,14" in a decimal-comma
     * locale.
     */
    public static String roundToOneDigit(float num) {
        return String.format("%.2f%n", num);
    }

    /**
     * Walks the running services and returns true on the first service whose class name equals the
     * fully qualified name of serviceClass.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the package up with flags 0; NameNotFoundException means it is not installed, and
     * other exceptions propagate to the caller.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Success callback of the request methods; result is the response body as text.
     */
    public interface VolleyCallback {
        void onSuccess(String result);
    }

    /**
     * Failure callback; the three request methods here always pass an empty string, and error
     * details go only to the log.
     */
    public interface VolleyFailureCallback {
        void onFailure(String errorResponse);
    }

    /**
     * Sends a request whose response arrives as a string. The Authorization header is "JWT " plus
     * the token read from preferences at call time, so an empty stored token sends just "JWT ".
     * The same map is returned for every getHeaders call, including on retry.
     */
    public void getCommonStringRequest(int method, String requestTag, Context context, String url, final VolleyCallback callback, final VolleyFailureCallback failureCallback) {


        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "JWT " + SharedPrefUtil.getToken(context));

        // Only the header names are logged, not the token value.
        MyLog.i("Header", headers.keySet().toString());

        Request<String> stringRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyLog.d("Response", response.toString());
                        callback.onSuccess(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        MyLog.d("Error", error.toString());
                        // The error itself is dropped here, and the caller receives an empty
                        // string.
                        failureCallback.onFailure("");
                    }
                }

        ) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // 30 s initial timeout and one retry; DefaultRetryPolicy adds timeout times multiplier on
        // each retry, so with 1.0 the retry waits 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(stringRequest, requestTag);
    }

    /**
     * Sends a JSON array body and passes the response array's JSON text to the callback. No
     * Authorization header is added in this method. A null jsonObject throws on the log line
     * before any request is built.
     */
    public void sendCommonJSONArrayRequest(int method, String requestTag, Context context,
                                           String url, JSONArray jsonObject, final VolleyCallback callback,
                                           final VolleyFailureCallback failureCallback) {


        MyLog.i("url", url);
        MyLog.i("JSON CREATED", jsonObject.toString());

        Request<JSONArray> jsonObjReq = new JsonArrayRequest(method, url, jsonObject,

                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        callback.onSuccess(String.valueOf(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        failureCallback.onFailure("");
                    }
                });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, requestTag);
    }

    /**
     * Sends a JSON object body with the same JWT header scheme as getCommonStringRequest, and
     * passes the response object's JSON text to the callback.
     */
    public void sendCommonJSONObjectRequest(int method, String requestTag, Context context, String url,
                                            JSONObject jsonObject, final VolleyCallback callback, final VolleyFailureCallback failureCallback) {

        MyLog.i("url", url);
        MyLog.i("JSON CREATED", jsonObject.toString());

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "JWT " + SharedPrefUtil.getToken(context));

        Request<JSONObject> jsonObjReq = new JsonObjectRequest(method, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        MyLog.d("response", response.toString());
                        callback.onSuccess(response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // An exception thrown in this block, including one from failureCallback,
                        // is printed and not rethrown.
                        try {
                            MyLog.i("errorVolley", error.toString());

                            // For HTTP error replies, the server body is logged, decoded with the
                            // platform default charset; timeouts and connection failures carry no
                            // networkResponse.
                            NetworkResponse response = error.networkResponse;
                            if (response != null && response.data != null) {
                                Log.d("Error", new String(response.data));
                            }
                            failureCallback.onFailure("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(jsonObjReq, requestTag);
    }

}
