// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportFragmentDelegate,
// only its visibility flag: true while the fragment is shown (between onVisible and onInvisible).
package com.weikaiyun.fragmentation;

public class SupportFragmentDelegate {
    private boolean isVisible;

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
