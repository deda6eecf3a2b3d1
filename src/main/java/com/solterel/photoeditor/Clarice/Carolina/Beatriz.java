/*
 * Immutable record of one app's package name, display name, icon image URL and banner image URL.
 * Larissa.getAppList builds one for each row it reads, and the adapters read it through the
 * getters.
 */
package com.solterel.photoeditor.Clarice.Carolina;

/**
 * One app from the AppMaster table, as the more-apps screen shows it.
 */
public class Beatriz {

    /**
     * All four fields are set once in the constructor. The banner queries in Larissa sort rows
     * into separate lists by comparing FullScreenPath.
     */
    private final String PackageName, AppName, IconPath, FullScreenPath;

    public Beatriz(String PackageName, String AppName, String IconPath, String FullScreenPath) {
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IconPath;
        this.FullScreenPath = FullScreenPath;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }
}
