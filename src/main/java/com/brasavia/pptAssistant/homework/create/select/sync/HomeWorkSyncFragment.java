/*
 * Fragment for picking homework questions tied to a textbook. It holds a pager of child choose
 * fragments, a press selector popup and a button that previews the chosen questions. initView
 * builds the pager and calls loadUserInfo, which shows the user's current press and then chains
 * loadPressList to build the popup. Picking a different press calls updatePress, which clears the
 * stored textbook id and reloads the child fragments. Every request chain is bound to this
 * fragment's lifecycle through RxLife.
 */
package com.brasavia.pptAssistant.homework.create.select.sync;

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
import com.brasavia.common.view.pop.TopRightPopup;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache;
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.response.PressListResponse;
import com.brasavia.pptAssistant.homework.create.select.response.TikuUserInfoResponse;
import com.brasavia.pptAssistant.homework.create.select.sync.adapter.SyncHomePagerAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import razerdp.basepopup.BasePopupWindow;

public class HomeWorkSyncFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvPress;
    private ImageView ivPress;
    private View llPress;
    private TextView tvChosen;

    /**
     * Each request keeps its own Disposable; while one is still live, the matching method returns
     * at once instead of starting a second request.
     */
    private io.reactivex.disposables.Disposable pressListDisposable;
    private io.reactivex.disposables.Disposable userInfoDisposable;
    private io.reactivex.disposables.Disposable updatePressDisposable;

    /**
     * Null until the first press list loads; onClick uses it to choose between showing the popup
     * and loading the list.
     */
    private TopRightPopup topRightPopup;
    /**
     * Reset to false when a load starts and set to true only on success, so a failed or running
     * load leaves it false.
     */
    private boolean pressListLoaded;

    private void loadPressList(boolean showPopupAfterLoad) {
        if (pressListDisposable != null && !pressListDisposable.isDisposed()) {
            return;
        }
        pressListLoaded = false;
        // This method never shows the loading view itself. doFinally hides it on success, error or
        // disposal, and so also ends the view that loadUserInfo showed before chaining here.
        pressListDisposable = HttpOkGoHelper.get(ApiUrls.getUserPress())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, PressListResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .doFinally(() -> setLoadingVisible(false))
                .as(RxLife.as(this))
                .subscribe(d -> {
                    pressListLoaded = true;
                    showPressPopup(d.getData().getTextbook_vers(), showPopupAfterLoad);
                }, e -> ToastUtils.showMessage("获取出版社列表失败"));
    }

    private void showPressPopup(List<String> textVers, boolean showPopupAfterLoad) {
        List<TreePopBean> datas = new ArrayList<>();
        // The list from the response must not be null, since it is looped over directly; an empty
        // list gives a popup with no entries.
        for (String pressName : textVers) {
            datas.add(new TreePopBean(pressName));
        }

        // Each load builds a new popup that replaces the old one. Choosing the press already shown
        // just closes it. Any other choice starts updatePress, which closes the popup when the
        // request ends.
        topRightPopup = new TopRightPopup(mContext, (adapter, view, position) -> {
            if (!TextUtils.isEmpty(tvPress.getText().toString())
                    && datas.get(position).getName().equals(tvPress.getText().toString())) {
                topRightPopup.dismiss();
                return;
            }
            String selectPress = datas.get(position).getName();
            updatePress(selectPress);
        }, datas);


        topRightPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 180-degree arrow turn set in onClick when the popup is shown.
                ivPress.setRotation(0);
            }
        });

        if (showPopupAfterLoad) {
            // The click goes through onClick; topRightPopup is now set, so it shows the popup
            // instead of loading the list again.
            llPress.performClick();
        }
    }

    public static HomeWorkSyncFragment newInstance() {
        // initView only sets up the pager when arguments are present, so this empty Bundle is what
        // lets the pager get an adapter.
        Bundle args = new Bundle();
        HomeWorkSyncFragment fragment = new HomeWorkSyncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshChildFragments() {
        // Children are looked up rather than held, because they may not exist yet; a missing one
        // is skipped. The suit chooser clears its selection before it reloads books.
        SyncChapterChooseFragment chapterFragment = findChildFragment(SyncChapterChooseFragment.class);
        if (chapterFragment != null) {
            chapterFragment.loadCatalogue(false);
        }
        SyncSuitChooseFragment suitFragment = findChildFragment(SyncSuitChooseFragment.class);
        if (suitFragment != null) {
            suitFragment.clearSelection();
            suitFragment.loadBooks(false);
        }
    }

    private void updateChosenCount() {
        // Key "101" is the same homework type passed to ChosenQuestionFragment in onClick. With 3
        // cached questions the label reads 预览已选题(3); with 0 it is hidden.
        int count = HomeWorkCache.getSelectedQuesList("101").size();
        if (count == 0) {
            tvChosen.setVisibility(View.GONE);
        } else {
            tvChosen.setVisibility(View.VISIBLE);
            tvChosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            CommonLoadView.createDefault(mContext);
        } else {
            CommonLoadView.dismissAll();
        }
    }

    //更新出版社版本
    private void updatePress(String pressName) {
        if (updatePressDisposable != null && !updatePressDisposable.isDisposed()) {
            return;
        }
        setLoadingVisible(true);
        // The parsed response is not read; only success matters. There is no doFinally here, so
        // both branches close the popup and hide the loading view themselves.
        updatePressDisposable = HttpOkGoHelper.get(ApiUrls.updateUserPress())
                .addParam("userId", UserSession.getUserId())
                .addParam("testbook", pressName)
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, PressListResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(d -> {
                    if (topRightPopup != null) {
                        topRightPopup.dismiss();
                    }
                    setLoadingVisible(false);
                    tvPress.setText(pressName);
                    // Runs before refreshChildFragments, so the cleared id is already stored when
                    // the children reload.
                    SelectedTextBookStore.saveSelectedTextBookId(null);
                    refreshChildFragments();
                }, e -> {
                    if (topRightPopup != null) {
                        topRightPopup.dismiss();
                    }
                    setLoadingVisible(false);
                    ToastUtils.showMessage("更新出版社失败");
                });
    }

    //获取用户信息
    public void loadUserInfo() {
        if (userInfoDisposable != null && !userInfoDisposable.isDisposed()) {
            return;
        }
        setLoadingVisible(true);
        // On success the loading view stays up, because loadPressList(false) follows and its
        // doFinally hides it. On error the view is hidden here and no message is shown.
        userInfoDisposable = HttpOkGoHelper.get(ApiUrls.getUser17InfoById())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(o -> GsonUtil.fromJson(o.data, TikuUserInfoResponse.class))
                .compose(RxTransformers.ioToMainTransformer())
                .as(RxLife.as(this))
                .subscribe(d -> {
                    tvPress.setText(d.getData().getTexbook_ver());
                    loadPressList(false);
                }, e -> {
                    if (topRightPopup != null) {
                        topRightPopup.dismiss();
                    }
                    setLoadingVisible(false);
                });
    }

    public boolean isPressListLoaded() {
        return pressListLoaded;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_sync_home;
    }

    @Override
    protected void initView() {
        tvPress = findViewById(R.id.tv_press);
        ivPress = findViewById(R.id.iv_press);
        llPress = findViewById(R.id.ll_press);
        tvChosen = findViewById(R.id.tv_chosen);
        View titleView = mRootView.findViewById(R.id.tv_title);
        llPress.setOnClickListener(this);
        tvChosen.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        MagicIndicator mIndicator = findViewById(R.id.mMagicIndicator);
        NoScrollViewPager mViewPager = findViewById(R.id.viewPager);
        mViewPager.setCanScroll(true);

        // One flag both configures the pager adapter and decides whether the tab indicator or the
        // plain title is shown; exactly one of the two is visible.
        boolean has020Feature = SchoolSettingHelper.isFeature020Enabled();

        Bundle bundle = getArguments();
        // Without arguments no adapter is set and the pager stays empty; newInstance always
        // supplies a Bundle.
        if (bundle != null) {
            SyncHomePagerAdapter adapter = new SyncHomePagerAdapter(getChildFragmentManager(), has020Feature);
            mViewPager.setAdapter(adapter);

            CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
            mCommonNavigator.setAdapter(new BoldNavigatorAdapter(mViewPager, adapter.getTitleArr()));
            mIndicator.setNavigator(mCommonNavigator);

            TitleNavigatorAdapter.bindViewPager(mIndicator, mViewPager);
        }
        mIndicator.setVisibility(has020Feature ? View.VISIBLE : View.GONE);
        titleView.setVisibility(has020Feature ? View.GONE : View.VISIBLE);
        // Called last, after tvPress and the other views are bound, because its success callback
        // writes to tvPress.
        loadUserInfo();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so every back press is consumed here; it pops only when there is a
        // previous fragment.
        if (getPreFragment() != null) {
            pop();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            _mActivity.onBackPressedSupport();
        } else if (id == R.id.ll_press) {
            // The arrow turns 180 degrees while the popup is open. Before the list has loaded, the
            // click starts a load that opens the popup once it succeeds.
            if (topRightPopup != null) {
                ivPress.setRotation(180f);
                topRightPopup.showPopupWindow(llPress);
            } else {
                loadPressList(true);
            }
        } else if (id == R.id.tv_chosen) {
            _mActivity.start(ChosenQuestionFragment.newInstanceForHwType("101"));
        }
    }

    @Override
    public void onVisible() {
        // Recounts each time the fragment becomes visible, so the label follows the cache after
        // the user returns from another screen.
        super.onVisible();
        updateChosenCount();
    }
}
