/*
 * PagerAdapter that builds one ImageView page per Beatriz. Each page loads the app's
 * FullScreenPath banner through Anna.loadImage and opens the app's store page on tap.
 * instantiateItem adds each page to the container and destroyItem removes it. The ImageView itself
 * is returned as the page key.
 */
package com.solterel.photoeditor.Clarice.barbara;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solterel.photoeditor.Clarice.Carolina.Beatriz;
import com.solterel.photoeditor.Mayara.Isadora;

import java.util.ArrayList;

/**
 * Pages of app banners; a tap opens the app's store page.
 */
public class Isabela extends PagerAdapter {

    private final Context context;
    private final ArrayList<Beatriz> list;

    public Isabela(Context context, ArrayList<Beatriz> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as its key, so comparing identities is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Beatriz app = list.get(position);
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the banner to fill the page and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Anna.loadImage(app.getFullScreenPath(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Isadora.openStore(context, app.getPackageName());
            }
        });
        // The pager expects instantiateItem to add the page itself; destroyItem removes it again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
