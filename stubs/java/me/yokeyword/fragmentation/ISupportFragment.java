// Stand-in for Fragmentation (YoKeyword, fragmentationx, JitPack): me.yokeyword.fragmentation.ISupportFragment,
// a fragment that a SupportActivity/SupportFragment can start, pop and deliver results and back presses to.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onNewBundle(Bundle args);

    void putNewBundle(Bundle newBundle);

    boolean onBackPressedSupport();
}
