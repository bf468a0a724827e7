/*
 * Hosts a question-selection screen: a paged view with a title indicator, a press picker, and a
 * button that opens the chosen-questions list. On start it loads the press list and the question
 * types at once. The press list builds the popup and then loads the saved cache, which fills the
 * press label, writes HomeWorkCache and asks the chapter child fragment to reload. Picking a
 * different press saves it to the server, then updates the label and cache and reloads chapters.
 * Each request is held in its own Disposable and added to one CompositeDisposable that is cleared
 * on destroy.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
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
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.JyeooChapterSelectFragment;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.response.JyeooPressListResponse;
import com.brasavia.pptAssistant.homework.create.select.jyeoo.response.JyeooQuesTypeResponse;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.navigator.title.NoIndicatorNavigatorAdapter;
import com.brasavia.pptAssistant.homework.response.CommonCacheJyeooSaveBean;
import com.brasavia.pptAssistant.homework.response.CommonCacheResponse;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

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
    private TextView tvPress, tvChosen;
    private ImageView ivPress;
    private View llPress;
    private TopRightPopup pressPopup;
    /**
     * Each of these is checked before its request starts, so a new call is skipped while the same
     * request is still running.
     */
    private Disposable pressListDisposable, publishSaveDisposable, cacheLoadDisposable, extraDisposable;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static HomeWorkJyeooHomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeWorkJyeooHomeFragment fragment = new HomeWorkJyeooHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the saved cache string as CommonCacheJyeooSaveBean and falls back to an empty bean
     * when the string is empty or parsing gives null. When no press is saved it picks the first
     * entry of data, so data then needs at least one entry.
     */
    private void loadPublishCache(List<JyeooPressListResponse.DataBean> data) {
        if (cacheLoadDisposable == null || cacheLoadDisposable.isDisposed()) {
            cacheLoadDisposable = HttpOkGoHelper.get(ApiUrls.getCommonCatchList())
                    .addParam("uId", UserSession.getUserId())
                    .addParam("appType", "401")
                    .toObservable(CommonCacheResponse.class)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(response -> {

                        CommonCacheJyeooSaveBean catchList = null;
                        if (!TextUtils.isEmpty(response.data.getCatch_list())) {
                            catchList = GsonUtil.fromJson(response.data.getCatch_list(), CommonCacheJyeooSaveBean.class);
                        }
                        if (catchList == null) {
                            catchList = new CommonCacheJyeooSaveBean();
                        }
                        // default to the first press when nothing has been saved yet
                        if (catchList.getPublish() == null) {
                            // For example, a first entry with code 12 gives PublishBean("12", its
                            // name); the code becomes a String through + "".
                            catchList.setPublish(new CommonCacheJyeooSaveBean.PublishBean(data.get(0).getCode() + "", data.get(0).getPublishName()));
                        }

                        tvPress.setText(catchList.getPublish().getName());
                        // The cache is written before refreshChapters is called, and updatePress
                        // later reads this same cached bean.
                        HomeWorkCache.saveCommonCacheJyeoo(catchList);
                        showLoading(false);
                        refreshChapters();

                    }, throwable -> {
                        // On failure the popup is closed if it was built and loading is hidden;
                        // the label and cache stay unchanged.
                        if (pressPopup != null) {
                            pressPopup.dismiss();
                        }

                        showLoading(false);
                        ToastUtils.showMessage("获取出版社信息失败 " + throwable.getMessage());

                    });
            disposables.add(cacheLoadDisposable);
        }
    }

    /**
     * Builds a new popup from data, with each item holding the press name and its code as a
     * string, and replaces any earlier popup. With openPopup true it simulates a tap on the press
     * row, which reaches onClick and shows the popup now that it exists.
     */
    private void initPressPopup(List<JyeooPressListResponse.DataBean> data, boolean openPopup) {
        List<TreePopBean> items = new ArrayList<>();
        for (JyeooPressListResponse.DataBean re : data) {
            items.add(new TreePopBean(re.getPublishName(), re.getCode() + ""));
        }
        pressPopup = new TopRightPopup(mContext, (adapter, view, position) -> {
            // Tapping the press already shown in the label only closes the popup. Any other press
            // goes to updatePress, whose doFinally closes it.
            if (!TextUtils.isEmpty(tvPress.getText().toString()) && TextUtils.equals(items.get(position).getName(), tvPress.getText().toString())) {
                pressPopup.dismiss();
            } else {
                updatePress(items.get(position).getValue(), items.get(position).getName());
            }
        }, items);
        pressPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow that onClick turns by 180 degrees, however the popup was
                // closed.
                ivPress.setRotation(0);
            }
        });

        if (openPopup) {
            llPress.performClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_jyeoo_home;
    }

    /**
     * Does nothing when no chapter child fragment is found; otherwise it reloads that fragment's
     * books with false.
     */
    private void refreshChapters() {
        JyeooChapterSelectFragment fragment = findChildFragment(JyeooChapterSelectFragment.class);
        if (fragment != null) {
            fragment.loadBooks(false);
        }
    }

    @Override
    protected void initView() {

        tvPress = mRootView.findViewById(R.id.tv_press);
        ivPress = mRootView.findViewById(R.id.iv_press);
        llPress = mRootView.findViewById(R.id.ll_press);
        tvChosen = mRootView.findViewById(R.id.tv_chosen);

        View back = mRootView.findViewById(R.id.iv_back);

        tvChosen.setOnClickListener(this);
        llPress.setOnClickListener(this);
        back.setOnClickListener(this);

        NoScrollViewPager viewPager = mRootView.findViewById(R.id.viewPager);
        HomeWorkJyeooHomeAdapter adapter = new HomeWorkJyeooHomeAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so they are not rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);

        MagicIndicator indicator = mRootView.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        // Titles come from the same adapter that feeds the pager, so tabs and pages line up by
        // index.
        commonNavigator.setAdapter(new NoIndicatorNavigatorAdapter(viewPager, adapter.getTitleArray()));
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with page swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        // Both loads start at once; only the press list shows the loading view.
        loadPressList(false);
        loadQuesTypes();
    }

    /**
     * Caches the JingYou question types (name, score, objective or not) that picked questions
     * take by their type id. A failure leaves the cache as it was.
     */
    private void loadQuesTypes() {
        if (extraDisposable == null || extraDisposable.isDisposed()) {
            // Uses the same "103" code that onClick and updateChosenCount pass for the chosen
            // list. Errors are swallowed with no message.
            extraDisposable = HttpOkGoHelper.get(ApiUrls.getQueTypeList())
                    .addParam("subjectId", UserSession.getSubjectId())
                    .addParam("typeId", "103")
                    .toObservable(JyeooQuesTypeResponse.class)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(response -> HomeWorkCache.saveJyeooQuesTypes(response.getData()), throwable -> {
                    });
            disposables.add(extraDisposable);
        }
    }

    private void showLoading(boolean show) {
        if (show) {
            CommonLoadView.createDefault(mContext);
        } else {
            // dismissAll closes every loading view, so one false call hides views opened by
            // several requests.
            CommonLoadView.dismissAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing cancels pending requests so no callback touches views after destroy. dismissAll
        // removes a loading view left open by an interrupted request.
        disposables.clear();
        CommonLoadView.dismissAll();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Always returns true, so back is consumed here: it pops when there is a previous fragment
        // and otherwise does nothing.
        if (getPreFragment() != null) {
            pop();
        }
        return true;
    }

    /**
     * autoPop is passed to initPressPopup and opens the popup once the list arrives; onClick uses
     * it when the press row is tapped before the popup exists. On failure only loading is hidden,
     * so pressPopup stays null and the next tap tries again.
     */
    public void loadPressList(boolean autoPop) {
        if (pressListDisposable == null || pressListDisposable.isDisposed()) {
            showLoading(true);
            pressListDisposable = HttpOkGoHelper.get(ApiUrls.getEditions())
                    .addParam("userId", UserSession.getUserId())
                    .addParam("appType", "401")
                    .toObservable(JyeooPressListResponse.class)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(response -> {
                        initPressPopup(response.getData(), autoPop);
                        loadPublishCache(response.getData());
                    }, throwable -> {
                        ToastUtils.showMessage("获取出版社列表失败 " + throwable.getMessage());
                        showLoading(false);
                    });
            disposables.add(pressListDisposable);
        }

    }

    /**
     * Needs the bean cached by loadPublishCache; without it the user is asked to retry and nothing
     * is sent. The new press is set on that bean and the whole bean is sent as JSON. The label and
     * cache change only after the server accepts it.
     */
    private void updatePress(String id, String text) {
        if (publishSaveDisposable == null || publishSaveDisposable.isDisposed()) {
            showLoading(true);
            CommonCacheJyeooSaveBean catchList = HomeWorkCache.getCommonCacheJyeoo();
            if (catchList == null) {
                ToastUtils.showMessage("未获取到出版社信息，请重试");
                showLoading(false);
                return;
            }
            catchList.setPublish(new CommonCacheJyeooSaveBean.PublishBean(id, text));
            publishSaveDisposable = HttpOkGoHelper.get(ApiUrls.insertCommonCatch())
                    .addParam("uId", UserSession.getUserId())
                    .addParam("appType", "401")
                    .addParam("catchList", GsonUtil.toJson(catchList))
                    .toObservable(ApiResponse.class)
                    .compose(RxTransformers.ioToMainTransformer())
                    .doFinally(() -> {
                        // Runs after success or error, so the popup closes in both cases.
                        if (pressPopup != null) {
                            pressPopup.dismiss();
                        }
                    })
                    .subscribe(response -> {
                        tvPress.setText(text);
                        HomeWorkCache.saveCommonCacheJyeoo(catchList);
                        refreshChapters();
                    }, throwable -> {
                        // On failure the label keeps the old press.
                        showLoading(false);
                        ToastUtils.showMessage("更新出版社失败 " + throwable.getMessage());
                    });
            disposables.add(publishSaveDisposable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            _mActivity.onBackPressedSupport();
        } else if (id == R.id.ll_press) {
            // Once the popup exists it opens with the arrow turned over. Before then, the press
            // list is loaded with autoPop true, and its performClick comes back here to show the
            // popup.
            if (pressPopup != null) {
                ivPress.setRotation(180);
                pressPopup.showPopupWindow(llPress);
            } else {
                loadPressList(true);
            }
        } else if (id == R.id.tv_chosen) {
            // Opens the chosen list for the same "103" code that updateChosenCount counts.
            _mActivity.start(ChosenQuestionFragment.newInstanceForHwType("103"));
        }
    }

    @Override
    public void onVisible() {
        // Runs each time the fragment becomes visible, for example after returning from the chosen
        // list, so the count stays current.
        super.onVisible();
        updateChosenCount();
    }

    private void updateChosenCount() {
        // Uses HomeWorkCache from the cache package, not the one imported above. With 3 selected
        // questions the button reads 预览已选题(3); with 0 it is hidden.
        int size = com.brasavia.pptAssistant.homework.cache.HomeWorkCache.getSelectedQuesList("103").size();
        if (size == 0) {
            tvChosen.setVisibility(View.GONE);
        } else {
            tvChosen.setVisibility(View.VISIBLE);
            tvChosen.setText(String.format(Locale.CHINA, "预览已选题(%d)", size));
        }
    }
}
