/*
 * Mutable bean for one Heart layer. The constructor sets its image name, effect name, opacity and
 * grayscale, all as strings, and the setters can change each one later.
 */
package com.solterel.photoeditor.Lorena;

/**
 * One layer of a Heart entry.
 */
public class laura {

    private String ImageName, EffectName, Opacity, GrayScale;

    /**
     * The argument order is image, effect, opacity, grayscale. All four are Strings, so a swapped
     * pair still compiles.
     */
    public laura(String imageName, String effectName, String opacity, String grayScale) {
        ImageName = imageName;
        EffectName = effectName;
        Opacity = opacity;
        GrayScale = grayScale;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getEffectName() {
        return EffectName;
    }

    public void setEffectName(String effectName) {
        EffectName = effectName;
    }

    public String getOpacity() {
        return Opacity;
    }

    public void setOpacity(String opacity) {
        Opacity = opacity;
    }

    public String getGrayScale() {
        return GrayScale;
    }

    public void setGrayScale(String grayScale) {
        GrayScale = grayScale;
    }
}
