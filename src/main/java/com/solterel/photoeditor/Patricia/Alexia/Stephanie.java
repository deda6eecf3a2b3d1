/*
 * RecyclerView adapter that shows one text row per entry and sends a tap to a Cristina masking
 * call with the row's position. Subclasses override doMasking to pick their category's call, and
 * override getName when their entries are not jessica. The list is typed List<?> so this one base
 * works for both jessica and vitoria lists.
 */
package com.solterel.photoeditor.Patricia.Alexia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solterel.photoeditor.Lorena.jessica;
import com.solterel.photoeditor.Patricia.Cristina;
import com.solterel.photoeditor.R;

import java.io.IOException;
import java.util.List;

/**
 * The Color list; a tap applies the entry. The other categories' adapters extend this one and
 * differ in the masking call.
 */
public class Stephanie extends RecyclerView.Adapter<Stephanie.MyViewHolder> {

    protected final List<?> list;
    protected final Context context;

    public Stephanie(List<?> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        MyViewHolder(View view) {
            super(view);
            // The root of the effect_item layout must be a TextView, or this cast throws.
            txtName = (TextView) view;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.txtName.setText(getName(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that has moved reports where it is now.
                    doMasking(holder.getAdapterPosition());
                } catch (IOException e) {
                    // A masking I/O failure is only logged, and the tap has no other effect.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected String getName(int position) {
        // Assumes jessica entries; a list of any other type throws ClassCastException unless a
        // subclass overrides this.
        return ((jessica) list.get(position)).getMaskName();
    }

    protected void doMasking(int position) throws IOException {
        Cristina.doMasking(position);
    }
}
