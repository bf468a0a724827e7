package com.brasavia.pptAssistant.homework;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brasavia.pptAssistant.homework.create.main.HomeWorkCreateMainFragment;
import com.brasavia.pptAssistant.homework.list.HomeWorkMyFragment;

/**
 * Two pages. The order of titles must match the positions in getItem: 0 is the create page and 1
 * is the my-homework list.
 */
public class HomeWorkAdapter extends FragmentPagerAdapter {

  private String[] titles = {"布置作业", "我的作业"};

  public HomeWorkAdapter(FragmentManager fm) {
    super(fm);
  }

  public String[] getTitles() {
    return titles;
  }

  @Override
  public int getCount() {
    return titles.length;
  }

  @Override
  public Fragment getItem(@IntRange(from = 0, to = 2) int position) {
    switch (position) {
      case 0:
        return HomeWorkCreateMainFragment.newInstance();
      case 1:
        return HomeWorkMyFragment.newInstance();
      // Any other position falls back to the create page, although getCount only yields 0 and 1.
      default:
        return HomeWorkCreateMainFragment.newInstance();
    }
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // position must be below titles.length, or this throws ArrayIndexOutOfBoundsException.
    return titles[position];
  }
}
