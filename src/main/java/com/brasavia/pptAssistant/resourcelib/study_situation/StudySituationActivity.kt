/*
 * Hosts a tabbed study-situation screen. start packs an id, share id, batch id and indicator
 * colour into the launching intent, and initView hands a copy of all those extras to
 * StudySituationPageAdapter, whose fragments fill the view pager. A CommonNavigator with a bold
 * title adapter draws the tabs from adapter.titles() and is bound to the pager so tab taps and
 * swipes stay in step. The title bar reports clicks to this activity, which closes on the back
 * icon.
 */
package com.brasavia.pptAssistant.resourcelib.study_situation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.databinding.ActivityStudySituationBinding
import com.brasavia.pptAssistant.homework.navigator.title.BoldNavigatorAdapter
import com.brasavia.pptAssistant.homework.navigator.title.TitleNavigatorAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationPageAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class StudySituationActivity :
    BaseActivity(R.layout.activity_study_situation),
    View.OnClickListener {

    companion object {
        /**
         * The extra keys written here must match the ones read in initView, and indicatorColor is
         * read back as a colour resource id rather than a colour value.
         */
        fun start(
            context: Context,
            id: String?,
            shareId: String?,
            batchId: String?,
            indicatorColor: Int
        ) {
            context.startActivity(Intent(context, StudySituationActivity::class.java).also {
                it.putExtra("KEY_STUDY_SITUATION_ID", id)
                it.putExtra("KEY_STUDY_SITUATION_SHARE_ID", shareId)
                it.putExtra("KEY_STUDY_SITUATION_BATCH_ID", batchId)
                it.putExtra("KEY_STUDY_SITUATION_INDICATOR_COLOR", indicatorColor)
            })
        }
    }

    private val binding by ActivityViewBinding(ActivityStudySituationBinding::class.java, this)

    override fun initView() {
        val sipColor = intent.getIntExtra(
            "KEY_STUDY_SITUATION_INDICATOR_COLOR",
            R.color.main_color
        )
        binding.rlTitle.setListener(this)
        // A new Bundle is filled from the extras so the page adapter works with its own set of
        // mappings rather than the intent's.
        val bundle = Bundle().apply { putAll(intent.extras) }
        val adapter = StudySituationPageAdapter(supportFragmentManager, bundle)
        binding.viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(this)
        val navigatorAdapter = BoldNavigatorAdapter(binding.viewPager, adapter.titles())
        navigatorAdapter.setIndicatorColorRes(sipColor)
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        TitleNavigatorAdapter.bindViewPager(binding.magicIndicator, binding.viewPager)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }
}
