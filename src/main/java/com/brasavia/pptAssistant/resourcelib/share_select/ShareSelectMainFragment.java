/*
 * Main page of the share selection screen. It reads the resource id, name and micro flag straight
 * from the host activity's intent, and builds a view pager whose pages and titles come from
 * ShareSelectMainAdapter, tied to a MagicIndicator tab bar. The back icon finishes the host
 * activity. Fragment results that reach this page are forwarded by request code to the child page
 * that asked for them.
 */
package com.brasavia.pptAssistant.resourcelib.share_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.resourcelib.share_select.school.ShareSchoolFragment;
import com.brasavia.pptAssistant.resourcelib.share_select.student.ShareStudentFragment;
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.ShareSchoolTextbookFragment;
import com.jelly.mango.view.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 共享&发布选择主页面
 */
public class ShareSelectMainFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The empty Bundle matters: initView builds the pager only when getArguments() is non-null.
     */
    public static ShareSelectMainFragment newInstance() {
        Bundle args = new Bundle();
        ShareSelectMainFragment fragment = new ShareSelectMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the host activity's intent rather than this fragment's arguments; a missing intent or
     * extra gives false.
     */
    public boolean isMicro() {
        if (_mActivity.getIntent() != null) {
            return _mActivity.getIntent().getBooleanExtra("KEY_IS_MICRO", false);
        }
        return false;
    }

    /**
     * A null intent gives the empty string, but a missing extra gives null, so callers can see
     * either.
     */
    public String getResourceId() {
        if (_mActivity.getIntent() != null) {
            return _mActivity.getIntent().getStringExtra("KEY_RESOURCE_ID");
        }
        return "";
    }

    /**
     * Same rule as getResourceId: empty string without an intent, null when the extra is absent.
     */
    public String getResourceName() {
        if (_mActivity.getIntent() != null) {
            return _mActivity.getIntent().getStringExtra("KEY_RESOURCE_NAME");
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_select_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ViewPagerFixed vpShare = findViewById(R.id.vp_share);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        if (getArguments() != null) {
            // Pages are created through the child fragment manager, which is what lets
            // onFragmentResult find them with findChildFragment.
            ShareSelectMainAdapter mCommentFragmentPagerAdapter = new ShareSelectMainAdapter
                    (getChildFragmentManager());
            vpShare.setAdapter(mCommentFragmentPagerAdapter);
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            // Adjust mode spreads the titles across the full bar width instead of letting it
            // scroll.
            commonNavigator.setAdjustMode(true);
            // The navigator adapter takes the same titles the pager adapter supplies, so tab and
            // page positions line up.
            NoIndicatorNavigatorAdapter adapter = new NoIndicatorNavigatorAdapter(vpShare,
                    mCommentFragmentPagerAdapter.getTitles());
            commonNavigator.setAdapter(adapter);
            magicIndicator.setNavigator(commonNavigator);

            // Links the indicator and pager so swiping pages and tapping tabs keep each other in
            // sync.
            TitleNavigatorAdapter.bindViewPager(magicIndicator, vpShare);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                _mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results from the textbook picker go to the school page; request code 113 goes to the
        // student page; other codes stop at the superclass handler.
        if (requestCode == ShareSchoolTextbookFragment.REQUEST_CODE_SELECT) {
            ShareSchoolFragment shareSchoolFragment = findChildFragment(ShareSchoolFragment.class);
            shareSchoolFragment.onFragmentResult(requestCode, resultCode, data);
        } else if (requestCode == 113) {
            ShareStudentFragment f = findChildFragment(ShareStudentFragment.class);
            f.onFragmentResult(requestCode, resultCode, data);
        }
    }
}
