// Stand-in for the MagicIndicator library (not served by Maven Central), written for this project.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title sits: its bounds, and the horizontal extent of its text (content). */
public class PositionData {

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
