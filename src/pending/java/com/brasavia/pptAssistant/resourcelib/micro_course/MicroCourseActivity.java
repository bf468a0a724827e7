/*
 * Shows teaching resources in a ViewPager with a title indicator, plus a top-right menu to record
 * a new micro course or import a video. For an import, the picker Uri is resolved to a file path
 * and any local record with that path is deleted. A new ResourceEntity is then inserted through
 * LocalDataManager. After a successful insert, the TeachResourceFragment refreshes, and a
 * RefreshEvent and a ResourceEvent tagged "FROM_MICRO" are posted on EventBus. The menu text is
 * shown on page 0 and hidden on page 1.
 */
package com.brasavia.pptAssistant.resourcelib.micro_course;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brasavia.common.report.ReportUtils;
import com.brasavia.common.user.UserSession;
import com.brasavia.common.utils.ToastUtils;
import com.brasavia.common.utils.DimenUtils;
import com.brasavia.common.utils.FileUtils;
import com.brasavia.data.db.manager.LocalDataManager;
import com.brasavia.data.greendao.model.ResourceEntity;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.event.resource.RefreshEvent;
import com.brasavia.pptAssistant.event.resource.ResourceEvent;
import com.brasavia.pptAssistant.homework.navigator.helper.NavigatorBinder;
import com.brasavia.pptAssistant.homework.navigator.helper.TitleNavigatorAdapter;
import com.brasavia.pptAssistant.main.MainRouter;
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment;
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourcePagerAdapter;
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceFragment;
import com.brasavia.pptAssistant.helper.UriPathResolver;
import com.brasavia.pptAssistant.widget.pop.TopRightPopup;
import com.brasavia.pptAssistant.widget.pop.PopupItem;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class MicroCourseActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Toggled by page selection, and also the anchor the popup is shown against.
     */
    private TextView tvRight;
    private static final int REQUEST_PICK_VIDEO = 1;
    /**
     * Kept in a field so the popup's own click lambda can dismiss it; it is rebuilt on each menu
     * open.
     */
    private TopRightPopup topRightPopup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MicroCourseActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_micro_course;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvRight = findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        ResourcePagerAdapter adapter = new ResourcePagerAdapter(getSupportFragmentManager(), false);
        viewPager.setAdapter(adapter);
        MagicIndicator magicIndicator = findViewById(R.id.mMagicIndicator);
        CommonNavigator navigator = new CommonNavigator(this);
        // The indicator labels come from the adapter's title array, so tabs and pages stay in the
        // same order.
        navigator.setAdapter(new TitleNavigatorAdapter(viewPager, adapter.getTitleArr()));
        viewPager.addOnPageChangeListener(this);
        magicIndicator.setNavigator(navigator);
        NavigatorBinder.bind(magicIndicator, viewPager);
    }

    public void openVideoPicker() {
        Intent galleryIntent = new Intent();
        // Limits the picker to openable video documents.
        galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("video/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "选择要导入的视频"), REQUEST_PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful video pick is handled; the Uri is resolved to a path so the file can
        // be checked on disk and stored by path.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // 转换uri
            String path = UriPathResolver.getPath(this, uri);
            if (!FileUtils.isFileExists(path)) {
                ToastUtils.show("视频文件不存在");
            } else {
                //如果这个视频之前已经导过，那么先删除
                ResourceEntity old = LocalDataManager.getInstance().queryByPath(path);
                if (old != null) {
                    LocalDataManager.getInstance().deleteByPath(path);
                }
                addVideoResource(path);
            }
        }
    }

    private void addVideoResource(String path) {
        // Size and both timestamps are stored as strings. Create and update time come from two
        // separate clock reads and can differ slightly.
        ResourceEntity e = new ResourceEntity();
        e.setName(FileUtils.getFileName(path));
        e.setSize("" + FileUtils.getFileLength(path));
        e.setPath(path);
        e.setCreateTime("" + System.currentTimeMillis());
        e.setUpdateTime("" + System.currentTimeMillis());
        e.setExtension(FileUtils.getFileExtension(path));
        e.setMimeType(FileUtils.getMimeType(path));
        boolean insertSuccess = LocalDataManager.getInstance().insert(e);
        // A failed insert leaves the list unrefreshed and posts no events.
        if (insertSuccess) {
            // The session's class id goes into the model that ResourceEvent carries for other
            // listeners.
            String classId = UserSession.getClassId();
            refreshTeachResource();
            EventBus.getDefault().post(new RefreshEvent(1, "FROM_MICRO"));
            EventBus.getDefault().post(new ResourceEvent("FROM_MICRO", BaseResourceFragment.toResourceModel(e, classId)));
        }
    }

    public void refreshTeachResource() {
        TeachResourceFragment f = findFragment(TeachResourceFragment.class);
        if (f != null) {
            f.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_right) {
            showTopRightMenu();
        }
    }

    private void showTopRightMenu() {
        List<PopupItem> list = new ArrayList<>();
        list.add(new PopupItem("录制新微课"));
        list.add(new PopupItem("从相册选择"));
        // The popup closes first; position 0 starts recording with a two-value size from dimension
        // resources, and position 1 opens the video picker. Each choice reports an event with
        // fixed codes, then TeachResourceFragment is told an item was picked.
        topRightPopup = new TopRightPopup(this, (adapter, view, position) -> {
            topRightPopup.dismiss();
            if (position == 0) {
                int[] iconSize = new int[2];
                iconSize[0] = DimenUtils.getDimen(this, R.dimen.dp_60);
                iconSize[1] = DimenUtils.getDimen(this, R.dimen.dp_50);
                MainRouter.Companion.startRecording(this, true, iconSize);
                ReportUtils.reportEvent("03", "009", "0041");
            } else if (position == 1) {
                openVideoPicker();
                ReportUtils.reportEvent("03", "009", "0042", "");
            }
            TeachResourceFragment f = findFragment(TeachResourceFragment.class);
            if (f != null) {
                f.onPopupItemClick();
            }
        }, list);
        topRightPopup.showPopupWindow(tvRight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 change the menu's visibility; any other position leaves it as it was.
        if (position == 0) {
            tvRight.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Required by the page listener interface; scroll state is not used here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
