package com.brasavia.pptAssistant.homework.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Chooses how one homework is corrected. The position of the chosen item is what gets sent as the
 * type.
 */
public class HomeWorkCorrectTypeFragment extends BaseFragment implements View.OnClickListener {
  private Disposable submitDisposable;
  private int correctType;
  private String schoolId;
  private String workId;
  private CorrectTypeAdapter adapter;
  private List<CorrectTypeItem> items = new ArrayList<>();

  /**
   * Returns null when HomeWorkFragment or its my-homework child is not on the stack; callers must
   * check.
   */
  private HomeWorkMyFragment findMyFragment() {
    SupportFragment fragment = (HomeWorkFragment) findFragment(HomeWorkFragment.class);
    if (fragment != null) {
      return fragment.findChildFragment(HomeWorkMyFragment.class);
    }
    return null;
  }

  public static HomeWorkCorrectTypeFragment newInstance(String schoolId, String workId, int correctType) {
    Bundle args = new Bundle();
    args.putString("HOME_WORK_SCHOOL_ID", schoolId);
    args.putString("HOME_WORK_WORK_ID", workId);
    args.putInt("HOME_WORK_CORRECT_TYPE", correctType);
    HomeWorkCorrectTypeFragment fragment = new HomeWorkCorrectTypeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void submit(String schoolId, String workId, int type) {
    // While a request is still running, further taps on save are ignored, so only one submission
    // runs at a time.
    if (submitDisposable != null && !submitDisposable.isDisposed()) {
      return;
    }

    // type is the item index from getCheckedIndex, sent as a string, e.g. "2" for the third item.
    submitDisposable = HttpOkGoHelper.get(ApiUrls.setCorrectType())
        .addParam("schoolId", schoolId)
        .addParam("workId", workId)
        .addParam("type", "" + type)
        .toObservable(ApiResponse.class)
        .as(com.rxjava.rxlife.RxLife.as(this))
        .subscribe(
            apiResponse -> {
              // On success the visible list gets the new type before this page pops back to it.
              HomeWorkMyFragment fragment = findMyFragment();
              if (fragment != null) {
                fragment.updateCurrentList(workId, type);
              }
              pop();
            },
            throwable -> {
              // On failure the page stays open so the user can save again; the error message is
              // appended to the toast.
              ToastUtils.showShort("保存失败" + throwable.getMessage());
            });
  }

  /**
   * 获取当前选中的item位置
   *
   * @return int
   */
  public int getCheckedIndex() {
    // Index of the first selected non-null item, or -1 if none is selected.
    for (int i = 0; i < items.size(); i++) {
      CorrectTypeItem item = items.get(i);
      if (item == null) {
        continue;
      }
      if (item.isSelected()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Single selection: every item is cleared first, then only position takes the given value. An
   * out-of-range position or selected=false leaves nothing selected.
   */
  public void selectItem(int position, boolean selected) {
    for (int i = 0; i < items.size(); i++) {
      CorrectTypeItem item = items.get(i);
      if (item == null) {
        continue;
      }
      item.setSelected(false);
      if (i == position) {
        item.setSelected(selected);
      }
    }
    // adapter is null until initView has run.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_work_correct_type;
  }

  @Override
  protected void initView() {
    if (getArguments() != null) {
      // Missing keys give 0 for the type and null for both ids.
      correctType = getArguments().getInt("HOME_WORK_CORRECT_TYPE");
      schoolId = getArguments().getString("HOME_WORK_SCHOOL_ID");
      workId = getArguments().getString("HOME_WORK_WORK_ID");
    }

    View btRight = mRootView.findViewById(R.id.tv_right);
    View ivBack = mRootView.findViewById(R.id.iv_back);

    btRight.setOnClickListener(this);
    ivBack.setOnClickListener(this);

    // The order of these three items fixes the type values sent: 0, 1, 2.
    items.add(new CorrectTypeItem(R.string.home_work_correct_type_teacher, R.string.home_work_correct_type_teacher_detail));
    items.add(new CorrectTypeItem(R.string.home_work_correct_type_class, R.string.home_work_correct_type_class_detail));
    items.add(new CorrectTypeItem(R.string.home_work_correct_type_student, R.string.home_work_correct_type_student_detail));

    // Preselects the saved type. A value outside 0..2 leaves nothing selected.
    for (int i = 0; i < items.size(); i++) {
      items.get(i).selected = correctType == i;
    }

    RecyclerView mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    adapter = new CorrectTypeAdapter(items);
    // A click always selects, so tapping the selected item keeps it selected.
    adapter.setOnItemClickListener(
        (adapter, view, position) -> {
          selectItem(position, true);
        });
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onClick(View v) {
    int vId = v.getId();
    if (vId == R.id.tv_right) {
      submit(schoolId, workId, getCheckedIndex());
    }
    else if (vId == R.id.iv_back) {
      pop();
    }
  }

  private class CorrectTypeAdapter extends BaseQuickAdapter<CorrectTypeItem, BaseViewHolder> {
    public CorrectTypeAdapter(@Nullable List<CorrectTypeItem> data) {
      super(R.layout.item_home_work_correct_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorrectTypeItem item) {
      helper.setText(R.id.tv_name1, item.title);
      helper.setText(R.id.tv_name2, item.detail);
      helper.itemView.setSelected(item.selected);
    }
  }

  private class CorrectTypeItem {
    private String title;
    private String detail;
    private boolean selected;

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }

    public CorrectTypeItem(String title, String detail) {
      this.title = title;
      this.detail = detail;
    }

    public CorrectTypeItem(@StringRes int title, @StringRes int detail) {
      this.title = mContext.getString(title);
      this.detail = mContext.getString(detail);
    }
  }
}
