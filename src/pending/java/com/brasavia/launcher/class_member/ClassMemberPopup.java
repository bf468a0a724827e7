/*
 * Shows a centred popup that lists the current student sessions in a grid, lets the teacher mark
 * up to four of them, and either sends the marked students to be shown on screen or ends the
 * current display. The constructor builds a sorted list of ClassMemberBean from SessionManager,
 * hands it to the adapter and wires the item and button clicks. Selection is kept as the
 * isSelected flag on each bean, so getSelectedStudents reads it back from the adapter data when
 * the show button is pressed. Callers use refreshMembers and refreshScreenButtons to resync the
 * list, count and button pair with the connection state after construction.
 */
package com.brasavia.launcher.class_member;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.launcher.class_member.bean.ClassMemberBean;
import com.brasavia.launcher.class_member.bean.ClassStudentBean;
import com.brasavia.launcher.stat.StatLogger;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.connect.ConnectHelper;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.SessionManager;
import com.brasavia.pptAssistant.helper.PinyinConverter;
import com.brasavia.common.view.decoration.GridSpaceDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup listing connected student sessions in a 4-column grid. Up to 4 students can be selected to
 * put on screen, or the current on-screen display can be cancelled.
 */
public class ClassMemberPopup extends BasePopupWindow implements View.OnClickListener {

    private final TextView onlineCountView; // 在线学生人数
    private final TextView classNameView; // 班级名称
    private final SuperTextView showOnScreenButton; // 上屏
    private final SuperTextView closeOnScreenButton; // 取消上屏
    private final RecyclerView memberList; // 成员列表
    private final ClassMemberAdapter adapter; // 成员列表适配器

    public ClassMemberPopup(Context context) {
        super(context);
        // 17 is Gravity.CENTER. With back press, outside touch and outside dismiss all turned off,
        // the popup closes only through dismiss() in onClick.
        setPopupGravity(17);
        setBackPressEnable(false);
        setOutSideTouchable(false);
        setOutSideDismiss(false);

        onlineCountView = (TextView) findViewById(R.id.tv_online_count);
        classNameView = (TextView) findViewById(R.id.tv_class_name);
        showOnScreenButton = (SuperTextView) findViewById(R.id.tv_stu_on_screen);
        closeOnScreenButton = (SuperTextView) findViewById(R.id.tv_close_stu_on_screen);

        memberList = (RecyclerView) findViewById(R.id.rv_member_list);
        memberList.setLayoutManager(
                new GridLayoutManager(context, 4)
        );
        memberList.addItemDecoration(
                new GridSpaceDecoration(
                        DimenUtils.getDimenPx(context, R.dimen.dp_11),
                        0
                )
        );
        // loadMembers runs once here. Later session changes reach the grid only when
        // refreshMembers replaces the data.
        adapter = new ClassMemberAdapter(loadMembers());
        // 无人连接上无法执行同屏操作
        setButtonsEnabled(!adapter.getData().isEmpty());
        // Both the enabled state and the visible button are fixed before the adapter is attached,
        // so the popup never opens showing both buttons.
        updateScreenButtonVisibility();

        memberList.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (quickAdapter, view, position) -> {
                    ClassMemberBean item = adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // A fifth selection is refused with a toast and leaves the list unchanged.
                    // Deselecting is allowed even at the cap.
                    if (!item.isSelected && adapter.getSelectedCount() >= 4) {
                        ToastUtils.show("\u6700\u591a\u9009\u62e94\u4eba");
                        return;
                    }
                    // The flag is toggled on the bean itself, so the selection lives in the
                    // adapter data and is lost when that data is replaced.
                    item.isSelected = !item.isSelected;
                    adapter.notifyItemChanged(position);
                }
        );
        // The adapter shows this layout whenever its data list is empty, for example when no
        // session is connected.
        adapter.setEmptyView(R.layout.empty_member_list, memberList);
        // The online count and class name are re-read on every show. Without class info the
        // previous name is kept.
        setOnBeforeShowCallback(
                (popupRootView, anchorView, hasShowAnimation) -> {
                    // 显示前刷新在线人数和班级名称
                    onlineCountView.setText(
                            String.valueOf(
                                    SessionManager.getInstance().getStudentCount()
                            )
                    );
                    if (ConnectHelper.getInstance().getClassInfo() != null) {
                        classNameView.setText(
                                ConnectHelper.getInstance().getClassInfo().classname
                        );
                    }
                    return true;
                }
        );

        showOnScreenButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        closeOnScreenButton.setOnClickListener(this);

