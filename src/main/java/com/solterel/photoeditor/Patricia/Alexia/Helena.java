/*
 * Doodle category adapter: keeps Stephanie's rows and labels, and sends a tap to
 * Cristina.doMaskingdoodle with the row's position.
 */
package com.solterel.photoeditor.Patricia.Alexia;

import android.content.Context;

import com.solterel.photoeditor.Lorena.jessica;
import com.solterel.photoeditor.Patricia.Cristina;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The Doodle list.
 */
public class Helena extends Stephanie {

    public Helena(ArrayList<jessica> list, Context context) {
        super(list, context);
    }

    @Override
    protected void doMasking(int position) throws IOException {
        Cristina.doMaskingdoodle(position);
    }
}
