package com.solterel.photoeditor.Clarice.barbara;

import android.content.Context;

import com.solterel.photoeditor.Clarice.Carolina.Beatriz;

import java.util.ArrayList;

/**
 * The all-apps list: the same items as Anna.
 */
public class Maria extends Anna {

    public Maria(ArrayList<Beatriz> list, Context context) {
        super(list, context);
    }
}
