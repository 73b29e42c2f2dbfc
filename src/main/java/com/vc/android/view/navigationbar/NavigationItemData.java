/*
 * Plain holder for one tab's appearance in two states, normal and pressed. For each state it keeps
 * a text colour, a label, an image URL and a fallback image resource. NavigationItem reads these
 * through the getters when it switches state.
 */
package com.vc.android.view.navigationbar;

public class NavigationItemData {

    /**
     * The colours are passed straight to TextView.setTextColor, so they are colour values, not
     * resource ids.
     */
    private int normalTextColor;
    private int pressedTextColor;
    private String normalText;
    private String pressedText;
    /**
     * Image URLs for each state; the matching resource ids below are passed as the fallback when
     * the image is loaded.
     */
    private String normalImage;
    private String pressedImage;
    private int normalImageRes;
    private int pressedImageRes;

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public String getNormalText() {
        return normalText;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public String getPressedText() {
        return pressedText;
    }

    public void setPressedText(String pressedText) {
        this.pressedText = pressedText;
    }

    public String getNormalImage() {
        return normalImage;
    }

    public String getPressedImage() {
        return pressedImage;
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public void setNormalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
    }

    public int getPressedImageRes() {
        return pressedImageRes;
    }

    public void setPressedImageRes(int pressedImageRes) {
        this.pressedImageRes = pressedImageRes;
    }
}
