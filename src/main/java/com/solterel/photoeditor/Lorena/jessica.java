/*
 * Mutable bean for one mask entry that stores its name, grayscale, effect and opacity as strings.
 * Stephanie shows getMaskName as the row label.
 */
package com.solterel.photoeditor.Lorena;

/**
 * One mask entry of the Color, Circle, Doodle, Flower, Grunge and Line lists.
 */
public class jessica {

    /**
     * All four fields are null until their setters run, and no setter converts or checks the
     * value.
     */
    private String MaskName, GrayScale, Effect, Opacity;

    public String getMaskName() {
        return MaskName;
    }

    public void setMaskName(String maskName) {
        MaskName = maskName;
    }

    public String getGrayScale() {
        return GrayScale;
    }

    public void setGrayScale(String grayScale) {
        GrayScale = grayScale;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String effect) {
        Effect = effect;
    }

    public String getOpacity() {
        return Opacity;
    }

    public void setOpacity(String opacity) {
        Opacity = opacity;
    }
}
