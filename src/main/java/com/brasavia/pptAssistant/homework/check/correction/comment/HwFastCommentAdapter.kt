/*
 * Shows quick comments in three row kinds: saved comments with a delete icon, an add row, and an
 * edit row with a text box. The edit row's EditText is exposed as edtInput. A ContentWatcher
 * copies every keystroke into the FastCommentEdit item. Enter or the confirm button then sends the
 * item's current content through onCommentClick to the callback, together with the row position.
 * Delete clicks are only registered as child clicks here, so the host's child-click listener must
 * handle them.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.utils.TextInputFilters
import com.brasavia.common.utils.kotlinx.createRoundRectDrawable
import com.brasavia.common.utils.kotlinx.getDimen
import com.brasavia.common.utils.kotlinx.parseColor
import com.brasavia.common.utils.toast
import com.brasavia.pptAssistant.R

/**
 * 快捷评语列表适配器
 */
class HwFastCommentAdapter(
  private val callback: (Int, String) -> Unit,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

  /**
   * Each item's getItemType must return one of these codes, or the adapter has no layout to
   * inflate for it.
   */
  init {
    addItemType(CommentItemType.TYPE_TEXT, R.layout.item_hw_fast_comment_text)
    addItemType(CommentItemType.TYPE_ADD, R.layout.item_hw_fast_comment_add)
    addItemType(CommentItemType.TYPE_EDIT, R.layout.item_hw_fast_comment_edit)
  }

  /**
   * Points to the edit row's field from the latest bind; it stays null until an edit row has been
   * bound.
   */
  var edtInput: EditText? = null
    private set

  /**
   * Empty text only shows a toast; any non-empty comment, even one of just spaces, goes to the
   * callback.
   */
  private fun onCommentClick(
    position: Int,
    comment: String,
  ) {
    if (comment.isEmpty()) {
      "请输入评语".toast()
    } else {
      callback.invoke(position, comment)
    }
  }

  override fun convert(
    helper: BaseViewHolder,
    item: MultiItemEntity,
  ) {
    when (item) {
      is FastComment -> {
        // Public comments hide the delete icon, so only the user's own comments can be removed.
        helper.setText(R.id.tv_comment, item.comments)
          .setVisible(R.id.iv_delete_comment, !item.isPublic)
          .addOnClickListener(R.id.iv_delete_comment)
      }

      is FastCommentAdd -> {
        //空实现
      }

      is FastCommentEdit -> {
        helper.itemView.background =
          createRoundRectDrawable(
            parseColor("#F7F9FC"),
            getDimen(R.dimen.dp_5),
            getDimen(R.dimen.dp_1),
            parseColor("#EEEEEE"),
          )
        edtInput = helper.getView(R.id.edt_add_user_comment)
        (edtInput!!.tag as? TextWatcher)?.let {
          edtInput!!.removeTextChangedListener(it)
        }
        // The new watcher is attached only after the text is set, so filling the field does not
        // count as an edit.
        edtInput!!.setText(item.content)
        // Input is capped at 500 characters, and the emoji filter is applied to it.
        edtInput!!.filters = arrayOf<InputFilter>(
          TextInputFilters.MaxLengthInputFilter(500),
          TextInputFilters.EmojiInputFilter(),
        )
        val watcher = ContentWatcher(item).also {
          edtInput!!.addTextChangedListener(it)
        }
        edtInput!!.tag = watcher
        // Only ACTION_UP of Enter submits and consumes the key; all other keys fall through to
        // normal handling.
        edtInput!!.setOnKeyListener { _, keyCode, event ->
          if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
              // Reads item.content rather than the field, because the watcher keeps the two in
              // sync.
              onCommentClick(helper.adapterPosition, item.content)
              return@setOnKeyListener true
            }
          }
          false
        }
        helper.getView<View>(R.id.tv_confirm).setOnClickListener {
          onCommentClick(helper.adapterPosition, item.content)
        }
      }
    }
  }

  /**
   * Holds one row's item and writes each finished edit into it as a FastCommentEdit.
   */
  class ContentWatcher(private val item: MultiItemEntity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
      (item as FastCommentEdit).content = s.toString()
    }

    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int,
    ) = Unit

    override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int,
    ) = Unit
  }

}
