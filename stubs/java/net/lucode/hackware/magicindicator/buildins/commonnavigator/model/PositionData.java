// Stand-in for MagicIndicator 1.x (hackware1993, JitPack): net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData,
// where one title sits (its bounds and its text's bounds) for the indicator to draw under.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
