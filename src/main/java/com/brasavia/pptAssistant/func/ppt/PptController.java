/*
 * Keeps the state of opening a PPT on the connected device, along with the page list that results
 * from it, in one lazily created instance. connectAndStart turns on reception, sends the open
 * command and starts a 15-second timer. If the open succeeds in time, onPptSuccess turns reception
 * off, stops the timer, builds blank pages through preparePages and posts OpenSuccessMsg; if the
 * timer fires first, onTimeout turns reception off and posts OpenFailedMsg. The enabled flag is
 * what makes a success that arrives after the timeout get ignored. updatePageInfo later fills in
 * image paths or notes on the pages as update messages arrive.
 */
package com.brasavia.pptAssistant.func.ppt;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.brasavia.common.api.ApiUrls;
import com.brasavia.common.report.model.PointNormal;
import com.brasavia.common.utils.ActivityUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.common.utils.GsonUtil;
import com.brasavia.common.utils.LogUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.ServiceUtils;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.view.graffiti2.PageModel;
import com.brasavia.launcher.message.LaunchOperationLogger;
import com.brasavia.pptAssistant.connect.ConnectManager;
import com.brasavia.pptAssistant.connect.NsConnectHelper;
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg;
import com.brasavia.pptAssistant.connect.msg.OpenFailedMsg;
import com.brasavia.pptAssistant.connect.msg.OpenSuccessMsg;
import com.brasavia.pptAssistant.func.FuncActivity;
import com.brasavia.pptAssistant.func.model.FuncStatus;
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;
import com.brasavia.pptAssistant.resourcelib.open_file.DocType;
import com.brasavia.rtsp.service.RealCastService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Ppt控制类
 *
 */
public class PptController {
    private static final String TAG = "PPTController";

    private static PptController instance;
    private String baseUrl;

    /**
     * When this is a ppt document whose image list has exactly as many entries as the image count
     * reported, page images come from its thumbnail paths instead of the device.
     */
    private ResourceModel resourceModel;
    private List<PageModel> pages = new ArrayList<>();
    /**
     * Cleared by reset and onTimeout; setPageNotes replaces the whole map rather than merging into
     * it.
     */
    private Map<String, Integer> pageNotes = new HashMap<>();
    private Disposable timerDisposable; //打开超时的计时器
    private boolean pagesReady = false;//标记是否 已经准备好页面数据，创建PageModel
    /**
     * True only from connectAndStart until success or timeout; onPptSuccess refuses to act while
     * it is false.
     */
    private boolean enabled = false;
    /**
     * Used once by the next successful open to log the resource, then set back to null.
     */
    private Pair<String, String> resourceInfo;

    private PptController() {
        setEnabled(false);
    }

