/*
 * Hosts a browser screen. The launch helpers put a BrowserParamsModel into the intent under
 * KEY_PARAMS, and onCreate reads that model to set the requested orientation. initView then places
 * the fragment built from the same extra, and onDestroy sets the caller's orientation back.
 */
package com.brasavia.pptAssistant.main.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.base.BaseActivity
import com.brasavia.pptAssistant.base.BaseFragment

open class BrowserActivity : BaseActivity(R.layout.activity_browser) {

    /**
     * Read from the intent in onCreate and kept so that onDestroy can restore fromOrientation.
     */
    private lateinit var paramsModel: BrowserParamsModel

    override fun initView() {
        val fragment = getFragmentNewInstance()
        // Loads nothing when a fragment of this class is already present, so a recreated activity
        // does not add a second copy over the restored one.
        if (findFragment(fragment.javaClass) == null) {
            loadRootFragment(R.id.fl_container, fragment)
        }
    }

    /**
     * Subclasses can override this to host another fragment; by default the KEY_PARAMS extra is
     * passed on to BrowserFragment.
     */
    protected open fun getFragmentNewInstance(): BaseFragment {
        return BrowserFragment.newInstance(intent.getParcelableExtra(KEY_PARAMS))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            paramsModel = intent.getParcelableExtra(KEY_PARAMS)
            // Set before super.onCreate, so the orientation is requested before the base setup
            // runs.
            requestedOrientation = paramsModel.toOrientation
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restore the orientation the caller had, if one was given
        if (paramsModel.fromOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = paramsModel.fromOrientation
        }
    }

    companion object {
        const val KEY_PARAMS = "KEY_PARAMS"

        fun launch(context: Context, paramsModel: BrowserParamsModel) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(KEY_PARAMS, paramsModel)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchUrl(context: Context, url: String, title: String, isBlack: Boolean,
                      fromOrientation: Int, toOrientation: Int) {
            // Arguments go in as isBlack, title, url, then both orientations, which is not this
            // method's parameter order.
            launch(
                    context,
                    BrowserParamsModel(
                            isBlack,
                            title,
                            url,
                            fromOrientation,
                            toOrientation
                    )
            )

        }
    }
}
