/*
 * Shows a dialog for entering a template name: an EditText with cancel and confirm buttons whose
 * clicks are passed to a TemplateNameListener. Views are found in onCreate, the keyboard opens in
 * onStart and closes in dismiss. Callers can set input filters and prefill text, which is cut to
 * any max-length filter, and the cursor is left at the end.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog;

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

public class TemplateNameDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Set only in initViews, so getInputText, setInputFilters and setInputText need the dialog to
     * have been created first.
     */
    private EditText editText;
    private TemplateNameListener listener;

    public TemplateNameDialog(Context context) {
        super(context, R.style.RenameDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_homework_template_dialog);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // editText exists by now, since onCreate runs before onStart.
        KeyboardUtils.showKeyboard(this, editText);
    }

    private void initViews() {
        editText = findViewById(R.id.edt_input);
        TextView cancelText = findViewById(R.id.cancel);
        TextView confirmText = findViewById(R.id.confirm);

        // Starts with a string resource as its text, which setInputText later replaces.
        editText.setText(R.string.home_work_answer_sheet_save_template_dialog_hint);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    public Editable getInputText() {
        return editText.getText();
    }

    public void setInputFilters(InputFilter[] inputFilters) {
        editText.setFilters(inputFilters);
    }

    /**
     * Cuts hint to the max length of each MaxLengthInputFilter present. For example, with max 20 a
     * 25-character name keeps its first 20 characters. Set the filters before calling this.
     */
    public void setInputText(String hint) {
        InputFilter[] filters = editText.getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter instanceof TextInputFilters.MaxLengthInputFilter) {
                    int maxLength = ((TextInputFilters.MaxLengthInputFilter) filter).getMaxLength();
                    if (!TextUtils.isEmpty(hint) && hint.length() > maxLength) {
                        hint = hint.substring(0, maxLength);
                    }
                }
            }
        }
        editText.setText(hint);
        if (!TextUtils.isEmpty(hint)) {
            // Puts the cursor after the text; this is skipped for empty text.
            editText.setSelection(hint.length());
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the dialog window is still there.
        KeyboardUtils.hideKeyboard(TemplateNameDialog.this, editText);
        super.dismiss();
    }

    public void setListener(TemplateNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.confirm) {
            if (listener != null) {
                listener.onConfirm(editText.getText().toString().trim());
            }
        }
    }

    public interface TemplateNameListener {
        void onCancel();

        void onConfirm(String template);
    }
}
