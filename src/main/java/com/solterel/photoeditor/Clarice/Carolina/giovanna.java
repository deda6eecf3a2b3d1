/*
 * Started service that runs four Larissa queries in onStartCommand and puts the results in Livia's
 * static lists, then closes the database and stops itself. Each list is cleared before it is
 * refilled, so a repeated start replaces the entries instead of adding to them.
 */
package com.solterel.photoeditor.Clarice.Carolina;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solterel.photoeditor.milene.Larissa;

import java.util.ArrayList;

/**
 * Fills Livia's lists from the app settings that mary stored, then stops itself.
 */
public class giovanna extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on the main thread, so these queries block it. A failure is only
        // logged: lists filled before it keep their new contents, and later lists keep their old
        // ones.
        try {
            Larissa objDb = new Larissa(this);
            fill(Livia.allAppsArrayList, objDb, Larissa.ALL_APPS);
            // Both banner queries bind the same value. One takes the rows that differ from it and
            // the other takes the rows equal to it. A NULL FullScreenPath matches neither.
            fill(Livia.withBannersArrayList, objDb, Larissa.APPS_WITH_BANNER, "");
            fill(Livia.withoutBannersArrayList, objDb, Larissa.APPS_WITHOUT_BANNER, "");
            fill(Livia.commonAllAppsArrayList, objDb, Larissa.TRANDING_APPS);
            objDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops whether or not loading succeeded. START_NOT_STICKY keeps the system from
        // restarting the service after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    private void fill(ArrayList<Beatriz> list, Larissa objDb, String query, String... args) {
        list.clear();
        list.addAll(objDb.getAppList(query, args));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
