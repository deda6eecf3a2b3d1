package com.solterel.photoeditor.Mayara;

import android.content.Context;

import com.solterel.photoeditor.Clarice.Carolina.MIlena;

/**
 * The connection detector, under the name mary uses.
 */
public class Yasmin extends MIlena {

    public Yasmin(Context context) {
        super(context);
    }
}
