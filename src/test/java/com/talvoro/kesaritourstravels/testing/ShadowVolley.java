/*
 * Robolectric runs this in place of Volley.newRequestQueue(Context). A call with the application
 * context itself gets a fresh queue from the two-argument overload, where the null stack lets
 * Volley pick its default. Any other context gets the queue MyApplication holds, which
 * FakeBackend.install may have swapped.
 */
package com.talvoro.kesaritourstravels.testing;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;
import com.talvoro.kesaritourstravels.network.MyApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For the screens that make their own Volley queue: the queue they get is the app's queue, so that
 * FakeBackend answers them too. The app's own queue is made as Volley makes it. Set for every test
 * in robolectric.properties.
 */
@Implements(Volley.class)
public class ShadowVolley {

    @Implementation
    protected static RequestQueue newRequestQueue(Context context) {
        MyApplication app = MyApplication.getInstance();
        // This is an identity check, so an Activity or other wrapping context falls through to the
        // shared queue.
        if (context == app.getApplicationContext()) {
            return Volley.newRequestQueue(context, (BaseHttpStack) null);
        }
        return app.getRequestQueue();
    }
}
