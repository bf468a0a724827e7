/*
 * Shows the mirroring screen: a two-column grid of six actions, plus close and record buttons in
 * the title bar. Grid taps go through permission callbacks or PptController. The PPT path shows a
 * load view that OpenSuccessEvent, OpenFailEvent or a matching MessageEvent hides later. Posting
 * RealCastEvent from initView lets the host call requestPermissionsAndOpen, and startRealCast
 * starts RealCastService for the discovered PushBroadModel, closing any push aimed at a different
 * target first. EventBus and the Home-key receiver are set up in initView and removed in
 * onDestroyView. A long press on the title edits the decode and resolution flags in KeyValueStore.
 */
package com.brasavia.launcher.auto_connect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.receiver.HomeWatcherReceiver;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.utils.ServiceUtils;
import com.brasavia.common.utils.DeviceUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.view.CommonLoadView;
import com.brasavia.common.view.ConfirmDialog;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.camera.TakePhotoActivity;
import com.brasavia.pptAssistant.camera.PickerHelper;
import com.brasavia.pptAssistant.compare.CompareActivity;
import com.brasavia.pptAssistant.connect.NsConnectHelper;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.msg.ConnectNsMsgEvent;
import com.brasavia.pptAssistant.connect.msg.OpenFailEvent;
import com.brasavia.pptAssistant.connect.msg.OpenSuccessEvent;
import com.brasavia.pptAssistant.func.PPTSelectActivity;
import com.brasavia.pptAssistant.func.ppt.PptController;
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper;
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.PushBroadModel;
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenAdapter;
import com.brasavia.pptAssistant.main.haveclass.samescreen.ScreenItem;
import com.brasavia.pptAssistant.microlesson.record.RecordHelper;
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.service.RealCastService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：同屏主界面
 */
public class LauncherSameScreenFragment extends BaseFragment implements View.OnClickListener, HomeWatcherReceiver.HomeKeyListener {

    /**
     * Static and not final. Besides tagging logs, it is written into model.from and compared with
     * MessageEvent.data, so changing it changes which push replies hide the load view.
     */
    public static String TAG_CONTROL_FLOAT_VIEW = "ControlFloatView";

    public static LauncherSameScreenFragment newInstance() {

        Bundle args = new Bundle();

        LauncherSameScreenFragment fragment = new LauncherSameScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_launcher_same_screen;
    }

    /**
     * 监听到按了Home键后的回调方法
     */
    @Override
    public void onHomeKeyPressed() {
        LogUtils.w(TAG_CONTROL_FLOAT_VIEW, "onHomeClick: 点击home键");
        // Same event code as the go-home tile and the record button; onSupportVisible ends it when
        // this fragment is shown again.
        ReportUtils.onEventStart("02", "003", "0023");
    }


