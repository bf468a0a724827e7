// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.SupportHelper,
// soft keyboard helpers and fragment stack lookups.
package com.weikaiyun.fragmentation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportHelper {

    public static void showSoftInput(View view) {
        me.yokeyword.fragmentation.SupportHelper.showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        me.yokeyword.fragmentation.SupportHelper.hideSoftInput(view);
    }

    public static <T extends me.yokeyword.fragmentation.ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return me.yokeyword.fragmentation.SupportHelper.findFragment(fragmentManager, fragmentClass);
    }

    /**
     * The result here is typed as me.yokeyword.fragmentation.ISupportFragment, whereas
     * SFragmentation's SupportHelper returns its own ISupportFragment type.
     */
    public static me.yokeyword.fragmentation.ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        return me.yokeyword.fragmentation.SupportHelper.getTopFragment(fragmentManager);
    }

    public static me.yokeyword.fragmentation.ISupportFragment getPreFragment(Fragment fragment) {
        return me.yokeyword.fragmentation.SupportHelper.getPreFragment(fragment);
    }
}
