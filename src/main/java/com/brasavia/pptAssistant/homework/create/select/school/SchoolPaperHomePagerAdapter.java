/*
 * Supplies a two-page fragment pager. The titles array sets both the page count and the tab
 * titles. getItem builds each page as a new SchoolPaperChildFragment, passing a flag that is true
 * only for the first page.
 */
package com.brasavia.pptAssistant.homework.create.select.school;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.homework.create.select.school.common.SchoolPaperChildFragment;

public class SchoolPaperHomePagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"我的题库", "校本题库"};

    public SchoolPaperHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(@IntRange(from = 0, to = 1) int position) {
        return SchoolPaperChildFragment.Companion.newInstance(position == 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns the array itself, not a copy, so the tab navigator shares the pager's titles;
     * writing into it changes both.
     */
    public String[] getTitleArr() {
        return titles;
    }
}
