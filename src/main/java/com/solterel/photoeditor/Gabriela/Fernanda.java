/*
 * Activity that reads the files in MakColorS/Gallery on external storage once, sorts them and
 * shows them in an image grid. Tapping a cell opens Ana with that file's absolute path as
 * FinalURI. The inline adapter and onItemClick both index savedImages by grid position, so the
 * list must not change while the grid is shown.
 */
package com.solterel.photoeditor.Gabriela;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solterel.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Work: the images saved in MakColorS/Gallery; a tap opens one in Ana.
 */
public class Fernanda extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled only in onCreate, so files saved later appear only after the activity is recreated.
     */
    ArrayList<File> savedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // listFiles returns null when the directory is missing or unreadable, and the grid then
        // stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), "MakColorS/Gallery").listFiles();
        if (files != null) {
            // File compares path names as text, so img10 sorts before img2 because '1' comes
            // before '2'.
            Arrays.sort(files);
            savedImages.addAll(Arrays.asList(files));
        }
        GridView gridMyWork = findViewById(R.id.gridMyWork);
        gridMyWork.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return savedImages.size();
            }

            @Override
            public Object getItem(int position) {
                return savedImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled ImageView when the grid offers one.
                ImageView imageView = convertView == null ? new ImageView(Fernanda.this) : (ImageView) convertView;
                // Full cell width, with the height set by the image because adjustViewBounds keeps
                // its aspect ratio.
                imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                // Decodes the whole file at full size each time the cell is bound.
                imageView.setImageBitmap(BitmapFactory.decodeFile(savedImages.get(position).getAbsolutePath()));
                return imageView;
            }
        });
        gridMyWork.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Ana.class);
        // The key must match the one Ana reads.
        intent.putExtra("FinalURI", savedImages.get(position).getAbsolutePath());
        startActivity(intent);
    }
}
