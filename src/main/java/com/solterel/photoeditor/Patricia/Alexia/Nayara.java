/*
 * Heart category adapter over vitoria entries; a tap calls Cristina.doMaskingHeart with the row's
 * position.
 */
package com.solterel.photoeditor.Patricia.Alexia;

import android.content.Context;

import com.solterel.photoeditor.Lorena.vitoria;
import com.solterel.photoeditor.Patricia.Cristina;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Heart list.
 */
public class Nayara extends Stephanie {

    public Nayara(ArrayList<vitoria> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getName(int position) {
        // The list holds vitoria, so the base getName's cast to jessica would throw. This override
        // reads the Heart entry's name instead.
        return ((vitoria) list.get(position)).getMaskName();
    }

    @Override
    protected void doMasking(int position) throws IOException {
        Cristina.doMaskingHeart(position);
    }
}
