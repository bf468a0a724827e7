/*
 * Supplies the tab pages for choosing questions from a synced question bank: a chapter page
 * always, and a suit page only when the constructor's showSuit is true. The title array sets both
 * the page count and the tab labels, so cutting it to one entry hides the second page.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.adapter;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.homework.create.select.sync.SyncChapterChooseFragment;
import com.brasavia.pptAssistant.homework.create.select.sync.SyncSuitChooseFragment;

/**
 * description：题库同步进入课时选题界面
 **/

public class SyncHomePagerAdapter extends FragmentPagerAdapter
{
    private String[] titleArr = new String[]{"章节选题", "课时套题"};

    public SyncHomePagerAdapter(FragmentManager fm, boolean showSuit)
    {
        super(fm);
        // With one title, getCount reports a single page, so position 1 is never asked for.
        if (!showSuit) {
            titleArr = new String[]{"章节选题"};
        }
    }

    @Override
    public int getCount()
    {
        return titleArr.length;
    }

    @Override
    public Fragment getItem(@IntRange(from = 0, to = 1) int position) {
        // Each call builds a new fragment; position 0 and any unknown position give the chapter
        // page.
        switch (position) {
            case 0:
                return SyncChapterChooseFragment.newInstance("");
            case 1:
                return SyncSuitChooseFragment.newInstance();
            default:
                return SyncChapterChooseFragment.newInstance("");
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titleArr[position];
    }

    public String[] getTitleArr()
    {
        return titleArr;
    }
}
