/*
 * Pager for the teach tab's resource screen. Page 0 lists the teacher's own resources and page 1
 * lists their shares, and both pages get the same activity type. The single flag passed to the
 * constructor fixes both the type string and the tab titles, so the two stay in step.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.resourcelib.share.ShareFragment;

/**
 * The teach tab's resource screen: my resources (or micro-lessons) and my shares of them.
 */
public class ResourcePagerAdapter extends FragmentPagerAdapter {
    private final String activityType;
    private final String[] titles;

    public ResourcePagerAdapter(@NonNull FragmentManager fm, boolean isClassTeach) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        activityType = isClassTeach ? "FROM_TEACH" : "FROM_MICRO";
        titles = isClassTeach ? new String[]{"我的资源", "我的分享"} : new String[]{"我的微课", "我的分享"};
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so either flag value gives two pages.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the share list.
        return position == 0 ? TeachResourceFragment.Companion.newInstance(activityType)
                : ShareFragment.newInstance(activityType, false);
    }
}
