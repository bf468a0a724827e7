/*
 * Shows a styled dialog with a text field and cancel and confirm buttons, raising the soft
 * keyboard on start and hiding it on dismiss. Button taps go only to the InputDialogListener, and
 * the dialog never closes itself, so the listener must call dismiss. The field is bound in
 * onCreate, which runs on the first show, so getText, setFilters and setTextWithLimit must be
 * called after show().
 */
package com.brasavia.pptAssistant.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavia.common.utils.TextInputFilters;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.helper.KeyboardUtils;

/**
 * 输入框Dialog
 */
public class InputDialog extends AlertDialog implements View.OnClickListener {

  private EditText editText;
  private InputDialogListener listener;

  public InputDialog(Context context) {
    super(context, R.style.RenameDialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_input_dialog);
    bindViews();
  }

  private void bindViews() {
    editText = findViewById(R.id.edt_input);

    TextView tvCancel = findViewById(R.id.cancel);
    TextView tvConfirm = findViewById(R.id.confirm);

    tvCancel.setOnClickListener(this);
    tvConfirm.setOnClickListener(this);
  }

  public Editable getText() {
    return editText.getText();
  }

  public void setFilters(InputFilter[] inputFilters) {
    editText.setFilters(inputFilters);
  }

  /**
   * Cuts newText to the limit of any MaxLengthInputFilter already on the field, then sets it with
   * the cursor at the end. With a limit of 10, a 15-character text keeps its first 10 characters.
   * Call this after setFilters, or no limit is known.
   */
  public void setTextWithLimit(String newText) {
    InputFilter[] filters = editText.getFilters();
    if (filters != null) {
      for (InputFilter filter : filters) {
        if (filter instanceof TextInputFilters.MaxLengthInputFilter) {
          int maxLength = ((TextInputFilters.MaxLengthInputFilter) filter).getMaxLength();
          // 文本长度超过 限制长度 时执行截取
          if (!TextUtils.isEmpty(newText) && newText.length() > maxLength) {
            newText = newText.substring(0, maxLength);
          }
        }
      }
    }
    editText.setText(newText);
    if (!TextUtils.isEmpty(newText)) {
      editText.setSelection(newText.length());
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    KeyboardUtils.showSoftInput(this, editText);
  }

  @Override
  public void dismiss() {
    KeyboardUtils.hideSoftInput(this, editText);
    super.dismiss();
  }

  public void setListener(InputDialogListener listener) {
    this.listener = listener;
  }

  /**
   * With no listener set, both buttons do nothing, and that includes not closing the dialog.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.cancel) {
      if (listener != null) {
        listener.onCancel();
      }
    } else if (v.getId() == R.id.confirm) {
      if (listener != null) {
        listener.onConfirm();
      }
    }
  }

  public interface InputDialogListener {

    void onCancel();

    void onConfirm();
  }

}
