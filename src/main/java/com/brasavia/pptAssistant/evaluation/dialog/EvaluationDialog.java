/*
 * A centred popup that gives one evaluation type to a set of students or a set of groups. Callers
 * chain the setters and then call showPopup, which titles the window, shows it and fetches the
 * teacher's types, splitting them into praise and criticism lists. The two-button switch picks
 * which list the four-column grid shows, followed by an edit tile. Tapping a type posts the
 * evaluation and, on success, closes the window and passes the ids and the EvaluationBean to the
 * listener. The edit tile instead closes the window and asks the listener to edit the praise (1)
 * or criticism (-1) types.
 */
package com.brasavia.pptAssistant.evaluation.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.BaseResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.RxTransformers;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.evaluation.edit.adapter.EditEvaluationMainAdapter;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean;
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationType;
import com.brasavia.pptAssistant.evaluation.edit.response.EvaluationTypeResponse;
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity;
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity;
import com.brasavia.pptAssistant.widget.CustomRadioGroup;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * The evaluation window: the teacher's praise or criticism types as a grid, the last tile opening
 * their editing; a tap gives the type to the students (or the groups) set on the window.
 */
public class EvaluationDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Implemented by the caller to learn what was done in the window; every callback comes after
     * the window has been dismissed.
     */
    public interface EvaluationDialogListener {
        /** @param evaId 1 to edit the praise types, -1 the criticism types */
        void onEditEvaluation(int evaId);

        /** @param key the evaluated students' ids, joined by commas */
        void onStudentsEvaluated(@NotNull String key, @NotNull EvaluationBean value);

        /** @param key the evaluated groups, each map with its "id" */
        void onGroupsEvaluated(@NotNull List<? extends Map<String, String>> key, @NotNull EvaluationBean value);

        /** The report of the one student or group evaluated: its id, name and avatar. */
        void onReportClick(boolean isGroup, @NotNull String classId, @NotNull String groupId, @NotNull String groupName);
    }

    private final CustomRadioGroup switchGroup;
    private final TextView titleText;
    private final TextView reportText;
    /**
     * Holds the tiles shown, refilled by showTypes.
     */
    private final EditEvaluationMainAdapter adapter = new EditEvaluationMainAdapter(new ArrayList<>());
    /**
     * Filled by each showPopup response and read on every switch, so switching needs no new
     * request.
     */
    private final List<EvaluationType> praiseList = new ArrayList<>();
    private final List<EvaluationType> criticismList = new ArrayList<>();
    private String classId;
    private String className;
    /**
     * After the setters, at most one of students and groups is non-empty, since each setter clears
     * the other; evaluate uses a non-empty groups to pick the group request.
     */
    private List<StudentEntity> students = new ArrayList<>();
    private List<GroupEntity> groups = new ArrayList<>();
    private EvaluationDialogListener listener;

    public EvaluationDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        titleText = findViewById(R.id.tv_title);
        reportText = findViewById(R.id.tv_student_report);
        // Both close buttons and the report link share onClick.
        reportText.setOnClickListener(this);
        findViewById(R.id.iv_close_1).setOnClickListener(this);
        findViewById(R.id.iv_close_2).setOnClickListener(this);
        switchGroup = findViewById(R.id.crg_switch);
        // Button 0 is praise and button 1 criticism; getSelectedPos is read as that index below.
        switchGroup.setButtonCount(context.getString(R.string.evaluation_praise), context.getString(R.string.evaluation_criticism));
        switchGroup.setListener(new CustomRadioGroup.OnButtonClickListener() {
            @Override
            public void onItemClick(int index, String name) {
                showTypes();
            }

            @Override
            public void onItemLongClick(int index, String name) {
            }
        });
        RecyclerView list = findViewById(R.id.rl_evaluation_list);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            EvaluationType type = adapter.getItem(position);
            // Taps are ignored when no listener is set or the position has no item.
            if (type == null || listener == null) return;
            // isAdd marks the edit tile that showTypes appends; tapping it closes the window and
            // reports 1 for praise or -1 for criticism.
            if (type.isAdd()) {
                dismiss();
                listener.onEditEvaluation(switchGroup.getSelectedPos() == 0 ? 1 : -1);
            } else {
                evaluate(type);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.fragment_evaluation_dialog);
    }

    public EvaluationDialog setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public EvaluationDialog setClassName(String className) {
        this.className = className;
        return this;
    }

    public EvaluationDialog setStudents(List<StudentEntity> students) {
        // The list is copied, so later changes to the caller's list do not alter who is evaluated;
        // groups are cleared so the dialog works in student mode.
        this.students = new ArrayList<>(students);
        this.groups = new ArrayList<>();
        return this;
    }

    public EvaluationDialog setGroups(List<GroupEntity> groups) {
        this.groups = new ArrayList<>(groups);
        this.students = new ArrayList<>();
        return this;
    }

    public EvaluationDialog setOnEvaluationListener(EvaluationDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the window for the students or groups set, with the teacher's current types. */
    public void showPopup() {
        // One student shows their name, one group its title, and otherwise the count is shown:
        // three students read 已选3名学生. With both lists empty the count is 0 and the student wording
        // is used.
        int count = students.size() + groups.size();
        if (students.size() == 1) {
            titleText.setText(students.get(0).getRealname());
        } else if (groups.size() == 1) {
            titleText.setText(groups.get(0).getTitle());
        } else {
            titleText.setText("已选" + count + (groups.isEmpty() ? "名学生" : "个小组"));
        }
        reportText.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
        // The window opens before the types arrive; until the response comes, the grid keeps
        // whatever it held.
        showPopupWindow();
        HttpOkGoHelper.get(ApiUrls.getEvaTypeOptions())
                .addParam("userid", UserSession.getUserId())
                .toObservable(EvaluationTypeResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(response -> {
                    // Both lists are cleared first so repeated shows do not pile up types;
                    // getPraise of 1 means praise, and any other value means criticism.
                    praiseList.clear();
                    criticismList.clear();
                    for (EvaluationType type : response.getData()) {
                        (type.getPraise() == 1 ? praiseList : criticismList).add(type);
                    }
                    showTypes();
                }, throwable -> ToastUtils.showMessage(throwable.getMessage()));
    }

    private void showTypes() {
        // A copy is made so the edit tile goes only into what the grid shows, never into the
        // stored lists.
        List<EvaluationType> types = new ArrayList<>(switchGroup.getSelectedPos() == 0 ? praiseList : criticismList);
        types.add(new EvaluationType(true, "编辑"));
        adapter.replaceData(types);
    }

    private void evaluate(EvaluationType type) {
        // Guards against a window shown with neither students nor groups.
        if (students.isEmpty() && groups.isEmpty()) {
            ToastUtils.showMessage("请先选择学生");
            return;
        }
        // The bean is built from the type and supplies the score sent with the request.
        EvaluationBean bean = new EvaluationBean(type);
        List<String> ids = new ArrayList<>();
        List<Map<String, String>> groupKeys = new ArrayList<>();
        // ids gets the student ids or the group ids, joined below with commas: groups g1 and g2
        // give the key g1,g2 and two single-entry maps for the group callback.
        for (StudentEntity student : students) {
            ids.add(student.getId());
        }
        for (GroupEntity group : groups) {
            ids.add(group.getId());
            groupKeys.add(Collections.singletonMap("id", group.getId()));
        }
        String key = String.join(",", ids);
        // The mode decides both the endpoint and whether the ids are sent as groupIds or stuIds.
        boolean isGroup = !groups.isEmpty();
        HttpOkGoHelper.post(isGroup ? ApiUrls.insertEvaGroup() : ApiUrls.insertEvaluate())
                .addParam("classId", classId)
                .addParam("className", className)
                .addParam("teaId", UserSession.getUserId())
                .addParam(isGroup ? "groupIds" : "stuIds", key)
                .addParam("evaTypeId", type.getId())
                .addParam("score", String.valueOf(bean.getScore()))
                .toObservable(BaseResponse.class)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(response -> {
                    // The window closes only on success; a failure leaves it open and shows a
                    // toast.
                    dismiss();
                    if (isGroup) {
                        listener.onGroupsEvaluated(groupKeys, bean);
                    } else {
                        listener.onStudentsEvaluated(key, bean);
                    }
                }, throwable -> ToastUtils.showMessage("点评失败：" + throwable.getMessage()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_student_report) {
            dismiss();
            // Groups are checked before students. The listener gets the group's id, title and
            // image turned into text, or the student's id, real name and avatar.
            if (groups.size() == 1) {
                GroupEntity group = groups.get(0);
                listener.onReportClick(true, group.getId(), group.getTitle(), String.valueOf(group.getImg()));
            } else if (students.size() == 1) {
                StudentEntity student = students.get(0);
                listener.onReportClick(false, student.getId(), student.getRealname(), String.valueOf(student.getAvatar()));
            }
        } else {
            // Both close buttons simply dismiss the window.
            dismiss();
        }
    }
}
