/*
 * Shows a two-page resource screen with a tab indicator and a search bar that replaces the title
 * bar while searching. startFromMicro and startFromTeach put an activityType extra that picks the
 * pager adapter's variant and the search hint. Search keywords and cancellations go out on the
 * event bus as KeywordParam, with a type derived from the inner fragment's current page. A
 * finished upload event re-enables the PPT controller and starts its timer. Registration with the
 * bus happens in initViews and is undone in onDestroy, so the two must stay paired.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.view.CommonHeadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.common.debug.DebugDialogs;
import com.brasavia.pptAssistant.params.KeywordParam;
import com.brasavia.pptAssistant.connect.msg.UploadSuccessEvent;
import com.brasavia.pptAssistant.func.ppt.PptController;
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;
import com.weikaiyun.fragmentation.SupportHelper;

import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class TeachResourceActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, HomeWorkSearchView.SearchListener {

    private CommonHeadView headView;
    private NoScrollViewPager viewPager;
    private ResourcePagerAdapter pagerAdapter;
    private MagicIndicator magicIndicator;
    private View rightView;

    /**
     * Set to FROM_MICRO or FROM_TEACH by the starters, or null when the extra is missing; it is
     * only compared with null-tolerant equality checks.
     */
    private String activityType;
    private HomeWorkSearchView searchView;

    public static void startFromMicro(Context activity) {
        Intent intent = new Intent(activity, TeachResourceActivity.class);
        intent.putExtra("activityType", "FROM_MICRO");
        activity.startActivity(intent);
    }

    public static void startFromTeach(Context activity) {
        Intent intent = new Intent(activity, TeachResourceActivity.class);
        intent.putExtra("activityType", "FROM_TEACH");
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_resource;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            activityType = getIntent().getStringExtra("activityType");
        }
        // Any value other than FROM_TEACH, including null, gives the adapter's non-teach variant.
        boolean isClassTeach = TextUtils.equals(activityType, "FROM_TEACH");

        headView = findViewById(R.id.rl_title);
        viewPager = findViewById(R.id.viewPager);

        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), isClassTeach);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator = findViewById(R.id.mMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab titles come from the same adapter as the pages, so the tab count and page count
        // stay in step.
        BoldNavigatorAdapter navigatorAdapter = new BoldNavigatorAdapter(viewPager, pagerAdapter.getTitles());
        commonNavigator.setAdapter(navigatorAdapter);
        viewPager.addOnPageChangeListener(this);
        magicIndicator.setNavigator(commonNavigator);
        TitleNavigatorAdapter.bindViewPager(magicIndicator, viewPager);
        rightView = findViewById(R.id.iv_right);
        rightView.setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // A long press on the search icon hides debug info instead of opening search.
        rightView.setOnLongClickListener(view -> {
            DebugDialogs.hideDebugInfo(this);
            return true;
        });

        searchView = findViewById(R.id.sv_search_bar);
        searchView.setSearchListener(this);
        // Search starts off, which also hides the keyboard and empties the input.
        setSearchMode(false);
        updateSearchHint();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the keyboard for whichever view has focus, then leaves search through onCancel, which
     * also posts an empty keyword.
     */
    public void exitSearch() {
        SupportHelper.hideSoftInput(getCurrentFocus());
        onCancel();
    }

    // Looks up the page fragment by the tag the pager adapter assigns to it
    private Fragment findFragmentAt(int index) {
        // findFragmentByTag returns null when no fragment carries that tag, as before the pager
        // has created the page.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pagerAdapter.getItemId(index));
    }

    /**
     * Any activityType other than the two known values, including null, leaves the hint empty.
     */
    private void updateSearchHint() {
        String hint = "";
        if (Objects.equals(activityType, "FROM_MICRO")) {
            hint = getString(R.string.micro_course_search);
        } else if (Objects.equals(activityType, "FROM_TEACH")) {
            hint = getString(R.string.ppt_resource_search);
        }
        searchView.getEdtInput().setHint(hint);
    }

    /**
     * Turning search on hides the title and tabs and locks paging both here and in the first
     * page's fragment, so the user stays on the page being searched. Turning it off reverses this
     * and empties the input.
     */
    private void setSearchMode(boolean enable) {
        searchView.setVisibility(enable ? View.VISIBLE : View.GONE);
        headView.setVisibility(enable ? View.GONE : View.VISIBLE);
        magicIndicator.setVisibility(enable ? View.GONE : View.VISIBLE);
        viewPager.setCanScroll(!enable);
        // The cast expects page 0 to hold a TeachResourceFragment; a null result is skipped, so
        // the inner fragment is left as is.
        TeachResourceFragment resourceFragment = (TeachResourceFragment) findFragmentAt(0);
        if (resourceFragment != null) {
            resourceFragment.setCanScroll(!enable);
        }
        if (enable) {
            SupportHelper.showSoftInput(searchView.getEdtInput());
        } else {
            SupportHelper.hideSoftInput(searchView.getEdtInput());
            searchView.getEdtInput().setText("");
        }
    }

    public void refreshResources() {
        // Finds the inner fragment by class and tells it to switch to its local content.
        TeachResourceFragment resourceFragment = findFragment(TeachResourceFragment.class);
        resourceFragment.switchToLocal();
    }

    @Override
    public void onSearch(@NotNull String keyword) {
        int index = findFragment(TeachResourceFragment.class).getCurrentItem();
        // Inner page 0 maps to type 2 and every other page to type 1; for example, page 1 gives
        // type 1.
        int type = index == 0 ? 2 : 1;
        SupportHelper.hideSoftInput(searchView.getEdtInput());
        // Only the keyboard is hidden, so the search bar stays open after a search is posted.
        EventBus.getDefault().post(new KeywordParam(keyword, type));
    }

    @Override
    public void onBackPressedSupport() {
        // Back first leaves search mode, and only a back press with the search bar hidden finishes
        // the screen.
        if (searchView.getVisibility() == View.VISIBLE) {
            onCancel();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onCancel() {
        // Leaves search mode, then posts an empty keyword using the same page-to-type mapping as
        // onSearch.
        setSearchMode(false);
        int index = findFragment(TeachResourceFragment.class).getCurrentItem();
        int type = index == 0 ? 2 : 1;
        EventBus.getDefault().post(new KeywordParam("", type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
            // The right-hand icon and the right-hand text both open search.
            case R.id.tv_right:
                setSearchMode(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadFinishMsg(UploadSuccessEvent event) {
        // Runs on the main thread, as the subscription declares, and re-enables the controller
        // before restarting its timer.
        PptController.getInstance().setEnabled(true);
        PptController.getInstance().startTimer();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the first page offers search. Moving to the second page hides the icon and its word
        // and leaves search mode, and other positions change nothing.
        if (position == 0) {
            rightView.setVisibility(View.VISIBLE);
            headView.setRightVisible(true);
        } else if (position == 1) {
            rightView.setVisibility(View.GONE);
            headView.setRightVisible(false);
            setSearchMode(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, whether or not search is open.
        SupportHelper.hideSoftInput(searchView);
    }
}
