// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportActivity,
// the activity that hosts a stack of SupportFragments (start/pop/loadRootFragment, back presses).
package com.weikaiyun.fragmentation;

public class SupportActivity extends me.yokeyword.fragmentation.SupportActivity {
}
