package com.solterel.photoeditor.Clarice.Carolina;

import java.util.ArrayList;

/**
 * The app lists that giovanna fills from the database and the more-apps screen shows.
 */
public class Livia {
    public static ArrayList<Beatriz> allAppsArrayList = new ArrayList<>();
    public static ArrayList<Beatriz> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<Beatriz> withBannersArrayList = new ArrayList<>();
    public static ArrayList<Beatriz> withoutBannersArrayList = new ArrayList<>();
}
