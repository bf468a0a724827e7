/*
 * Runs the evaluation screen of one class: two StudentFragment pages, single students and groups,
 * in a pager with a title indicator, plus popups that switch the class and the sort order.
 * newInstance stores the class list and the starting index, and initView reads them to build both
 * pages for that class. A class or sort change pushes the new arguments into both pages and
 * reloads the ones already built. Multiple selection is switched on and off for all pages
 * together, swapping the bottom bars and locking the pager. Pages report their selection back
 * through onSelectedCountChanged, which refreshes the count label and the select-all box.
 */
package com.brasavia.pptAssistant.evaluation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.pop.TopMiddlePopup;
import com.brasavia.common.view.pop.TopRightPopup;
import com.brasavia.common.view.pop.TreePopBean;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.evaluation.child.OnSelectionChangeListener;
import com.brasavia.pptAssistant.evaluation.child.StudentFragment;
import com.brasavia.pptAssistant.evaluation.child.StudentGroupFragment;
import com.brasavia.pptAssistant.evaluation.child.StudentSingleFragment;
import com.brasavia.pptAssistant.evaluation.select_class.SelcectClassBean;
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Evaluation of one class: its students and its groups as two pages, the class and the sort
 * switched from the top, the quick search, and the multiple selection that evaluates the rows
 * chosen at once.
 */
public class EvaluationHomeFragment extends BaseFragment implements View.OnClickListener, OnSelectionChangeListener {

    /**
     * Read from the arguments; currentClass starts as one of its elements, which the popup
     * preselection and the identity check in switchClass rely on.
     */
    private ArrayList<SelcectClassBean> classes;
    private SelcectClassBean currentClass;
    /**
     * Index 0 is the students page and index 1 the groups page; the pager adapter overwrites
     * entries with the instances it actually attaches.
     */
    private StudentFragment[] pages;
    private NoScrollViewPager pager;
    private View searchView;
    private View functionBar;
    private View evaluationBar;
    private CheckBox chooseAll;
    private TextView evaluationMultiText;
    private TopMiddlePopup<SelcectClassBean> classPopup;
    private TopRightPopup sortPopup;

