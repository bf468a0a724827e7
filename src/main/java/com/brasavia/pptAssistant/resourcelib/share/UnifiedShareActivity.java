/*
 * Hosts ShareFragment in unified mode, passing through the activityType it was started with; the
 * back icon closes the screen.
 */
package com.brasavia.pptAssistant.resourcelib.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

public class UnifiedShareActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context, String activityType) {
        Intent intent = new Intent(context, UnifiedShareActivity.class);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unified_share;
    }

    @Override
    protected void initView() {
        // A null intent leaves an empty type, which ShareFragment handles like any value other
        // than FROM_MICRO, so requests use type 1.
        String activityType = getIntent() == null ? "" : getIntent().getStringExtra("activityType");
        // The fragment is added only when none of its class is found, so an instance restored
        // after recreation is not added a second time.
        if (findFragment(ShareFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ShareFragment.newInstance(activityType, true));
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
