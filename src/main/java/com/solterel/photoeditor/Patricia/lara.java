package com.solterel.photoeditor.Patricia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solterel.photoeditor.Mayara.Michele;
import com.solterel.photoeditor.R;
import com.solterel.photoeditor.SingleBrushDrawingViewHandBlur;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crack overlay: a tap on the photo places the selected crack there. It lies in Cristina's
 * fragment_Blur, so it shows with the Doodle and Grunge Normal masks and is saved with the photo.
 */
public class lara extends Fragment {

    public static Bitmap currentSelectedCrackBitmap;
    public static int DisplayWidth;
    public static ImageView ImgPngImages;
    // The brush asset under crackeffect/.
    public static String ImgPngImages1 = "overlay1.txt";
    private static Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_crack, container, false);
        mContext = getActivity();
        DisplayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ImgPngImages = rootView.findViewById(R.id.ImgCrackImage);
        ((RelativeLayout) rootView).addView(new SingleBrushDrawingViewHandBlur(getActivity()),
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootView;
    }

    // Reads an asset as text and strips the stored marker string from it, as Cristina does; this
    // one works before Cristina has set up its own context.
    public static String readFileAsBase64String(String path) {
        try {
            InputStream is = mContext.getAssets().open(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8").replace(new Michele(mContext).getBIT128().trim(), "");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
