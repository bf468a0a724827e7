package com.brasavia.pptAssistant.evaluation.child;

import com.brasavia.pptAssistant.base.BaseFragment;

/**
 * A page of EvaluationHomeFragment (the students one by one, or the groups): what the home asks of
 * the page shown, for the class, the sort, the selection and the quick search.
 */
public abstract class StudentFragment extends BaseFragment {

    public abstract void loadData();

    public abstract void setClassArguments(String classId, String className, int sortType);

    public abstract int getSortType();

    /** Taps select rows (true) or evaluate the tapped row (false). */
    public abstract void setSelectable(boolean selectable);

    /** Selects every row (true) or none (false). */
    public abstract void setSelectMode(boolean selectMode);

    public abstract int getTotalCount();

    public abstract int getSelectedCount();

    public abstract boolean isAllSelected();

    /** Opens the evaluation dialog for the selected rows. */
    public abstract void showEvaluationForAll();

    public abstract void setKeyBoardEnabled(boolean enabled);

    public abstract boolean isKeyBoardVisible();

    public abstract void onBackClicked();
}
