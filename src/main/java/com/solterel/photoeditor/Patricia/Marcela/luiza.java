/*
 * Editor activity that hosts the Cristina fragment in EditorContainer. Every back press goes to
 * Cristina.ManageBackPrace instead of the default handling, so leaving the screen is up to
 * Cristina. The static activity is set on each create for other code to reach the editor.
 */
package com.solterel.photoeditor.Patricia.Marcela;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solterel.photoeditor.Patricia.Cristina;
import com.solterel.photoeditor.R;

/**
 * The editor screen: shows Cristina and hands it the back press.
 */
public class luiza extends AppCompatActivity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_editor);
        if (savedInstanceState == null) {
            // Only on first create; after recreation the restored fragment is reused.
            getSupportFragmentManager().beginTransaction().replace(R.id.EditorContainer, new Cristina()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // No super call, so the activity never finishes by itself on back.
        Cristina.ManageBackPrace();
    }
}
