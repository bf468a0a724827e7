/*
 * Lists classes as expandable headers, with their students as child rows, for choosing who
 * receives homework. Tapping a header loads that class's students over HTTP the first time, then
 * toggles expand and collapse. Tapping a student flips its selection. When a listener is set, it
 * also adds or removes the student in the shared students list, matched by class id and student
 * id, and passes the list on. The same list is read when students load, so earlier picks show as
 * selected again.
 */
package com.brasavia.pptAssistant.homework.send.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;
import com.brasavia.pptAssistant.main.user.myclass.response.CStudentResponse;

import java.util.List;

public class HomeWorkSelectStudentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    /**
     * The caller's list of selected students across all classes; the adapter adds to it and
     * removes from it in place.
     */
    private List<CStudentEntity> students;
    private boolean readOnly;

    public HomeWorkSelectStudentAdapter(@Nullable List<MultiItemEntity> data, List<CStudentEntity> students, boolean readOnly) {
        super(data);
        this.students = students;
        this.readOnly = readOnly;
        addItemType(TYPE_HEADER, R.layout.item_home_work_send_select_student_header);
        addItemType(TYPE_CHILD, R.layout.item_home_work_send_select_student_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == TYPE_HEADER) {
            SendSelectClassBean bean = (SendSelectClassBean) item;
            helper.setText(R.id.tv_name, bean.getGradename() + bean.getClass_name())
                    .setText(R.id.tv_count, bean.getStudent_count() + "人");
            ((ImageView) helper.getView(R.id.iv_state)).setRotation(bean.isExpanded() ? 180 : 0);
            helper.itemView.setOnClickListener(v -> {
                // Read at click time, because expanding or collapsing earlier rows shifts
                // positions after binding.
                int pos = helper.getAdapterPosition();
                // A selected class is not expanded; a toast is shown instead.
                if (bean.isSelected()) {
                    ToastUtils.show("此班级已经选中");
                    return;
                }
                // Null sub-items mean the class was never loaded. loadStudents fetches them and,
                // with flag true, expands or collapses the header once they arrive.
                if (bean.getSubItems() == null) {
                    loadStudents(bean, true, pos);
                } else {
                    if (bean.isExpanded()) {
                        collapse(pos);
                    } else if (bean.getSubItems().size() < 1) {
                        ToastUtils.show("当前班级没有学生");
                    } else {
                        expand(pos);
                    }
                }
            });
        } else if (helper.getItemViewType() == TYPE_CHILD) {
            CStudentEntity bean = (CStudentEntity) item;
            helper.setText(R.id.tv_name, String.valueOf(bean.getUsername()));
            ((ImageView) helper.getView(R.id.iv_choose)).setSelected(bean.isSelected());
            if (readOnly) {
                // Read-only rows show the stored selection but ignore taps.
                helper.itemView.setClickable(false);
            } else {
                helper.itemView.setClickable(true);
                helper.itemView.setOnClickListener(v -> {
                    bean.setSelected(!bean.isSelected());
                    notifyItemChanged(helper.getAdapterPosition());
                    // Without a listener, only the row's flag changes and students is left as it
                    // is.
                    if (listener != null) {
                        boolean findOld = false;
                        int index = 0;
                        // After the loop, index is the match position, or students.size() when
                        // nothing matched.
                        for (; index < students.size(); index++) {
                            CStudentEntity student = students.get(index);
                            if (student.getClassid().equals(bean.getClassid())
                                    && student.getId().equals(bean.getId())) {
                                findOld = true;
                                break;
                            }
                        }
                        // Example: students holds A (class 1, id 5). Tapping A off finds it at 0
                        // and removes it, and tapping it on again appends it, so no student is
                        // listed twice.
                        if (bean.isSelected()) {
                            if (!findOld) {
                                students.add(bean);
                            }
                        } else {
                            if (findOld) {
                                students.remove(index);
                            }
                        }
                        // The listener receives the same list instance the adapter holds, which
                        // getStudents also returns.
                        listener.onSelectChanged(students);
                    }
                });
            }
        }
    }

    public List<CStudentEntity> getStudents() {
        return students;
    }

    public void loadStudents(SendSelectClassBean classBean, boolean flag, int position) {
        // Fetches the class's students on the IO scheduler and handles the result on the main
        // thread.
        HttpOkGoHelper.get(ApiUrls.getStuListByClassId())
                .addParam("classId", classBean.getId())
                .toObservable(CStudentResponse.class).compose(RxTransformers.ioToMain())
                .subscribe(response -> {
                    for (CStudentEntity data : response.getData()) {
                        // Each student starts with the class's selection state and copies
                        // class_order and schoolid from the class. It is then marked selected if
                        // the students list already holds the same class id and student id.
                        data.setSelected(classBean.isSelected());
                        data.setClass_order(classBean.getClass_order());
                        data.setSchoolid(classBean.getSchoolid());
                        for (CStudentEntity student : students) {
                            if (student.getClassid().equals(data.getClassid())
                                    && student.getId().equals(data.getId())) {
                                data.setSelected(true);
                            }
                        }
                    }
                    // Sub-items are set before expand is called so the header has rows to show.
                    classBean.setSubItems(response.getData());
                    if (flag) {
                        if (classBean.isExpanded()) {
                            collapse(position, true);
                        } else {
                            expand(position, false);
                        }
                    }
                    if (response.getData().size() < 1) {
                        ToastUtils.show("当前班级没有学生");
                    }
                }, throwable -> ToastUtils.show(throwable.getMessage()))
                .isDisposed();
    }

    private OnSelectChangeListener listener;

    public void setListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(List<CStudentEntity> studentList);
    }
}
