/*
 * A touch view that stamps a brush image wherever a finger lifts. Each lift stores a Vector2 with
 * a top-left point chosen to centre the image on the touch, plus the brush file name, and records
 * that entry's index for undo. onDraw then decodes each entry's Base64 asset file into a bitmap
 * scaled to 40% of lara.DisplayWidth and paints it. Positions, brush size, undo indices and the
 * context live in static fields, shared by every instance and reachable without one.
 */
package com.solterel.photoeditor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.solterel.photoeditor.Patricia.lara;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SingleBrushDrawingViewHandBlur extends View {
    Canvas singleUseCanvas = new Canvas();
    /**
     * Set by either constructor; getBitmapFromAssets reads it, so a view must be built first.
     */
    private static Context context;

    public static List<Vector2> mPositions;
    public static Vector2 mBitmapBrushDimensions;
    public static Drawable drawable;
    /**
     * Holds, for each lift, the index in mPositions of the entry it added.
     */
    public static ArrayList<Integer> arListUndoPositions = new ArrayList<Integer>();
    public static Bitmap bitmap;

    public SingleBrushDrawingViewHandBlur(Context context) {

        super(context);
        // Each constructor replaces the static positions list, so a new view starts empty and
        // older instances see the new list; the undo list is not replaced.
        mPositions = new ArrayList<Vector2>(100);
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        initLabelView();
        this.context = context;
    }

    public SingleBrushDrawingViewHandBlur(Context context, AttributeSet attrs) {

        super(context, attrs);
        mPositions = new ArrayList<Vector2>(100);
        this.context = context;
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        initLabelView();
    }

    public void redrawView() {
        invalidate();
    }

    public static final class Vector2 {

        // -- Instance variables.
        public final float x;
        public final float y;
        public final String currentBrushName;

        // -- Constructor.
        public Vector2(final float x, final float y, String _currentBrushName) {
            this.x = x;
            this.y = y;
            this.currentBrushName = _currentBrushName;
        }

    }

    /**
     * Decodes the brush only while lara.currentSelectedCrackBitmap is null, then takes its size as
     * the dimensions used to centre taps.
     */
    public static final void initLabelView() {
        if (lara.currentSelectedCrackBitmap == null) {
            String maskString = lara.readFileAsBase64String("crackeffect/overlay1.txt");
            byte[] decodedmaskString = Base64.decode(maskString, Base64.DEFAULT);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Scaled to a square of 40% of the display width, e.g. 1080 px gives 432 × 432.
            lara.currentSelectedCrackBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(decodedmaskString, 0, decodedmaskString.length, options), lara.DisplayWidth * 40 / 100, lara.DisplayWidth * 40 / 100, false);
            lara.ImgPngImages.setImageBitmap(bitmap);
        }
        mBitmapBrushDimensions = new Vector2(lara.currentSelectedCrackBitmap.getWidth(), lara.currentSelectedCrackBitmap.getHeight(), "overlay1.txt");
    }

    public static Bitmap getBitmapFromAssets(String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("Action", "down");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.e("Action", "Move");
                break;

            case MotionEvent.ACTION_UP:
                Log.e("Action", "up");
                // Only a lift adds a stamp; down and move are just logged, and returning true
                // keeps receiving the gesture. E.g. with a 432 px brush, a lift at (500, 800)
                // stores (284, 584).
                final float x = motionEvent.getX();
                final float y = motionEvent.getY();
                try {

                    // Centre the brush on the touch point
                    mPositions.add(new Vector2(x - mBitmapBrushDimensions.x / 2, y - mBitmapBrushDimensions.y / 2, lara.ImgPngImages1));
                    redrawView();
                } catch (Exception eg) {
                }
                // Runs even if the add threw, so the index is then that of the previous last
                // entry, or -1 on an empty list.
                arListUndoPositions.add((mPositions.size() - 1));
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Each draw re-reads and decodes every stored brush file and leaves
            // lara.currentSelectedCrackBitmap holding the last one drawn; any failure stops the
            // loop for that frame.
            for (final Vector2 position : mPositions) {
                String FuncSelectCrack = lara.readFileAsBase64String("crackeffect/" + position.currentBrushName);
                byte[] decodedFuncSelectCrack = Base64.decode(FuncSelectCrack, Base64.DEFAULT);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                lara.currentSelectedCrackBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(decodedFuncSelectCrack, 0, decodedFuncSelectCrack.length, options), lara.DisplayWidth * 40 / 100, lara.DisplayWidth * 40 / 100, false);
                canvas.drawBitmap(lara.currentSelectedCrackBitmap, position.x, position.y, null);
            }
        } catch (Exception eg) {
            eg.printStackTrace();
        }
    }

}
