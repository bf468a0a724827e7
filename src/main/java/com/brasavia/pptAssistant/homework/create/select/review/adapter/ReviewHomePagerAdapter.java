/*
 * Supplies the review screen's tabs: knowledge-point practice at position 0 and premium paper sets
 * at position 1. When `singleTab` is set, the count is 1 and only the first tab is shown. Any
 * position other than 1 gets a knowledge fragment, and titles come from the same array, so adding
 * a tab needs changes to both.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.homework.create.select.review.ReviewKnowledgeFragment;
import com.brasavia.pptAssistant.homework.create.select.review.ReviewSuitPaperFragment;

public class ReviewHomePagerAdapter extends FragmentPagerAdapter {
    private String[] titles = {"知识点专练", "精品套卷"};
    private boolean singleTab;

    public ReviewHomePagerAdapter(FragmentManager fm, boolean singleTab) {
        super(fm);
        this.singleTab = singleTab;
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public int getCount() {
        return singleTab ? 1 : titles.length;
    }

    @Override
    public Fragment getItem(@IntRange(from = 0, to = 1) int position) {
        switch (position) {
            case 0:
                return ReviewKnowledgeFragment.newInstance();
            case 1:
                return ReviewSuitPaperFragment.newInstance();
            default:
                return ReviewKnowledgeFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
