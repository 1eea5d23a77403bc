/*
 * Process-wide Application that sets up shared libraries once in onCreate. It stores itself as a
 * static instance, then sets up Realm, Crashlytics via Fabric, Fresco with a custom bitmap cache
 * supplier, Facebook app events and Navigation. It also owns a lazily created Volley request
 * queue, with tagging and cancelling helpers, and a static helper that shows a progress dialog.
 */
package com.talvoro.kesaritourstravels.network;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

public class MyApplication extends MultiDexApplication {

    public static final String TAG = MyApplication.class
            .getSimpleName();
    /**
     * Null until onCreate runs, so getInstance returns null if called earlier.
     */
    private static MyApplication instance;
    private RequestQueue requestQueue;

    public MyApplication() {

        new ArrayList<>();
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Gives Fresco the heap-based cache limits from MemoryCacheParamsSupplier and buffer-backed
     * memory chunks.
     */
    private void initFresco() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(this.getApplicationContext());
        configBuilder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(activityManager));
        configBuilder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        ImagePipelineConfig config = configBuilder.build();

        Fresco.initialize(this.getApplicationContext(), config);
    }

    public static Dialog showProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.progressdialog);

        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, and the
        // next call turns that off again. As a result, neither the back key nor an outside touch
        // dismisses it, and callers must dismiss the returned dialog themselves.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels requests
     * added without a tag.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    /**
     * Does nothing if no request has created the queue yet.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Created on first use with the application context, so the queue is not tied to any
     * activity's lifetime.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        Realm.init(this);
        // When the schema changes, the stored database is deleted instead of migrated, so local
        // data is lost.
        RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();

        Realm.setDefaultConfiguration(config);

        Realm.getInstance(config);
        Fabric.with(this, new Crashlytics());
        initFresco();
        AppEventsLogger.activateApp(this);
        Navigation.init(this);
    }



}
