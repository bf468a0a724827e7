/*
 * Combines a left icon, an EditText and a clear button into one input row, and configures them
 * from InputView styled attributes. The visibility of the clear button is recomputed by
 * updateClearButton after text changes, setText and setError; nothing here listens for focus
 * changes. Tapping clear empties the field, focuses it and then notifies the clear listener. Every
 * text change, from typing or from setText, is forwarded to the text-change listener as a plain
 * string.
 */
package com.brasavia.pptAssistant.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.brasavia.pptAssistant.R;

public class InputView extends LinearLayout implements View.OnClickListener {
    private EditText editText;
    private ImageView clearButton;
    private OnTextChangeListener2 textChangeListener;
    private OnClearListener2 clearListener;

    private boolean showDelete;


    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With show_delete off, the button's visibility is never touched and stays as the layout sets
     * it. With it on, the button shows only for focused, non-blank text, so "   " trims to empty
     * and hides it.
     */
    private void updateClearButton() {
        if (showDelete) {
            String textString = editText.getText().toString().trim();
            clearButton.setVisibility(TextUtils.isEmpty(textString) || !editText.hasFocus() ? GONE : VISIBLE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.input_view_layout, this);
        editText = findViewById(R.id.edt_Input);
        AppCompatImageView leftIcon = findViewById(R.id.iv_Icon);
        clearButton = findViewById(R.id.iv_Clear);

        // Derives the inner field's id from this view's id, so two InputViews with different ids
        // do not share one EditText id.
        editText.setId(getId() ^ editText.getId());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        leftIcon.setVisibility(typedArray.getBoolean(R.styleable.InputView_show_left, true) ? VISIBLE : GONE);
        Drawable icLeftDrawable = typedArray.getDrawable(R.styleable.InputView_ic_left);
        if (null != icLeftDrawable)
            leftIcon.setImageDrawable(icLeftDrawable);
        // -1 serves as the marker for a missing tint attribute, in which case the icon keeps its
        // own colours.
        int icTint = typedArray.getColor(R.styleable.InputView_ic_left_tint, -1);
        if (icTint != -1) {
            leftIcon.setColorFilter(icTint);
        }
        showDelete = typedArray.getBoolean(R.styleable.InputView_show_delete, true);
        // 0 maps to plain text, 1 to numbers and 2 to a hidden password; any other value leaves
        // the input type from the layout.
        int inputType = typedArray.getInt(R.styleable.InputView_input_type, 0);
        switch (inputType) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
        String hint = typedArray.getString(R.styleable.InputView_hint);
        // The hint is read first because the TypedArray must not be used after recycling.
        typedArray.recycle();
        // Runs before the watcher is attached; the field is still empty here, so with show_delete
        // on the button starts hidden.
        updateClearButton();
        editText.addTextChangedListener(new TextChangeWatcher());
        editText.setHint(hint);
        // These flags stop the keyboard from switching to its fullscreen extract editor.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        clearButton.setOnClickListener(this);
    }

    public EditText getEditText() {
        return editText;
    }


    /**
     * Returns the raw, untrimmed text, or an empty string when the field is missing.
     */
    public String getText() {
        return editText != null ? editText.getText().toString() : "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Clear:
                // Goes through setText, so the watcher reports "" to the text-change listener
                // before onClear runs.
                setText("");
                editText.requestFocus();
                if (clearListener != null)
                    clearListener.onClear();
                break;
            default:
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        clearButton.setEnabled(enabled);
    }

    /**
     * A null message clears the error without taking focus; a non-null one focuses the field first
     * so the error popup is shown.
     */
    public void setError(String msg) {
        if (editText == null) return;
        if (msg != null) {
            editText.requestFocus();
        }
        editText.setError(msg);
        updateClearButton();
    }

    public void setOnClearListener(OnClearListener2 listener) {
        this.clearListener = listener;
    }

    /**
     * Null content is ignored; otherwise the cursor moves to the end and the field takes focus.
     */
    public void setText(String content) {
        if (content != null && editText != null) {
            editText.setText(content);
            editText.setSelection(content.length());
            editText.requestFocus();
            updateClearButton();
        }
    }

    public void setTextChangeListener(OnTextChangeListener2 textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateClearButton();
            if (textChangeListener != null) {
                textChangeListener.onTextChange(s.toString());
            }
        }
    }

    public interface OnClearListener2 {
        void onClear();
    }

    public interface OnTextChangeListener2 {
        void onTextChange(String content);
    }
}
