/*
 * A search box built as a compound view: it inflates its own layout, which holds an input field, a
 * clear icon and a search icon. A text watcher shows the clear icon only while the field has text.
 * Clicks on either icon go through onClick to an optional ISearchListener. Clear empties the field
 * and reports onCancel. Search trims the text and reports onSearch only when something remains.
 * Callers register with setSearchListener and can reach the field through getEdtInput.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.utils.ToastUtils;
import com.brasavia.pptAssistant.R;

/**
 * 搜索输入框
 */
public class SuitPaperSearchView extends ConstraintLayout implements View.OnClickListener {

    private EditText mEdtInput;
    private ImageView mIvClear;
    /**
     * Null until setSearchListener is called, and every callback checks it, so the view works with
     * no listener attached.
     */
    private SuitPaperSearchView.ISearchListener mSearchListener;


    public SuitPaperSearchView(Context context) {
        // Passes null attrs so that both constructors end up in init through the two-argument one.
        this(context, null);
    }

    public SuitPaperSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化方法
     */
    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_home_work_suit_paper_search_view, this);
        mEdtInput = findViewById(R.id.edtTxt_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.iv_real_search).setOnClickListener(this);
        // Field initializers run before the constructor body, so textChangeListener already exists
        // here; mIvClear must be assigned first because the watcher uses it.
        mEdtInput.addTextChangedListener(textChangeListener);
    }

    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Until the first edit, the clear icon's visibility is whatever the layout declares;
            // after that, an empty field means GONE and any text means VISIBLE.
            mIvClear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
        }
    };

    public EditText getEdtInput() {
        return mEdtInput;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear icon again.
            mEdtInput.setText("");
            if (mSearchListener != null)
                mSearchListener.onCancel();
        } else if (v.getId() == R.id.iv_real_search) {
            // Trimming means a field of only spaces counts as empty, and the listener always
            // receives the trimmed key.
            String searchKey = mEdtInput.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.show("请输入搜索内容");
                return;
            }
            if (mSearchListener != null)
                mSearchListener.onSearch(searchKey);
        }
    }

    public void setSearchListener(SuitPaperSearchView.ISearchListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }

    public interface ISearchListener {

        void onCancel();

        void onSearch(String key);
    }
}
