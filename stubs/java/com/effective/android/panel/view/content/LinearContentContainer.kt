// Stand-in for PanelSwitchHelper (com.effective.android.panel): LinearContentContainer, the content part
// above the panels (message list and input bar).
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class LinearContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr)
