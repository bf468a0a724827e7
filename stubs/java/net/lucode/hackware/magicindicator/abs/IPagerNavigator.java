// Stand-in for MagicIndicator 1.x (hackware1993, JitPack): net.lucode.hackware.magicindicator.abs.IPagerNavigator, what a MagicIndicator
// shows and forwards the pager's callbacks to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
