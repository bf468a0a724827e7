/*
 * Hosts the three home tabs as sibling fragments in one container and switches between them by
 * showing one and hiding the others. The tab fragments are created once, or looked up again when
 * the system restores the activity. They are kept in a fixed-order array that the tab buttons
 * index. The activity also listens on EventBus for login state changes so that a logout returns to
 * the login screen, and on start it may run a background login check.
 */
package com.brasavia.pptAssistant.main

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.databinding.ActivityHomeBinding
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.d.ToggleOptions
import com.brasavia.pptAssistant.login.helper.LoginHelper
import com.brasavia.pptAssistant.main.haveclass.HaveClassFragment
import com.brasavia.pptAssistant.main.teach.TeachFragment
import com.brasavia.pptAssistant.main.user.UserFragment
import com.weikaiyun.fragmentation.SupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 主页：上课、教学、我的 三个标签
 */
class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var tabs: Array<SupportFragment>

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun initView() {
        // Binds to the view already set as the content's first child instead of inflating a new
        // one.
        binding = ActivityHomeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // After a restore the tab fragments already exist in the fragment manager, and creating
        // new ones would stack duplicates in the container.
        val restored = findFragment(HaveClassFragment::class.java)
        tabs = if (restored == null) {
            arrayOf<SupportFragment>(HaveClassFragment.newInstance(), TeachFragment.newInstance(), UserFragment.newInstance()).also {
                // Adds all three fragments to fragment_content at once, with index 0 shown and the
                // others hidden.
                loadMultipleRootFragment(R.id.fragment_content, 0, *it)
            }
        } else {
            arrayOf(restored, findFragment(TeachFragment::class.java), findFragment(UserFragment::class.java))
        }
        // These indices must match the array order: 0 is class, 1 is teach and 2 is user.
        binding.llClass.setOnClickListener { selectTab(0) }
        binding.llTeach.setOnClickListener { selectTab(1) }
        binding.llUser.setOnClickListener { selectTab(2) }
        selectTab(0)
        // Paired with the unregister in onDestroy, so events stop when the activity goes away.
        EventBus.getDefault().register(this)
        // The day's first start re-checks the cached login with the server, in the background.
        if (LoginHelper.needDayFirstLoginInBackstage(false)) {
            LoginHelper.loginFromCacheInBackstage(true)
        }
    }

    private fun selectTab(index: Int) {
        // The array order is the only link between a button and its fragment.
        showHideFragment(tabs[index])
        // Exactly one button is marked selected: the one whose index matches.
        binding.llClass.isSelected = index == 0
        binding.llTeach.isSelected = index == 1
        binding.llUser.isSelected = index == 2
    }

    /** A logout (ToggleOptions(false)) leaves home for the login screen. */
    @Subscribe
    fun onLoginStateChanged(options: ToggleOptions) {
        // A ToggleOptions with enabled true is ignored here.
        if (!options.enabled) {
            LoginActivity.start(this)
            // Finishing keeps a logged-out home screen from staying in the back stack under the
            // login screen.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the activity without flags, so the caller decides what stays underneath.
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }
}
