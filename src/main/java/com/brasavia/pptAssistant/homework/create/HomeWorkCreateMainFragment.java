package com.brasavia.pptAssistant.homework.create;

import android.os.Bundle;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.custom.HomeWorkCustomFragment;
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch;

/**
 *   发作业-开始出题 Fragment
 */
public class HomeWorkCreateMainFragment extends BaseFragment {

    public static HomeWorkCreateMainFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeWorkCreateMainFragment fragment = new HomeWorkCreateMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_create_main;

    }

    @Override
    protected void initView() {
        // newInstance always sets an empty bundle, so this only returns early for an instance
        // built without it.
        if (getArguments() == null) {
            return;
        }
        boolean hasSync = TeachFeatureSwitch.isSyncEnabled();
        boolean hasJyeoo = TeachFeatureSwitch.isJyeooEnabled();
        boolean hasSchool = TeachFeatureSwitch.isSchoolPaperEnabled();
        // The chooser list only appears when at least one optional source is enabled. Otherwise
        // custom would be its only entry, so that editor is loaded directly.
        if (hasSync || hasJyeoo || hasSchool) {
            // Checking for an existing instance first keeps a repeated initView from adding a
            // second root fragment.
            if (findFragment(HomeWorkCreateListFragment.class) == null) {
                loadRootFragment(R.id.fragment_content, HomeWorkCreateListFragment.newInstance());
            }
        } else {
            if (findFragment(HomeWorkCustomFragment.class) == null) {
                loadRootFragment(R.id.fragment_content, HomeWorkCustomFragment.newInstance(2, "", false, false));
            }
        }

    }

}