    @Override
    protected void initView() {
        RecyclerView rlFunction = mRootView.findViewById(R.id.rl_mirror_function);
        TextView tvLeft = mRootView.findViewById(R.id.tv_left);
        TextView tvRight = mRootView.findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Two columns over six items gives three rows.
        rlFunction.setLayoutManager(new GridLayoutManager(mContext, 2));
        int space = DimenUtils.getPixel(mContext, R.dimen.dp_10);
        int spaceH = DimenUtils.getPixel(mContext, R.dimen.dp_22);
        rlFunction.addItemDecoration(new GridSpaceDecoration(space, space, spaceH, spaceH));
        List<ScreenItem> itemList = new ArrayList<>();
        itemList.add(new ScreenItem("拍照", R.mipmap.screen_icon_take));
        itemList.add(new ScreenItem("移动展台", R.mipmap.screen_icon_booth));
        itemList.add(new ScreenItem("PPT遥控", R.mipmap.screen_icon_control));
        itemList.add(new ScreenItem("PPT推送", R.mipmap.screen_icon_share));
        itemList.add(new ScreenItem("图库", R.mipmap.screen_icon_pic));
        itemList.add(new ScreenItem("回到桌面", R.mipmap.screen_icon_home));
        BaseQuickAdapter adapter = new SameScreenAdapter(itemList);
        rlFunction.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A tap that isFastClick judges too soon after the previous one, with a 1000 ms
            // window, is dropped before any permission request or connection starts.
            if (DimenUtils.isFastClick(1000L)) {
                return;
            }
            // Cases are itemList indexes, so reordering or inserting items in the list above must
            // be mirrored here.
            switch (position) {
                case 0:
                    //拍照上传
                    PermissionUtils.request(_mActivity, new CameraAndStoragePermissionCallback(this), null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 1:
                    // Same permissions as the photo tile; only the callback differs, which decides
                    // what opens after the grant.
                    PermissionUtils.request(_mActivity, new CameraPermissionCallback(this), null, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 2:
                    //ppt选择界面
                    showLoadView(true);
                    // If ConnectManager is not connected right after this call, the load view is
                    // hidden at once. Otherwise it stays until OpenSuccessEvent, OpenFailEvent or
                    // a MessageEvent hides it.
                    PptController.getInstance().connectAndStart("", "");
                    if (!ConnectManager.getInstance().isConnected()) {
                        showLoadView(false);
                    }
                    break;
                case 3:
                    PermissionUtils.request(_mActivity, new ReadStoragePermissionCallback(this), null, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                case 4:
                    PermissionUtils.request(_mActivity, new WriteStoragePermissionCallback(this), null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 5:
                    //回到桌面
                    goHome(mContext);
                    ReportUtils.onEventStart("02", "003", "0023");
                    break;
            }
        });
        // onCreate already registered on first creation, and EventBus throws when an object is
        // registered twice. So this only registers again after onDestroyView removed the
        // subscription and the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with unregisterHomeWatcher in onDestroyView, so each view creation owns one
        // receiver.
        registerHomeWatcher(mContext);
        // Event 0025 stays open for the mirroring session; confirming the close dialog ends it.
        ReportUtils.onEventStart("02", "003", "0025");
        //长按标题跳出模式选择框
        mRootView.findViewById(R.id.tv_title).setOnLongClickListener(v -> {
            // The decode dialog opens only while RealCastService is not running; during a cast the
            // long press just shows a toast.
            if (ServiceUtils.isServiceRunning(RealCastService.class)) {
                //同屏中
                ToastUtils.showLong("同屏中...");
                return true;
            }
            showDecodeModeDialog();
            return true;
        });
        // 一键同屏: the desktop opens this page to mirror the teacher's screen; the host starts the
        // cast (ConnectActivity.subscribeStartRealCastEvent).
        EventBus.getDefault().post(new RealCastEvent());
    }

    /**
     * Choosing software decode stores ENCODING true and chains into the resolution dialog.
     * Choosing hardware stores ENCODING false and forces RESOLUTION false, which is the 标清 entry
     * of showResolutionDialog. So hardware decode never keeps the 高清 setting.
     */
    private void showDecodeModeDialog() {
        // 解码方式(true软解，false硬解)
        AlertDialog.Builder decodeModeDialog = new AlertDialog.Builder(_mActivity);
        String[] modes = new String[]{"软解", "硬解"};
        // A missing key reads as true, so a fresh install shows 软解 in the title.
        boolean model = KeyValueStore.getInstance().getBoolean("ENCODING", true);
        decodeModeDialog
                .setTitle(String.format("解码方式: %s", model ? modes[0] : modes[1]))
                .setItems(modes, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            KeyValueStore.getInstance().putBoolean("ENCODING", true);
                            showResolutionDialog();
                            break;
                        case 1:
                            KeyValueStore.getInstance().putBoolean("ENCODING", false);
                            KeyValueStore.getInstance().putBoolean("RESOLUTION", false);
                            break;
                        default:
                            break;
                    }
                });
        decodeModeDialog.show();
    }

    @Override
    public void onClick(View v) {
        // tv_left asks before disconnecting; tv_right starts a normal recording.
        int id = v.getId();
        if (id == R.id.tv_left) {
            showCloseMirrorDialog();

        } else if (id == R.id.tv_right) {
            int screenWidth = DeviceUtils.getScreenWidth();
            int marginTop = DimenUtils.getPixel(mContext, R.dimen.dp_50);
            int marginRight = DimenUtils.getPixel(mContext, R.dimen.dp_90);
            // The int pair is measured from the top-right corner. For example, on a 1080 px wide
            // screen at density 3, dp_90 is 270 px and dp_50 is 150 px, giving {810, 150}.
            RecordHelper.INSTANCE.toNormalRecord(_mActivity, false, new int[]{screenWidth - marginRight, marginTop}, "0023");
            ReportUtils.onEventStart("02", "003", "0023");
        }
    }

