package com.brasavia.pptAssistant.homework;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.custom.event.SwitchEvent;
import com.brasavia.pptAssistant.homework.list.HomeWorkMyFragment;
import com.brasavia.pptAssistant.homework.navigator.adapter.NavigatorHelper;
import com.brasavia.pptAssistant.homework.navigator.adapter.TabTitleAdapter;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the create and my-homework tabs, and changes tab when a SwitchEvent arrives on EventBus.
 */
public class HomeWorkFragment extends BaseFragment implements View.OnClickListener {
  private NoScrollViewPager viewPager;

  public static HomeWorkFragment newInstance() {
    Bundle args = new Bundle();
    HomeWorkFragment fragment = new HomeWorkFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 显示我的作业
   */
  public void showMyWork(int defaultCheckedId) {
    // Page 1 is the my-homework list in HomeWorkAdapter. If that child fragment is not found, only
    // the page changes and no inner tab is picked.
    viewPager.setCurrentItem(1);

    HomeWorkMyFragment myFragment = findChildFragment(HomeWorkMyFragment.class);
    if (myFragment == null) {
      return;
    }
    myFragment.selectTab(defaultCheckedId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_work;
  }

  @Override
  protected void initView() {
    // newInstance always sets a Bundle, so this guard only affects instances created some other
    // way; those get no pager or listeners.
    if (getArguments() == null) {
      return;
    }

    viewPager = mRootView.findViewById(R.id.viewPager);
    View ivBack = mRootView.findViewById(R.id.iv_back);

    ivBack.setOnClickListener(this);

    HomeWorkAdapter adapter = new HomeWorkAdapter(getChildFragmentManager());
    viewPager.setCanScroll(true);
    viewPager.setAdapter(adapter);

    MagicIndicator magicIndicator = findViewById(R.id.mMagicIndicator);
    CommonNavigator navigator = new CommonNavigator(mContext);
    // Titles come from the same adapter as the pages, so tab labels and pages stay in the same
    // order.
    navigator.setAdapter(new TabTitleAdapter(viewPager, adapter.getTitles()));
    magicIndicator.setNavigator(navigator);
    NavigatorHelper.bind(magicIndicator, viewPager);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      _mActivity.onBackPressed();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered from onCreate until onDestroy, so switch events arrive even while this page is
    // not visible.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 切换页面
   */
  @Subscribe
  public void switchFragment(SwitchEvent event) {
    // true goes to the create page (0). Otherwise the event's list type picks a tab inside my
    // homework.
    if (event.isSwitchToCreate()) {
      viewPager.setCurrentItem(0);
    }
    else {
      showMyWork(event.getListType());
    }
  }
}
