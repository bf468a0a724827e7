package com.brasavia.pptAssistant.homework.tiku.review;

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
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.navigator.common.NavigatorBinder;
import com.brasavia.pptAssistant.homework.navigator.common.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.homework.tiku.response.PressListResponse;
import com.brasavia.pptAssistant.homework.tiku.response.TikuUserInfoResponse;
import com.brasavia.pptAssistant.homework.tiku.review.adapter.ReviewHomePagerAdapter;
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

public class HomeWorkReviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * isEnglish picks between the tab indicator and a plain title, and is passed on to the pager
     * adapter.
     */
    public static HomeWorkReviewFragment newInstance(boolean isEnglish) {
        Bundle args = new Bundle();
        args.putBoolean("HOME_WORK_IS_ENGLISH", isEnglish);
        HomeWorkReviewFragment fragment = new HomeWorkReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tv_press;
    private ImageView iv_press;
    private View ll_press;
    private TopRightPopup mPressPop;
    private Disposable mDisposableTikuUser;
    private Disposable mPressDisposable;
    private Disposable mDisposableUpdate;
    private boolean isPressOk;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private TextView tv_chosen;

    /**
     * 获取出版社列表
     */
    private void getPressList(boolean show) {
        // Ignores repeated taps while the press list is still loading.
        if (mPressDisposable != null && !mPressDisposable.isDisposed()) {
            return;
        }
        // Cleared first so isPressOk() reports true only after a successful load has built the
        // popup. It stays false after a failure.
        isPressOk = false;
        mPressDisposable = HttpOkGoHelper.get(ApiUrls.getUserPress())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, PressListResponse.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    // show is true only when the user tapped before the list existed, so the popup
                    // opens as soon as it is ready.
                    initPressPop(response.getData().getTextbook_vers(), show);
                    isPressOk = true;
                }, throwable -> ToastUtils.showToast("获取出版社列表失败 " + throwable.getMessage()));
        mCompositeDisposable.add(mPressDisposable);
    }

    private void initPressPop(final List<String> mPressList, boolean show) {
        final List<PopupItem> mItems = new ArrayList<>();
        for (String s : mPressList) {
            mItems.add(new PopupItem(s));
        }
        mPressPop = new TopRightPopup(mContext, (adapter, view1, position) -> {
            // Picking the press already shown skips the update request. An empty label always
            // triggers an update.
            if (TextUtils.isEmpty(tv_press.getText().toString()) ||
                    !TextUtils.equals(mItems.get(position).getName(), tv_press.getText().toString())) {
                updatePress(mItems.get(position).getName());
            } else {
                mPressPop.dismiss();
            }
        }, mItems);
        mPressPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 180-degree arrow rotation applied when the popup opens.
                iv_press.setRotation(0);
            }
        });
        if (show) {
            // The click goes through onClick. mPressPop is now set, so the popup opens with the
            // arrow rotated instead of triggering another load.
            ll_press.performClick();
        }
    }

    private void updatePress(final String press) {
        // A pick made while an update is running is ignored.
        if (mDisposableUpdate != null && !mDisposableUpdate.isDisposed()) {
            return;
        }
        mDisposableUpdate = HttpOkGoHelper.get(ApiUrls.updateUserPress())
                .addParam("userId", UserSession.getUserId())
                .addParam("testbook", press)
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, PressListResponse.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    // The label changes only after the server accepts the update. The child pages
                    // are then refreshed: the knowledge page reloads textbooks, and the suit paper
                    // page clears its tag and requests again. Either child may not exist yet,
                    // hence the null checks.
                    tv_press.setText(press);
                    //通知更新
                    ReviewKnowledgeFragment fragmentKnowledge = findChildFragment(ReviewKnowledgeFragment.class);
                    ReviewSuitPaperFragment fragmentSuitPaper = findChildFragment(ReviewSuitPaperFragment.class);
                    if (fragmentKnowledge != null) {
                        fragmentKnowledge.getTextbooks();
                    }
                    if (fragmentSuitPaper != null) {
                        fragmentSuitPaper.clearSelectTag();
                        fragmentSuitPaper.sendBookTagRequest(false, false, false);
                    }
                }, throwable -> {
                    if (mPressPop != null) {
                        mPressPop.dismiss();
                    }
                    ToastUtils.showToast("更新出版社失败");
                });
        mCompositeDisposable.add(mDisposableUpdate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_review_home;
    }

    public void getUserInfo() {
        if (mDisposableTikuUser != null && !mDisposableTikuUser.isDisposed()) {
            return;
        }
        mDisposableTikuUser = HttpOkGoHelper.get(ApiUrls.getUser17InfoById())
                .addParam("userId", UserSession.getUserId())
                .toObservable(BaseStringResponse.class)
                .map(response -> GsonUtil.fromJson(response.data, TikuUserInfoResponse.class))
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    // The current press is shown first. The list then loads silently so the first
                    // tap can open the popup straight away.
                    tv_press.setText(response.getData().getTexbook_ver());
                    getPressList(false);
                }, throwable -> {

                });
        mCompositeDisposable.add(mDisposableTikuUser);
    }

    @Override
    protected void initView() {
        tv_press = mRootView.findViewById(R.id.tv_press);
        iv_press = mRootView.findViewById(R.id.iv_press);
        ll_press = mRootView.findViewById(R.id.ll_press);
        tv_chosen = mRootView.findViewById(R.id.tv_chosen);
        View tv_title = mRootView.findViewById(R.id.tv_title);
        View iv_back = mRootView.findViewById(R.id.iv_back);
        NoScrollViewPager viewPager = mRootView.findViewById(R.id.viewPager);
        // Lets the user swipe between pages.
        viewPager.setCanScroll(true);

        tv_chosen.setOnClickListener(this);
        ll_press.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        CommonNavigator commonNavigator;

        MagicIndicator mMagicIndicator = findViewById(R.id.mMagicIndicator);
        // Without arguments, no adapter or indicator is set up.
        if (getArguments() != null) {
            boolean isEnglish = getArguments().getBoolean("HOME_WORK_IS_ENGLISH");
            mMagicIndicator.setVisibility(isEnglish ? View.GONE : View.VISIBLE);
            tv_title.setVisibility(isEnglish ? View.VISIBLE : View.GONE);

            ReviewHomePagerAdapter adapter = new ReviewHomePagerAdapter(getChildFragmentManager(), isEnglish);
            viewPager.setAdapter(adapter);

            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new TitleNavigatorAdapter(viewPager, adapter.getTitleArr()));
            mMagicIndicator.setNavigator(commonNavigator);

            NavigatorBinder.bind(mMagicIndicator, viewPager);
        }

        // Runs last because its callback writes to tv_press, which must be bound by then.
        getUserInfo();
    }

    public boolean isPressOk() {
        return isPressOk;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so back presses are consumed here. It pops only when another
        // fragment sits below this one.
        if (getPreFragment() != null) {
            pop();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Sent through the activity so the back icon behaves like the system back key.
            _mActivity.onBackPressedSupport();
        } else if (id == R.id.ll_press) {
            if (mPressPop != null) {
                iv_press.setRotation(180);
                mPressPop.showPopupWindow(ll_press);
            } else {
                getPressList(true);
            }
        } else if (id == R.id.tv_chosen) {
            // Uses the same type code as refreshCount, so the count matches the list that opens.
            _mActivity.start(ChosenQuestionFragment.newInstanceForTypeCode("102"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this page, so the count reflects questions chosen or removed
        // elsewhere.
        refreshCount();
    }

    public void refreshCount() {
        int size = HomeWorkCache.getSelectedQuesList("102").size();
        // With nothing selected the button is hidden. Three selected questions show "预览已选题(3)".
        if (size == 0) {
            tv_chosen.setVisibility(View.GONE);
        } else {
            tv_chosen.setVisibility(View.VISIBLE);
            tv_chosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", size));
        }
    }
}
