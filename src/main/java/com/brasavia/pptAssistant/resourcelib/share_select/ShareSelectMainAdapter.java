/*
 * Supplies the two pages of the share screen to a ViewPager: titles give both the tab labels and
 * the page count, and getItem builds the school page for position 0 and the student page for any
 * other position.
 */
package com.brasavia.pptAssistant.resourcelib.share_select;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.resourcelib.share_select.school.ShareSchoolFragment;
import com.brasavia.pptAssistant.resourcelib.share_select.student.ShareStudentFragment;

/**
 * The two ways to share a resource: into the school's textbook catalogue, or to classes.
 */
public class ShareSelectMainAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"共享到学校", "发布给学生"};

    public ShareSelectMainAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach the resumed state;
        // the other page stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? ShareSchoolFragment.Companion.newInstance() : new ShareStudentFragment();
    }
}
