package com.brasavia.pptAssistant.homework.create;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brasavia.common.report.ReportUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseFragment;
import com.brasavia.pptAssistant.homework.HomeWorkCache;
import com.brasavia.pptAssistant.homework.create.adapter.HomeWorkCreateMainAdapter;
import com.brasavia.pptAssistant.homework.custom.HomeWorkCustomFragment;
import com.brasavia.pptAssistant.homework.custom.bean.workJson.HomeWorkBean;
import com.brasavia.pptAssistant.homework.jyeoo.HomeWorkJyeooHomeFragment;
import com.brasavia.pptAssistant.homework.school.SchoolPaperHomeFragment;
import com.brasavia.pptAssistant.homework.tiku.HomeWorkTikuHelper;
import com.brasavia.pptAssistant.homework.tiku.review.HomeWorkReviewFragment;
import com.brasavia.pptAssistant.homework.tiku.sync.HomeWorkSyncFragment;
import com.brasavia.pptAssistant.main.teach.TeachFeatureSwitch;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 发作业-开始出题 列表形式的Fragment
 */
public class HomeWorkCreateListFragment extends BaseFragment {
    public static HomeWorkCreateListFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeWorkCreateListFragment fragment = new HomeWorkCreateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_create_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = mRootView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Entry titles double as keys: the click switch below and the adapter's logo check match
        // on these exact strings, so renaming one here means changing it there too.
        List<HomeWorkCreateMainAdapter.Item> list = new ArrayList<>();
        // The custom entry is always listed first; the others follow only when their feature
        // switch is on.
        list.add(new HomeWorkCreateMainAdapter.Item("自定义", R.mipmap.icon_custom, "自有优质习题资源、设置答题卡\n灵活使用、契合教学全场景"));
        if (TeachFeatureSwitch.isJyeooEnabled()) {
            list.add(new HomeWorkCreateMainAdapter.Item("优选题库", R.mipmap.icon_jyeoo, "海量题库，持续更新\n章节、知识点、试卷按需选题"));
        }
        if (TeachFeatureSwitch.isSyncEnabled()) {
            list.add(new HomeWorkCreateMainAdapter.Item("同步练习", R.mipmap.icon_sync, "优质题库、同步教学\n适合课前、课后练习和单元检测"));
            list.add(new HomeWorkCreateMainAdapter.Item("专项复习", R.mipmap.icon_review, "细分知识点、精品试题\n兼顾本地特色，适合专题、考前复习等"));
        }
        if (TeachFeatureSwitch.isSchoolPaperEnabled()) {
            list.add(new HomeWorkCreateMainAdapter.Item("校本题库", R.mipmap.icon_class_book, "本校试题、共建共享\n收存管用，构建优质资源生态"));
        }
        BaseQuickAdapter adapter = new HomeWorkCreateMainAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SupportActivity supportActivity = _mActivity;
            // 清空缓存
            HomeWorkCache.setSelectedPaper(null);
            HomeWorkCache.setSelectedCatalog(null);
            HomeWorkCache.setSelectedMode("0");
            // Stays empty for the custom and school-paper entries, so the cache rebuild below then
            // runs with "" as the type code.
            String queTypeCode = "";
            // Dispatches on the displayed title; a title with no matching case falls to default
            // and opens nothing.
            switch (list.get(position).title) {
                case "同步练习":
                    queTypeCode = "101";
                    supportActivity.start(HomeWorkSyncFragment.newInstance());
                    ReportUtils.reportEvent("03", "011", "0101", "");
                    break;
                case "专项复习":
                    queTypeCode = "102";
                    supportActivity.start(HomeWorkReviewFragment.newInstance(HomeWorkTikuHelper.isEnglishTeacher()));
                    ReportUtils.reportEvent("03", "011", "0102", "");
                    break;
                case "优选题库":
                    queTypeCode = "103";
                    supportActivity.start(HomeWorkJyeooHomeFragment.newInstance());
                    ReportUtils.reportEvent("03", "011", "0100", "");
                    break;
                case "自定义":
                    // Unlike the other entries, this one opens through this fragment's start()
                    // rather than the activity.
                    start(HomeWorkCustomFragment.newInstance(2, "", false, false));
                    ReportUtils.reportEvent("03", "011", "0099", "");
                    break;
                case "校本题库":
                    supportActivity.start(SchoolPaperHomeFragment.newInstance());
                    ReportUtils.reportEvent("03", "011", "0112", "");
                    break;
                default:
                    break;
            }
            // Runs after every click, including default. It rebuilds the homework bean from the
            // questions cached under this type code and stores it back under the same code.
            HomeWorkBean workBeanTemp = HomeWorkTikuHelper.setQuesList2HomeworkBean(HomeWorkCache.getQuesList(queTypeCode));
            workBeanTemp.setHwTypeCode(queTypeCode);
            HomeWorkCache.setHomeWorkBean(queTypeCode, workBeanTemp);
        });
        recyclerView.setAdapter(adapter);
    }
}
