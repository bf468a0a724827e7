// Stand-in for MagicIndicator 1.x (hackware1993, JitPack): a title that knows where its text is, so the indicator can match the text width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
