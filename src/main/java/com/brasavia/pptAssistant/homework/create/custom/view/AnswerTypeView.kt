/*
 * Shows the three answer types as buttons in a single row and keeps one of them highlighted. The
 * code/label pairs in types set both the grid's column count and the adapter's rows. The adapter's
 * convert reads selectType on every bind, so a change to selectType only shows after a rebind.
 * setSelectType and setCanEdit trigger that rebind themselves. A tap on another type, while
 * editing is allowed, selects it and then passes its code to the type-change callback. The guide
 * button only forwards its click.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.CommonUtils
import com.brasavia.pptAssistant.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView

/***
 * 解答方式：答题卡(201)、拍照解答(202)、错题集(203)
 */
class AnswerTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val types = listOf("201" to "答题卡", "202" to "拍照解答", "203" to "错题集")
    /**
     * Empty until setSelectType is called, so at first no button matches and none is highlighted.
     */
    private var selectType = ""
    private var canEdit = true
    private var typeChangeCallback: ((String) -> Unit)? = null
    private var guideClickCallback: (() -> Unit)? = null

    private val adapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(
        R.layout.item_home_work_create_set_answer_type, types.toMutableList()
    ) {
        override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
            val selected = item.first == selectType
            helper.getView<SuperTextView>(R.id.stvSettingDisplay).run {
                text = item.second
                isSelected = selected
                setTextColor(CommonUtils.getColorCompat(if (selected) R.color.text_white else R.color.main_color))
                setSolid(CommonUtils.getColorCompat(if (selected) R.color.main_color else R.color.text_white))
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_work_create_set_answer_type, this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_type)
        // One column per type, so all three buttons sit side by side in one row.
        recyclerView.layoutManager = GridLayoutManager(context, types.size)
        recyclerView.adapter = adapter
        // position indexes types, which matches the adapter rows while all three are shown. When
        // editing is off, the early return below drops the tap whatever it looked up.
        adapter.setOnItemClickListener { _, _, position ->
            val type = types[position].first
            // Tapping the type that is already selected does nothing, so the callback fires only
            // on a real change.
            if (!canEdit || type == selectType) return@setOnItemClickListener
            // The view is restyled first, and only then is the new code handed to the callback.
            setSelectType(type)
            typeChangeCallback?.invoke(type)
        }
        findViewById<View>(R.id.stv_guide).setOnClickListener { guideClickCallback?.invoke() }
    }

    fun setTypeChangeCallback(callback: (String) -> Unit) {
        typeChangeCallback = callback
    }

    fun setGuideClickCallback(callback: () -> Unit) {
        guideClickCallback = callback
    }

    /**
     * The title above the choices; an empty text keeps the layout's own.
     */
    fun setType(title: String) {
        if (title.isNotEmpty()) findViewById<TextView>(R.id.tv_set_answer_type).text = title
    }

    /**
     * Only the chosen type is shown when it cannot be changed (sent or preview).
     */
    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
        findViewById<View>(R.id.tv_change_tip).visibility = if (canEdit) View.VISIBLE else View.GONE
        // When locked, the adapter keeps only the selected pair. For example, selectType "202"
        // leaves a single 拍照解答 button, and an empty selectType leaves the grid empty.
        adapter.setNewData(if (canEdit) types.toMutableList() else types.filter { it.first == selectType }.toMutableList())
    }

    fun setSelectType(type: String) {
        selectType = type
        // Photo and wrong-question sheets come with a how-to guide.
        findViewById<View>(R.id.stv_guide).visibility = if (type == "202" || type == "203") View.VISIBLE else View.GONE
        // While locked, setCanEdit(false) rebuilds the one-item list so the button shown follows
        // the new type. Otherwise all three buttons stay and are only rebound.
        if (!canEdit) setCanEdit(false) else adapter.notifyDataSetChanged()
    }
}
