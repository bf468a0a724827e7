package com.brasavia.pptAssistant.homework.check;

import android.os.Bundle;
import android.view.View;

import com.brasavia.common.api.StoragePaths;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.version.hotfix.PatchLoader;

/**
 * Tinker测试界面
 */

public class TinkerTestFragment extends BaseFragment {
    /**
     * The arguments bundle is empty, but it is still attached so the fragment carries a non-null
     * bundle.
     */
    public static TinkerTestFragment newInstance() {
        Bundle args = new Bundle();
        TinkerTestFragment fragment = new TinkerTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_tinker_test;
    }

    @Override
    protected void initView() {
        mRootView.findViewById(R.id.btn_load_patch).setOnClickListener((view) -> {
            // The patch path is fixed as patch.apk directly under the app directory. The file has
            // to be placed there before the button is tapped.
            PatchLoader.loadPatch(StoragePaths.appDir + "/patch.apk");
        });
        mRootView.findViewById(R.id.btn_show_patch).setVisibility(View.VISIBLE);
    }
}
