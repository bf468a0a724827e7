/*
 * Hosts the sync homework screen: a pager of child pages, a press selector and a button showing
 * how many questions are chosen. On view creation getUserInfo shows the user's current press and
 * then chains getPressList, which builds the press popup. Picking a different press calls
 * updatePress, which resets the remembered textbook and asks the chapter and suit child fragments
 * to reload. Each request has its own Disposable guard, so a repeat call while one is in flight is
 * ignored. All requests are also added to one CompositeDisposable.
 */
package com.brasavia.pptAssistant.homework.tiku.sync;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseStringResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.navigator.indicator.NavigatorBinder;
import com.brasavia.pptAssistant.homework.navigator.indicator.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.homework.tiku.response.PressListResponse;
import com.brasavia.pptAssistant.homework.tiku.response.TikuUserInfoResponse;
import com.brasavia.pptAssistant.homework.tiku.sync.adapter.SyncHomePagerAdapter;
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;
import com.brasavia.pptAssistant.widget.pop.PopupItem;
import com.brasavia.pptAssistant.widget.pop.TopRightPopup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import razerdp.basepopup.BasePopupWindow;

public class HomeWorkSyncFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Collects every request started here so they can be disposed together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Each of these three guards is non-null and not disposed only while its request runs; the
     * matching method returns early in that state.
     */
    private Disposable mPressDisposable;
    private Disposable mDisposableTikuUser;
    private Disposable mDisposableUpdate;
    private View ll_press;
    private TextView tv_press;
    private ImageView iv_press;
    private TextView tv_chosen;
    private TopRightPopup mPressPop;
    /**
     * Cleared when a press-list request starts and set only on success; a child fragment reads it
     * through isPressOk() to decide whether to retry getUserInfo.
     */
    private boolean isPressOk;

    /**
     * showPop is true when the user tapped the selector before any popup existed, so the popup
     * opens as soon as the list arrives.
     */
    private void getPressList(boolean showPop) {
        if (mPressDisposable != null && !mPressDisposable.isDisposed()) {
            return;
        }
        // Reset up front so a failed or still-running load reports false.
        isPressOk = false;
        // doFinally also hides the loading view that getUserInfo showed, so one spinner covers
        // both chained requests.
        mPressDisposable = HttpOkGoHelper.get(ApiUrls.getUserPress())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, PressListResponse.class))
                .compose(RxTransformers.applySchedulers())
                .doFinally(() -> showLoadView(false))
                .subscribe(pressListResponse -> {
                    isPressOk = true;
                    initPressPop(pressListResponse.getData().getTextbook_vers(), showPop);
                }, e -> ToastUtils.showToast("获取出版社列表失败"));
        mCompositeDisposable.add(mPressDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_home;
    }

    /**
     * Each call builds a new popup from the names and replaces mPressPop.
     */
    private void initPressPop(List<String> pressList, boolean showPop) {
        List<PopupItem> items = new ArrayList<>();
        for (String press : pressList) {
            items.add(new PopupItem(press));
        }
        mPressPop = new TopRightPopup(mContext,
                (adapter, view, position) -> {
                    // Picking the press already shown only closes the popup; an empty label
                    // matches nothing, so any pick then sends an update. The popup stays open
                    // during the update, and updatePress closes it on either outcome.
                    if (!TextUtils.isEmpty(tv_press.getText().toString()) && items.get(position).getName().equals(tv_press.getText().toString())) {
                        mPressPop.dismiss();
                        return;
                    }
                    updatePress(items.get(position).getName());
                }, items);
        // Undoes the 180-degree arrow rotation applied when the popup opens.
        mPressPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_press.setRotation(0);
            }
        });
        if (showPop) {
            // Goes through onClick, which now finds mPressPop set and shows it anchored to the
            // selector.
            ll_press.performClick();
        }
    }

    /**
     * The Bundle is empty, but attaching it matters: initView builds the pager only when
     * getArguments() is non-null.
     */
    public static HomeWorkSyncFragment newInstance() {
        Bundle args = new Bundle();
        HomeWorkSyncFragment fragment = new HomeWorkSyncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_press = findViewById(R.id.tv_press);
        iv_press = findViewById(R.id.iv_press);
        ll_press = findViewById(R.id.ll_press);
        tv_chosen = findViewById(R.id.tv_chosen);
        View tvTitle = mRootView.findViewById(R.id.tv_title);

        ll_press.setOnClickListener(this);
        tv_chosen.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        MagicIndicator mIndicator = findViewById(R.id.mMagicIndicator);
        NoScrollViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setCanScroll(true);
        // The switch controls three things: it is passed to the pager adapter, it shows the tab
        // indicator, and it hides the plain title, or the reverse.
        boolean isShowConfig = TeachFeatureSwitch.isEnabled();
        if (getArguments() != null) {
            SyncHomePagerAdapter pagerAdapter = new SyncHomePagerAdapter(getChildFragmentManager(), isShowConfig);
            viewPager.setAdapter(pagerAdapter);
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new TitleNavigatorAdapter(viewPager, pagerAdapter.getTitleArr()));
            mIndicator.setNavigator(commonNavigator);
            NavigatorBinder.bind(mIndicator, viewPager);
        }
        mIndicator.setVisibility(isShowConfig ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(isShowConfig ? View.GONE : View.VISIBLE);
        getUserInfo();
    }

    /**
     * Public so a child's pull-to-refresh can retry it. It shows the loading view, and on success
     * leaves hiding it to getPressList's doFinally. On failure it hides the view itself and shows
     * no message.
     */
    public void getUserInfo() {
        if (mDisposableTikuUser != null && !mDisposableTikuUser.isDisposed()) {
            return;
        }
        showLoadView(true);
        mDisposableTikuUser = HttpOkGoHelper.get(ApiUrls.getUser17InfoById())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, TikuUserInfoResponse.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    tv_press.setText(response.getData().getTexbook_ver());
                    // false: the list only prepares the popup here; it is not opened.
                    getPressList(false);
                }, e -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    showLoadView(false);
                });
        mCompositeDisposable.add(mDisposableTikuUser);
    }

    public boolean isPressOk() {
        return isPressOk;
    }

    /**
     * Always consumes the back event; the fragment is popped only when a previous fragment exists.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getPreFragment() != null) {
            pop();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            _mActivity.onBackPressedSupport();
        } else if (vId == R.id.ll_press) {
            // Shows the existing popup, or fetches the list first with showPop true so it opens
            // once built.
            if (mPressPop != null) {
                iv_press.setRotation(180);
                mPressPop.showPopupWindow(ll_press);
            } else {
                getPressList(true);
            }
        } else if (vId == R.id.tv_chosen) {
            // Uses the same type code that refreshCount reads from HomeWorkCache.
            _mActivity.start(ChosenQuestionFragment.newInstanceForTypeCode("101"));
        }
    }

    /**
     * Sends the user id and the chosen name under "testbook". Success and failure both dismiss the
     * popup and hide the loading view; only success changes the label.
     */
    private void updatePress(String press) {
        if (mDisposableUpdate != null && !mDisposableUpdate.isDisposed()) {
            return;
        }
        showLoadView(true);
        mDisposableUpdate = HttpOkGoHelper.get(ApiUrls.updateUserPress())
                .addParam("userId", UserSession.getUserId())
                .addParam("testbook", press)
                .toObservable(BaseStringResponse.class)
                .map(stringResponse -> GsonUtil.fromJson(stringResponse.data, PressListResponse.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(press1 -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    tv_press.setText(press);
                    showLoadView(false);
                    // Textbook ids from the previous press should not carry over.
                    // SyncChapterChooseFragment.getTextbooks falls back to the first textbook when
                    // no stored id matches.
                    CatalogueStateHelper.setSelectedTextBookId(null);
                    // Runs after the label and stored id are updated, so the children reload
                    // against the new press.
                    refreshChildData();
                }, e -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    showLoadView(false);
                    ToastUtils.showToast("更新出版社失败");
                });
        mCompositeDisposable.add(mDisposableUpdate);
    }

    /**
     * Either child may not exist yet, so each is null-checked; a missing one simply loads on its
     * own when created.
     */
    private void refreshChildData() {
        SyncChapterChooseFragment chapterFragment = findChildFragment(SyncChapterChooseFragment.class);
        if (chapterFragment != null) {
            chapterFragment.getTextbooks(false);
        }
        SyncSuitChooseFragment suitFragment = findChildFragment(SyncSuitChooseFragment.class);
        if (suitFragment != null) {
            // The suit page clears its tag selection before re-requesting, so stale tags are not
            // sent with the new press.
            suitFragment.clearSelectTag();
            suitFragment.sendBookNameRequest(false);
        }
    }

    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    /**
     * Runs each time this screen becomes visible again, for example after returning from the
     * chosen-question page, so the count tracks HomeWorkCache.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshCount();
    }

    /**
     * A count of 0 hides the button; a count of 3 shows it with 3 in the label. Locale.CHINA fixes
     * the digit formatting regardless of device locale.
     */
    private void refreshCount() {
        int count = HomeWorkCache.getSelectedQuestions("101").size();
        if (count == 0) {
            tv_chosen.setVisibility(View.GONE);
        } else {
            tv_chosen.setVisibility(View.VISIBLE);
            tv_chosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
    }
}
