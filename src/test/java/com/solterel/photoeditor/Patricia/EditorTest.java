/*
 * Exercises the editor activity luiza as the app reaches it. openEditor starts Julia, feeds a blue
 * 200 by 150 camera photo back, and builds luiza from the intent Julia started. Tests then tap
 * category buttons and list entries, and inspect the GPUImage filter chain, the overlay view
 * Cristina.ImgPngImages and the layouts that change. Static fields in Cristina and lara survive
 * between tests, so freshProcess resets them before each test. Background work is awaited with
 * waitFor, until the progress dialog closes or an activity starts.
 */
package com.solterel.photoeditor.Patricia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solterel.photoeditor.AppTest;
import com.solterel.photoeditor.Gabriela.Ana;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Patricia.Alexia.Caroline;
import com.solterel.photoeditor.Patricia.Marcela.luiza;
import com.solterel.photoeditor.R;
import com.solterel.photoeditor.SingleBrushDrawingViewHandBlur;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTest {

    /**
     * Set by openEditor; click, tapEntry and visibility all go through it.
     */
    luiza editor;
    /**
     * The editor's image view; filters and editorShowsPickedPhoto read it.
     */
    GPUImageView gpuImage;

    // An editor hosted without the app's assets.
    public static class NoAssetsEditor extends luiza {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    // MediaStore as a device of the manifest's target SDK takes the app's insert; Robolectric's own
    // media provider applies the rules of later SDKs.
    public static class MediaStoreRecorder extends ContentProvider {
        /**
         * Static so that the test can read the values after Robolectric's provider instance
         * receives them; a later insert overwrites an earlier one.
         */
        static ContentValues inserted;
        static Uri insertedInto;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            insertedInto = uri;
            inserted = values;
            // Returns the target uri with id 1 appended, so the caller gets a non-null row uri.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only insert is recorded; the other operations answer null or zero.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void freshProcess() {
        // These fields are static, so without this reset a value left by an earlier test would
        // carry into the next one.
        Cristina.Counter = 0;
        Cristina.AddCounter = 1;
        lara.currentSelectedCrackBitmap = null;
    }

    // The app's own path: Julia, a camera photo, then the editor that Julia opens.
    void openEditor() {
        Julia julia = Robolectric.buildActivity(Julia.class).setup().get();
        // Clicking shoot queues the capture request, and the photo then comes back as the "data"
        // extra, the same route MenuTest checks.
        julia.findViewById(R.id.shoot).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(julia).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // A solid blue fill lets editorShowsPickedPhoto check a pixel of the image shown.
        photo.eraseColor(Color.BLUE);
        shadowOf(julia).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Reusing the intent Julia started gives luiza exactly the extras and static state that
        // the app's own path provides.
        editor = Robolectric.buildActivity(luiza.class, shadowOf(julia).getNextStartedActivity()).setup().get();
        idleFor(100);
        // Drops the intents queued so far on the application, so later getNextStartedActivity
        // calls see only what the editor starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        gpuImage = editor.findViewById(R.id.GPUImageViewCroppedImage);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // A full second of looper time covers animations and delayed posts that the clicks
        // trigger.
        idleFor(1000);
    }

    void tapEntry(int position) throws InterruptedException {
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns only holders that are laid out, so the entry
        // must be on screen; a null holder throws here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Applying an entry shows a progress dialog, and polling until the latest dialog is hidden
        // waits for the work, up to 200 rounds in AppTest.waitFor.
        waitFor("masking task done", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    List<GPUImageFilter> filters() {
        // The cast requires that the image view holds a filter group, as it does once an entry has
        // been applied.
        return ((GPUImageFilterGroup) gpuImage.getFilter()).getFilters();
    }

    /**
     * Reads alpha at width / 2 and height / 2 with integer division, so a bitmap 9 pixels wide is
     * sampled at x 4.
     */
    static int centreAlpha(Bitmap bitmap) {
        return Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    @Test
    public void editorShowsPickedPhoto() {
        openEditor();
        // Width 200 and blue at (5, 5) show that the photo reaches the view unscaled and
        // unfiltered.
        Bitmap shown = ((BitmapDrawable) gpuImage.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
    }

    @Test
    public void categoryButtonShowsItsListAndTickReturnsToMenu() {
        openEditor();
        click(R.id.LL_Circle);
        // A category shows the list layout and hides the main menu, and the tick reverses both.
        assertEquals(View.VISIBLE, visibility(R.id.ll_lyout));
        assertEquals(View.GONE, visibility(R.id.LL_Main_Menu));
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof Caroline);
        assertEquals(2, list.getAdapter().getItemCount());

        click(R.id.imgButtonImage);
        assertEquals(View.VISIBLE, visibility(R.id.LL_Main_Menu));
        assertEquals(View.GONE, visibility(R.id.ll_lyout));
    }

    @Test
    public void colorEntryAppliesGrayscaleThenNamedBlendAtItsOpacity() throws Exception {
        openEditor();
        click(R.id.LL_Color);
        tapEntry(0); // Rose: GrayScale ON, Multiply, Opacity 60
        List<GPUImageFilter> filters = filters();
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageSaturationFilter);
        assertTrue(filters.get(1) instanceof GPUImageMultiplyBlendFilter);
        // Opacity 60 becomes alpha 60 × 255 / 100 = 153 on the blend's second-input bitmap, read
        // at its middle pixel.
        assertEquals(153, centreAlpha(((GPUImageTwoInputFilter) filters.get(1)).getBitmap()));
        // A blend entry leaves the overlay image view hidden, so the effect comes only from the
        // filter chain.
        assertEquals(View.GONE, Cristina.ImgPngImages.getVisibility());
    }

    @Test
    public void overlayNormalShowsMaskAndOtherEffectsBlend() throws Exception {
        openEditor();
        click(R.id.LL_Circle);
        tapEntry(0); // Ring: Normal, Opacity 70
        assertEquals(View.VISIBLE, Cristina.ImgPngImages.getVisibility());
        // Opacity 70 gives 70 × 255 / 100 = 178.5, which is stored as 178.
        assertEquals(178, centreAlpha(((BitmapDrawable) Cristina.ImgPngImages.getDrawable()).getBitmap()));
        // This Normal entry leaves fragment_Blur hidden, whereas the Doodle test shows that its
        // Normal entry makes it visible.
        assertEquals(View.GONE, visibility(R.id.fragment_Blur));

        tapEntry(1); // Bubble: Multiply, GrayScale ON
        // A blend entry tapped after a Normal one hides the overlay view again.
        assertEquals(View.GONE, Cristina.ImgPngImages.getVisibility());
        List<GPUImageFilter> filters = filters();
        // Three filters in this order: the leading screen blend is present even though the entry
        // names only grayscale and multiply.
        assertEquals(3, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageScreenBlendFilter);
        assertTrue(filters.get(1) instanceof GPUImageSaturationFilter);
        assertTrue(filters.get(2) instanceof GPUImageMultiplyBlendFilter);
    }

    @Test
    public void heartEntryAppliesEachLayer() throws Exception {
        openEditor();
        click(R.id.LL_heart);
        tapEntry(0); // Hearts: HeartRed Normal, HeartGlow Soft light
        assertEquals(View.VISIBLE, Cristina.ImgPngImages.getVisibility());
        Bitmap overlay = ((BitmapDrawable) Cristina.ImgPngImages.getDrawable()).getBitmap();
        // Only the red channel of the overlay pixel at (16, 16) is compared with the red of
        // 0xF44336, so the tint is checked whatever the alpha.
        assertEquals(Color.red(0xF44336), Color.red(overlay.getPixel(16, 16)));
        List<GPUImageFilter> filters = filters();
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageScreenBlendFilter);
        assertTrue(filters.get(1) instanceof GPUImageSoftLightBlendFilter);
    }

    @Test
    public void seekBarSetsOverlayAlphaAndShowsPercent() {
        openEditor();
        SeekBar seekBar = editor.findViewById(R.id.seekbar);
        // Progress 128 shows as 128 × 100 / 255 = 50.2, rounded down to "50%".
        seekBar.setProgress(128);
        assertEquals("50%", ((TextView) editor.findViewById(R.id.txtProgressValue)).getText().toString());
        // The overlay alpha is progress / 255, here about 0.502, checked within 0.001.
        assertEquals(128f / 255f, Cristina.ImgPngImages.getAlpha(), 0.001f);
    }

    @Test
    public void tickOnMainMenuSavesImageOpensItAndClosesEditor() throws Exception {
        // Registered before the editor starts, so the MediaStore insert made by the save reaches
        // MediaStoreRecorder.
        Robolectric.setupContentProvider(MediaStoreRecorder.class, MediaStore.AUTHORITY);
        openEditor();
        File gallery = new File(Environment.getExternalStorageDirectory(), "MakColorS/Gallery");
        // On the main menu the tick saves; the test polls because the viewer is only started once
        // saving has finished.
        click(R.id.imgButtonImage);
        waitFor("image saved and shown", () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(Ana.class.getName(), shown.getComponent().getClassName());
        File saved = new File(shown.getStringExtra("FinalURI"));
        assertEquals(gallery, saved.getParentFile());
        // The name is photox_ followed by exactly seven digits and .png, and the file must be
        // non-empty.
        assertTrue(saved.getName().matches("photox_\\d{7}\\.png"));
        assertTrue(saved.length() > 0);
        // The editor may finish after it starts the viewer, so its state is polled.
        waitFor("editor finished", () -> editor.isFinishing());

        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStoreRecorder.insertedInto);
        // The inserted row records the saved file's absolute path in the _data column.
        assertEquals(saved.getAbsolutePath(), MediaStoreRecorder.inserted.getAsString("_data"));
    }

    @Test
    public void backClosesListThenAsksToResetAndYesRestartsMenu() {
        openEditor();
        click(R.id.LL_Grunge);
        // The first back closes the open list and keeps the editor; the second back asks for
        // confirmation in a dialog.
        editor.onBackPressed();
        idleFor(1000);
        assertEquals(View.VISIBLE, visibility(R.id.LL_Main_Menu));
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming finishes the editor and starts Julia again.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Julia.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondClickLoadsBannerIntoAdContainer() {
        openEditor();
        ViewGroup ads = editor.findViewById(R.id.adViewContainer);
        click(R.id.LL_Color);
        // After one category click the ad container is still empty.
        assertEquals(0, ads.getChildCount());
        click(R.id.imgButtonImage);
        // The second click adds exactly one AdView.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        View menu = editor.findViewById(R.id.LL_Main_Menu);
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        // The menu's bottom edge must lie within the window height, so the banner must not push it
        // off screen.
        assertTrue(at[1] + menu.getHeight() <= editor.getWindow().getDecorView().getHeight());
    }

    @Test
    public void doodleNormalShowsCrackLayerWhereTapPlacesOverlay() throws Exception {
        openEditor();
        click(R.id.LL_Doodle);
        tapEntry(0); // Scribble: Normal
        ViewGroup blur = editor.findViewById(R.id.fragment_Blur);
        assertEquals(View.VISIBLE, blur.getVisibility());
        // The first child of fragment_Blur is the crack layer, and the brush view is its last
        // child, drawn above the others.
        ViewGroup crackLayer = (ViewGroup) blur.getChildAt(0);
        View brush = crackLayer.getChildAt(crackLayer.getChildCount() - 1);
        assertTrue(brush instanceof SingleBrushDrawingViewHandBlur);
        // fragment_Blur must be a direct child of RL_GPU.
        assertSame(editor.findViewById(R.id.RL_GPU), blur.getParent());

        // The overlay side is 40 percent of display width: with DisplayWidth 1000 it is 400.
        int size = lara.DisplayWidth * 40 / 100;
        long now = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 120, 0));
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 120, 0));
        List<SingleBrushDrawingViewHandBlur.Vector2> positions = SingleBrushDrawingViewHandBlur.mPositions;
        SingleBrushDrawingViewHandBlur.Vector2 placed = positions.get(positions.size() - 1);
        // The overlay is placed with its centre at the tap: with a size of 400, x is 150 − 200 =
        // −50 and y is 120 − 200 = −80.
        assertEquals(150 - size / 2f, placed.x, 0.01f);
        assertEquals(120 - size / 2f, placed.y, 0.01f);
        // The first Doodle entry records overlay1.txt as the brush name.
        assertEquals("overlay1.txt", placed.currentBrushName);
    }

    @Test
    public void brushInflatedFromLayoutPlacesOverlay() {
        openEditor();
        // mPositions is static, so nulling it checks that a brush built through the layout
        // constructor creates the list on its first touch.
        SingleBrushDrawingViewHandBlur.mPositions = null; // as in a process whose brushes all come from layouts
        View brush = new SingleBrushDrawingViewHandBlur(editor, Robolectric.buildAttributeSet().build());
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP with no preceding ACTION_DOWN still records one position.
        brush.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 120, 0));
        assertEquals(1, SingleBrushDrawingViewHandBlur.mPositions.size());
    }

    @Test
    public void assetTextLosesStoredMarker() {
        openEditor();
        // The BIT128 preference is stored with surrounding spaces, and the asset text read back
        // must contain neither that text nor anything before the expected start.
        RuntimeEnvironment.getApplication().getSharedPreferences("PhotoEditorPrefs", 0).edit().putString("BIT128", " iVBOR ").commit();
        String text = Cristina.readFileAsBase64String("crackeffect/overlay1.txt");
        assertFalse(text.contains("iVBOR"));
        assertTrue(text.startsWith("w0KGgo"));
        // Cristina and lara must read the same asset to identical text.
        assertEquals(text, lara.readFileAsBase64String("crackeffect/overlay1.txt"));
    }

    @Test
    public void missingAssetsLeaveListsEmpty() {
        // No Julia path runs here, so the static inputs the editor reads at start are set
        // directly.
        lara.currentSelectedCrackBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Isadora.bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // NoAssetsEditor makes every asset read fail, yet the screen must still build with its
        // main menu.
        editor = Robolectric.buildActivity(NoAssetsEditor.class).setup().get();
        assertNotNull(editor.findViewById(R.id.LL_Main_Menu));
        // The three entry lists stay empty instead of the start failing.
        assertTrue(Cristina.arrayList.isEmpty());
        assertTrue(Cristina.arrayListCircle.isEmpty());
        assertTrue(Cristina.heartBeensArrayList.isEmpty());
    }
}
