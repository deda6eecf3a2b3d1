/*
 * Activity that decodes the file at the path in the FinalURI extra and shows it; Fernanda supplies
 * that path.
 */
package com.solterel.photoeditor.Gabriela;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.solterel.photoeditor.R;

/**
 * Shows a saved image, whose path arrives in the extra "FinalURI".
 */
public class Ana extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image);
        ImageView imgSavedImage = findViewById(R.id.imgSavedImage);
        // decodeFile returns null for a missing or undecodable file, which leaves the ImageView
        // empty.
        imgSavedImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
