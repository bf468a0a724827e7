/*
 * Lets the user edit one fill-in answer inside an embedded web page and returns the result to the
 * caller. createIntent packs the answer as a parcelable extra. initViews reads it and hands it to
 * the web view. When the page submits, the web view calls onAnswerSet, which sends the edited
 * answer back under the same extra key with RESULT_OK.
 */
package com.brasavia.pptAssistant.homework.filleva;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean;
import com.brasavia.pptAssistant.homework.filleva.view.FillEvaSetAnswerWebView;
import com.weikaiyun.fragmentation.SupportHelper;

public class HomeWorkFillEvaAnswerActivity extends BaseActivity implements View.OnClickListener, FillEvaSetAnswerWebView.OnAnswerSetListener {

    public static final String EXTRA_FILL_EVA_ANSWER = "FILL_EVA_ANSWER";

    private FillEvaSetAnswerWebView webView;

    public static Intent createIntent(Context context, FillEvaRightAnswerBean.AnswerBean answer) {
        Intent intent = new Intent(context, HomeWorkFillEvaAnswerActivity.class);
        intent.putExtra(EXTRA_FILL_EVA_ANSWER, answer);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_create_filleva_answer;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        View iv_back = findViewById(R.id.iv_back);
        webView = findViewById(R.id.mWebView);
        webView.setOnAnswerSetListener(this);
        iv_back.setOnClickListener(this);
        // A missing extra gives a null bean, which the web view stores without sending anything to
        // the page.
        if (getIntent() != null) {
            FillEvaRightAnswerBean.AnswerBean s = getIntent().getParcelableExtra(EXTRA_FILL_EVA_ANSWER);
            webView.reLoadWebView(s);
        }
    }

    @Override
    public void onAnswerSet(FillEvaRightAnswerBean.AnswerBean answer) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_FILL_EVA_ANSWER, answer);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Back closes without calling setResult, so the caller gets the default canceled result.
        if (v.getId() == R.id.iv_back) finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) {
            // The web view raises the soft keyboard once its page is ready, so it is hidden here
            // when the screen pauses.
            SupportHelper.hideSoftInput(webView);
        }
    }

}
