/*
 * Hosts a tabbed question picker and manages the publisher (press) chosen above it. On setup it
 * fetches the press list and builds a dropdown from it. It then loads the user's saved cache to
 * pick the current press, shows its name, stores the cache bean in HomeWorkCache and has the
 * chapter tab reload its books. Picking another press sends the updated bean to the server before
 * the same refresh. Each request keeps its own handle, and the press, user and update requests
 * also sit in one CompositeDisposable that is cleared on destroy.
 */
package com.brasavia.pptAssistant.homework.jyeoo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.jyeoo.chapter.JyeooChapterSelectFragment;
import com.brasavia.pptAssistant.homework.jyeoo.response.JyeooPressListResponse;
import com.brasavia.pptAssistant.homework.jyeoo.response.QuesTypeResponse;
import com.brasavia.pptAssistant.homework.navigator.adapter.PagerTitleNavigatorAdapter;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;
import com.brasavia.pptAssistant.widget.pop.TopRightPopup;
import com.brasavia.pptAssistant.widget.pop.PopupItem;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import razerdp.basepopup.BasePopupWindow;

public class HomeWorkJyeooHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each fetch method returns early while its handle is set and not yet disposed, so only one
     * request of each kind is in flight at a time.
     */
    private Disposable mPressDisposable;
    private Disposable mDisposableQuesType;
    private Disposable mDisposableUpdate;
    private Disposable mDisposableUser;
    /**
     * Built only once the press list arrives. onClick treats null as "fetch first".
     */
    private TopRightPopup mPressPop;
    private TextView tv_press;
    private ImageView iv_press;
    private View ll_press;
    private TextView tv_chosen;
    /**
     * Groups the press, user and update requests so onDestroy can cancel them together. The
     * question-type request is bound to the lifecycle through RxLife instead.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static HomeWorkJyeooHomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeWorkJyeooHomeFragment fragment = new HomeWorkJyeooHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_home;
    }

    @Override
    protected void initView() {
        tv_press = mRootView.findViewById(R.id.tv_press);
        iv_press = mRootView.findViewById(R.id.iv_press);
        ll_press = mRootView.findViewById(R.id.ll_press);
        tv_chosen = mRootView.findViewById(R.id.tv_chosen);
        View iv_back = mRootView.findViewById(R.id.iv_back);
        tv_chosen.setOnClickListener(this);
        ll_press.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        NoScrollViewPager viewPager = mRootView.findViewById(R.id.viewPager);
        HomeWorkJyeooHomeAdapter pagerAdapter = new HomeWorkJyeooHomeAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);
        MagicIndicator magicIndicator = mRootView.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        // The indicator gets its titles from the pager adapter's own array, so tab labels and
        // pages stay aligned.
        PagerTitleNavigatorAdapter commonNavigatorAdapter = new PagerTitleNavigatorAdapter(viewPager, pagerAdapter.getTitleArray());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Loads presses without opening the dropdown. The chained cache load sets the press label
        // and the shared save bean.
        getPressList(false);
        getJyeooQuesTypeList();
    }

    private void getJyeooQuesTypeList() {
        if (mDisposableQuesType != null && !mDisposableQuesType.isDisposed()) {
            return;
        }
        // Stores the fetched types in HomeWorkCache. Failures are swallowed, so the cache keeps
        // whatever it held before.
        mDisposableQuesType = HttpOkGoHelper.get(ApiUrls.getQueTypeList())
                .addParam("subjectId", UserSession.getSubjectId())
                .addParam("typeId", "103")
                .toObservable(QuesTypeResponse.class)
                .as(RxLife.as(this))
                .subscribe(quesTypeResponse
                        -> HomeWorkCache.setJyeooQuesTypes(quesTypeResponse.getData()), throwable -> {
                    // errors are ignored
                });
    }

    /**
     * 获取出版社列表
     */
    public void getPressList(boolean showPopup) {
        if (mPressDisposable != null && !mPressDisposable.isDisposed()) {
            return;
        }
        // On success the loader stays up until getUserInfo finishes and hides it. Only the failure
        // branch here hides it directly.
        showLoadView(true);
        mPressDisposable = HttpOkGoHelper.get(ApiUrls.getEditions())
                .addParam("userId", UserSession.getUserId())
                .addParam("appType", "401")
                .toObservable(JyeooPressListResponse.class)
                .compose(RxTransformers.ioToMain())
                .subscribe(jyeooPressListResponse -> {
                    // The dropdown is built first. The same list is then passed on so getUserInfo
                    // can choose a default press.
                    initPressPop(jyeooPressListResponse.getData(), showPopup);
                    getUserInfo(jyeooPressListResponse.getData());
                }, throwable -> {
                    ToastUtils.showToast("获取出版社列表失败 " + throwable.getMessage());
                    showLoadView(false);
                });
        mCompositeDisposable.add(mPressDisposable);
    }

    private void getUserInfo(List<JyeooPressListResponse.DataBean> presList) {
        if (mDisposableUser != null && !mDisposableUser.isDisposed()) {
            return;
        }
        mDisposableUser = HttpOkGoHelper.get(ApiUrls.getCommonCatchList())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "401")
                .toObservable(CommonCacheResponse.class)
                .compose(RxTransformers.ioToMain())
                .subscribe(response -> {
                    CommonCacheJyeooSaveBean bean = null;
                    // catch_list carries the saved cache as a JSON string. An empty string or a
                    // null parse leaves a fresh bean.
                    if (!TextUtils.isEmpty(response.data.getCatch_list())) {
                        bean = GsonUtil.fromJson(response.data.getCatch_list(), CommonCacheJyeooSaveBean.class);
                    }
                    if (bean == null) {
                        bean = new CommonCacheJyeooSaveBean();
                    }
                    // default to the first press when none is saved
                    if (bean.getPublish() == null) {
                        // Needs a non-empty press list. The code is turned into a string by
                        // concatenation, the same way initPressPop builds item values.
                        bean.setPublish(new CommonCacheJyeooSaveBean.PublishBean(
                                "" + presList.get(0).getCode(),
                                presList.get(0).getPublishName()
                        ));
                    }
                    tv_press.setText(bean.getPublish().getName());
                    HomeWorkCache.setJyeooSaveBean(bean);
                    showLoadView(false);
                    // The chapter page's book list is reloaded only after the bean is cached.
                    refreshChildData();
                }, throwable -> {
                    // A failed cache load closes the dropdown if it exists, hides the loader and
                    // reports the error.
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    showLoadView(false);
                    ToastUtils.showToast("获取出版社信息失败 " + throwable.getMessage());
                });
        mCompositeDisposable.add(mDisposableUser);
    }


    private void initPressPop(List<JyeooPressListResponse.DataBean> lists, boolean showPopup) {
        List<PopupItem> items = new ArrayList<>();
        for (JyeooPressListResponse.DataBean bean : lists) {
            items.add(new PopupItem(bean.getPublishName(), "" + bean.getCode()));
        }
        // Tapping the press already shown only closes the dropdown. Any other press starts
        // updatePress, whose doFinally closes it when the request ends.
        mPressPop = new TopRightPopup(mContext, (adapter, view, position) -> {
            if (!TextUtils.isEmpty(tv_press.getText().toString())
                    && TextUtils.equals(items.get(position).getText(), tv_press.getText().toString())) {
                mPressPop.dismiss();
                return;
            }
            updatePress(items.get(position).getValue(), items.get(position).getText());
        }, items);
        // Resets the arrow that onClick turns to 180 degrees when the dropdown opens.
        mPressPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_press.setRotation(0);
            }
        });
        // Replays a tap made before the list existed. mPressPop is now set, so onClick opens the
        // dropdown instead of fetching again.
        if (showPopup) {
            ll_press.performClick();
        }
    }

    private void updatePress(String code, String name) {
        if (mDisposableUpdate != null && !mDisposableUpdate.isDisposed()) {
            return;
        }
        showLoadView(true);
        // Needs the bean that getUserInfo cached. Without it the update is refused with a toast.
        CommonCacheJyeooSaveBean commonCacheJyeooSaveBean = HomeWorkCache.getJyeooSaveBean();
        if (commonCacheJyeooSaveBean == null) {
            showLoadView(false);
            ToastUtils.showToast("未获取到出版社信息，请重试");
            return;
        }
        // The new press is written into the bean before the request, and the whole bean is sent as
        // JSON in catchList.
        commonCacheJyeooSaveBean.setPublish(new CommonCacheJyeooSaveBean.PublishBean(code, name));
        mDisposableUpdate = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                .addParam("uId", UserSession.getUserId())
                .addParam("appType", "401")
                .addParam("catchList", GsonUtil.toJson(commonCacheJyeooSaveBean))
                .toObservable(BaseHttpResponse.class)
                .compose(RxTransformers.ioToMain())
                .doFinally(() -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                })
                .subscribe(baseHttpResponse -> {
                    // On success the label and the cached bean are updated and the chapter page
                    // reloads its books.
                    tv_press.setText(name);
                    HomeWorkCache.setJyeooSaveBean(commonCacheJyeooSaveBean);
                    refreshChildData();
                }, throwable -> {
                    showLoadView(false);
                    ToastUtils.showToast("更新出版社失败 " + throwable.getMessage());
                });
        mCompositeDisposable.add(mDisposableUpdate);
    }

    private void refreshChildData() {
        // Only the chapter page is refreshed. It is looked up among the child fragments and
        // skipped when not found.
        JyeooChapterSelectFragment chapterSelectFragment = findChildFragment(JyeooChapterSelectFragment.class);
        if (chapterSelectFragment != null) {
            chapterSelectFragment.getBookList(false);
        }
    }

    private void showLoadView(boolean isShow) {
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                _mActivity.onBackPressedSupport();
                break;
            }
            case R.id.ll_press: {
                if (mPressPop != null) {
                    // Turns the arrow over while the dropdown is open. The dismiss listener set in
                    // initPressPop turns it back.
                    iv_press.setRotation(180);
                    mPressPop.showPopupWindow(ll_press);
                } else {
                    // No dropdown yet, so fetch presses with showPopup true and let initPressPop
                    // reopen it.
                    getPressList(true);
                }
                break;
            }
            case R.id.tv_chosen: {
                // Opens the preview of questions chosen under type code "103", the same key
                // refreshCount counts.
                _mActivity.startFragment(ChosenQuestionFragment.newInstanceForTypeCode("103"));
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always consumes back, popping to the previous fragment only when one exists.
        if (getPreFragment() != null) {
            pop();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear cancels any pending press, user and update requests. The loader is dismissed too
        // in case one was left showing.
        mCompositeDisposable.clear();
        CommonLoadView.dismiss();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Recounts on every return to this screen so the button reflects selections made
        // elsewhere.
        refreshCount();
    }

    private void refreshCount() {
        // Counts selections stored under "103". For example, 3 picks show 预览已选题(3), while zero
        // hides the button.
        int count = HomeWorkCache.getSelectedQuestions("103").size();
        if (count == 0) {
            tv_chosen.setVisibility(View.GONE);
        } else {
            tv_chosen.setVisibility(View.VISIBLE);
            tv_chosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", count));
        }
    }
}
