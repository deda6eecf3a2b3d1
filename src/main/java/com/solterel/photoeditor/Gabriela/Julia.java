/*
 * Launcher activity. On first create it shows the daniela fragment, and on every create it starts
 * the mary and giovanna services. Other code sets Cat and calls pickFromGallery, which opens the
 * camera or the gallery with Cat as the request code. onActivityResult turns the result into a
 * Bitmap, places it in Isadora.bitmap and starts luiza. With no fragments on the back stack, the
 * back press opens the Maria activity if any Livia list has entries, and finishes otherwise.
 */
package com.solterel.photoeditor.Gabriela;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.solterel.photoeditor.Clarice.Carolina.Livia;
import com.solterel.photoeditor.Clarice.Carolina.giovanna;
import com.solterel.photoeditor.Clarice.Maria;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.Monique.mary;
import com.solterel.photoeditor.Patricia.Marcela.luiza;
import com.solterel.photoeditor.R;
import com.solterel.photoeditor.diane.daniela;

import java.io.InputStream;

/**
 * Launcher: shows the main menu, starts the app settings services, and turns a picked photo into
 * the bitmap that the editor opens.
 */
public class Julia extends AppCompatActivity {

    /**
     * Set in onCreate. pickFromGallery and Sarah both use it, so Julia must have been created
     * before they are called.
     */
    public static Activity activity;
    // Cat 1 picks from the gallery, Cat 2 from the camera.
    public static int Cat, counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        // Only on first launch; after recreation the fragment manager restores daniela itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new daniela()).commit();
        }
        // Runs on every create, including configuration changes, so both services start again each
        // time.
        startService(new Intent(this, mary.class));
        startService(new Intent(this, giovanna.class));
    }

    public static void pickFromGallery() {
        Intent intent;
        // ACTION_IMAGE_CAPTURE without an output URI makes the camera return only a small
        // thumbnail in the "data" extra.
        if (Cat == 2) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        // Cat doubles as the request code, and onActivityResult checks it to choose how to decode
        // the result.
        activity.startActivityForResult(intent, Cat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == 2) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                // Gallery result: the picked content URI is opened and decoded.
                InputStream stream = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            }
            // decodeStream returns null for content it cannot decode, and the editor is then not
            // opened.
            if (bitmap != null) {
                // The photo reaches the editor through this static field, not through an intent
                // extra.
                Isadora.bitmap = bitmap;
                startActivity(new Intent(this, luiza.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (Livia.allAppsArrayList.size() > 0 || Livia.withBannersArrayList.size() > 0
                || Livia.commonAllAppsArrayList.size() > 0 || Livia.withoutBannersArrayList.size() > 0) {
            // At least one list has entries, so the Maria activity opens with the "Exit Dialog"
            // extra instead of finishing.
            Intent intent = new Intent(this, Maria.class);
            intent.putExtra("Exit Dialog", "Exit");
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            finish();
        }
    }
}
