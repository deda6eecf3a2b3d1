/*
 * SQLiteOpenHelper for PhotoEditor.db, which holds the AppMaster and TodayTrandingMaster tables.
 * The query constants select the four app columns in the order getAppList reads them by index.
 * giovanna runs each constant through getAppList to build its lists of Beatriz. onUpgrade is
 * empty, so raising DATABASE_VERSION would leave the existing tables unchanged.
 */
package com.solterel.photoeditor.milene;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solterel.photoeditor.Clarice.Carolina.Beatriz;

import java.util.ArrayList;

/**
 * The app's database: the app settings that mary stores and giovanna reads.
 */
public class Larissa extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "PhotoEditor.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * This column order must match the indices 0 to 3 in getAppList and the argument order of the
     * Beatriz constructor.
     */
    private static final String APP_COLUMNS = "SELECT PackageName, AppName, IconPath, FullScreenPath FROM AppMaster";
    /**
     * Every listing query sorts by AMID, so lists keep the order in which rows were numbered.
     */
    public static final String ALL_APPS = APP_COLUMNS + " ORDER BY AppMaster.AMID";
    /**
     * Takes one bound value and returns rows whose FullScreenPath differs from it. SQL comparisons
     * leave out NULL values, in this query and in the next.
     */
    public static final String APPS_WITH_BANNER = APP_COLUMNS + " WHERE FullScreenPath <> ? ORDER BY AppMaster.AMID";
    public static final String APPS_WITHOUT_BANNER = APP_COLUMNS + " WHERE FullScreenPath = ? ORDER BY AppMaster.AMID";
    /**
     * Returns only apps listed in TodayTrandingMaster, in TTID order. An AMID listed twice
     * produces that app twice.
     */
    public static final String TRANDING_APPS = APP_COLUMNS
            + " INNER JOIN TodayTrandingMaster ON TodayTrandingMaster.AMID = AppMaster.AMID ORDER BY TodayTrandingMaster.TTID";

    public Larissa(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Opening a writable database makes SQLiteOpenHelper call onCreate when the file is new.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the statements no-ops when the tables already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER, PackageName TEXT, AppName TEXT, "
                + "IconPath TEXT, FullScreenPath TEXT, Category TEXT, Status TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Runs one of the queries above with its values bound as parameters.
    public ArrayList<Beatriz> getAppList(String query, String... args) {
        ArrayList<Beatriz> apps = new ArrayList<>();
        // Each arg binds to one ? placeholder, so the counts must match: ALL_APPS and
        // TRANDING_APPS take none, and each banner query takes one.
        Cursor cursor = getReadableDatabase().rawQuery(query, args);
        try {
            while (cursor.moveToNext()) {
                apps.add(new Beatriz(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3)));
            }
        } finally {
            // Closed in finally so a read error does not leak the cursor. The database stays open
            // until the caller calls close, as giovanna does.
            cursor.close();
        }
        return apps;
    }
}
