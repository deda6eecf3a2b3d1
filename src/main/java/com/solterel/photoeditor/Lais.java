/*
 * Application subclass that, at startup, records itself and its application context in static
 * fields and creates the Larissa database, printing any failure; it also builds one shared Volley
 * request queue.
 */
package com.solterel.photoeditor;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solterel.photoeditor.milene.Larissa;

public class Lais extends Application {

    private RequestQueue mRequestQueue;
    private static Lais mInstance;
    private static Context mContext;
    Larissa objDb;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mContext = getApplicationContext();
            mInstance = this;
            objDb = new Larissa(getApplicationContext());
            objDb.createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized Lais getInstance() {
        return mInstance;
    }

    // One queue for the whole app, made on first use.
    public RequestQueue getRequestQueue() {
        // Uses the context saved in onCreate, so it needs onCreate to have run first.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

}