    /**
     * The list is copied into an ArrayList because the Bundle stores parcelable lists only in that
     * type. position must be a valid index into the list, or the get in initView fails.
     */
    public static EvaluationHomeFragment newInstance(List<SelcectClassBean> classes, int position) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("CLASS_LIST", new ArrayList<>(classes));
        args.putInt("POSITION", position);
        EvaluationHomeFragment fragment = new EvaluationHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluation_home;
    }

    @Override
    protected void initView() {
        classes = requireArguments().getParcelableArrayList("CLASS_LIST");
        currentClass = classes.get(requireArguments().getInt("POSITION"));
        pages = new StudentFragment[]{
                StudentSingleFragment.newInstance(this, currentClass.getId(), currentClass.getClassName()),
                StudentGroupFragment.newInstance(this, currentClass.getId(), currentClass.getClassName())};
        searchView = mRootView.findViewById(R.id.ll_search);
        functionBar = mRootView.findViewById(R.id.cl_bottom);
        evaluationBar = mRootView.findViewById(R.id.rl_bottom_evaluation);
        chooseAll = mRootView.findViewById(R.id.cb_choose_all);
        evaluationMultiText = mRootView.findViewById(R.id.tv_evaluation_multi);
        ((TextView) mRootView.findViewById(R.id.tv_select_class)).setText(currentClass.getClassName());
        // All these controls share onClick, which branches on the view id.
        for (int id : new int[]{R.id.iv_back, R.id.ll_select_class, R.id.tv_sort, R.id.ll_search, R.id.tv_evaluation,
                R.id.tv_cancel, R.id.cb_choose_all, R.id.ll_multi_student, R.id.ll_class_report}) {
            mRootView.findViewById(id).setOnClickListener(this);
        }

        pager = mRootView.findViewById(R.id.viewPager);
        // With this behaviour only the page shown is resumed; the other page stays merely started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super.instantiateItem reuses a fragment the child FragmentManager already holds,
                // such as one restored after recreation, instead of calling getItem. Storing it
                // keeps pages pointing at the attached instance, so calls made through pages reach
                // the page on screen.
                StudentFragment page = (StudentFragment) super.instantiateItem(container, position);
                pages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Leaving a page ends multiple selection, so the bars and the count never describe a page
        // that is no longer shown.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectable(false);
            }
        });
        MagicIndicator indicator = mRootView.findViewById(R.id.mMagicIndicator);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        // The titles follow the order of pages.
        navigator.setAdapter(new TitleNavigatorAdapter(pager, new String[]{"学生", "小组"}));
        indicator.setNavigator(navigator);
        TitleNavigatorAdapter.bindViewPager(indicator, pager);

        // The callback ignores the position and asks the popup for its selected bean.
        classPopup = new TopMiddlePopup<>(mContext, position -> switchClass(classPopup.getSelectedItem()));
        // currentClass comes from this same list, so indexOf finds it and the popup opens with it
        // marked.
        classPopup.setItemsAndSelect(classes, classes.indexOf(currentClass));
        // Picking sort option n (0 by name, 1 by praise, 2 by improvement) hands n to both pages
        // as their sort type, together with the current class, and then reloads them.
        sortPopup = new TopRightPopup(mContext, (adapter, view, position) -> {
            sortPopup.dismiss();
            sortPopup.selectPosition(position);
            for (StudentFragment page : pages) {
                page.setClassArguments(currentClass.getId(), currentClass.getClassName(), position);
            }
            reloadPages();
        }, Arrays.asList(
                new TreePopBean("按姓名首字母", "", R.mipmap.pingjia_sequence_alphabet),
                new TreePopBean("按表扬分数最高", "", R.mipmap.pingjia_sequence_praise),
                new TreePopBean("按改进分数最高", "", R.mipmap.pingjia_sequence_heartbreak)));
        // The popup starts on the first option, by name.
        sortPopup.selectPosition(0);
        // Only the function bar shows until selection is switched on.
        evaluationBar.setVisibility(View.GONE);
    }

    private StudentFragment currentPage() {
        // The page is chosen by the pager's current index, which matches the order of pages.
        return pages[pager.getCurrentItem()];
    }

    private void switchClass(SelcectClassBean selected) {
        // A reference check: choosing the class already shown, or nothing, changes nothing.
        if (selected == null || selected == currentClass) return;
        currentClass = selected;
        ((TextView) mRootView.findViewById(R.id.tv_select_class)).setText(selected.getClassName());
        // Selection ends before the class changes; each page keeps its own sort type through
        // getSortType.
        setSelectable(false);
        for (StudentFragment page : pages) {
            page.setClassArguments(selected.getId(), selected.getClassName(), page.getSortType());
        }
        reloadPages();
    }

    /** The pages already shown load again; the others load when first shown. */
    private void reloadPages() {
        for (StudentFragment page : pages) {
            if (page.getView() != null) page.loadData();
        }
    }

    /** Switches the multiple selection of the page shown on or off. */
    private void setSelectable(boolean selectable) {
        for (StudentFragment page : pages) {
            // a page the pager has not built yet starts unselectable anyway
            if (page.getView() != null) page.setSelectable(selectable);
        }
        // The pager cannot be swiped while selecting, so a selection stays on one page.
        pager.setCanScroll(!selectable);
        functionBar.setVisibility(selectable ? View.GONE : View.VISIBLE);
        evaluationBar.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The label is reset to a count of 0 both on entering and on leaving, and the select-all
        // box is refreshed with it.
        onSelectedCountChanged(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            pop();
        } else if (id == R.id.ll_select_class) {
            classPopup.showPopupWindow(mRootView.findViewById(R.id.rl_title));
        } else if (id == R.id.tv_sort) {
            sortPopup.showPopupWindow(v);
        } else if (id == R.id.ll_search) {
            // The search bar is hidden while the page's own keyboard takes over; setSearchVisible
            // lets it come back.
            setSearchVisible(false);
            currentPage().setKeyBoardEnabled(true);
        } else if (id == R.id.tv_evaluation) {
            setSelectable(true);
        } else if (id == R.id.tv_cancel) {
            setSelectable(false);
        } else if (id == R.id.cb_choose_all) {
            // By the time onClick runs, the CheckBox has already toggled, so isChecked is the new
            // state. The page then selects all rows or none, and the count is read back from it.
            currentPage().setSelectMode(chooseAll.isChecked());
            onSelectedCountChanged(currentPage().getSelectedCount());
        } else if (id == R.id.ll_multi_student) {
            // With nothing selected, a toast asks for a student first and no dialog opens.
            if (currentPage().getSelectedCount() == 0) {
                ToastUtils.showMessage("请先选择学生");
            } else {
                currentPage().showEvaluationForAll();
            }
        } else if (id == R.id.ll_class_report) {
            // The class report uses the class currently shown and the signed-in user.
            ReportLauncher.openEvaluationReport(_mActivity, currentClass.getId(), currentClass.getClassName(), UserSession.getCurrentUser());
        }
    }

    @Override
    public void onSelectedCountChanged(int count) {
        // Page 0 labels students and page 1 labels groups: three groups selected reads 点评小组(3).
        evaluationMultiText.setText((pager.getCurrentItem() == 0 ? "点评学生" : "点评小组") + "(" + count + ")");
        updateChooseAllState();
    }

    /** The select-all box follows the page: ticked when every row is selected. */
    public void updateChooseAllState() {
        // The box is disabled on an empty page and ticked exactly when the page says all its rows
        // are selected.
        chooseAll.setEnabled(currentPage().getTotalCount() > 0);
        chooseAll.setChecked(currentPage().isAllSelected());
    }

    public void setSearchVisible(boolean visible) {
        searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void openFragment(ISupportFragment fragment) {
        start(fragment);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open page keyboard and lets the page react, consuming the press;
        // only otherwise does the fragment handle back as usual.
        if (currentPage().isKeyBoardVisible()) {
            currentPage().setKeyBoardEnabled(false);
            currentPage().onBackClicked();
            return true;
        }
        return super.onBackPressedSupport();
    }
}
