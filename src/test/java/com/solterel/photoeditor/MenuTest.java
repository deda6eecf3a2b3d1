/*
 * Drives the main menu activity Julia through its buttons and back key, and checks through
 * Robolectric shadows which intents, fragments, dialogs and static state each action produces.
 * Each test starts a fresh Julia with startJulia, which stores it in the julia field that click
 * uses, so startJulia must run first. Static lists such as Livia.allAppsArrayList outlive a test
 * and decide branches, so the @After hook empties them. Work that is posted or delayed is run by
 * advancing the main looper with idleFor.
 */
package com.solterel.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solterel.photoeditor.Clarice.Carolina.Beatriz;
import com.solterel.photoeditor.Clarice.Carolina.Livia;
import com.solterel.photoeditor.Clarice.Maria;
import com.solterel.photoeditor.Gabriela.Ana;
import com.solterel.photoeditor.Gabriela.Fernanda;
import com.solterel.photoeditor.Gabriela.Julia;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Patricia.Marcela.luiza;
import com.solterel.photoeditor.diane.daniela;
import com.solterel.photoeditor.diane.gabrielle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

    /**
     * Set by startJulia; click and the shadow lookups read it, so it stays null until startJulia
     * runs.
     */
    Julia julia;

    Julia startJulia() {
        // setup runs create, start and resume, so the menu is laid out and its click listeners are
        // attached before any click.
        julia = Robolectric.buildActivity(Julia.class).setup().get();
        idleFor(100);
        return julia;
    }

    /**
     * After the click, 100 ms of looper time lets posted work such as fragment changes or dialogs
     * appear before the test looks.
     */
    void click(int id) {
        julia.findViewById(id).performClick();
        idleFor(100);
    }

    /**
     * Encodes losslessly into memory, so the bytes can be served as a content stream or written to
     * a file that decodes back to the same size.
     */
    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The static list's emptiness chooses between the store and the Maria screen in later tests,
     * so entries added in one test would change another test in the same process.
     */
    @After
    public void clearLists() {
        Livia.allAppsArrayList.clear();
    }

    @Test
    public void galleryPickKeepsBitmapAndOpensEditor() {
        startJulia();
        click(R.id.repixgallery);
        // The pick request is the next intent started for a result; its action and data show that
        // it asks for an image from external media.
        ShadowActivity.IntentForResult pick = shadowOf(julia).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these bytes for the uri, so the app decodes a 30 by 20 bitmap
        // from the returned result.
        shadowOf(julia.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream(png(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888))));
        // Delivers RESULT_OK for the original pick intent, so onActivityResult receives the
        // request code that intent was started with.
        shadowOf(julia).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // The decoded photo is kept in the static Isadora.bitmap, and a width of 30 shows that the
        // served bytes were decoded.
        assertEquals(30, Isadora.bitmap.getWidth());
        assertEquals(luiza.class.getName(), shadowOf(julia).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shootAsksCameraAndKeepsItsPhoto() {
        startJulia();
        click(R.id.shoot);
        // The camera button leaves the static Julia.Cat at 2 before any capture result arrives.
        assertEquals(2, Julia.Cat);
        ShadowActivity.IntentForResult capture = shadowOf(julia).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        Bitmap photo = Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888);
        // The camera's result carries the bitmap under the "data" extra; assertSame shows that the
        // same Bitmap object is kept.
        shadowOf(julia).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, Isadora.bitmap);
        assertEquals(luiza.class.getName(), shadowOf(julia).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickOpensNothing() {
        startJulia();
        click(R.id.repixgallery);
        ShadowActivity.IntentForResult pick = shadowOf(julia).getNextStartedActivityForResult();
        // Empties the queue so that getNextStartedActivity below sees only what the cancelled
        // result starts, and null means it started nothing.
        shadowOf(julia).clearNextStartedActivities();
        shadowOf(julia).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(julia).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myWorkListsSavedImagesAndOpensOne() throws Exception {
        // The MakColorS/Gallery directory under external storage is also the parent of the file
        // that EditorTest's save test checks, and the photox_ prefix matches the names that save
        // produces.
        File gallery = new File(Environment.getExternalStorageDirectory(), "MakColorS/Gallery");
        gallery.mkdirs();
        for (String name : new String[]{"photox_1.png", "photox_2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(gallery, name))) {
                out.write(png(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            }
        }
        startJulia();
        click(R.id.mywork);
        Intent myWork = shadowOf(julia).getNextStartedActivity();
        assertEquals(Fernanda.class.getName(), myWork.getComponent().getClassName());

        Fernanda fernanda = Robolectric.buildActivity(Fernanda.class, myWork).setup().get();
        GridView grid = fernanda.findViewById(R.id.gridMyWork);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 selects the second listed entry, and the assertion below shows that it is
        // photox_2.png.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(fernanda).getNextStartedActivity();
        assertEquals(Ana.class.getName(), open.getComponent().getClassName());
        // The viewer receives the absolute file path in the "FinalURI" extra rather than a content
        // uri.
        assertEquals(new File(gallery, "photox_2.png").getAbsolutePath(), open.getStringExtra("FinalURI"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedImageScreenShowsGivenFile() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "shown.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Bitmap.createBitmap(21, 13, Bitmap.Config.ARGB_8888)));
        }
        // Ana reads the path from FinalURI, and a width of 21 proves that this file was the one
        // decoded.
        Ana ana = Robolectric.buildActivity(Ana.class, new Intent().putExtra("FinalURI", file.getPath())).setup().get();
        ImageView image = ana.findViewById(R.id.imgSavedImage);
        assertEquals(21, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void moreAppsOpensMakersStorePage() {
        startJulia();
        click(R.id.moreapp);
        Intent store = shadowOf(julia).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme is checked, so any market uri passes.
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void rateUsConfirmOpensThisAppsStorePageAndCancelCloses() {
        startJulia();
        click(R.id.rateus);
        // ShadowDialog returns the most recent dialog shown in the process, which here is the one
        // opened by rate us.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        // The confirm and cancel button ids come from the SweetAlert library's resources, not the
        // app's R.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleFor(100);
        Intent store = shadowOf(julia).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.solterel.photoeditor", store.getDataString());

        click(R.id.rateus);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // The longer idle lets the dialog's dismissal finish; the cancel path must start no
        // activity.
        idleFor(1000);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(julia).getNextStartedActivity());
    }

    @Test
    public void privacyShowsPolicyAndBackReturnsToMenu() {
        startJulia();
        click(R.id.privacy);
        assertTrue(julia.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof gabrielle);
        // Back first replaces the privacy fragment with the menu fragment daniela and keeps the
        // activity open.
        julia.onBackPressed();
        idleFor(100);
        assertTrue(julia.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof daniela);
        assertFalse(julia.isFinishing());
    }

    @Test
    public void adBlockOpensMoreAppsScreenWithDataElseStore() {
        startJulia();
        // With the static app list empty, the ad block only starts a VIEW intent.
        click(R.id.LL_Ad);
        assertEquals(Intent.ACTION_VIEW, shadowOf(julia).getNextStartedActivity().getAction());

        // One entry is enough to switch the ad block to the Maria screen, and Julia finishes as it
        // opens that screen.
        Livia.allAppsArrayList.add(new Beatriz("com.example.app", "App", "", ""));
        click(R.id.LL_Ad);
        assertEquals(Maria.class.getName(), shadowOf(julia).getNextStartedActivity().getComponent().getClassName());
        assertTrue(julia.isFinishing());
    }

    @Test
    public void exitOpensExitMenuWithDataElseFinishes() {
        startJulia();
        Livia.allAppsArrayList.add(new Beatriz("com.example.app", "App", "", ""));
        // With apps known, back opens Maria with "Exit" in the "Exit Dialog" extra instead of
        // closing.
        julia.onBackPressed();
        Intent exit = shadowOf(julia).getNextStartedActivity();
        assertEquals(Maria.class.getName(), exit.getComponent().getClassName());
        assertEquals("Exit", exit.getStringExtra("Exit Dialog"));

        Livia.allAppsArrayList.clear();
        // With the list empty, back starts nothing and finishes Julia.
        julia.onBackPressed();
        assertNull(shadowOf(julia).getNextStartedActivity());
        assertTrue(julia.isFinishing());
    }

    @Test
    @Config(qualifiers = "w1200dp-h1800dp")
    public void tabletLayoutPlacesAdBlockByPosition() {
        startJulia();
        assertEquals(960f, julia.findViewById(R.id.LL_Ad).getX(), 0.5f);
        assertEquals(540f, julia.findViewById(R.id.repixgallery).getY(), 0.5f);
    }

    @Test
    public void phoneLayoutPinsAdBlockRight() {
        startJulia();
        int width = julia.getWindowManager().getDefaultDisplay().getWidth();
        int height = julia.getWindowManager().getDefaultDisplay().getHeight();
        // The test requires the default display to be at most 1000 pixels wide so that the phone
        // layout is the one placed.
        assertTrue(width <= 1000);
        // The gallery button sits at 32 percent of display height in integer arithmetic, so a
        // display 1000 pixels high gives y 320.
        assertEquals(32 * height / 100, julia.findViewById(R.id.repixgallery).getY(), 0.5f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) julia.findViewById(R.id.LL_Ad).getLayoutParams();
        // The right margin is 2 percent of width with integer division: a width of 480 gives 960 /
        // 100 = 9.
        assertEquals(width * 2 / 100, params.rightMargin);
    }
}
