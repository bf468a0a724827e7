/*
 * Shows the user's homework as pager pages, each a HomeWorkListFragment, with a tab indicator and
 * a search bar that filters only the current page. While the fragment is visible, it listens for a
 * tab-config event that switches between three and four pages. When the count changes, it rebuilds
 * the page types, offscreen limit, titles and indicator width. Other screens use updateCurrentList
 * and selectTab to refresh a page or jump to one, and both treat child-fragment order as page
 * order.
 */
package com.brasavia.pptAssistant.homework.list;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkEvents;
import com.brasavia.pptAssistant.homework.check.main.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.homework.common.search.bus.HomeWorkSearchBus;
import com.brasavia.pptAssistant.homework.list.adapter.HomeWorkMyFragmentAdapter;
import com.brasavia.pptAssistant.homework.navigator.adapter.PagerTitleAdapter;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeWorkMyFragment extends BaseFragment implements HomeWorkSearchView.ISearchListener,
    View.OnClickListener {

  private CommonNavigator commonNavigator;
  private Disposable subscription;
  private MagicIndicator magicIndicator;
  private HomeWorkMyFragmentAdapter pagerAdapter;
  private HomeWorkSearchView searchView;
  private NoScrollViewPager viewPager;
  private ConstraintLayout topLayout;
  /**
   * Tab-config subscription. It is created on the first visible call, reused while active, and
   * disposed in onDestroyView.
   */
  private Disposable refreshDisposable;
  public static HomeWorkMyFragment newInstance() {
    Bundle args = new Bundle();
    HomeWorkMyFragment fragment = new HomeWorkMyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Every child fragment is cast to HomeWorkListFragment. Only the child at the pager's current
   * index receives the keyword.
   */
  private void searchCurrentList(String keyword) {
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    for (int i = 0; i < fragments.size(); i++) {
      if (i != viewPager.getCurrentItem()) {
        continue;
      }
      HomeWorkListFragment fragment = (HomeWorkListFragment) fragments.get(i);
      if (fragment != null) {
        fragment.search(keyword);
      }
    }
  }

  /**
   * Same current-page lookup as search. HomeWorkCorrectTypeFragment calls this after a successful
   * save to patch that item's mode.
   */
  public void updateCurrentList(String workId, int correctType) {
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    for (int i = 0; i < fragments.size(); i++) {
      if (i != viewPager.getCurrentItem()) {
        continue;
      }
      HomeWorkListFragment fragment = (HomeWorkListFragment) fragments.get(i);
      if (fragment != null) {
        fragment.updateCorrectType(workId, correctType);
      }
    }
  }

  // 选中tab
  public void selectTab(int defaultCheckedId) {
    // Before initView, viewPager is null and the call does nothing.
    if (viewPager == null) {
      return;
    }

    // The id is a list type, and the page is its position in the types array {1, 0, 2, 5}. So 2
    // maps to page 2, 0 to page 1, 1 to page 0, and 5 to page 3 only when four pages exist. Any
    // other id keeps the current page.
    if (defaultCheckedId == 2) {
      viewPager.setCurrentItem(2);
    }
    else if (defaultCheckedId == 0) {
      viewPager.setCurrentItem(1);
    }
    else if (defaultCheckedId == 1) {
      viewPager.setCurrentItem(0);
    }
    else if (defaultCheckedId == 5) {
      if (pagerAdapter.getCount() > 3) {
        viewPager.setCurrentItem(3);
      }
    }

    // An empty search reloads lists. With id 2, only the page whose list type is 2 reloads;
    // otherwise every child page reloads.
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    for (int i = 0; i < fragments.size(); i++) {
      HomeWorkListFragment fragment = (HomeWorkListFragment) fragments.get(i);
      if (fragment != null) {
        if (defaultCheckedId == 2) {
          if (fragment.getListType() == 2) {
            fragment.search("");
          }
        }
        else {
          fragment.search("");
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_work_my;
  }

  @Override
  protected void initView() {
    viewPager = mRootView.findViewById(R.id.viewPager);
    topLayout = mRootView.findViewById(R.id.cl_top);
    pagerAdapter = new HomeWorkMyFragmentAdapter(getChildFragmentManager());
    viewPager.removeAllViews();
    viewPager.setAdapter(pagerAdapter);
    // A limit of 2 keeps all three initial pages alive, so the index-based child lookups find
    // them.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setCanScroll(true);

    magicIndicator = mRootView.findViewById(R.id.magic_indicator);
    commonNavigator = new CommonNavigator(getContext());
    // Adjust mode spreads the titles evenly across the indicator's width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new PagerTitleAdapter(viewPager, pagerAdapter.getTitles()));
    magicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(magicIndicator, viewPager);

    View ivSearch = mRootView.findViewById(R.id.iv_icon_search);
    ivSearch.setOnClickListener(this);
    searchView = mRootView.findViewById(R.id.sv_search_bar);
    searchView.setSearchListener(this);

    HomeWorkSearchBus.register(this);
  }

  @Override
  public void onSearch(String searchContent) {
    // Hides the keyboard, then filters only the current page.
    hideSoftInput();
    searchCurrentList(searchContent);
  }

  @Override
  public void onCancel() {
    // Undoes what onClick set up: hides and empties the bar, re-enables swiping, and clears the
    // current page's filter with an empty search.
    hideSoftInput();
    searchView.setVisibility(View.GONE);
    searchView.getEdtInput().setText("");
    viewPager.setCanScroll(true);
    searchCurrentList("");
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_icon_search) {
      searchView.setVisibility(View.VISIBLE);
      // Swiping is locked while the search bar is open, so the keyword stays with the page it was
      // typed on.
      viewPager.setCanScroll(false);
      showSoftInput(searchView.getEdtInput());
    }
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    hideSoftInput();
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Runs on every visible event; observeEvents skips when a subscription is already active.
    observeEvents();
  }

  @Override
  public void onDestroyView() {
    if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
      refreshDisposable.dispose();
    }
    super.onDestroyView();
  }

  /**
   * 监听事件
   */
  private void observeEvents() {
    if (refreshDisposable == null || refreshDisposable.isDisposed()) {
      refreshDisposable = HomeWorkEvents.observeTabConfig().subscribe(b -> {
            int[] type;
            if (b) {
              // true adds a fourth page of list type 5; false keeps the three types 1, 0 and 2.
              type = new int[] { 1, 0, 2, 5 };
            }
            else {
              type = new int[] { 1, 0, 2 };
            }
            // Rebuilds only when the page count changes. For example, on page 2 of 3, a true event
            // gives four pages with limit 3 and stays on page 2. On page 3 of 4, a false event
            // finds 3 >= 3 and resets to page 0.
            if (pagerAdapter.getCount() != type.length) {
              int currentItem = viewPager.getCurrentItem();
              pagerAdapter.setTypes(type);
              // Count minus one keeps every page alive for the index-based lookups.
              viewPager.setOffscreenPageLimit(type.length - 1);
              commonNavigator.setAdapter(new PagerTitleAdapter(viewPager, pagerAdapter.getTitles()));
              ConstraintSet constraintSet = new ConstraintSet();
              constraintSet.clone(topLayout);
              // After a rebuild, the indicator's width percent is set to the full parent width.
              constraintSet.constrainPercentWidth(R.id.magic_indicator, 1f);
              constraintSet.applyTo(topLayout);
              if (currentItem >= pagerAdapter.getCount()) {
                currentItem = 0;
              }
              viewPager.setCurrentItem(currentItem);
            }
          },
          throwable -> {
          });
    }
  }
}
