/*
 * Renders a two-level list in which class header rows expand into student rows, and keeps a shared
 * list of selected students in step with taps on student rows. A header tap fetches that class's
 * students on first use through loadStudents, then toggles expansion on later taps. A student tap
 * flips the row's selection, adds or removes the matching entry in the students list, and hands
 * the list to the listener. The students list is the reference passed in by the caller and is
 * changed in place, so the caller sees every change without copying.
 */
package com.brasavia.pptAssistant.selectstudent;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;
import com.brasavia.pptAssistant.main.user.myclass.response.CStudentResponse;

import java.util.List;

/**
 * 任务发布选择班级学生适配器
 */
public class SendSelectStudentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
  /**
   * convert casts by these types, so header items must be SendSelectClassBean and child items
   * CStudentEntity.
   */
  public static final int TYPE_HEADER = 1;
  public static final int TYPE_CHILD = 2;

  /**
   * Selected students, matched by class id plus student id; loadStudents also reads it to pre-tick
   * freshly fetched students.
   */
  private List<CStudentEntity> students;

  private SendSelectStudentAdapter.SelectionListener selectionListener;

  /**
   * When true, student rows are bound without a click listener, so the selection shown is
   * read-only.
   */
  private boolean selectDisabled;

  public SendSelectStudentAdapter(@Nullable List<MultiItemEntity> data, List<CStudentEntity> students, boolean selectDisabled) {
    super(data);
    this.students = students;
    this.selectDisabled = selectDisabled;
    addItemType(TYPE_HEADER, R.layout.item_home_work_send_select_student_header);
    addItemType(TYPE_CHILD, R.layout.item_home_work_send_select_student_child);
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  /**
   * Only swaps the reference; rows already bound keep their ticks until rebound, and later taps
   * edit the new list.
   */
  public void setStudents(List<CStudentEntity> students) {
    this.students = students;
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    if (helper.getItemViewType() == TYPE_HEADER) {
      SendSelectClassBean mItem = (SendSelectClassBean) item;

      helper.setText(R.id.tv_name, mItem.getGradename() + mItem.getClass_name())
          .setText(R.id.tv_count, mItem.getStudent_count() + "人");

      // The arrow icon is turned 180 degrees while the class is expanded.
      helper.getView(R.id.iv_state).setRotation(mItem.isExpanded()?180:0);

      helper.itemView.setOnClickListener(v -> {
        // The position is read at click time because expanding or collapsing earlier headers
        // shifts it after binding.
        int pos = helper.getAdapterPosition();
        if (mItem.isSelected()) {
          ToastUtils.showMessage("此班级已经选中");
          return;
        }

        // A null sub-item list means the class was never fetched, while an empty list means it was
        // fetched and has no students.
        if (mItem.getSubItems() == null) {
          loadStudents(mItem, true, pos);
        } else {
          if (mItem.isExpanded()) {
            collapse(pos);
          } else {
            if (mItem.getSubItems().size() < 1) {
              ToastUtils.showMessage("当前班级没有学生");
            } else {
              expand(pos);
            }
          }
        }
      });
    } else if (helper.getItemViewType() == TYPE_CHILD) {
      CStudentEntity mItem = (CStudentEntity) item;
      // String.valueOf shows a null name as the text "null" instead of throwing.
      helper.setText(R.id.tv_name, String.valueOf(mItem.getRealname()))
          .getView(R.id.iv_choose).setSelected(mItem.isSelected());

      if (selectDisabled) {
        helper.itemView.setClickable(false);
      } else {
        helper.itemView.setClickable(true);
        helper.itemView.setOnClickListener(v -> {
          // The flag is flipped and the row redrawn first, so the add-or-remove below follows the
          // new state.
          boolean isSelected = mItem.isSelected();
          mItem.setSelected(!isSelected);
          notifyItemChanged(helper.getAdapterPosition());
          // 选中的学生加入集合
          if (selectionListener != null) {
            // Matching needs both ids, so the same student id under two classes counts as two
            // separate entries.
            int exists = 0;
            int index = 0;
            for (int i = 0; i < students.size(); i++) {
              CStudentEntity student = students.get(i);
              if (student.getClassid().equals(mItem.getClassid()) && student.getId().equals(mItem.getId())) {
                index = i;
                exists = 1;
                break;
              }
            }
            // 被选中
            if (mItem.isSelected()) {
              // 不存在则添加
              if (exists == 0) {
                // The list gets this row's own object, which is the one whose flag was just set to
                // true.
                students.add(mItem);
              }
            } else {
              // 如果存在直接移除
              if (exists != 0) {
                students.remove(index);
              }
            }
            // The list is only updated when a listener is set, and the listener receives the
            // shared list itself.
            selectionListener.onSelectionChanged(students);
          }
        });
      }
    }
  }

  public List<CStudentEntity> getStudents() {
    return students;
  }

  /**
   * Fetches one class's students, gives each the class's selected state, class order and school
   * id, then ticks any already in the students list; with isExpand it toggles the header at pos,
   * and a failed request shows the error message as a toast.
   */
  public void loadStudents(SendSelectClassBean mItem, boolean isExpand, int pos) {
    HttpOkGoHelper.get(ApiUrls.getStuListByClassId())
        .addParam("classId", mItem.getId())
        .toObservable(CStudentResponse.class)
        .compose(RxTransformers.ioToMainTransformer())
        .subscribe(response -> {
          for (CStudentEntity student : response.getData()) {
            student.setSelected(mItem.isSelected());
            student.setClass_order(mItem.getClass_order());
            student.setSchoolid(mItem.getSchoolid());
            // 如果当前班级同学命中选中的学生列表, 则应该选中并刷新
            for (CStudentEntity selectedStudent : students) {
              if (selectedStudent.getClassid().equals(student.getClassid()) &&
                  selectedStudent.getId().equals(student.getId())) {
                student.setSelected(true);
              }
            }
          }
          // Storing the list, even an empty one, marks the class as fetched, so later header taps
          // only toggle or show the empty notice.
          mItem.setSubItems(response.getData());
          if (isExpand) {
            // The boolean passed to collapse and expand is the library's animate flag.
            if (mItem.isExpanded()) {
              collapse(pos, true);
            } else {
              expand(pos, false);
            }
          }

          if (response.getData().size() < 1) {
            ToastUtils.showMessage("当前班级没有学生");
          }
        }, throwable -> {
          ToastUtils.showMessage(throwable.getMessage());
        }).isDisposed();
  }

  public interface SelectionListener {
    /**
     * 选中的学生发生变化
     *
     * @param students 选中的学生
     */
    void onSelectionChanged(List<CStudentEntity> students);
  }
}
