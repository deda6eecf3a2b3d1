/*
 * Builds an Android fragment that shows a square GPU preview of the shared Isadora.bitmap, lets
 * the user pick an effect from seven asset-backed categories, and saves the composed picture as a
 * PNG. At creation it parses seven JSON assets into static lists. Tapping a category binds that
 * list to a horizontal RecyclerView and animates the category menu out. A doMasking* call with a
 * list index shows a progress dialog, waits one second, then runs a task that decodes the entry's
 * Base64 mask asset and fades it by the entry's Opacity. The task then either chains GPUImage
 * blend filters into the shared filterGroup or, for effects named Normal, shows the mask in the
 * ImgPngImages overlay. Nearly all state is static, so the static entry points only work after
 * onCreateView has run; saving captures the filtered view, merges it with the container's drawing
 * cache, writes the file, registers it with MediaStore and opens Ana.
 */
package com.solterel.photoeditor.Patricia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solterel.photoeditor.Gabriela.Ana;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Lorena.Thais;
import com.solterel.photoeditor.Lorena.jessica;
import com.solterel.photoeditor.Lorena.laura;
import com.solterel.photoeditor.Lorena.vitoria;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Mayara.Michele;
import com.solterel.photoeditor.Mayara.Sarah;
import com.solterel.photoeditor.Patricia.Alexia.Carla;
import com.solterel.photoeditor.Patricia.Alexia.Caroline;
import com.solterel.photoeditor.Patricia.Alexia.Helena;
import com.solterel.photoeditor.Patricia.Alexia.Nathalia;
import com.solterel.photoeditor.Patricia.Alexia.Nayara;
import com.solterel.photoeditor.Patricia.Alexia.Raissa;
import com.solterel.photoeditor.Patricia.Alexia.Stephanie;
import com.solterel.photoeditor.Patricia.Alexia.sabrina;
import com.solterel.photoeditor.Patricia.Marcela.luiza;
import com.solterel.photoeditor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that is its own click and seek-bar listener. Most fields are static so that the static
 * doMasking* methods and the nested static task classes can reach views and lists without holding
 * an instance. onCreateView assigns those statics, so creating a second instance repoints them at
 * the new views, and code running afterwards no longer touches the first instance's views.
 */
