/*
 * RecyclerView adapter that shows each Beatriz in the list as an icon and a name, and opens that
 * package's store page on tap. Icons load asynchronously through the shared Volley queue from
 * Lais. The static loadImage is also used by Isabela for banners. The adapter keeps the caller's
 * list reference, so later changes to that list show only after the adapter is notified.
 */
package com.solterel.photoeditor.Clarice.barbara;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.solterel.photoeditor.Clarice.Carolina.Beatriz;
import com.solterel.photoeditor.Lais;
import com.solterel.photoeditor.Mayara.Isadora;
import com.solterel.photoeditor.R;

import java.util.ArrayList;

/**
 * Lists apps with their icon and name; a tap opens the app's store page.
 */
public class Anna extends RecyclerView.Adapter<Anna.MyViewHolder> {

    private final ArrayList<Beatriz> list;
    private final Context context;

    public Anna(ArrayList<Beatriz> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Finds the two child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;

        MyViewHolder(View view) {
            super(view);
            imgAppIcon = view.findViewById(R.id.imgAppIcon);
            txtAppName = view.findViewById(R.id.txtAppName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener captures this row's app. Each bind replaces the
        // listener, so a recycled row opens the app it currently shows.
        final Beatriz app = list.get(position);
        holder.txtAppName.setText(app.getAppName());
        loadImage(app.getIconPath(), holder.imgAppIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Isadora.openStore(context, app.getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live list that was passed in.
        return list.size();
    }

    // Fetches the image at url through the app's Volley queue and shows it in imageView.
    public static void loadImage(String url, final ImageView imageView) {
        // A max width and height of 0 ask Volley for the full decoded size. The null error
        // listener means a failed load leaves the ImageView unchanged.
        Lais.getInstance().getRequestQueue().add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // Volley delivers responses on the main thread, so the view can be updated here
                // directly.
                imageView.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
