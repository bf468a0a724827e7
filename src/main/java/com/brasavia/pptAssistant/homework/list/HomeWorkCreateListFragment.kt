/*
 * Builds the homework creation entry screen: two lists of entry rows, plus back and draft buttons.
 * What the rows contain depends on the school feature switches and on whether the user is a
 * teacher. Both lists share one click listener. It opens the chosen creation fragment, maps the
 * entry to a type code, clears some cached state, and stores a freshly built homework under that
 * code. The nested bean and adapter supply and render the rows.
 */
package com.brasavia.pptAssistant.homework.list

import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.utils.kotlinx.setGone
import com.brasavia.common.utils.kotlinx.setVisible
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseFragment
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache as TikuHomeWorkCache
import com.brasavia.pptAssistant.homework.cache.question.QuesBeanBuilder
import com.brasavia.pptAssistant.homework.cache.question.TikuQuestionHelper
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomCreateFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.HomeWorkReviewFragment
import com.brasavia.pptAssistant.homework.create.select.school.SchoolPaperHomeFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import kotlinx.android.synthetic.main.fragment_home_work_create_list.*

/**
 * 创建入口
 */
class HomeWorkCreateListFragment :
    BaseFragment(R.layout.fragment_home_work_create_list),
    View.OnClickListener {

    // Takes no arguments, so the fragment receives nothing from its caller.
    companion object {
        fun create(): HomeWorkCreateListFragment = HomeWorkCreateListFragment()
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        cl_draft.setOnClickListener(this)

        // One listener serves both adapters and matches items by their display name, so a name not
        // listed below falls to the else branch with an empty code.
        val listener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as HomeWorkCreateMainBean
            // The when launches the target fragment and also yields the type code: 校本题库 and 自定义
            // yield an empty string, and the others yield a fixed code.
            val code = when (item.itemName) {
                "校本题库" -> {
                    _mActivity.start(SchoolPaperHomeFragment.newInstance())
                    ""
                }
                "自定义" -> {
                    _mActivity.start(HomeWorkCustomCreateFragment.newInstance())
                    ""
                }
                "同步练习" -> {
                    // Teachers get the primary fragment and code 105, other users get the sync
                    // fragment and code 101. This mirrors the two ways the 同步练习 row is added
                    // below.
                    if (TikuQuestionHelper.isTeacherUser()) {
                        _mActivity.start(HomeWorkPrimaryFragment.newInstance())
                        "105"
                    } else {
                        _mActivity.start(HomeWorkSyncFragment.newInstance())
                        "101"
                    }
                }
                "专项复习" -> {
                    // The special-user flag is read at click time and handed to the review
                    // fragment.
                    _mActivity.start(
                        HomeWorkReviewFragment.newInstance(
                            QuesBeanBuilder.isSpecialUserType(),
                        ),
                    )
                    "102"
                }
                "优选题库" -> {
                    _mActivity.start(HomeWorkJyeooHomeFragment.newInstance())
                    "103"
                }
                else -> ""
            }
            // These resets run after the launch on every tap, including taps on the entries whose
            // code is empty.
            HomeWorkCache.saveCommonCacheJyeoo(null)
            HomeWorkCache.saveChosenModel(null)
            TikuHomeWorkCache.setCurrentListSource("0")
            // Rebuilds the homework from the question list stored for this code and writes it back
            // under the same key. For example, tapping 优选题库 reads list "103", tags the bean "103"
            // and saves it as "103".
            val bean = QuesBeanBuilder.buildHomeWork(TikuHomeWorkCache.getSelectedQuesList(code))
            bean.hwTypeCode = code
            TikuHomeWorkCache.saveSelectedHomeWork(code, bean)
        }
        val recyclerView1 = mRecyclerView1
        recyclerView1.layoutManager = LinearLayoutManager(mContext)
        // The first list always starts with 自定义; 校本题库 is appended only when feature 009 is on.
        val mainList = mutableListOf<HomeWorkCreateMainBean>()
        mainList.add(
            HomeWorkCreateMainBean(
                "自定义", R.mipmap.icon_custom,
                "自有资源，灵活使用",
            ),
        )
        if (SchoolSettingHelper.isFeature009Enabled()) {
            mainList.add(
                HomeWorkCreateMainBean(
                    "校本题库", R.mipmap.icon_school,
                    "校本资源，共建共享",
                ),
            )
        }
        // Both adapters get the same listener, so rows from either list go through one code
        // mapping.
        val mainAdapter = HomeWorkCreateMainAdapter(mainList).apply {
            setOnItemClickListener(listener)
        }
        recyclerView1.adapter = mainAdapter
        // Divider drawn with head_view_line colour and dp_1 thickness, inset by dp_19; the second
        // list uses the same decoration.
        recyclerView1.addItemDecoration(
            LinearSpaceItemDecoration().apply {
                setDivider(R.color.head_view_line, R.dimen.dp_1)
                setDividerMargin(R.dimen.dp_19)
            },
        )

        val recyclerView2 = mRecyclerView2
        recyclerView2.layoutManager = LinearLayoutManager(mContext)
        // Second list order: 优选题库 first (feature 007), then the sync entries chosen by user type.
        val mainList2 = mutableListOf<HomeWorkCreateMainBean>()
        if (SchoolSettingHelper.isFeature007Enabled()) {
            mainList2.add(
                HomeWorkCreateMainBean(
                    "优选题库", R.mipmap.icon_jyeoo,
                    "海量题库，按需选择",
                ),
            )
        }

        // Teachers get only 同步练习, when feature 027 or 031 is on. Other users get 同步练习 and 专项复习
        // together under feature 002, so 专项复习 never appears for teachers.
        if (TikuQuestionHelper.isTeacherUser()) {
            if (SchoolSettingHelper.isFeature027Enabled() || SchoolSettingHelper.isFeature031Enabled()) {
                mainList2.add(
                    HomeWorkCreateMainBean(
                        "同步练习", R.mipmap.icon_sync,
                        "同步组卷，快速布置",
                    ),
                )
            }
        } else {
            if (SchoolSettingHelper.isFeature002Enabled()) {
                mainList2.add(
                    HomeWorkCreateMainBean(
                        "同步练习", R.mipmap.icon_sync,
                        "同步组卷，快速布置",
                    ),
                )
                mainList2.add(
                    HomeWorkCreateMainBean(
                        "专项复习", R.mipmap.icon_review,
                        "专题训练，复习专用",
                    ),
                )
            }
        }
        val mainAdapter2 = HomeWorkCreateMainAdapter(mainList2).apply {
            setOnItemClickListener(listener)
        }
        recyclerView2.adapter = mainAdapter2
        recyclerView2.addItemDecoration(
            LinearSpaceItemDecoration().apply {
                setDivider(R.color.head_view_line, R.dimen.dp_1)
                setDividerMargin(R.dimen.dp_19)
            },
        )
        // The second heading follows the list: for example, a teacher with features 007, 027 and
        // 031 all off gets an empty list and no heading.
        if (mainList2.isEmpty()) {
            tv_tips_2.setGone()
        } else {
            tv_tips_2.setVisible()
        }
    }

    // Back pops this fragment; the draft row pushes the draft list on top of it.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> pop()
            R.id.cl_draft -> start(HomeWorkDraftFragment.newInstance())
        }
    }

    /**
     * 创建作业类型
     * @property itemName 类型名称
     * @property iconResId 类型图标
     * @property description 类型描述
     */
    @Keep
    class HomeWorkCreateMainBean(
        var itemName: String,
        var iconResId: Int,
        var description: String,
    )

    // Renders one row per bean, using item_home_work_create_main for name, icon and description.
    class HomeWorkCreateMainAdapter(data: MutableList<HomeWorkCreateMainBean>) :
        BaseQuickAdapter<HomeWorkCreateMainBean, BaseViewHolder>(
            R.layout.item_home_work_create_main,
            data,
        ) {
        override fun convert(
            helper: BaseViewHolder,
            item: HomeWorkCreateMainBean,
        ) {
            // Only the three question-bank entries set this flag, which is passed to setGone for
            // img_17_logo, so their logo visibility differs from 自定义 and 校本题库.
            val is17Logo = listOf("优选题库", "同步练习", "专项复习").contains(item.itemName)
            helper.setText(R.id.tv_item, item.itemName)
                .setImageResource(R.id.iv_icon, item.iconResId)
                .setText(R.id.tv_description, item.description)
                .setGone(R.id.img_17_logo, is17Logo)
        }
    }
}