@SuppressWarnings({"deprecation", "unused", "TryWithIdenticalCatches"})
public class Cristina extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    // Holds only the dialog from the most recent showProgress call. dismissProgress and
    // saveImageToSD dismiss whatever this refers to when they run, so a dialog whose reference has
    // been replaced here can no longer be dismissed through this field.
    private static ProgressDialog progress;
    // Filter chain handed to the GPU preview. Every apply task replaces it with a fresh empty
    // group before adding anything, so effects from an earlier selection are not carried over.
    // Filters inside the group run in the order they are added, which is why the position of the
    // greyscale filter matters in each task.
    public static GPUImageFilterGroup filterGroup;
    // Category name last chosen in onClick, the same text passed to binddata. Its starting value
    // 'ColorBlend' is not one of the keys binddata recognises.
    public static String Value = "ColorBlend";
    // recycler_view shows the thumbnails of the open category; binddata gives it a new adapter and
    // a new layout manager on each category tap.
    static RecyclerView recycler_view, recycler_view1;
    public static Raissa FrameAdapter;
    // Parsed entries for six of the categories, one list per JSON asset. Each apply task looks up
    // the position it was given in the matching list, so that position must be below the list's
    // size when the task's onPostExecute runs.
    public static ArrayList<jessica> arrayList, arrayListCircle, arrayListDoodle, arrayListflower, arrayListgrunge, arrayListline;
    // Heart entries; unlike the other categories, each vitoria carries its own list of laura mask
    // layers, all of which are applied in one run.
    public static ArrayList<vitoria> heartBeensArrayList;
    ArrayList<Thais> framearrayList;
    // Scratch list replaced with a new one for each heart entry while parsing; each vitoria keeps
    // the list it was given, and after parsing this field refers to the last entry's list.
    static ArrayList<laura> maskArrayList;
    // Parse cursor shared by all seven decoders; it holds the entry currently being read and means
    // nothing between calls.
    JSONObject jsonObject;
    // Screen width in pixels from the deprecated Display API; it is used for both sides of the
    // preview container, making it a square.
    int DisplayWidth;
    int DisplayHeight;
    // Plain image overlay used by effects named Normal: the faded mask is shown here above the GPU
    // preview instead of being blended. Every apply task hides it first, and only a Normal entry
    // shows it again; the seek bar controls its alpha.
    static ImageView ImgPngImages;
    LinearLayout LL_Color, LL_Circle, LL_Flower, LL_Doodle,
            LL_Grunge, LL_line, LL_heart;
    // GPU-backed preview of the source picture. setFilter replaces whatever filter it had, and
    // capture() returns the filtered frame when saving.
    private static GPUImageView GPUImageViewCroppedImage;
    // Square container around the preview; mergeAndSave reads its drawing cache as one layer of
    // the saved image.
    private static RelativeLayout RL_GPU;
    // Layer that the Normal branch of the doodle and grunge tasks makes visible; it is hidden when
    // Doodle or Grunge is opened and when the user goes back to the category menu.
    public static LinearLayout fragment_Blur;
    ImageView imgReset;
    public static TextView txtProgressValue;
    SeekBar seekbar;
    // LL_Main_Menu and ll_lyout are the two panels flyOut swaps between: the category menu and the
    // thumbnail list. MainMenu is looked up alongside them.
    static LinearLayout MainMenu, ll_lyout, LL_Main_Menu;
    LinearLayout toolbar_area;
    View view;


    static GPUImageScreenBlendFilter screenBlendFilter;
    static GPUImageColorBlendFilter colorBlendFilter;
    private static InterstitialAd interstitialAd;
    static RelativeLayout adViewContainer;
    private static RelativeLayout FL_ImageFinal;
    // Last view brought in by flyOut, assigned when the fly-out animation ends, not when flyOut is
    // called.
    public static View secondView;
    static ImageView imgButtonImage;
    // Counter records which panel is up: 0 while the category menu shows, 2 while a category list
    // is open; it decides what the done button and a back press do. AddCounter starts at 1 and
    // grows by one per click, and displayAds only acts when it equals 2, which is the second
    // click.
    static int Counter = 0, AddCounter = 1;
    // Preference wrapper created in FindControls. readFileAsBase64String reads its marker string
    // from here, so it must be set before any mask is decoded.
    public static Michele appPrefs;
    // Hosting activity kept in a static so the static helpers can open assets, build dialogs and
    // load animations; it is the activity from the latest FindControls call.
    private static Activity mContext;
    // One animation object shared by flyOut, flyIn and the single-view helpers. Each call loads a
    // new animation into it, and each end callback clears the listener on whichever animation this
    // field refers to at that moment.
    private static Animation animation;

    // Inflates the layout, wires the views and lists, then loads the source picture into the GPU
    // view. Setup runs inside one try, so an exception is printed and the root view is still
    // returned, with any views not yet looked up left unassigned.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gradient_fragment_main1,
                container, false);
        try {
            // FindControls must come first: it sets mContext, appPrefs, the lists and the static
            // view references that HeaderControls, the decoders and the apply tasks rely on.
            FindControls(rootView);
            HeaderControls(rootView);
            // Called before the image is set, so a failure here skips the image load as well,
            // since both share the same try.
            Sarah.loadADAudience();
            // Isadora.bitmap must already hold the picture when this fragment is created; the GPU
            // view receives the result of Bitmap.createBitmap on it, and later filters act on what
            // the view holds.
            GPUImageViewCroppedImage.setImage(Bitmap.createBitmap(Isadora.bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    // Sets up the header row: the add button is hidden, the image button shown and routed to
    // onClick, and the done area made visible. imgReset is looked up but given no listener here.
    private void HeaderControls(View rootView) {
        ImageView imgButtonAdd = rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setVisibility(View.GONE);
        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);
        imgReset = rootView.findViewById(R.id.imgReset);
        LinearLayout LL_Done = rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.VISIBLE);
        imgButtonImage.setOnClickListener(this);
    }

    // Collects views, measures the screen, sizes the preview, creates the empty lists, fills them
    // from the JSON assets and finally wires the category menu. Everything sits in one try, so an
    // exception stops all remaining steps and is only printed.
    @SuppressWarnings("deprecation")
    private void FindControls(View rootView) {
        try {
            // Saved before anything else because the decoders, readFileAsBase64String and the
            // animation helpers all reach assets, dialogs or animations through it.
            mContext = getActivity();
            appPrefs = new Michele(getActivity());
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();
            RL_GPU = rootView.findViewById(R.id.RL_GPU);
            // The drawing cache is enabled so mergeAndSave can read RL_GPU.getDrawingCache(); it
            // is built again after the new layout parameters below are applied.
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();

            adViewContainer = rootView.findViewById(R.id.adViewContainer);
            ImgPngImages = rootView.findViewById(R.id.ImgPngImages);
            txtProgressValue = rootView.findViewById(R.id.txtProgressValue);
            fragment_Blur = rootView.findViewById(R.id.fragment_Blur);
            seekbar = rootView.findViewById(R.id.seekbar);
            // This fragment receives the bar's changes; onProgressChanged turns each position into
            // the overlay's alpha and a percentage label.
            seekbar.setOnSeekBarChangeListener(this);

            // The lists must exist before the decoders run, because each decoder calls size() and
            // clear() on its list before adding to it. Recreating them here also drops any entries
            // left from an earlier view.
            arrayList = new ArrayList<>();
            arrayListCircle = new ArrayList<>();
            arrayListDoodle = new ArrayList<>();
            arrayListflower = new ArrayList<>();
            arrayListgrunge = new ArrayList<>();
            arrayListline = new ArrayList<>();
            heartBeensArrayList = new ArrayList<>();
            framearrayList = new ArrayList<>();

            GPUImageViewCroppedImage = rootView
                    .findViewById(R.id.GPUImageViewCroppedImage);
            FL_ImageFinal = rootView
                    .findViewById(R.id.FL_ImageFinal);

            // Both sides are DisplayWidth, so the container is a square as wide as the screen: a
            // 1080-pixel-wide display gives a 1080 by 1080 preview.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DisplayWidth, DisplayWidth);
            RL_GPU.setLayoutParams(layoutParams);
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();

            // The decoders are independent of one another; each one's failures are caught inside
            // it, so a broken asset only leaves its own list empty or partly filled.
            startDecodingLatestColorData();
            startDecodingLatestCircleData();
            startDecodingLatestdoodleData();
            startDecodingLatestFlowerData();
            startDecodingLatestGrungeData();
            startDecodingLatestLineData();
            startDecodingLatestHeartData();

            recycler_view = rootView.findViewById(R.id.recycler_view);
            ll_lyout = rootView.findViewById(R.id.ll_lyout);
            // Runs after the lists are filled, so category taps can bind data straight away; it
            // also gives filterGroup its first value.
            ButtomMenuControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads an asset as text and strips the stored marker string from it
    public static String readFileAsBase64String(String path) {
        String json = null;
        try {
            // The asset is read with one read() call into a buffer sized by available(), then
            // decoded as UTF-8.
            InputStream is = mContext.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every occurrence of the trimmed marker string from appPrefs.getBIT128() is removed from
        // the text before it is returned, and callers pass the result straight to Base64.decode.
        // Both mContext and appPrefs must be set before this is called.
        String co = appPrefs.getBIT128().toString().trim();
        return json.replace(co.toString(), "");
    }

    // Finds the seven category buttons and registers this fragment as their listener, so every tap
    // is handled in onClick by view id.
    private void ButtomMenuControls(View rootView) {
        try {

            LL_Main_Menu = rootView.findViewById(R.id.LL_Main_Menu);
            LL_Circle = rootView.findViewById(R.id.LL_Circle);
            LL_Color = rootView.findViewById(R.id.LL_Color);
            LL_Doodle = rootView.findViewById(R.id.LL_Doodle);
            LL_Flower = rootView.findViewById(R.id.LL_Flower);
            LL_Grunge = rootView.findViewById(R.id.LL_Grunge);
            LL_heart = rootView.findViewById(R.id.LL_heart);
            LL_line = rootView.findViewById(R.id.LL_line);

            MainMenu = rootView.findViewById(R.id.MainMenu);

            LL_Circle.setOnClickListener(this);
            LL_Color.setOnClickListener(this);
            LL_Doodle.setOnClickListener(this);
            LL_Flower.setOnClickListener(this);
            LL_line.setOnClickListener(this);
            LL_Grunge.setOnClickListener(this);
            LL_heart.setOnClickListener(this);
            // Gives filterGroup a non-null value before any apply task has run.
            AllBlendFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Binds the chosen category's list to recycler_view with a new horizontal LinearLayoutManager
    // and a new adapter on each call. Keys must match exactly the strings onClick passes: Color,
    // Circle, Doodle, Flower, Grunge, Line or Heart; any other string leaves the current adapter
    // and layout in place.
    public void binddata(String value) {
        switch (value) {
            case "Color":
                // A new adapter and layout manager are made on every tap, so the list starts
                // scrolled to its first item each time a category is opened.
                Stephanie gradientAdapter = new Stephanie(arrayList, getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager);
                recycler_view.setAdapter(gradientAdapter);
                break;
            case "Circle":
                Caroline caroline = new Caroline(arrayListCircle, getActivity());
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager1);
                recycler_view.setAdapter(caroline);
                break;
            case "Doodle":
                Helena helena = new Helena(arrayListDoodle, getActivity());
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager3);
                recycler_view.setAdapter(helena);
                break;
            case "Flower":
                sabrina flowersAdapter = new sabrina(arrayListflower, getActivity());
                LinearLayoutManager linearLayoutManagerFlower = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManagerFlower);
                recycler_view.setAdapter(flowersAdapter);
                break;
            case "Grunge":
                Nathalia grungeAdapter = new Nathalia(arrayListgrunge, getActivity());
                LinearLayoutManager linearLayoutManagerGrunge = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManagerGrunge);
                recycler_view.setAdapter(grungeAdapter);
                break;
            case "Line":
                Carla lineAdapter = new Carla(arrayListline, getActivity());
                LinearLayoutManager linearLayoutManagerLine = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManagerLine);
                recycler_view.setAdapter(lineAdapter);
                break;
            case "Heart":
                // Heart is the only case built over the vitoria list; the other six adapters take
                // a jessica list.
                Nayara heartAdapter = new Nayara(heartBeensArrayList, getActivity());
                LinearLayoutManager linearLayoutManagerHeart = new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManagerHeart);
                recycler_view.setAdapter(heartAdapter);
                break;
        }
    }

    //----------------- function to load effect json from asset------------------------
    public String loadJSONFromAssetColor() {
        String json;
        try {
            // Reads color/color_effect.json. On an IOException it returns null, and the caller's
            // JSONObject constructor then throws while parsing; that is caught there, leaving the
            // colour list empty.
            InputStream is = getActivity().getAssets().open("color/color_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Rebuilds arrayList from the colour JSON: the root object must hold a 'Masks' array whose
    // objects give MaskName, GrayScale, Effect and Opacity as strings. Both nested try blocks only
    // print, so a failure at the root or inside the loop ends parsing with whatever entries were
    // already added.
    public void startDecodingLatestColorData() {
        try {
            try {
                // Clearing before filling means a second call replaces the entries instead of
                // appending a second copy.
                if (arrayList.size() > 0) {
                    arrayList.clear();
                }
                // Throws if the text is null or lacks a 'Masks' array; the inner catch prints it
                // and nothing is added.
                JSONObject obj = new JSONObject(loadJSONFromAssetColor());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    // Each field has its own try, so a missing or non-string key only skips that
                    // setter and the entry is still added with the fields that did parse.
                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A failure while adding ends the loop through break, so later entries are not
                    // read at all.
                    try {
                        arrayList.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }


                // Logs the final entry count, which is the quickest way to confirm an edited asset
                // still parses.
                Log.e("Size : ", "" + arrayList.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------apply filters to image ---------------
    public static void doMasking(int PipId) throws IOException {
        try {
            // The dialog appears at once; the task starts one second later through a Handler
            // created on the calling thread, so this must be called from a thread with a Looper,
            // such as the main thread.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTask task = new finalGPUAssignAsyncTask(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one colour entry. doInBackground does nothing, so decoding and filter building all
    // happen in onPostExecute on the main thread. The Effect string selects a GPUImage two-input
    // blend filter whose second image is the mask, faded by Opacity; the colour task has no Normal
    // or Screen case.
    public static class finalGPUAssignAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Index into arrayList supplied by the caller; it must be below arrayList.size() when
         * onPostExecute runs.
         */
        int position = 0;

        public finalGPUAssignAsyncTask(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A new group for each run discards the filters of the previous selection.
            filterGroup = new GPUImageFilterGroup();

            // Reads the entry from the shared static list at run time, so a list refilled in the
            // meantime would give a different entry for the same index.
            currentBean = arrayList.get(position);

            // Set true whenever any filter is added; only then is the group applied, so an entry
            // whose checks all fail leaves the preview with its previous filter.
            Boolean flage = false;



            // Hidden first so a Normal overlay from another category does not stay above the
            // colour result.
            ImgPngImages.setVisibility(View.GONE);


            try {
                // GrayScale must be exactly 'ON'; it adds a saturation filter at 0, which removes
                // colour. In this task it is added before the blend, so the picture is greyed
                // first and the coloured mask is blended onto the grey image.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // Effect strings are compared case-sensitively with their exact spacing. Each
                // effect sits in its own try, so a bad mask asset or opacity value only drops that
                // one filter.
                if (currentBean.getEffect().equals("Color")) {
                    flage = true;
                    // The mask file is color/<MaskName>.txt. After the marker is removed its text
                    // must be valid Base64 of an image BitmapFactory can read; otherwise decoding
                    // throws or yields null, adjustOpacity then throws, and no filter is added.
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps an alpha channel, which adjustOpacity needs to fade the
                    // mask.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    // Opacity is a percentage turned into a 0 to 255 alpha with integer division:
                    // 50 gives 50 * 255 / 100 = 127, 100 gives 255 and 0 gives 0. A value such as
                    // '50.5' or ' 50' makes parseInt throw and this filter is skipped.
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    // The faded mask becomes the filter's second input; the preview picture is the
                    // first.
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
            }
            try {
                // Matches 'Difference' exactly. Opacity 80 gives 80 * 255 / 100 = 204, so the mask
                // keeps 80 percent of its alpha before the difference blend.
                if (currentBean.getEffect().equals("Difference")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // The JSON must spell this 'ColorBurn' with no space, unlike 'Color Dodge' below;
                // 'Color Burn' matches no check and adds nothing.
                if (currentBean.getEffect().equals("ColorBurn")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // Needs 'Color Dodge' with a single space. With Opacity 25, 25 * 255 / 100 = 6375
                // / 100 = 63, so the mask keeps about a quarter of its alpha.
                if (currentBean.getEffect().equals("Color Dodge")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Darken' entries. Opacity 40 gives exactly 102, and the mask bitmap is decoded
                // again here rather than reused from another block.
                if (currentBean.getEffect().equals("Darken")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Dissolve' entries. Opacity 65 gives 16575 / 100 = 165 after integer division
                // drops the .75.
                if (currentBean.getEffect().equals("Dissolve")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Exclusion' entries. Opacity 90 gives 229, while '090' also parses to 90 and
                // gives the same alpha.
                if (currentBean.getEffect().equals("Exclusion")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // Needs 'Hard Light' with capital L and a space. Opacity 10 gives 25, a faint
                // mask.
                if (currentBean.getEffect().equals("Hard Light")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Lighten' entries. A negative opacity such as -10 gives -25, and adjustOpacity
                // keeps only its low byte, 231, so the mask ends nearly opaque.
                if (currentBean.getEffect().equals("Lighten")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Add' entries. Opacity 75 gives 19125 / 100 = 191.
                if (currentBean.getEffect().equals("Add")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Divide' entries. Opacity 20 gives 51, one fifth of full alpha.
                if (currentBean.getEffect().equals("Divide")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Multiply' entries. Opacity 60 gives 153; an empty Opacity string makes parseInt
                // throw and no multiply filter is added.
                if (currentBean.getEffect().equals("Multiply")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Overlay' entries. Opacity 45 gives 11475 / 100 = 114.
                if (currentBean.getEffect().equals("Overlay")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                if (currentBean.getEffect().equals("Color")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Hue' entries. Opacity 85 gives 21675 / 100 = 216.
                if (currentBean.getEffect().equals("Hue")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Saturation' entries map to the saturation blend filter with the mask, which is
                // separate from the plain saturation filter used for GrayScale.
                if (currentBean.getEffect().equals("Saturation")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Luminosity' entries. Opacity 95 gives 242.
                if (currentBean.getEffect().equals("Luminosity")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // Needs 'Linear Burn' with a space and capital B. Opacity 70 gives 17850 / 100 =
                // 178.
                if (currentBean.getEffect().equals("Linear Burn")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // Must be written 'Soft light' with a lower-case l; 'Soft Light' fails this
                // case-sensitive check and adds nothing.
                if (currentBean.getEffect().equals("Soft light")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Subtract' entries. Opacity 30 gives 7650 / 100 = 76.
                if (currentBean.getEffect().equals("Subtract")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("color/" + arrayList.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // setFilter hands the whole group to the view, replacing its previous filter; it runs
            // inside a try so a failure is only printed.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The dialog closes one second after this point through dismissProgress's delayed
            // post.
            dismissProgress();

        }
    }

    // Creates the colour and screen blend objects and the first filter group. The apply tasks
    // build their own blend filters and replace filterGroup, so this mainly ensures filterGroup is
    // not null early on.
    public void AllBlendFilters() {
        colorBlendFilter = new GPUImageColorBlendFilter();
        screenBlendFilter = new GPUImageScreenBlendFilter();
        filterGroup = new GPUImageFilterGroup();
    }

    // Builds a smart banner only when AddCounter is exactly 2. onClick increments after calling
    // this, so that happens on the second click. The banner uses the unit id and test device id
    // held in Isadora.
    public static void displayAds() {

        if (AddCounter == 2) {
            try {
                AdView adView;

                adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(Isadora.AM_BANNER_ON_HOME);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(Isadora.TestDeviceID).build();
                adView.loadAd(adRequest);
                // The banner is placed in adViewContainer only once loading succeeds, and
                // removeAllViews first clears anything the container already held.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    // Handles the header image button and the seven category buttons. Every click first runs the
    // ad check and bumps AddCounter, then acts by view id.
    @Override
    public void onClick(View v) {


        // The ad check runs before the increment, so the first click sees AddCounter 1 and the
        // second sees 2.
        displayAds();
        AddCounter++;
        // Every click sets the done icon first; the image-button case then replaces it with the
        // next icon.
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (v.getId()) {
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                // Counter 0 means the category menu is showing, so the button saves the picture; 2
                // means a list is open, so it returns to the menu. Any other value does nothing.
                switch (Counter) {
                    case 0:
                        // SaveImage shows the dialog, then runs mergeAndSave in its background
                        // step.
                        new SaveImage().execute();
                        break;

                    case 2:
                        // Counter returns to 0 at once, before the panels finish swapping, so the
                        // next tap on this button is treated as a save.
                        Counter = 0;
                        flyOut(ll_lyout, LL_Main_Menu);
                        fragment_Blur.setVisibility(View.GONE);

                        break;
                }
                break;

            // Each category tap records its name, marks the list as open with Counter 2, binds
            // that list and swaps the menu panel out for the list panel.
            case R.id.LL_Circle:
                Value = "Circle";
                Counter = 2;
                binddata("Circle");
                flyOut(LL_Main_Menu, ll_lyout);
                break;

            case R.id.LL_Color:
                Value = "Color";
                Counter = 2;
                binddata("Color");
                flyOut(LL_Main_Menu, ll_lyout);
                break;

            case R.id.LL_Doodle:
                Value = "Doodle";
                Counter = 2;
                binddata("Doodle");
                flyOut(LL_Main_Menu, ll_lyout);
                // Doodle and Grunge also hide fragment_Blur, which their Normal entries may have
                // shown earlier.
                fragment_Blur.setVisibility(View.GONE);
                break;

            case R.id.LL_Flower:
                Value = "Flower";
                Counter = 2;
                binddata("Flower");
                flyOut(LL_Main_Menu, ll_lyout);
                break;

            case R.id.LL_Grunge:
                Value = "Grunge";
                Counter = 2;
                binddata("Grunge");
                flyOut(LL_Main_Menu, ll_lyout);
                fragment_Blur.setVisibility(View.GONE);
                break;

            case R.id.LL_heart:
                Value = "Heart";
                Counter = 2;
                binddata("Heart");
                flyOut(LL_Main_Menu, ll_lyout);
                break;

            case R.id.LL_line:
                Value = "Line";
                Counter = 2;
                binddata("Line");
                flyOut(LL_Main_Menu, ll_lyout);
                break;

        }

    }

    // Back-press handler for the host. With the category menu showing (Counter 0) it asks before
    // discarding the edits; with a list open (Counter 2) it returns to the menu just as the done
    // button does. Other Counter values only change the icon.
    public static void ManageBackPrace() {


        // The icon becomes the next icon in every case, matching the image-button path in onClick.
        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (Counter) {

            case 0:
                // Confirmation dialog built on mContext; choosing No only cancels the dialog and
                // leaves the editor as it is.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Confirming finishes luiza.activity and opens Julia; the slide
                                // transition is then applied on luiza.activity right after its
                                // finish call.
                                luiza.activity.finish();
                                mContext.startActivity(new Intent(mContext, Julia.class));
                                luiza.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();

                break;
            case 2:
                // Same steps as the done button's Counter 2 case: reset the state, slide the list
                // out and the menu in, and hide fragment_Blur.
                Counter = 0;
                flyOut(ll_lyout, LL_Main_Menu);
                fragment_Blur.setVisibility(View.GONE);
                break;
        }

    }


    // Plays the exit animation on view. When it ends, view is hidden and viewFlyIn receives the
    // entry animation, is recorded in secondView and made visible. Until that callback, viewFlyIn
    // keeps whatever visibility it had, so the two panels never show at once.
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The listener is cleared on the shared field before flyIn loads a new animation
                // into it.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // flyIn starts the entry animation, and the view is made visible in the same
                // callback, so the animation plays once the view is drawn.
                flyIn(viewFlyIn);
                secondView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    // Starts the entry animation on view without changing its visibility; callers make it visible.
    // When it ends, the callback only detaches the listener and clears the animation.
    public static void flyIn(View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast1);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    // Slides view out with the exit animation and hides it when the animation ends, without
    // bringing any other view in.
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    // Counterpart of SingleflyOut that makes view visible before starting the entry animation.
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast1);
        // Visibility is set first because an animation on a GONE view would not be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    // Shows the bar position as a percentage and uses the same fraction as the overlay's alpha.
    // With max 100 and progress 37 the label is 37% and the alpha 0.37; with max 255 and progress
    // 128 the integer label is 12800 / 255 = 50% while the alpha is about 0.502.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        txtProgressValue.setText(progress * 100 / seekBar.getMax() + "%");
        // Float division keeps the fraction; integer division would give 0 for every position
        // below the maximum.
        float alphaValue = (float) seekbar.getProgress() / (float) seekBar.getMax();
        ImgPngImages.setAlpha(alphaValue);
    }


    // Touch start and stop need no handling because the overlay already follows every progress
    // change.
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    // Save pipeline: shows the dialog, runs mergeAndSave on the background thread, then schedules
    // the dialog's dismissal.
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... data) {
            try {
                // Exceptions from merging or saving are printed and the task still completes,
                // returning null.
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // saveImageToSD may already have dismissed the dialog; dismissProgress swallows any
            // exception from dismissing it again.
            dismissProgress();
            getFragmentManager();
        }
    }


    // Combines the filtered GPU frame with the container's drawing cache, stores the result in
    // Isadora.FinalBitmap and writes it as photox_<number>.png.
    public void mergeAndSave() {
        // Starts from a bitmap the size of RL_GPU, which must already be laid out; a width or
        // height of 0 makes createBitmap throw.
        Bitmap background = Bitmap.createBitmap(RL_GPU.getWidth(), RL_GPU.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        // Copies the container's drawing cache into the new bitmap; this is why FindControls
        // enables the cache.
        canvas.drawBitmap(RL_GPU.getDrawingCache(), 0, 0, null);
        try {
            // capture() returns the filtered frame from the GPU view and can throw
            // InterruptedException, which the catch below prints, skipping the save.
            Bitmap gpuImage = GPUImageViewCroppedImage.capture();
            // merge draws gpuImage first and the container copy over it, at gpuImage's size; with
            // a 1080-pixel square container and a 1080 by 1080 capture, the saved picture is 1080
            // by 1080.
            background = merge(background, gpuImage);


            Isadora.FinalBitmap = background;

            // The name is 'photox_' plus a random integer from 1000000 to 5000000, for example
            // photox_2718281.png; if the same number comes up again, the file with that name is
            // written over.
            saveImageToSD(background, "photox_" + generateRandomName(1000000, 5000000) + ".png", Bitmap.CompressFormat.PNG);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }


    // Returns a uniform integer in the inclusive range from LowerLimit to UpperLimit:
    // nextInt(5000000 - 1000000 + 1) gives 0 to 4000000, and adding 1000000 shifts that to 1000000
    // to 5000000. UpperLimit must not be below LowerLimit, or the bound passed to nextInt is under
    // 1 and it throws.
    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }



    // Compresses bmp, writes it to MakColorS/Gallery under external storage, dismisses the dialog,
    // opens Ana with the file path, inserts a MediaStore row and finishes luiza.activity. It
    // returns the file path, or an empty string when a NullPointerException or a ParseException
    // ends it early.
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        String path1 = null;
        FileOutputStream fos = null;
        try {
            // The base folder comes from Environment.getExternalStorageDirectory(), so writing
            // there needs the app's external storage permission.
            path1 = Environment.getExternalStorageDirectory().toString();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is compressed into memory first; PNG is lossless, so the quality
            // value 100 has no effect on the output.
            bmp.compress(format, 100, bytes);

            File file1 = new File(path1 + ("/MakColorS/Gallery/"));
            if (!file1.exists()) {
                file1.mkdirs();
            }
            File file = new File(file1, filename);
            try {
                // createNewFile only creates an empty file when none exists; the FileOutputStream
                // below truncates the file either way.
                file.createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                // If opening fails, fos stays null, the write below throws NullPointerException,
                // and the outer catch returns an empty string.
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //write the bytes in file
            try {
                fos.write(bytes.toByteArray());
                fos.close();


                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The dialog shown by SaveImage is dismissed here before the next screen opens.
            if (progress.isShowing())
                progress.dismiss();

            // Isadora.FinalBitmap receives the same bitmap mergeAndSave already stored there.
            Isadora.FinalBitmap = bmp;

            // Ana receives extra 'FinalURI' holding the absolute file path, built the same way as
            // the file itself.
            Intent intent = new Intent(getActivity(), Ana.class);
            intent.putExtra("FinalURI", path1 + ("/MakColorS/Gallery/") + filename);
            startActivity(intent);


            ContentValues image = new ContentValues();
            try {
                String dateStr = "04/05/2010";
                SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
                Date dateObj = curFormater.parse(dateStr);
                SimpleDateFormat postFormater = new SimpleDateFormat("MMMM dd, yyyy");
                String newDateStr = postFormater.format(dateObj);


                // Row values for MediaStore: the name columns all hold the file name, DATE_ADDED
                // and DATE_MODIFIED are in seconds and DATE_TAKEN in milliseconds, the units those
                // columns use.
                image.put(MediaStore.Images.Media.TITLE, filename);
                image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                image.put(MediaStore.Images.Media.DESCRIPTION, filename);
                image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                image.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
                image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                image.put(MediaStore.Images.Media.ORIENTATION, 0);
                File parent = file.getParentFile();
                String path = parent.toString().toLowerCase();
                String name = parent.getName().toLowerCase();
                // The bucket id is the hash of the lower-cased parent path and the bucket name is
                // the lower-cased folder name, 'gallery' for this folder.
                image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                image.put(MediaStore.Images.Media.SIZE, file.length());
                // '_data' links the row to the file's absolute path.
                image.put("_data", file.getAbsolutePath());
                ContentResolver cr1 = mContext.getContentResolver();
                // Inserts through mContext's ContentResolver into the external images table.
                cr1.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }


            // luiza.activity is finished after Ana has been started, so going back from Ana does
            // not return to it.
            luiza.activity.finish();


            return file.getPath();
        } catch (NullPointerException e) {
            // Any NullPointerException in the steps above lands here and the method returns an
            // empty string instead of a path.
            Log.e("error", "SAve to disk");
            return "";
        }

    }


    // Decodes an image asset through mContext's AssetManager. If the asset cannot be opened, istr
    // stays null, and the null check keeps the close step from throwing.
    private static Bitmap getBitmapFromAssets(String fileName) {
        AssetManager assetManager = mContext.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Draws bitmapback at the origin with an identity matrix and then bitmapmain over it at (0,0),
    // on a new ARGB_8888 bitmap sized by bitmapback. Anything of bitmapmain beyond those bounds is
    // cut off: a 1200-wide main over a 1080-wide back keeps only its first 1080 columns.
    public static Bitmap merge(Bitmap bitmapmain, Bitmap bitmapback) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapback.getWidth(), bitmapback.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmapback, new Matrix(), null);
        canvas.drawBitmap(bitmapmain, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }

    // Scales every pixel's alpha by opacity / 255 and returns the bitmap. With opacity 127, a
    // pixel of alpha 200 ends near 200 * 127 / 255, about 100, and fully transparent pixels stay
    // transparent.
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        // A mutable bitmap is changed in place and returned; an immutable one, such as a plain
        // BitmapFactory decode, is first copied into a mutable ARGB_8888 bitmap.
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Builds a colour whose alpha byte is the opacity and whose RGB is 0, so 127 becomes
        // 0x7F000000. Masking with 0xFF keeps only the low byte: 257 from Opacity 101 becomes 1,
        // and 306 from Opacity 120 becomes 50.
        int colour = (opacity & 0xFF) << 24;
        // DST_IN keeps the bitmap's own pixels and multiplies their alpha by this colour's alpha,
        // so only transparency changes.
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }


    // Creates a new dialog on mContext on every call and stores it in progress, replacing any
    // earlier reference. Back presses and outside touches cannot close it, so only an explicit
    // dismiss removes it.
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    // Dismisses the dialog one second after the call through a Handler on the calling thread. The
    // dialog dismissed is whichever one progress refers to when the delay ends, and any exception
    // from dismiss is swallowed.
    public static void dismissProgress() {
        try {
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                progress.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    },
                    1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //--------------------------------Circle -------------------------------------------

    //----------------- function to load effect json from asset------------------------
    public String loadJSONFromAssetCircle() {
        String json;
        try {
            // Reads circle/circle_effect.json and returns null on an IOException, which makes the
            // decoder's parse step throw and leaves the circle list empty.
            InputStream is = getActivity().getAssets().open("circle/circle_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Same parsing as the colour decoder, filling arrayListCircle from the 'Masks' array of the
    // circle asset; a failing field only skips its setter, and a failing add ends the loop.
    public void startDecodingLatestCircleData() {
        try {
            try {
                if (arrayListCircle.size() > 0) {
                    arrayListCircle.clear();
                }
                JSONObject obj = new JSONObject(loadJSONFromAssetCircle());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        arrayListCircle.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
                Log.e("Size : ", "" + arrayListCircle.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------apply filters to image ---------------
    public static void doMaskingCircle(int PipId) throws IOException {
        try {
            // Same timing as doMasking: the dialog appears now and the circle task starts one
            // second later.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskCircle task = new finalGPUAssignAsyncTaskCircle(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one circle entry. An Effect of Normal, in any letter case, shows the faded mask in
    // ImgPngImages. Any other Effect first adds a screen blend of the mask and then runs the
    // case-sensitive checks below, each of which can add a further blend of the same mask.
    public static class finalGPUAssignAsyncTaskCircle extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskCircle(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterGroup = new GPUImageFilterGroup();

            // The index is looked up in Cristina's static circle list and must be below its size.
            currentBean = Cristina.arrayListCircle.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                // equalsIgnoreCase here, unlike the checks further down, so 'normal' or 'NORMAL'
                // also takes the overlay path.
                if (currentBean.getEffect().equalsIgnoreCase("Normal")) {
                    ImgPngImages.setVisibility(View.VISIBLE);
                    // Mask file is circle/<MaskName>.txt, read through readFileAsBase64String like
                    // the colour masks.
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    // Opacity 30 gives 7650 / 100 = 76, about 30 percent of the mask's own alpha
                    // on the overlay.
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    // The overlay path adds no GPU filter, so unless GrayScale is ON the preview
                    // keeps the filter it already had.
                    ImgPngImages.setImageBitmap(bmp);


                } else {
                    // Every non-Normal entry starts with a screen blend of the faded mask, and
                    // flage is set so the group is applied at the end.
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Greyscale is added after the mask blend here, so the blended result, mask
                // included, loses its colour; the colour task adds it before the blend instead.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // Matches 'Screen' exactly; together with the branch above, a Screen entry ends
                // with two screen blend filters of the same faded mask in the group.
                if (currentBean.getEffect().equals("Screen")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Difference' entries add a difference blend after the screen blend from the
                // first branch, so both act on the picture in that order.
                if (currentBean.getEffect().equals("Difference")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'ColorBurn' without a space, as in the colour task; Opacity 50 gives 127.
                if (currentBean.getEffect().equals("ColorBurn")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Color Dodge' with a space; Opacity 35 gives 8925 / 100 = 89.
                if (currentBean.getEffect().equals("Color Dodge")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Darken' entries; Opacity 55 gives 14025 / 100 = 140.
                if (currentBean.getEffect().equals("Darken")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Dissolve' entries; the mask is decoded once more here, separately from the
                // screen branch above.
                if (currentBean.getEffect().equals("Dissolve")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Exclusion' entries; Opacity 100 gives 255, which leaves the mask's alpha
                // unchanged.
                if (currentBean.getEffect().equals("Exclusion")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Hard Light' with a space and capital L; Opacity 15 gives 3825 / 100 = 38.
                if (currentBean.getEffect().equals("Hard Light")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Lighten' entries; a non-numeric Opacity makes parseInt throw and drops this
                // filter, but the screen branch above has then failed the same way too.
                if (currentBean.getEffect().equals("Lighten")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Add' entries; Opacity 65 gives 165.
                if (currentBean.getEffect().equals("Add")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Divide' entries; Opacity 5 gives 1275 / 100 = 12, an almost invisible mask.
                if (currentBean.getEffect().equals("Divide")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Multiply' entries; Opacity 60 gives 153.
                if (currentBean.getEffect().equals("Multiply")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Overlay' entries; Opacity 80 gives 204.
                if (currentBean.getEffect().equals("Overlay")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Color' entries add the colour blend after the screen blend.
                if (currentBean.getEffect().equals("Color")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Hue' entries; Opacity 90 gives 229.
                if (currentBean.getEffect().equals("Hue")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Saturation' maps to the saturation blend with the mask, not to the greyscale
                // saturation filter.
                if (currentBean.getEffect().equals("Saturation")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Luminosity' entries; Opacity 45 gives 114.
                if (currentBean.getEffect().equals("Luminosity")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Linear Burn' with a space; Opacity 70 gives 178.
                if (currentBean.getEffect().equals("Linear Burn")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Soft light' with a lower-case l, as in the colour task.
                if (currentBean.getEffect().equals("Soft light")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }
            try {
                // 'Subtract' entries; Opacity 20 gives 51.
                if (currentBean.getEffect().equals("Subtract")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("circle/" + arrayListCircle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // Applied only when some filter was added; a Normal entry with GrayScale off leaves
            // the preview's filter as it was.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismissProgress();

        }
    }

    //-------------------------------------Doodle Start------------------------------------------------------

    public String loadJSONFromAssetdoodle() {
        String json;
        try {
            // Reads doodle/doodle_effect.json; a null return on IOException leaves the doodle list
            // empty after the parse step throws.
            InputStream is = getActivity().getAssets().open("doodle/doodle_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Fills arrayListDoodle from the doodle asset with the same field-by-field parsing and the
    // same failure handling as the other jessica lists.
    public void startDecodingLatestdoodleData() {
        try {
            try {
                if (arrayListDoodle.size() > 0) {
                    arrayListDoodle.clear();
                }

                JSONObject obj = new JSONObject(loadJSONFromAssetdoodle());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        arrayListDoodle.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
                Log.e("Size : ", "" + arrayListDoodle.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void doMaskingdoodle(int PipId) throws IOException {
        try {
            // Same delayed start as the other categories, creating a doodle task for the given
            // index.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskdoodle task = new finalGPUAssignAsyncTaskdoodle(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one doodle entry: Normal, in any case, shows the faded mask as an overlay and also
    // reveals fragment_Blur; any other effect adds a screen blend. The only further check is an
    // exact 'Screen' match, so other blend names from the JSON get just the screen blend.
    public static class finalGPUAssignAsyncTaskdoodle extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskdoodle(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterGroup = new GPUImageFilterGroup();

            // The index must be below the size of Cristina's static doodle list.
            currentBean = Cristina.arrayListDoodle.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                if (currentBean.getEffect().equalsIgnoreCase("Normal")) {
                    ImgPngImages.setVisibility(View.VISIBLE);
                    // Doodle's Normal path also shows fragment_Blur; onClick hides it again when
                    // the list is reopened or the user returns to the menu.
                    fragment_Blur.setVisibility(View.VISIBLE);
                    byte[] input = Base64.decode(readFileAsBase64String("doodle/" + arrayListDoodle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    // With Opacity 100 the overlay shows the mask at full strength; the seek bar
                    // can still lower its alpha afterwards.
                    ImgPngImages.setImageBitmap(bmp);


                } else {
                    // Any non-Normal doodle entry gets a screen blend of its mask here.
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("doodle/" + arrayListDoodle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Greyscale follows the screen blend in the group, so the blended picture is the
                // one desaturated.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // An exact 'Screen' entry adds a second screen blend of the same mask after the
                // greyscale filter.
                if (currentBean.getEffect().equals("Screen")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("doodle/" + arrayListDoodle.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // The group is applied only if a filter was added above.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismissProgress();

        }
    }
    //-------------------------------------Doodle End------------------------------------------------------

    //-------------------------------------Flower Start------------------------------------------------------

    public String loadJSONFromAssetflower() {
        String json;
        try {
            // The folder is 'flowers', with an s, for both this JSON and the flower mask files.
            InputStream is = getActivity().getAssets().open("flowers/flower_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Fills arrayListflower from the flower asset; each field has its own try and a failing add
    // ends the loop.
    public void startDecodingLatestFlowerData() {
        try {
            try {
                if (arrayListflower.size() > 0) {
                    arrayListflower.clear();
                }

                JSONObject obj = new JSONObject(loadJSONFromAssetflower());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        arrayListflower.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
                Log.e("Size : ", "" + arrayListflower.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void doMaskingFlower(int PipId) throws IOException {
        try {
            // Same delayed start, creating a flower task for the given index.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskflower task = new finalGPUAssignAsyncTaskflower(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one flower entry with the same rules as the doodle task, except that its Normal path
    // does not touch fragment_Blur.
    public static class finalGPUAssignAsyncTaskflower extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskflower(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterGroup = new GPUImageFilterGroup();

            // The index must be below the size of Cristina's static flower list.
            currentBean = Cristina.arrayListflower.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                // Normal, in any case, takes the overlay path.
                if (currentBean.getEffect().equalsIgnoreCase("Normal")) {
                    ImgPngImages.setVisibility(View.VISIBLE);
                    // Mask file is flowers/<MaskName>.txt.
                    byte[] input = Base64.decode(readFileAsBase64String("flowers/" + arrayListflower.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    // The faded mask replaces whatever the overlay showed before; a Normal flower
                    // entry with Opacity 50 shows the mask at roughly half its alpha.
                    ImgPngImages.setImageBitmap(bmp);


                } else {
                    // Any other effect name adds a screen blend of the mask here.
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("flowers/" + arrayListflower.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Greyscale is added after the screen blend, so the blended result is desaturated.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // An exact 'Screen' entry adds a second screen blend of the same faded mask.
                if (currentBean.getEffect().equals("Screen")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("flowers/" + arrayListflower.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // Applies the group only if a filter was added.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismissProgress();

        }
    }
    //-------------------------------------Flower End------------------------------------------------------

// ---------------------------Grunge------------------------------------

    //----------------- function to load effect json from asset------------------------
    public String loadJSONFromAssetGrunge() {
        String json;
        try {
            // Reads grunge/grunge_effect.json, returning null on an IOException.
            InputStream is = getActivity().getAssets().open("grunge/grunge_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Fills arrayListgrunge from the grunge asset, with the same parsing rules as the other
    // jessica lists.
    public void startDecodingLatestGrungeData() {
        try {
            try {
                if (arrayListgrunge.size() > 0) {
                    arrayListgrunge.clear();
                }
                JSONObject obj = new JSONObject(loadJSONFromAssetGrunge());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        arrayListgrunge.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }


                Log.e("Size : ", "" + arrayListgrunge.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------apply filters to image ---------------
    public static void doMaskingGrunge(int PipId) throws IOException {
        try {
            // Shows the dialog and starts the grunge task one second later.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskGrunge task = new finalGPUAssignAsyncTaskGrunge(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one grunge entry with the same rules as the doodle task, including showing
    // fragment_Blur for Normal entries.
    public static class finalGPUAssignAsyncTaskGrunge extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskGrunge(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterGroup = new GPUImageFilterGroup();

            // The index must be below the size of Cristina's static grunge list.
            currentBean = Cristina.arrayListgrunge.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                if (currentBean.getEffect().equalsIgnoreCase("Normal")) {
                    ImgPngImages.setVisibility(View.VISIBLE);
                    // Like doodle, grunge's Normal path shows fragment_Blur along with the
                    // overlay.
                    fragment_Blur.setVisibility(View.VISIBLE);
                    byte[] input = Base64.decode(readFileAsBase64String("grunge/" + arrayListgrunge.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    // Opacity 75 gives 191 for the overlay mask.
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    ImgPngImages.setImageBitmap(bmp);


                } else {
                    // Any non-Normal grunge effect gets a screen blend of the mask.
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("grunge/" + arrayListgrunge.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Greyscale is added after the blend, so the mask's colours are removed along with
                // the picture's.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // An exact 'Screen' entry adds another screen blend of the same mask.
                if (currentBean.getEffect().equals("Screen")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("grunge/" + arrayListgrunge.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // Applies the group only if a filter was added.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismissProgress();

        }
    }

    //---------------------------End---Grunge-----------------------------------

    //---------------------------Line---Start-----------------------------------

    //----------------- function to load effect json from asset------------------------
    public String loadJSONFromAssetLine() {
        String json;
        try {
            // Reads line/line_effect.json, returning null on an IOException.
            InputStream is = getActivity().getAssets().open("line/line_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Fills arrayListline from the line asset, with the same parsing rules as the other jessica
    // lists.
    public void startDecodingLatestLineData() {
        try {
            try {
                if (arrayListline.size() > 0) {
                    arrayListline.clear();
                }
                JSONObject obj = new JSONObject(loadJSONFromAssetLine());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    jessica tempObject = new jessica();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        tempObject.setEffect(jsonObject.getString("Effect"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        tempObject.setOpacity(jsonObject.getString("Opacity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        arrayListline.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }


                Log.e("Size : ", "" + arrayListline.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------apply filters to image ---------------
    public static void doMaskingLine(int PipId) throws IOException {
        try {
            // Shows the dialog and starts the line task one second later.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskLine task = new finalGPUAssignAsyncTaskLine(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies one line entry with the flower task's rules: Normal shows an overlay, anything else
    // adds a screen blend, and only an exact 'Screen' adds more.
    public static class finalGPUAssignAsyncTaskLine extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskLine(int posi) {
            position = posi;
        }

        jessica currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            filterGroup = new GPUImageFilterGroup();

            // The index must be below the size of Cristina's static line list.
            currentBean = Cristina.arrayListline.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                if (currentBean.getEffect().equalsIgnoreCase("Normal")) {
                    ImgPngImages.setVisibility(View.VISIBLE);
                    // Mask file is line/<MaskName>.txt.
                    byte[] input = Base64.decode(readFileAsBase64String("line/" + arrayListline.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    // Shown in the overlay; the GPU preview keeps its previous filter unless
                    // GrayScale is ON.
                    ImgPngImages.setImageBitmap(bmp);


                } else {
                    // Any non-Normal line effect gets a screen blend here.
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("line/" + arrayListline.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Greyscale comes after the blend in the group.
                if (currentBean.getGrayScale().equals("ON")) {
                    flage = true;
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                            0.0f);
                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }
            try {
                // An exact 'Screen' entry adds a second screen blend.
                if (currentBean.getEffect().equals("Screen")) {
                    flage = true;
                    byte[] input = Base64.decode(readFileAsBase64String("line/" + arrayListline.get(position).getMaskName() + ".txt"),
                            Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap b = BitmapFactory.decodeByteArray(
                            input, 0, input.length, options);

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = op * 255 / 100;
                    Bitmap bmp = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(bmp);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {

            }


            // Applies the group only if a filter was added.
            if(flage) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            dismissProgress();

        }
    }

    //---------------------------End---Line-----------------------------------


    //---------------------------Heart---Start-----------------------------------

    //----------------- function to load effect json from asset------------------------
    public String loadJSONFromAssetHeart() {
        String json;
        try {
            // Reads heart/heart_effect.json, returning null on an IOException.
            InputStream is = getActivity().getAssets().open("heart/heart_effect.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Fills heartBeensArrayList. Each 'Masks' object gives a MaskName and an 'Effect' array of
    // layers, each layer with ImageName, EffectName, Opacity and GrayScale. Layers that fail to
    // parse are left out, and a heart entry is still added even if its layer array could not be
    // read.
    public void startDecodingLatestHeartData() {
        try {
            try {
                if (heartBeensArrayList.size() > 0) {
                    heartBeensArrayList.clear();
                }

                JSONObject obj = new JSONObject(loadJSONFromAssetHeart());
                JSONArray jsonArray = obj.getJSONArray("Masks");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    vitoria tempObject = new vitoria();

                    try {
                        tempObject.setMaskName(jsonObject.getString("MaskName"));
                        // Here 'Effect' is an array of layer objects, not a string as in the other
                        // six assets.
                        JSONArray jsonArrayMask = jsonObject.getJSONArray("Effect");
                        // A new list per entry, so each vitoria keeps its own layers.
                        maskArrayList = new ArrayList<>();
                        for (int ii = 0; ii < jsonArrayMask.length(); ii++) {
                            JSONObject jsonObjectmask = jsonArrayMask.getJSONObject(ii);
                            // Starts with four empty strings; the layer is added only after all
                            // four getString calls succeed, so a layer missing any key is dropped.
                            laura maskBeen = new laura("", "", "", "");
                            try {

                                maskBeen.setImageName(jsonObjectmask.getString("ImageName"));
                                maskBeen.setEffectName(jsonObjectmask.getString("EffectName"));
                                maskBeen.setOpacity(jsonObjectmask.getString("Opacity"));
                                maskBeen.setGrayScale(jsonObjectmask.getString("GrayScale"));
                                maskArrayList.add(maskBeen);
                            } catch (Exception e) {
                                e.fillInStackTrace();
                            }
                        }
                        // Each entry keeps the list just built; if a later entry's layers fail to
                        // read, its vitoria may be added without a list of its own.
                        tempObject.setArrayList(maskArrayList);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A failing add ends the loop, so later heart entries are not read.
                    try {
                        heartBeensArrayList.add(tempObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                }
                Log.e("Size : ", "" + heartBeensArrayList.size());

            } catch (Exception _ex) {
                _ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------apply filters to image ---------------
    public static void doMaskingHeart(int PipId) throws IOException {
        try {
            // Shows the dialog and starts the heart task one second later.
            showProgress();
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                finalGPUAssignAsyncTaskHeart task = new finalGPUAssignAsyncTaskHeart(PipId);
                                task.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies every layer of one heart entry in order, adding all their filters to one shared
    // group. Example: a Normal layer at Opacity 100 shows its mask as the overlay and adds
    // nothing; a following Multiply layer at Opacity 60 adds a screen blend and a multiply blend,
    // each with alpha 153, and the view then receives both.
    public static class finalGPUAssignAsyncTaskHeart extends AsyncTask<Void, Void, Void> {
        int position = 0;

        public finalGPUAssignAsyncTaskHeart(int posi) {
            position = posi;
        }

        /**
         * Layer currently being applied; kept in a field so each later block of the same loop pass
         * reads the same layer.
         */
        laura maskBeen;
        vitoria currentBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // One group for all layers, so later layers' filters run after earlier ones.
            filterGroup = new GPUImageFilterGroup();

            // The index must be below the size of Cristina's static heart list.
            currentBean = Cristina.heartBeensArrayList.get(position);

            Boolean flage = false;


            ImgPngImages.setVisibility(View.GONE);


            try {
                // The loop is inside one outer try, so an exception that escapes the per-layer
                // tries ends the loop for the remaining layers.
                for (int i = 0; i < currentBean.getArrayList().size(); i++) {
                    try {
                        maskBeen = currentBean.getArrayList().get(i);

                        // Normal in any case, as in the other categories; with several Normal
                        // layers, the last one's mask is the overlay that stays.
                        if (maskBeen.getEffectName().equalsIgnoreCase("Normal")) {
                            ImgPngImages.setVisibility(View.VISIBLE);
                            // Unlike the other categories, no '.txt' is appended: ImageName in the
                            // JSON must carry the full file name under the heart folder.
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            // Each layer has its own Opacity; 40 gives 102.
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            ImgPngImages.setImageBitmap(bmp);


                        } else {
                            // Every non-Normal layer first gets a screen blend of its own mask.
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {

                        // A layer with GrayScale 'ON' adds a greyscale filter at its place in the
                        // chain, so only the filters added before it are desaturated along with
                        // the picture.
                        if (maskBeen.getGrayScale().equals("ON")) {
                            flage = true;
                            GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(
                                    0.0f);
                            filterGroup.addFilter(grayscaleFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Case-sensitive layer names as in the colour task; an exact 'Screen'
                        // layer adds a second screen blend of its mask.
                        if (maskBeen.getEffectName().equals("Screen")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Difference' layers; Opacity 80 gives 204.
                        if (maskBeen.getEffectName().equals("Difference")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'ColorBurn' without a space.
                        if (maskBeen.getEffectName().equals("ColorBurn")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Color Dodge' with a space.
                        if (maskBeen.getEffectName().equals("Color Dodge")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Darken' layers; Opacity 25 gives 63.
                        if (maskBeen.getEffectName().equals("Darken")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Dissolve' layers decode their mask again for this filter.
                        if (maskBeen.getEffectName().equals("Dissolve")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Exclusion' layers; Opacity 90 gives 229.
                        if (maskBeen.getEffectName().equals("Exclusion")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Hard Light' with a space and capital L.
                        if (maskBeen.getEffectName().equals("Hard Light")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Lighten' layers; Opacity 10 gives 25.
                        if (maskBeen.getEffectName().equals("Lighten")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Add' layers; Opacity 75 gives 191.
                        if (maskBeen.getEffectName().equals("Add")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Divide' layers; Opacity 20 gives 51.
                        if (maskBeen.getEffectName().equals("Divide")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Multiply' layers; Opacity 60 gives 153.
                        if (maskBeen.getEffectName().equals("Multiply")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Overlay' layers; Opacity 45 gives 114.
                        if (maskBeen.getEffectName().equals("Overlay")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Color' layers use the colour blend filter.
                        if (maskBeen.getEffectName().equals("Color")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Hue' layers; Opacity 85 gives 216.
                        if (maskBeen.getEffectName().equals("Hue")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Saturation' layers use the saturation blend with the mask, not the
                        // greyscale filter.
                        if (maskBeen.getEffectName().equals("Saturation")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Luminosity' layers; Opacity 95 gives 242.
                        if (maskBeen.getEffectName().equals("Luminosity")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Linear Burn' with a space.
                        if (maskBeen.getEffectName().equals("Linear Burn")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Soft light' with a lower-case l.
                        if (maskBeen.getEffectName().equals("Soft light")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 'Subtract' layers; Opacity 30 gives 76.
                        if (maskBeen.getEffectName().equals("Subtract")) {
                            flage = true;
                            byte[] input = Base64.decode(readFileAsBase64String("heart/" + maskBeen.getImageName()),
                                    Base64.DEFAULT);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap b = BitmapFactory.decodeByteArray(
                                    input, 0, input.length, options);

                            GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();
                            int op = Integer.parseInt(maskBeen.getOpacity());
                            op = op * 255 / 100;
                            Bitmap bmp = adjustOpacity(b, op);
                            overScreenOverlayFilter.setBitmap(bmp);
                            filterGroup.addFilter(overScreenOverlayFilter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Once any layer has added a filter, the same growing group is handed to the
                    // view again after each later layer, so the last call carries every filter.
                    // This call has no try of its own; an exception from it is caught by the outer
                    // try and ends the loop.
                    if (flage) {
                        GPUImageViewCroppedImage.setFilter(filterGroup);
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is dismissed one second later whether or not the loop completed.
            dismissProgress();
        }
    }

    //---------------------------End-------Heart ----------------------------

}
