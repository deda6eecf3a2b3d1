/*
 * Downloads app-listing data once when the service is created and stores it in the local SQLite
 * database. The flow is onCreate, then a Volley GET, then
 * startDecodingAppSettingData("AppMaster"), then a DecodeAppSettingData task, whose onPostExecute
 * calls startDecodingAppSettingData("TodayTrandingMaster"), then a second task, then stopSelf. The
 * response object and its two success flags are kept in fields so that each later step can read
 * them. The last stored AMID is saved through the preferences object and sent back on the next
 * request.
 */
package com.solterel.photoeditor.Monique;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Mayara.Michele;
import com.solterel.photoeditor.Mayara.Yasmin;
import com.solterel.photoeditor.milene.Larissa;

import org.json.JSONArray;
import org.json.JSONObject;

public class mary extends Service {

    /**
     * Tag attached to the settings request so the queue can address it by tag.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    public static String name = "";
    public static String email = "";

    public  String CurveMastersuccess = "1";

    SQLiteDatabase myDatabase;
    Yasmin cd;
    JsonObjectRequest jsonObjRequest;
    private RequestQueue mVolleyQueue;
    Michele objPref;
    Larissa objDb;

    AsyncTask<Void, Void, Void> mRegisterTask;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        objPref = new Michele(mary.this);
        objDb = new Larissa(mary.this);
        mVolleyQueue = Volley.newRequestQueue(this);
        getAppSettingData();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        // Stops the queue's dispatcher threads so no queued request is sent after the service is
        // gone.
        mVolleyQueue.stop();
        stopSelf();
    }

    /**
     * Builds the settings URL from the last stored AMID and queues one GET request. The success
     * listener starts the decode chain, and the error listener ends the service.
     */
    private void getAppSettingData() {

        String url = Isadora.SettingUrl;

        // An empty or single-space AMID means nothing has been stored yet, so the URL asks from
        // zero ("amid=0"). Otherwise a stored "57" gives "amid=57".
        if (objPref.getLastAMID().equals("") || objPref.getLastAMID().equals(" ")) {
            url += "amid=0";
        } else {
            url += "amid=" + objPref.getLastAMID();
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        Log.e("URl ", url);

        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The whole response is kept in a field because
                            // startDecodingAppSettingData and the background task read the arrays
                            // from it later, not from this callback.
                            responseAppData = response;

                            AppDataSuccess = responseAppData.getString("AppDataSuccess");
                            TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");

                            // AppMaster is always decoded first. The trending list follows from
                            // the end of that step.
                            startDecodingAppSettingData("AppMaster");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Every error type ends the same way: nothing is written and the service stops.
                stopSelf();
            }
        });
        // The timeout is 30000 ms with one retry. Volley grows the timeout by itself times the
        // multiplier 1.0, so the retry waits 60000 ms.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * These fields are shared by the response callback, startDecodingAppSettingData and
     * DecodeAppSettingData. They are set before the first decode step runs.
     */
    String AppDataSuccess, TodayTrandingSuccess;
    JSONObject responseAppData;
    JSONArray jsonAppData, jsonTrandingData;


    /**
     * Chooses the next step for a given type. A flag of "1" starts a background insert for that
     * array. A flag other than "1" on AppMaster jumps straight to the trending step. Any other
     * case stops the service.
     */
    public void startDecodingAppSettingData(String type) {

        try {
            if (type.equalsIgnoreCase("AppMaster")) {
                if (AppDataSuccess.equals("1")) {

                    jsonAppData = responseAppData.getJSONArray("AppMaster");

                    new DecodeAppSettingData(jsonAppData, type).execute();

                } else {

                    // With no new AppMaster data, the trending list is still processed.
                    startDecodingAppSettingData("TodayTrandingMaster");
                }
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                if (TodayTrandingSuccess.equals("1")) {

                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");

                    new DecodeAppSettingData(jsonTrandingData, type).execute();
                } else {
                    stopSelf();
                }
            } else {
                stopSelf();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes one JSON array into its table on a worker thread, then chains to the next step on the
     * main thread in onPostExecute. The type string chooses both the table and the next step.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr;
        String type;

        public DecodeAppSettingData(JSONArray response, String flagType) {
            jsonArr = response;
            type = flagType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // The database is opened for each task and closed in the finally block, so the two
                // tasks never hold it open together.
                myDatabase = openOrCreateDatabase(Larissa.DATABASE_NAME, MODE_PRIVATE, null);

                if (type.equalsIgnoreCase("AppMaster")) {
                    if (AppDataSuccess.equals("1")) {

                        String InsertImageMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) " +
                                "VALUES (?,?,?,?,?,?,?,?);";

                        // The statement is compiled once and reused for every row. Only the bound
                        // values change between rows.
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                        myDatabase.beginTransaction();
                        JSONObject jObj;
                        try {
                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);
                                // Clearing the bindings keeps values from the previous row from
                                // carrying over.
                                InsertImageMasterStatement.clearBindings();

                                // The bind positions 1 to 8 follow the column order in the INSERT
                                // text.
                                InsertImageMasterStatement.bindString(1, jObj.getString("AMID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("DAID"));
                                InsertImageMasterStatement.bindString(3, jObj.getString("PackageName"));
                                InsertImageMasterStatement.bindString(4, jObj.getString("AppName"));
                                InsertImageMasterStatement.bindString(5, jObj.getString("IconPath"));
                                InsertImageMasterStatement.bindString(6, jObj.getString("FullScreenPath"));
                                InsertImageMasterStatement.bindString(7, jObj.getString("Category"));
                                InsertImageMasterStatement.bindString(8, jObj.getString("Status"));

                                InsertImageMasterStatement.execute();
                            }

                            // The array is taken to be in AMID order, so its last element gives
                            // the highest AMID. For an empty array this call throws, and no AMID
                            // is saved.
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);//getting last object

                            // The saved value becomes the amid parameter of the next settings
                            // request, so only newer rows are asked for.
                            objPref.setLastAMID(jObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                    if (TodayTrandingSuccess.equals("1")) {

                        // "WHERE 1" matches every row, so the table is emptied before the new list
                        // is written.
                        String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
                        SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);

                        String InsertImageMasterQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                        SQLiteStatement InsertImageMasterStatement = myDatabase.compileStatement(InsertImageMasterQuery);

                        // The delete and the inserts share one transaction, so the table is
                        // replaced as a whole when it commits.
                        myDatabase.beginTransaction();
                        JSONObject jObj;

                        try {
                            DeleteDataStatement.clearBindings();
                            DeleteDataStatement.execute();

                            for (int i = 0; i < jsonArr.length(); i++) {
                                jObj = jsonArr.getJSONObject(i);

                                InsertImageMasterStatement.clearBindings();
                                InsertImageMasterStatement.bindString(1, jObj.getString("TTID"));
                                InsertImageMasterStatement.bindString(2, jObj.getString("AMID"));

                                InsertImageMasterStatement.execute();
                            }
                            jObj = jsonArr.getJSONObject(jsonArr.length() - 1);//getting last object

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A row that cannot be stored undoes the delete, so the last list stays;
                            // only an empty list empties the table.
                            if (jsonArr.length() > 0) {
                                myDatabase.endTransaction();
                                return null;
                            }
                        }
                    }
                }

                // Commits every statement executed since beginTransaction in the branch that ran.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();

            } catch (Exception ex) {
                ex.printStackTrace();
                System.gc();
            } finally {
                Log.e("Insert ", "Success");
                // The finally block closes the database on every path, including the early return
                // after endTransaction.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // After AppMaster is stored, the trending step starts. The trending step is the last
            // one and stops the service.
            if (type.equalsIgnoreCase("AppMaster")) {
                startDecodingAppSettingData("TodayTrandingMaster");
            } else if (type.equalsIgnoreCase("TodayTrandingMaster")) {
                stopSelf();
            } else {
                stopSelf();
            }
        }
    }
}