    /**
     * Gives existing pages an image path and clears their preload flag. The loop stops at the
     * smaller of count and pages.size(), so a count larger than the page list never indexes past
     * its end.
     */
    private void createPageInfo(int count, String url) {
        // Falls back to images served by the device when there is no resource model, the resource
        // is not a ppt, or its image count differs from count.
        if (resourceModel == null || resourceModel.getDocType() != DocType.ppt
                || resourceModel.getImgUrls().size() != count) {
            LogUtils.warn(TAG, "createPptInfoArray count = " + count + " url = " + url + " size =" + pages.size());
            for (int i = 0; i < count && i < pages.size(); i++) {
                PageModel pageModel = pages.get(i);
                // For i = 0 the path is baseUrl + the url's directory + "ppt_1." + the url's
                // extension, so pages are numbered from 1.
                pageModel.setPagePicPath(baseUrl + FileUtils.getUrlDirectory(url) + "ppt_" + (i + 1) + "." + FileUtils
                        .getFileExtension(url));
                pageModel.setPrload(false);
            }
        } else {
            LogUtils.warn(TAG, "createPptInfoArray count = " + count);
            for (int i = 0; i < count && i < pages.size(); i++) {
                PageModel pageModel = pages.get(i);
                pageModel.setPagePicPath(ApiUrls.toIclassFileUrl(resourceModel.getImgUrls().get(i).getTPath()));
                pageModel.setPrload(false);
            }

        }
        if (pages.size() > 0) {
            LogUtils.warn(TAG, "createPptInfoArray 0 = " + GsonUtil.toJson(pages.get(0)));
        }
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static PptController getInstance() {
        if (instance == null) {
            synchronized (PptController.class) {
                if (instance == null) {
                    instance = new PptController();
                }
            }
        }
        return instance;
    }

    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Unlike onTimeout, this leaves enabled unchanged and records no failure point.
     */
    public void reset() {
        cancelTimer();
        pageNotes.clear();
        EventBus.getDefault().post(new OpenFailedMsg());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    public Map<String, Integer> getPageNotes() {
        return pageNotes;
    }

    public void setPageNotes(Map<String, Integer> pageNotes) {
        this.pageNotes = pageNotes;
    }

    public boolean isPagesReady() {
        return pagesReady;
    }

    public void setPagesReady(boolean pagesReady) {
        this.pagesReady = pagesReady;
    }

    @Nullable
    public PageModel getPage(@IntRange(from = 0) int pageIndex) {
        if (pages != null && pageIndex >= 0 && pageIndex < pages.size()) {
            return pages.get(pageIndex);
        }
        return null;
    }

    public List<PageModel> getPages() {
        return pages;
    }

    /**
     * Needs a discovered device model; without one it returns early and leaves the old pages and
     * pagesReady as they were. Otherwise it drops all previous pages, with their paths and notes,
     * and creates count blank ones. FuncActivity.instance must be non-null here.
     */
    public void preparePages(int count) {
        DeviceFindModel model = NsConnectHelper.INSTANCE.getDeviceModel();
        if (model == null) {
            LogUtils.error(TAG, "获取model为null");
            return;
        }
        pages.clear();
        for (int i = 0; i < count; i++) {
            pages.add(new PageModel(true));
        }
        FuncActivity.instance.setPptMode(true);
        String ppt = model.ppt;
        baseUrl = "http://" + model.ip + ":" + ppt + "/";
        pagesReady = true;
        LogUtils.warn(TAG, "imgUrl = " + baseUrl);
    }

    public boolean isTimerRunning() {
        return timerDisposable != null && !timerDisposable.isDisposed();
    }

    /**
     * Called on the main thread when the open timer fires. It records a failed result and turns
     * reception off, so a success reply that arrives later is rejected.
     */
    public void onTimeout() {
        PointNormal.save("0006", model -> {
            Map map = new HashMap<>();
            map.put("result", "fail");
            model.setDy_data(map);
            return null;
        });
        setEnabled(false);
        cancelTimer();
        pageNotes.clear();
        EventBus.getDefault().post(new OpenFailedMsg());
    }

    /**
     * The mirroring check runs only outside PC mode and comes before the enabled check. Reception
     * is turned off before the pages are built, so a repeated success reply is ignored.
     */
    public void onPptSuccess(int pageCount) {
        if (!ScreenUtils.isPcMode()) {
            if (ServiceUtils.isServiceRunning(RealCastService.class)) {
                LogUtils.warn(TAG, "正在镜像同屏");
                return;
            }
        }
        if (!enabled) {
            LogUtils.warn(TAG, "打开超时,拒绝接收ppt指令");
            return;
        }
        PointNormal.save("0006", model -> {
            Map map = new HashMap<>();
            map.put("result", "success");
            model.setDy_data(map);
            return null;
        });
        setEnabled(false);
        cancelTimer();
        preparePages(pageCount);//准备pages
        EventBus.getDefault().post(new OpenSuccessMsg(pageCount));
        // The function status is updated only when a current activity exists.
        if (ActivityUtils.getCurrentActivity() != null) {
            FuncActivity.instance.updateFuncStatus(ActivityUtils.getCurrentActivity(), new FuncStatus("ppt", true, -1, -1));
        }
        // A pending resource name is logged with code "0019" and then cleared; otherwise a generic
        // entry is logged with "0018".
        if (resourceInfo != null && !TextUtils.isEmpty(resourceInfo.first)) {
            LaunchOperationLogger.recordOperation("0019", resourceInfo.first, resourceInfo.second);
            setResourceInfo(null);
        } else {
            LaunchOperationLogger.recordOperation("0018", "PPT课件", "");
        }
    }

    /**
     * 更新收纳盒内Ppt课件的图片和备注
     */
    public void updatePageInfo(UpdatePPTInfoMsg infoMsg) {
        // The message's page index is one-based: with 10 pages, index 10 maps to pages.get(9), and
        // 0, negative values or 11 return without posting. For the IMG type the whole page list
        // gets new paths through createPageInfo, whatever the index; only NOTE touches this one
        // page. The message is then reposted for other subscribers.
        if (pages.size() < infoMsg.getPageIndex() || infoMsg.getPageIndex() <= 0) {
            return;
        }
        PageModel pageModel = pages.get(infoMsg.getPageIndex() - 1);
        if (infoMsg.getType().equals(UpdatePPTInfoMsg.TYPE.IMG)) {
            createPageInfo(infoMsg.getImgCount(), infoMsg.getUrl());
        } else if (infoMsg.getType().equals(UpdatePPTInfoMsg.TYPE.NOTE)) {
            pageModel.setPageNote(infoMsg.getNote());
        }
        EventBus.getDefault().post(infoMsg);
    }

    public void setResourceModel(ResourceModel resourceModel) {
        this.resourceModel = resourceModel;
    }

    public void setResourceInfo(Pair<String, String> resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    /**
     * 开始倒计时，15s打开超时
     */
    public void startTimer() {
        // Cancels any previous timer first, so at most one timeout is pending; onTimeout is
        // delivered on the main thread.
        cancelTimer();
        timerDisposable = Observable.timer(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> onTimeout());
    }

    /**
     * 发送PPT打开指令，并开始倒计时
     */
    public void connectAndStart(String resUrl, String resName) {
        // When disconnected this only shows a toast, with no command and no timer. Enabling comes
        // before the send, so a fast success reply is still accepted.
        if (!ConnectManager.getInstance().isConnected()) {
            ToastUtils.showMessage("连接已断开，请重新连接");
        } else {
            setEnabled(true);
            ConnectManager.getInstance().sendOpenPpt(resUrl, resName);
            startTimer();
        }
    }
}