        // The list above was already built from the sessions held before this refresh, so anything
        // the refresh changes shows up only after refreshMembers runs.
        SessionManager.getInstance().refresh();

    }

    /**
     * Enables or disables both buttons together and recolours them by hand: the teal colour is
     * applied to the show button's fill and the cancel button's outline and text when enabled, and
     * grey when disabled.
     */
    private void setButtonsEnabled(boolean enabled) {
        showOnScreenButton.setEnabled(enabled);
        closeOnScreenButton.setEnabled(enabled);
        if (enabled) {
            showOnScreenButton.setSolid(Color.parseColor("#00C7AD"));
            closeOnScreenButton.setStrokeColor(Color.parseColor("#00C7AD"));
            closeOnScreenButton.setTextColor(Color.parseColor("#00C7AD"));
        } else {
            showOnScreenButton.setSolid(Color.parseColor("#C7C7C7"));
            closeOnScreenButton.setStrokeColor(Color.parseColor("#C7C7C7"));
            closeOnScreenButton.setTextColor(Color.parseColor("#C7C7C7"));
        }
    }

    /**
     * Exactly one button is visible. INVISIBLE keeps the hidden one's layout space.
     */
    private void updateScreenButtonVisibility() {
        if (ConnectHelper.getInstance().isBroadcasting()) {
            showOnScreenButton.setVisibility(View.INVISIBLE);
            closeOnScreenButton.setVisibility(View.VISIBLE);
        } else {
            closeOnScreenButton.setVisibility(View.INVISIBLE);
            showOnScreenButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new list on every call, built from the session map's values in that map's
     * iteration order and then sorted in place.
     */
    private List<ClassMemberBean> loadMembers() {
        // 加载成员列表
        List<ClassMemberBean> data = new ArrayList<>();
        Collection<SessionManager.SessionInfo> values = SessionManager.getInstance().getSessions().values();
        for (SessionManager.SessionInfo value : values) {
            data.add(new ClassMemberBean(value));
        }
        // 连接方式相同时按姓名拼音排序，否则本机连接排在前面
        Collections.sort(
                data,
                (o1, o2) -> {
                    if (TextUtils.equals(
                            o1.info.getStudentName().connect,
                            o2.info.getStudentName().connect
                    )) {
                        String s1;
                        try {
                            // Names are URL-decoded before comparison, so percent escapes do not
                            // decide the order.
                            s1 = URLDecoder.decode(
                                    o1.info.getStudentName().name,
                                    "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // Java always supports UTF-8, so this fallback placeholder is not
                            // reached in practice.
                            s1 = "s1";
                        }
                        String s2;
                        try {
                            s2 = URLDecoder.decode(
                                    o2.info.getStudentName().name,
                                    "UTF-8"
                            );
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            s2 = "s2";
                        }
                        // Within one connect value, the order comes from comparing the
                        // PinyinConverter output strings lexicographically.
                        return PinyinConverter.toPinyin(s1)
                                .compareTo(PinyinConverter.toPinyin(s2));
                    }
                    // Reached only when the connect values differ. If o1's value is "local", o1
                    // sorts first; otherwise o2 is placed first.
                    if (TextUtils.equals(
                            o1.info.getStudentName().connect,
                            "local"
                    )) {
                        return -1;
                    }
                    return 1;
                }
        );
        return data;
    }

    /**
     * Keeps the sorted adapter order. The name is copied undecoded; decoding happens only for the
     * stat log.
     */
    private List<ClassStudentBean> getSelectedStudents() {
        // 获取选中的学生
        List<ClassMemberBean> data = adapter.getData();
        List<ClassStudentBean> selectedStudentList = new ArrayList<>();
        for (ClassMemberBean datum : data) {
            if (datum.isSelected) {
                // uid, the raw name and the connect value are the fields serialised to JSON for
                // the on-screen request.
                selectedStudentList.add(
                        new ClassStudentBean(
                                datum.info.uid,
                                datum.info.getStudentName().name,
                                datum.info.getStudentName().connect
                        )
                );
            }
        }
        return selectedStudentList;
    }


    @Override
    public View onCreateContentView() {
        // Supplies popup_class_member as the popup's content; the constructor looks its views up
        // by id.
        return createPopupById(R.layout.popup_class_member);
    }

    @Override
    public void onClick(View v) {
        // Every branch ends in dismiss() except the empty-selection case, which returns early and
        // keeps the popup open.
        if (v.getId() == R.id.tv_stu_on_screen) {
            // 上屏
            List<ClassStudentBean> selectedStudents = getSelectedStudents();
            // With nothing selected the popup stays open.
            if (selectedStudents.isEmpty()) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u5b66\u751f");
                return;
            }
            // A separator goes between names but not after the last, so three names get two
            // separators. A name that fails to decode is skipped, but its separator is still
            // added.
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < selectedStudents.size(); i++) {
                ClassStudentBean classStudentBean = selectedStudents.get(i);
                try {
                    content.append(
                            URLDecoder.decode(
                                    classStudentBean.username,
                                    "UTF-8"
                            )
                    );
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (i != selectedStudents.size() - 1) {
                    content.append("\u3001");
                }
            }
            // Logs the decoded, joined names under event code "0025" with an empty third argument.
            StatLogger.getInstance().logDetail(
                    "0025",
                    content.toString(),
                    ""
            );
            // The selection is sent as a JSON list; true starts the on-screen display.
            ConnectManager.getInstance().setOnScreen(
                    GsonUtil.toJson(selectedStudents),
                    true
            );
            dismiss();
        } else if (v.getId() == R.id.tv_close_stu_on_screen) {
            // 取消上屏
            ConnectManager.getInstance().setOnScreen("", false);
            dismiss();
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Unlike the constructor, this does not touch the class name or which button is visible;
     * refreshScreenButtons handles visibility.
     */
    public void refreshMembers() {
        // The list is rebuilt from new ClassMemberBean objects, so every earlier selection is
        // cleared.
        adapter.replaceData(loadMembers());
        onlineCountView.setText(
                String.valueOf(
                        SessionManager.getInstance().getStudentCount()
                )
        );
        // 无人连接上无法执行同屏操作
        setButtonsEnabled(!adapter.getData().isEmpty());
    }

    /**
     * Changes visibility only; enabled state is set by refreshMembers.
     */
    public void refreshScreenButtons() {
        // 根据当前广播状态决定显示上屏还是取消上屏按钮
        updateScreenButtonVisibility();
    }
}
