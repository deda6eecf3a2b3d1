/*
 * Launches the app through the launch intent that the package manager resolves from the manifest.
 * It then checks the first screen, the database tables and the services started, and saves a
 * rendering of the window. AppTest.idleFor runs the main looper so that work posted during startup
 * has finished before the checks.
 */
package com.solterel.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.solterel.photoeditor.Clarice.Carolina.giovanna;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Monique.mary;
import com.solterel.photoeditor.diane.daniela;
import com.solterel.photoeditor.milene.Larissa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    // Launches the manifest's launcher activity as the device would, and writes a screenshot of
    // the first screen to target/start-screen.png.
    @Test
    public void launcherShowsMenuWithDatabaseAndSettingsServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the resolved component, so the test follows whichever
        // activity the manifest marks as launcher instead of naming one.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main looper 100 ms ahead so that work posted during setup, such as the fragment
        // transaction checked below, has taken place.
        idleFor(100);

        assertTrue(activity instanceof Julia);
        assertTrue(((Julia) activity).getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof daniela);

        // Opened read-only from the file path, so the check sees only tables that startup created
        // and never creates any itself; if the file is missing, openDatabase throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(Larissa.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('AppMaster', 'TodayTrandingMaster')", null);
        assertEquals(2, tables.getCount());
        tables.close();
        db.close();

        // Started services are queued in order, so these two calls also check that mary is started
        // before giovanna.
        assertEquals(mary.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(giovanna.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        View root = activity.getWindow().getDecorView();
        // Width and height come from the laid-out decor view, and the class-level native graphics
        // mode makes draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, so the target directory has to exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
