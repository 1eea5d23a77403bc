package com.talvoro.kesaritourstravels.network;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.facebook.g0.g_2;
import com.facebook.o0.e.h_2;
import com.talvoro.kesaritourstravels.R;

import e.b.a.n;
import e.b.a.o;
import e.b.a.w.p;

import io.realm.q;

import java.util.ArrayList;

/**
 * Holds the static instance and the lazily created request queue. On startup it sets up Realm,
 * crash reporting and Fresco.
 */
public class MyApplication extends c.r.b {

    public static final String TAG = MyApplication.class
            .getSimpleName();
    private static MyApplication instance;
    private o requestQueue;

    public MyApplication() {

        new ArrayList<>();
    }

    /**
     * Null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private void initFresco() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        h_2.b configBuilder = h_2.E(this.getApplicationContext());
        configBuilder.D(new MemoryCacheParamsSupplier(activityManager));
        h_2 config = configBuilder.C();

        com.facebook.m0.b.a.c_2.a(this.getApplicationContext(), config);
    }

    /**
     * The caller owns the returned dialog and must dismiss it; setCancelable(false) stops the back
     * key from closing it.
     */
    public static Dialog showProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.progressdialog);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * A null or empty tag falls back to TAG.
     */
    public <T> void addToRequestQueue(n<T> req, String tag) {
        com.talvoro.kesaritourstravels.R(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().a(req);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        c.r.a.l(this);
    }

    /**
     * Does nothing if no queue has been created yet; it never creates one.
     */
    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.c(tag);
        }
    }

    /**
     * Created on first use from the application context, so the queue does not hold on to an
     * activity.
     */
    public o getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = p.a(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c.r.a.l(this);
        instance = this;
        io.realm.n.t0(this);
        q config = new q.a().b().a();

        io.realm.n.v0(config);

        io.realm.n.s0(config);
        g.a.a.a.c_2.x(this, new com.crashlytics.android.a());
        initFresco();
        g_2.a(this);
    }



}
