/*
 * Feeds a tabbed pager with three question-selection pages: chapter, knowledge point and full
 * paper. Both getCount and getPageTitle read one title array, so the number of pages always equals
 * the number of titles.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.JyeooChapterSelectFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.JyeooKnowledgeSelectFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.JyeooSuitPaperSelectFragment;

public class HomeWorkJyeooHomeAdapter extends FragmentPagerAdapter {
    private String[] mType = new String[]{"章节选题", "知识点选题", "套卷选题"};

    public HomeWorkJyeooHomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mType.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return JyeooChapterSelectFragment.newInstance();
            case 1:
                return JyeooKnowledgeSelectFragment.newInstance();
            case 2:
                return JyeooSuitPaperSelectFragment.newInstance();
            // Any position outside 0 to 2 gets a new chapter page instead of failing.
            default:
                return JyeooChapterSelectFragment.newInstance();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, a position past the title array throws ArrayIndexOutOfBoundsException.
        // The pager only asks for positions below getCount.
        return mType[position];
    }

    /**
     * Returns the field's own array, so a caller writing into it changes the titles this adapter
     * reports.
     */
    public String[] getTitleArray() {
        return mType;
    }
}
