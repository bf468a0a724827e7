/*
 * Lets the user pick students class by class, in one of two modes chosen by the factory used.
 * Draft mode receives class and student lists as JSON arguments and returns the picks as a
 * fragment result; message mode carries message ids and posts the picked students to a relay
 * endpoint. initView parses the arguments, builds the adapter on a two-column grid and wires the
 * counter, and lazyInit then opens the first class that has students. The studentList handed to
 * the adapter is the same list the adapter edits, so onClick reads the picks back through
 * adapter.getStudents().
 */
package com.brasavia.pptAssistant.selectstudent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.http.ApiResponse;
import com.brasavia.common.http.HttpOkGoHelper;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.interactive.message.bean.SendInfo;
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 任务发布选择班级学生
 */
public class SendSelectStudentFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Also serves as the adapter's data list, so student rows inserted on expand end up in it
   * alongside the headers.
   */
  private List<MultiItemEntity> classList;
  private List<CStudentEntity> studentList = new ArrayList<>();

  private TextView countText;
  private TextView confirmButton;
  private SendSelectStudentAdapter adapter;

  /**
   * True for draft states 1 and 5; it is passed to the adapter as selectDisabled, making the picks
   * read-only.
   */
  private boolean isDraft;
  /**
   * The pending relay request; it stays undisposed only while the request is in flight.
   */
  private Disposable subscription;
  /**
   * Argument key for the message ids; a non-empty value switches the screen into message mode.
   */
  private static final String messageIdsKey = "KEY_MESSAGE_IDS";
  private String messageIds;

  private void submitTransfer() {
    if (adapter.getStudents().isEmpty()) {
      ToastUtils.showMessage("请选择至少一名学生");
      return;
    }
    // Blocks a second submit while a request is still running; after success or error the observer
    // disposes itself, so a retry is allowed.
    if (subscription != null && !subscription.isDisposed()) {
      return;
    }

    // Only id and realname are sent, serialized by Gson into the stuList parameter.
    List<Student> students = new ArrayList<>();
    for (CStudentEntity student : adapter.getStudents()) {
      students.add(new Student(student.getId(), student.getRealname()));
    }
    subscription = HttpOkGoHelper.post(ApiUrls.relayInteractContent())
        .addParam("schoolId", UserSession.getSchoolId())
        .addParam("teaId", UserSession.getUserId())
        .addParam("teaName", UserSession.getRealname())
        .addParam("interactIds", messageIds)
        .addParam("stuList", GsonUtil.toJson(students))
        .toObservable(ApiResponse.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> {
          ToastUtils.showMessage("转发成功");
          // The screen closes first, then a SendInfo event with an empty text and -1 is posted to
          // EventBus.
          pop();
          EventBus.getDefault().post(new SendInfo("", -1));
        }, e -> {
          ToastUtils.showMessage(e.getMessage());
        });
  }

  private boolean hasMessageIds() {
    return !TextUtils.isEmpty(messageIds);
  }

  @Keep
  public static class Student {
    public String id;
    public String realname;

    public Student(String id, String realName) {
      this.id = id;
      realname = realName;
    }
  }

  /**
   * Draft-mode factory: stores the state and both lists as JSON, with no message ids.
   */
  public static SendSelectStudentFragment newDraftInstance(int state, List<SendSelectClassBean> classList, List<CStudentEntity> studentList) {
    Bundle bundle = new Bundle();
    bundle.putInt("HOME_WORK_DRAFT_STATE", state);
    bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(classList));
    bundle.putString("HOME_WORK_STUDENT_LIST", GsonUtil.toJson(studentList));
    SendSelectStudentFragment fragment = new SendSelectStudentFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Message-mode factory: no state or student list is stored, so initView reads state 0 and starts
   * with no picks.
   */
  public static SendSelectStudentFragment newMessageInstance(String messageIds, List<SendSelectClassBean> classList) {
    Bundle bundle = new Bundle();
    bundle.putString(messageIdsKey, messageIds);
    bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(classList));
    SendSelectStudentFragment fragment = new SendSelectStudentFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_work_send_select_student;
  }

  @Override
  protected void initView() {
    if (getArguments() != null) {
      String classListJson = getArguments().getString("HOME_WORK_CLASS_LIST");
      List<SendSelectClassBean> classList = GsonUtil.fromJsonList(classListJson, SendSelectClassBean.class);
      if (classList != null) {
        // 初始化选择班级列表
        this.classList = new ArrayList<>(classList);
      }
      // 从本地初始化选择班级学生列表
      String studentListJson = getArguments().getString("HOME_WORK_STUDENT_LIST");
      // Replaces the empty list the field started with; in message mode it is reset again below.
      studentList = GsonUtil.fromJsonList(studentListJson, CStudentEntity.class);
      // 是否是草稿箱
      int state = getArguments().getInt("HOME_WORK_DRAFT_STATE");
      isDraft = state == 1 || state == 5;
      messageIds = getArguments().getString(messageIdsKey);
      // Message mode always allows selecting and starts from an empty pick list.
      if (hasMessageIds()) {
        isDraft = false;
        studentList = new ArrayList<>();
      }
    }

    countText = mRootView.findViewById(R.id.tv_count);
    confirmButton = mRootView.findViewById(R.id.tv_right);

    RecyclerView studentRecyclerView = mRootView.findViewById(R.id.rl_student_list);
    mRootView.findViewById(R.id.tv_left).setOnClickListener(this);
    mRootView.findViewById(R.id.tv_right).setOnClickListener(this);

    // The adapter keeps a reference to studentList and edits it as students are ticked.
    adapter = new SendSelectStudentAdapter(classList, studentList, isDraft);
    GridLayoutManager manager = new GridLayoutManager(mContext, 2);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Headers span both columns while students take one each, giving two students per row.
        return adapter.getItemViewType(position) == SendSelectStudentAdapter.TYPE_HEADER ? manager.getSpanCount() : 1;
      }
    });
    // Runs only after a student tap, so the count set at the end of initView covers the starting
    // state and the confirm colour keeps its layout default until then.
    adapter.setSelectionListener(students -> {
      countText.setText(String.format(Locale.CHINA, "已选%d人", students.size()));
      if (students.size() > 0) {
        confirmButton.setTextColor(getResources().getColor(R.color.main_color));
      } else {
        confirmButton.setTextColor(getResources().getColor(R.color.text_black_333));
      }
    });
    studentRecyclerView.setAdapter(adapter);
    studentRecyclerView.setLayoutManager(manager);

    countText.setText(String.format(Locale.CHINA, "已选%d人", studentList.size()));
  }

  @Override
  public void lazyInit() {
    super.lazyInit();
    // 展开第一个数据
    for (int i = 0; i < classList.size(); i++) {
      // The index doubles as the adapter position; this holds because nothing is expanded yet, so
      // classList contains only headers.
      SendSelectClassBean bean = (SendSelectClassBean) classList.get(i);
      // Classes that are wholly selected are skipped because their header refuses to expand, and
      // break limits this to one class.
      if (bean.getStudent_count() > 0 && !bean.isSelected()) {
        adapter.loadStudents(bean, true, i);
        break;
      }
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_left) {
      pop();
    } else if (id == R.id.tv_right) {
      if (hasMessageIds()) {
        submitTransfer();
      } else {
        // Expanded student rows live in classList too, so only header items are kept for the
        // result.
        List<SendSelectClassBean> list = new ArrayList<>();
        for (MultiItemEntity bean : classList) {
          if (bean.getItemType() == SendSelectStudentAdapter.TYPE_HEADER) {
            list.add((SendSelectClassBean) bean);
          }
        }
        // 将选择好的班级、学生数据返回
        Bundle bundle = new Bundle();
        bundle.putString("HOME_WORK_CLASS_LIST", GsonUtil.toJson(list));
        bundle.putString("HOME_WORK_STUDENT_LIST", GsonUtil.toJson(adapter.getStudents()));
        // Result code -1 carries the class list and the shared pick list as JSON, and the screen
        // then closes.
        setFragmentResult(-1, bundle);
        pop();
      }
    }
  }
}
