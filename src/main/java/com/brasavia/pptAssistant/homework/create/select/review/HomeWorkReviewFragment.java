/*
 * Review home screen: a tabbed pager plus a publisher selector. initView builds the pager and
 * indicator from the "HOME_WORK_IS_ENGLISH" argument, then calls loadTikuUserInfo. That method
 * sets the publisher label and chains into loadPressList(false), which builds the popup. Picking a
 * different name in the popup runs changePress. On success it updates the label, reloads the
 * knowledge child and resets and reloads the suit-paper child. Each request sits in its own
 * Disposable field, and a live one makes its method return early. All requests go into one
 * CompositeDisposable, cleared in onDestroyView.
 */
package com.brasavia.pptAssistant.homework.create.select.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.pop.TopRightPopup;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache;
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.response.PressListResponse;
import com.brasavia.pptAssistant.homework.create.select.response.TikuUserInfoResponse;
import com.brasavia.pptAssistant.homework.create.select.review.adapter.ReviewHomePagerAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import razerdp.basepopup.BasePopupWindow;

public class HomeWorkReviewFragment extends BaseFragment implements View.OnClickListener {
    private TextView pressText;
    private ImageView pressArrow;
    private View pressLayout;
    private TextView chosenText;

    /**
     * Set false at the start of each press-list load and true only after the popup is built.
     * ReviewKnowledgeFragment.onRefresh reads it to decide whether to reload the user info.
     */
    private boolean pressLoaded;
    /**
     * These three fields share one rule. If the field is non-null and not yet disposed, a request
     * is in flight and the matching method returns at once.
     */
    private Disposable pressRequest;
    private Disposable tikuInfoRequest;
    private Disposable changePressRequest;
    /**
     * Stays null until the first press list arrives. onClick uses that null to choose between
     * showing the popup and loading the list.
     */
    private TopRightPopup pressPopup;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_home;
    }

    @Override
    protected void initView() {
        pressText = mRootView.findViewById(R.id.tv_press);
        pressArrow = mRootView.findViewById(R.id.iv_press);
        pressLayout = mRootView.findViewById(R.id.ll_press);
        chosenText = mRootView.findViewById(R.id.tv_chosen);
        View titleView = mRootView.findViewById(R.id.tv_title);
        View backView = mRootView.findViewById(R.id.iv_back);
        NoScrollViewPager viewPager = mRootView.findViewById(R.id.viewPager);
        viewPager.setCanScroll(true);

        chosenText.setOnClickListener(this);
        pressLayout.setOnClickListener(this);
        backView.setOnClickListener(this);

        MagicIndicator magicIndicator = findViewById(R.id.mMagicIndicator);
        // newInstance always supplies arguments. Without them the pager gets no adapter and the
        // indicator is left unbound.
        if (getArguments() != null) {
            boolean isEnglish = getArguments().getBoolean("HOME_WORK_IS_ENGLISH");
            // For English courses the tab indicator is hidden and a plain title is shown in its
            // place. The same flag goes into the pager adapter.
            magicIndicator.setVisibility(isEnglish ? View.GONE : View.VISIBLE);
            titleView.setVisibility(isEnglish ? View.VISIBLE : View.GONE);
            ReviewHomePagerAdapter adapter = new ReviewHomePagerAdapter(getChildFragmentManager(), isEnglish);
            viewPager.setAdapter(adapter);
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            // Tab labels come from the adapter's own titles, so each tab matches the page at the
            // same index.
            commonNavigator.setAdapter(new BoldNavigatorAdapter(viewPager, adapter.getTitles()));
            magicIndicator.setNavigator(commonNavigator);
            TitleNavigatorAdapter.bindViewPager(magicIndicator, viewPager);
        }

        // Called on every initView, so a recreated view fetches the publisher again.
        loadTikuUserInfo();
    }

    public void refreshChosenCount() {
        // Counts the cached selected questions under key "102", the same key onClick passes to
        // ChosenQuestionFragment. A count of 0 hides the label; a count of 3 shows the label text
        // ending in "(3)".
        int count = HomeWorkCache.getSelectedQuesList("102").size();
        if (count == 0) {
            chosenText.setVisibility(View.GONE);
        } else {
            chosenText.setVisibility(View.VISIBLE);
            chosenText.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops only when a previous fragment exists. It still returns true in every case, so the
        // back press is always consumed here.
        if (getPreFragment() != null) {
            super.pop();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            _mActivity.onBackPressedSupport();
        } else if (id == R.id.ll_press) {
            if (pressPopup != null) {
                // The arrow turns 180 degrees while the popup is open. The dismiss listener set in
                // showPressPopup turns it back to 0.
                pressArrow.setRotation(180);
                pressPopup.showPopupWindow(pressLayout);
            } else {
                // If the list is not loaded yet, it loads with autoPop true, so the popup opens as
                // soon as it is built.
                loadPressList(true);
            }
        } else if (id == R.id.tv_chosen) {
            _mActivity.start(ChosenQuestionFragment.newInstanceForHwType("102"));
        }
    }

    private void loadPressList(boolean autoPop) {
        // Taps made while a press-list request is pending are ignored.
        if (pressRequest != null && !pressRequest.isDisposed()) return;
        pressLoaded = false;
        pressRequest = HttpOkGoHelper.get(ApiUrls.getUserPress())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, PressListResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(pressListResponse -> {
                    // The popup is built before the flag is set. So pressLoaded becomes true only
                    // once pressPopup is non-null.
                    showPressPopup(pressListResponse.getData().getTextbook_vers(), autoPop);
                    pressLoaded = true;
                }, t -> {
                    // On failure pressPopup keeps its old value. On a first load it stays null, so
                    // the next tap on the row tries the load again.
                    ToastUtils.showMessage("获取出版社列表失败 " + t.getMessage());
                });
        disposables.add(pressRequest);
    }

    private void showPressPopup(List<String> pressList, boolean autoPop) {
        // Each publisher name is wrapped as one popup row, in response order.
        List<TreePopBean> dataList = new ArrayList<>();
        for (String s : pressList) {
            dataList.add(new TreePopBean(s));
        }
        // Every successful load replaces the popup with a new one.
        pressPopup = new TopRightPopup(mContext, (BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // Tapping the name already on the label only closes the popup. While the label is
            // empty nothing counts as a match, so any tap calls changePress.
            if (!TextUtils.isEmpty(pressText.getText().toString()) && TextUtils.equals(dataList.get(position).getName(), pressText.getText().toString())) {
                pressPopup.dismiss();
            } else {
                changePress(dataList.get(position).getName());
            }
        }, dataList);
        pressPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pressArrow.setRotation(0);
            }
        });
        if (autoPop) {
            // The popup now exists, so this click runs onClick's show branch, which rotates the
            // arrow and opens the popup under the row.
            pressLayout.performClick();
        }
    }

    private void changePress(String press) {
        // While an update is pending, further picks are ignored.
        if (changePressRequest != null && !changePressRequest.isDisposed()) return;
        changePressRequest = HttpOkGoHelper.get(ApiUrls.updateUserPress())
                .addParam("userId", UserSession.getUserId())
                .addParam("testbook", press)
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, PressListResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(pressListResponse -> {
                    // The popup may be null here, for example when changePress is called after the
                    // popup has been replaced or was never shown.
                    if (pressPopup != null) {
                        pressPopup.dismiss();
                    }
                    // The label changes only after the server accepts the update. On failure it
                    // keeps the old name.
                    pressText.setText(press);
                    // findChildFragment returns null for pages not yet created, and those pages
                    // are skipped. They will load on their own lazy init.
                    ReviewKnowledgeFragment knowledgeFragment = findChildFragment(ReviewKnowledgeFragment.class);
                    ReviewSuitPaperFragment suitPaperFragment = findChildFragment(ReviewSuitPaperFragment.class);
                    if (knowledgeFragment != null) {
                        knowledgeFragment.loadKnowledgeList();
                    }
                    if (suitPaperFragment != null) {
                        // Filters are reset before the reload so the previous publisher's choices
                        // are not sent again.
                        suitPaperFragment.resetFilters();
                        suitPaperFragment.loadFilterData(false, false, false);
                    }
                }, t -> {
                    if (pressPopup != null) {
                        pressPopup.dismiss();
                    }
                    ToastUtils.showMessage("更新出版社失败");
                });
        disposables.add(changePressRequest);
    }

    public void loadTikuUserInfo() {
        // Repeated calls, for example from the knowledge tab's pull-to-refresh, are dropped while
        // one request is still running.
        if (tikuInfoRequest != null && !tikuInfoRequest.isDisposed()) return;
        tikuInfoRequest = HttpOkGoHelper.get(ApiUrls.getUser17InfoById())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, TikuUserInfoResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(tikuUserInfoResponse -> {
                    pressText.setText(tikuUserInfoResponse.getData().getTexbook_ver());
                    // Passes false so this background load fills the popup without opening it.
                    loadPressList(false);
                }, t -> {

                });
        disposables.add(tikuInfoRequest);
    }

    public boolean isPressLoaded() {
        return pressLoaded;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes every tracked request but keeps the container usable for the next view.
        // The Disposable fields then point at disposed requests, so their guards let new requests
        // through.
        disposables.clear();
    }

    public static HomeWorkReviewFragment newInstance(boolean isEnglishCourse) {
        Bundle args = new Bundle();
        // Stored under the same key that initView reads.
        args.putBoolean("HOME_WORK_IS_ENGLISH", isEnglishCourse);
        HomeWorkReviewFragment fragment = new HomeWorkReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs each time the page becomes visible, so the count is current after returning from
        // the chosen-question list.
        refreshChosenCount();
    }
}
