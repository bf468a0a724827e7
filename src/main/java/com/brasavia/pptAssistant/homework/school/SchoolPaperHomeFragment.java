package com.brasavia.pptAssistant.homework.school;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.navigator.helper.NavigatorBinder;
import com.brasavia.pptAssistant.homework.navigator.helper.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.homework.tiku.sync.SyncChapterChooseFragment;
import com.brasavia.pptAssistant.homework.tiku.sync.SyncSuitChooseFragment;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Pager screen with two tabs from SchoolPaperHomePagerAdapter, plus a counter of chosen questions
 * that opens ChosenQuestionFragment when tapped.
 */
public class SchoolPaperHomeFragment extends BaseFragment implements View.OnClickListener {

    private TextView chosenCountView;

    /**
     * Always attaches an arguments bundle, even an empty one. initView builds the pager only when
     * getArguments() is non-null, so creating this fragment without the factory leaves the pager
     * empty.
     */
    public static SchoolPaperHomeFragment newInstance() {
        Bundle args = new Bundle();
        SchoolPaperHomeFragment fragment = new SchoolPaperHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each child is refreshed only if findChildFragment finds it. The pager may not have created a
     * page yet, and a missing page is skipped. The suit page clears its tag selection before it
     * re-requests book names.
     */
    private void refreshChildData() {
        SyncChapterChooseFragment syncChapterChooseFragment = findChildFragment(SyncChapterChooseFragment.class);
        if (syncChapterChooseFragment != null) {
            syncChapterChooseFragment.getTextbooks(false);
        }
        SyncSuitChooseFragment syncSuitChooseFragment = findChildFragment(SyncSuitChooseFragment.class);
        if (syncSuitChooseFragment != null) {
            syncSuitChooseFragment.clearSelectTag();
            syncSuitChooseFragment.sendBookNameRequest(false);
        }

    }

    /**
     * Reads the chosen list under type code "104", the same code onClick passes to
     * ChosenQuestionFragment. Both must change together. A count of 0 hides the label. A count of
     * 3 shows "预览已选题(3)". Locale.CHINA keeps the digits the same whatever the device locale is.
     */
    private void refreshCount() {
        int count = HomeWorkCache.getChosenList("104").size();
        if (count == 0) {
            chosenCountView.setVisibility(View.GONE);
        } else {
            chosenCountView.setVisibility(View.VISIBLE);
            chosenCountView.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
    }

    private void showLoadView(boolean show) {
        if (show) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_school_paper_home;
    }

    @Override
    protected void initView() {
        chosenCountView = (TextView) findViewById(R.id.tv_chosen);
        chosenCountView.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.mMagicIndicator);
        NoScrollViewPager mViewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        mViewPager.setCanScroll(true);
        if (getArguments() != null) {
            SchoolPaperHomePagerAdapter adapter = new SchoolPaperHomePagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            // Tab titles come from the adapter's own array, so the number of tabs always matches
            // the number of pages.
            commonNavigator.setAdapter(new TitleNavigatorAdapter(mViewPager, adapter.getTitleArr()));
            magicIndicator.setNavigator(commonNavigator);
            NavigatorBinder.bind(magicIndicator, mViewPager);
        }
    }

    /**
     * Always consumes back. It pops only when a previous fragment exists; otherwise back does
     * nothing here.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (null != getPreFragment()) {
            pop();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The back arrow goes through the activity's back handling instead of popping
            // directly.
            _mActivity.onBackPressedSupport();
        } else if (id == R.id.tv_chosen) {
            _mActivity.start(ChosenQuestionFragment.newInstanceForTypeCode("104"));
        }
    }

    /**
     * Recounts on every return to this screen, so changes made in ChosenQuestionFragment show up.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshCount();
    }
}
