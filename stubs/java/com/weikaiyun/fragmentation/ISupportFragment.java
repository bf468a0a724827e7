// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.ISupportFragment.
// Built on the Fragmentation stand-in (me.yokeyword.fragmentation), whose stack logic it shares.
package com.weikaiyun.fragmentation;

public interface ISupportFragment extends me.yokeyword.fragmentation.ISupportFragment {
    void lazyInit();
}