    /**
     * 显示同屏分辨率提示框
     */
    private void showResolutionDialog() {
        AlertDialog.Builder resolutionDialog = new AlertDialog.Builder(_mActivity);
        String[] modes = new String[]{"高清", "标清"};
        // A missing key reads as false, so the title shows 标清 until 高清 is picked.
        boolean model = KeyValueStore.getInstance().getBoolean("RESOLUTION", false);
        resolutionDialog
                .setTitle(String.format("分辨率: %s", model ? modes[0] : modes[1]))
                .setItems(modes, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            KeyValueStore.getInstance().putBoolean("RESOLUTION", true);
                            break;
                        case 1:
                            KeyValueStore.getInstance().putBoolean("RESOLUTION", false);
                            break;
                        default:
                            break;
                    }
                });
        resolutionDialog.show();
    }


    //回到桌面
    private void goHome(Context context) {
        // ACTION_MAIN with CATEGORY_HOME opens the device's home screen; any exception from
        // startActivity is swallowed, so the tap then does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and again in initView when the view is recreated; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSuccessMsg(OpenSuccessEvent msgEntity) {
        // Ends the load view shown by the PPT tile once the PPT opened.
        showLoadView(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Ends the timed events started by the record and home actions (0023), booth camera
        // (0018), explain camera (0017) and image compare (0022), so returning to this screen
        // closes whichever is open.
        ReportUtils.onEventEnd("02", "003", "0023");
        ReportUtils.onEventEnd("02", "003", "0018");
        ReportUtils.onEventEnd("02", "003", "0017");
        ReportUtils.onEventEnd("02", "003", "0022");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may outlive its view, so unsubscribing here and re-registering in initView
        // keeps one subscription per view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogUtils.w(TAG_CONTROL_FLOAT_VIEW, "onDestroy closePush");
        unregisterHomeWatcher(mContext);
    }

    /**
     * 接收ppt开启失败事件
     *
     * @param event 消息
     */
    @Subscribe
    public void subscribeOpenFailMsg(OpenFailEvent event) {
        // No thread mode, so delivery is on the posting thread; an event arriving after the host
        // activity is gone is dropped before touching the load view or starting an activity.
        if (!ActivityUtils.isActivityAlive(_mActivity)) {
            return;
        }
        showLoadView(false);
        // A failed open falls back to the PPT selection screen.
        PPTSelectActivity.Companion.startActivity(getContext());
    }

    // ------------------------------------------ 同屏相关 ------------------------------------------------------
    // 点击关闭按钮
    private void showCloseMirrorDialog() {
        new ConfirmDialog.DialogBuilder(mContext)
                .setMessage(getString(R.string.tip_close_mirror))
                .setConfirmText("我要断开")
                .setCancelText("不了，谢谢")
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Closes the session event 0025 started in initView, then stops casting
                        // and finishes the host activity.
                        ReportUtils.onEventEnd("02", "003", "0025");
                        stopCasting();
                        _mActivity.finish();

                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    // 关闭同屏和ns连接
    private void stopCasting() {
        // Turns off auto real cast, tells the peer the push ended while the connection still
        // exists, tears the connection down, stops RealCastService, then posts
        // ConnectNsMsgEvent("fail") for other listeners.
        LogUtils.v(TAG_CONTROL_FLOAT_VIEW, "点击按钮，关闭同屏和ns");
        NsConnectHelper.INSTANCE.setAutoRealCast(false);
        ConnectManager.getInstance().sendPushEnd();
        ConnectManager.getInstance().destroyConnect();
        RealCastService.closePush();
        EventBus.getDefault().post(new ConnectNsMsgEvent("fail"));
    }


    private void registerHomeWatcher(Context context) {
        // A new receiver per call; the field lets unregisterHomeWatcher remove the same instance.
        homeWatcher = new HomeWatcherReceiver();
        homeWatcher.setListener(this);
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when Home is pressed, which triggers
        // onHomeClick. It is no protected broadcast: from Android 14 an app targeting 34+ must
        // flag the receiver, or registering throws.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // RECEIVER_EXPORTED exists from API 33, so the flagged overload is used from there on and
        // the plain one below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(homeWatcher, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(homeWatcher, filter);
        }
    }

    private void unregisterHomeWatcher(Context context) {
        // Clears the listener before unregistering so this fragment is no longer referenced by the
        // receiver.
        if (homeWatcher != null) {
            homeWatcher.setListener(null);
            context.unregisterReceiver(homeWatcher);
        }
    }

    /***************************************************显示加载框********************************************************************/
    //显示和隐藏加载框
    private void showLoadView(boolean isShow) {
        // CommonLoadView is shown against mContext but hidden without one.
        if (isShow) {
            CommonLoadView.show(mContext);
        } else {
            CommonLoadView.hide();
        }
    }

    /**
     * Event 0017 is ended by onSupportVisible when this fragment is shown again.
     */
    public void openExplainCamera() {
        TakePhotoActivity.Companion.startTakePhoto(_mActivity, TakePhotoActivity.MODE_EXPLAIN, "3");
        ReportUtils.onEventStart("02", "003", "0017");
    }

    /**
     * Event 0018 is ended by onSupportVisible when this fragment is shown again.
     */
    public void openBoothCamera() {
        TakePhotoActivity.Companion.startTakePhoto(_mActivity, TakePhotoActivity.MODE_BOOTH, "3");
        ReportUtils.onEventStart("02", "003", "0018");
    }

    public void openConnectResource() {
        ConnectResourceActivity.start(getContext());
    }

    // 选图后进入对比界面
    public void openImageCompare() {
        // The picked list is copied into a new ArrayList for CompareActivity; the lambda returns
        // kotlin.Unit because the callback is a Kotlin function type.
        PickerHelper.INSTANCE.openAlbum(100, false, ScreenUtils.isPcMode(), null, list -> {
            CompareActivity.Companion.start(mContext, new ArrayList<>(list), "0022", "");
            return kotlin.Unit.INSTANCE;
        });
        // Reported right after opening the album, before any image is picked; onSupportVisible
        // ends it.
        ReportUtils.onEventStart("02", "003", "0022");
    }

    //**********************************同屏************************************
    public void requestPermissionsAndOpen() {
        // Requests the overlay permission; RequestPermissionCallback receives this fragment to act
        // on the result.
        PermissionUtils.INSTANCE.overlay(_mActivity, new RequestPermissionCallback(this));
    }

    /**
     * Null until registerHomeWatcher runs.
     */
    private HomeWatcherReceiver homeWatcher = null;

    public void startRealCast() {
        // With no discovered model there is nothing to cast to, so any running push is closed and
        // the user is told to restart the large display.
        PushBroadModel model = MultiCastHelper.getInstance().getPushBroadModel();
        if (model == null) {
            ToastUtils.show("同屏失败,请重启大屏后重试");
            RealCastService.closePush();
            return;
        }
        //记录来源信息
        model.from = TAG_CONTROL_FLOAT_VIEW;
        String picModelStr = AppPrefs.getPushBroadModel();
        PushBroadModel oldModel = GsonUtil.fromJson(picModelStr, PushBroadModel.class);
        // Compares against the last saved model in AppPrefs. If none was saved, or the ip or
        // streamid differs, the existing push is closed. For example, a saved streamid of 1 and a
        // new one of 2 closes the old push first.
        if (oldModel == null || !TextUtils.equals(oldModel.ip, model.ip) ||
                !TextUtils.equals(oldModel.streamid, model.streamid)) {
            RealCastService.closePush();
        }
        // A stopped service gets a fresh start with the new model. A running one posts message 4
        // tagged "ControlFloatView", which subscribePushEvent below turns into hiding the load
        // view.
        if (!ServiceUtils.isServiceRunning(RealCastService.class)) {
            RealCastService.startPush(getContext(), model, true);

        } else {
            EventBus.getDefault().post(new MessageEvent(4, "ControlFloatView", false));
        }
    }


    //显示和隐藏加载框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePushEvent(MessageEvent event) {
        if (event.message == 4) {
            // Both checks match while TAG_CONTROL_FLOAT_VIEW keeps its initial value; the literal
            // still matches if that static field is reassigned.
            if (TextUtils.equals(event.data, TAG_CONTROL_FLOAT_VIEW) || TextUtils.equals(event.data, "ControlFloatView")) {
                showLoadView(false);
            }
        } else if (event.message == 2) {
            // Type 2 hides the load view whatever its data.
            showLoadView(false);
        }
    }
}
