/*
 * Checks the settings data flow against a local HTTP server from settings.SettingServer. The mary
 * service downloads app rows into the Larissa database and keeps the last AMID through Michele;
 * the giovanna service sorts stored rows into Livia's four static lists; and Maria shows them as
 * the more-apps and exit screen. Each test starts a server on a free port and points the static
 * Isadora.SettingUrl at it before anything reads it. Afterwards the server stops and the lists are
 * emptied. Background work is awaited by polling service state or thread counts.
 */
package com.solterel.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.solterel.photoeditor.Clarice.Carolina.Beatriz;
import com.solterel.photoeditor.Clarice.Carolina.Livia;
import com.solterel.photoeditor.Clarice.Carolina.giovanna;
import com.solterel.photoeditor.Clarice.Maria;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Mayara.Michele;
import com.solterel.photoeditor.Monique.mary;
import com.solterel.photoeditor.milene.Larissa;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import cn.pedant.SweetAlert.SweetAlertDialog;
import settings.SettingServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsDataTest extends AppTest {

    Application app;
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, and the actual port is read back from the
        // server's address.
        server = SettingServer.start(0);
        Isadora.SettingUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/AppSetting?";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // All four lists are static in Livia and would otherwise keep entries for the next test.
        for (List<Beatriz> list : Arrays.asList(Livia.allAppsArrayList, Livia.commonAllAppsArrayList,
                Livia.withBannersArrayList, Livia.withoutBannersArrayList)) {
            list.clear();
        }
    }

    List<String> column(String query) {
        // A new Larissa on the application context reads what mary stored; only column 0 of each
        // row is kept, as text.
        SQLiteDatabase db = new Larissa(app).getReadableDatabase();
        List<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    // As on a device, the service is destroyed once it stops itself.
    void runMary() throws InterruptedException {
        // create starts the service's work, and the wait polls until it stops itself, up to 200
        // rounds.
        ServiceController<mary> service = Robolectric.buildService(mary.class).create();
        waitFor("mary stopped", () -> shadowOf(service.get()).isStoppedBySelf());
        // The first test then waits for the Volley thread count to fall back to what it was before
        // mary ran.
        service.destroy();
    }

    static long threads(Predicate<Thread> which) {
        // Counts the JVM's live threads that match, so a test can tell when threads its work
        // started have ended.
        return Thread.getAllStackTraces().keySet().stream().filter(which).count();
    }

    static boolean isVolley(Thread thread) {
        // Volley's cache and network dispatchers are Thread subclasses, so a thread's type
        // identifies a request queue's threads.
        return thread instanceof CacheDispatcher || thread instanceof NetworkDispatcher;
    }

    static boolean isTimer(Thread thread) {
        // java.util.Timer names its thread "Timer-" followed by a number, which is how timer
        // threads are counted.
        return thread.getName().startsWith("Timer-");
    }

    static List<String> names(List<Beatriz> apps) {
        List<String> names = new ArrayList<>();
        for (Beatriz app : apps) {
            names.add(app.getAppName());
        }
        return names;
    }

    @Test
    public void maryStoresAppsNewerThanLastAmidAndRemembersIt() throws Exception {
        // Creates the tables and sets the last AMID to 2, so the assertions below expect only rows
        // with a higher AMID.
        new Larissa(app).createDatabase();
        new Michele(app).setLastAMID("2");
        // Counted beforehand so that the later wait can tell when mary's own queue threads have
        // ended.
        long volleyThreads = threads(SettingsDataTest::isVolley);
        runMary();
        waitFor("mary's queue stopped", () -> threads(SettingsDataTest::isVolley) == volleyThreads);
        // Rows 3 and 4 are stored, the last AMID moves to 4, and trending rows are read back in
        // TTID order.
        assertEquals(Arrays.asList("3", "4"), column("SELECT AMID FROM AppMaster ORDER BY AMID"));
        assertEquals("4", new Michele(app).getLastAMID());
        assertEquals(Arrays.asList("3", "1"), column("SELECT AMID FROM TodayTrandingMaster ORDER BY TTID"));

        // Nothing is newer than 4 now: the server answers "0" and no row is stored twice.
        runMary();
        assertEquals(Arrays.asList("3", "4"), column("SELECT AMID FROM AppMaster ORDER BY AMID"));
        assertEquals(Arrays.asList("3", "1"), column("SELECT AMID FROM TodayTrandingMaster ORDER BY TTID"));
        assertEquals("4", new Michele(app).getLastAMID());
    }

    @Test
    public void maryKeepsTrendingListWhenARowLacksAKeyAndStopsWhenServerIsDown() throws Exception {
        // The first run fills the database from the normal endpoint.
        runMary();
        byte[] partial = ("{\"AppDataSuccess\":\"0\",\"TodayTrandingSuccess\":\"1\","
                + "\"TodayTrandingMaster\":[{\"TTID\":\"5\",\"AMID\":\"4\"},{\"TTID\":\"6\"}]}").getBytes(StandardCharsets.UTF_8);
        // This extra endpoint answers with a trending list whose second row has no AMID.
        server.createContext("/Partial", exchange -> {
            exchange.sendResponseHeaders(200, partial.length);
            exchange.getResponseBody().write(partial);
            exchange.close();
        });
        Isadora.SettingUrl = Isadora.SettingUrl.replace("/AppSetting?", "/Partial?");
        runMary();
        // After the partial answer, the trending table still holds the rows from the first run.
        assertEquals(Arrays.asList("3", "1"), column("SELECT AMID FROM TodayTrandingMaster ORDER BY TTID"));

        // With the server stopped the request fails, and runMary still returns only because mary
        // stops itself.
        server.stop(0);
        runMary();
    }

    @Test
    public void giovannaSortsStoredAppsIntoTheFourLists() throws Exception {
        runMary();
        // A stale entry shows that the service replaces the list rather than adding to it.
        Livia.allAppsArrayList.add(new Beatriz("stale", "Stale", "", ""));
        // startCommand with flags 0 and start id 1 runs the sorting on this thread, and the
        // service then stops itself.
        giovanna service = Robolectric.buildService(giovanna.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(Arrays.asList("Collage Maker", "Stickers", "Photo Frames", "Blur Editor"), names(Livia.allAppsArrayList));
        assertEquals(Arrays.asList("Collage Maker", "Photo Frames"), names(Livia.withBannersArrayList));
        assertEquals(Arrays.asList("Stickers", "Blur Editor"), names(Livia.withoutBannersArrayList));
        // The common list holds the two banner apps in a different order from the banner list.
        assertEquals(Arrays.asList("Photo Frames", "Collage Maker"), names(Livia.commonAllAppsArrayList));
    }

    @Test
    public void moreAppsScreenOnlineShowsBannersAndBothListsWithImages() throws Exception {
        runMary();
        // Fills Livia's lists before Maria opens.
        Robolectric.buildService(giovanna.class).create().startCommand(0, 1);
        Julia julia = Robolectric.buildActivity(Julia.class).setup().get();
        long timers = threads(SettingsDataTest::isTimer);
        // The "onClick" extra value opens the screen with the exit menu hidden.
        ActivityController<Maria> screen = Robolectric.buildActivity(Maria.class, new Intent().putExtra("Exit Dialog", "onClick")).setup();
        Maria maria = screen.get();
        // 1100 ms of looper time runs delayed work posted when the screen opened.
        idleFor(1100);

        assertEquals(2, ((ViewPager) maria.findViewById(R.id.pager)).getAdapter().getCount());
        RecyclerView trending = maria.findViewById(R.id.horizontal_recycler_view);
        RecyclerView all = maria.findViewById(R.id.AllApps_recycler_view);
        assertEquals(2, trending.getAdapter().getItemCount());
        assertEquals(4, all.getAdapter().getItemCount());
        assertTrue(julia.isFinishing());
        assertEquals(View.GONE, maria.findViewById(R.id.ExitMenu).getVisibility());

        ImageView icon = all.getChildAt(0).findViewById(R.id.imgAppIcon);
        // The icon arrives over HTTP from another thread, so it is polled.
        waitFor("icon loaded from the server", () -> icon.getDrawable() != null);

        all.getChildAt(0).performClick();
        // Clicking the first row of the all-apps list opens that app's store page.
        assertEquals("market://details?id=com.example.collagemaker", shadowOf(maria).getNextStartedActivity().getDataString());

        // Ending the lifecycle must end the timer's thread, so the wait checks that the Timer
        // count falls back.
        screen.pause().stop().destroy();
        waitFor("banner timer ended", () -> threads(SettingsDataTest::isTimer) == timers);
    }

    @Test
    public void moreAppsScreenOfflineWarnsThenClosesAndLoadsStoredApps() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the screen takes the offline path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Maria maria = Robolectric.buildActivity(Maria.class).setup().get();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlerType());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(maria.isFinishing());
        // Offline, confirming the warning finishes the screen and starts giovanna.
        assertEquals(giovanna.class.getName(), shadowOf(maria).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void exitMenuYesClosesAndNoReturnsToMenu() {
        Intent exit = new Intent().putExtra("Exit Dialog", "Exit");
        Maria maria = Robolectric.buildActivity(Maria.class, exit).setup().get();
        assertEquals(View.VISIBLE, maria.findViewById(R.id.ExitMenu).getVisibility());
        // Yes finishes and starts nothing, while No finishes and starts Julia without the "Exit
        // Dialog" extra.
        maria.findViewById(R.id.btnYes).performClick();
        assertTrue(maria.isFinishing());
        assertNull(shadowOf(maria).getNextStartedActivity());

        maria = Robolectric.buildActivity(Maria.class, exit).setup().get();
        maria.findViewById(R.id.btnNo).performClick();
        assertTrue(maria.isFinishing());
        Intent menu = shadowOf(maria).getNextStartedActivity();
        assertNotNull(menu);
        assertEquals(Julia.class.getName(), menu.getComponent().getClassName());
        assertFalse(menu.hasExtra("Exit Dialog"));
    }
}
