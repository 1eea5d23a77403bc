package com.talvoro.kesaritourstravels.testing;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.talvoro.kesaritourstravels.network.MyApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For the screens that make their own Volley queue: the queue they get is the app's queue, so that
 * FakeBackend answers them too. Tests take it with
 * {@code @Config(shadows = ShadowVolley.class, instrumentedPackages = "com.android.volley.toolbox")}.
 */
@Implements(Volley.class)
public class ShadowVolley {

    @Implementation
    protected static RequestQueue newRequestQueue(Context context) {
        return MyApplication.getInstance().getRequestQueue();
    }
}
