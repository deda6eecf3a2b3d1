/*
 * Bean that pairs a Heart entry's mask name, which Nayara shows, with its list of laura layers.
 */
package com.solterel.photoeditor.Lorena;

import java.util.ArrayList;

/**
 * One Heart entry: its name and its layers.
 */
public class vitoria {

    private String MaskName;
    private ArrayList<laura> arrayList;

    public String getMaskName() {
        return MaskName;
    }

    public void setMaskName(String maskName) {
        MaskName = maskName;
    }

    public ArrayList<laura> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<laura> arrayList) {
        // Stores the given list reference without copying it; the field is null until this is
        // called.
        this.arrayList = arrayList;
    }
}
