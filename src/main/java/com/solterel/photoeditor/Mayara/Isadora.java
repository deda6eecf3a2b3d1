/*
 * Static state shared across screens, plus helpers that open store pages. Julia stores the picked
 * photo in bitmap before starting the editor. The settings URL, ad ids and developer name are
 * non-final statics that other code reads; Sarah reads FB_INTERSTITIAL. moreApps, openStore and
 * ratingDialog all build market: intents.
 */
package com.solterel.photoeditor.Mayara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's shared settings and state: the photo being edited, the last saved image, the settings
 * server and the ad ids, and the store links.
 */
public class Isadora {

    /**
     * Set by Julia from the picked photo just before luiza starts.
     */
    public static Bitmap bitmap;
    public static Bitmap FinalBitmap;

    // mary appends "amid=N" to this. By default it points at the settings stand-in on this machine.
    public static String SettingUrl = "http://127.0.0.1:8089/AppSetting?";

    /**
     * Ad id strings, non-final, so they can be replaced at runtime.
     */
    public static String AM_BANNER_ON_HOME = "ca-app-pub-0000000000000000/0000000000";
    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String FB_INTERSTITIAL = "0000000000000000_0000000000000000";
    /**
     * Used as the pub: search term in moreApps.
     */
    public static String DEVELOPER_NAME = "Solterel";

    public static void moreApps(Activity activity) {
        // If no app handles market: URIs, startActivity throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + DEVELOPER_NAME)));
    }

    public static void openStore(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void ratingDialog(final Activity activity) {
        // Both buttons cancel the dialog; only Rate Now then leaves the app.
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("Rate Us")
                .setContentText("Do you like this app? Please rate it!")
                .setConfirmText("Rate Now")
                .setCancelText("Later")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog is cancelled before the store opens, so it does not stay over
                        // the activity.
                        sDialog.cancel();
                        // Opens this app's own store page.
                        openStore(activity, activity.getPackageName());
                    }
                })
                .show();
    }
}
