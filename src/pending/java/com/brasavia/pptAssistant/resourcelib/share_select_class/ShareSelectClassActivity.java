/*
 * Opens a screen that hosts ShareSelectClassFragment and passes the resource id and the micro flag
 * to it under the extras "KEY_RESOURCE_ID" and "KEY_IS_MICRO".
 */
package com.brasavia.pptAssistant.resourcelib.share_select_class;

import android.content.Context;
import android.content.Intent;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

public class ShareSelectClassActivity extends BaseActivity {

    public static void start(Context context, String resourceId, boolean isMicro) {
        Intent intent = new Intent(context, ShareSelectClassActivity.class);
        intent.putExtra("KEY_RESOURCE_ID", resourceId);
        intent.putExtra("KEY_IS_MICRO", isMicro);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_class;
    }

    @Override
    protected void initFragment() {
        // The fragment is loaded only when none exists yet, so a repeated initFragment does not
        // add a second copy. A missing micro extra defaults to true.
        if (findFragment(ShareSelectClassFragment.class) == null) {
            loadRootFragment(R.id.fragment_content, ShareSelectClassFragment
                    .newInstance(getIntent().getStringExtra("KEY_RESOURCE_ID")
                            , getIntent().getBooleanExtra("KEY_IS_MICRO", true)));
        }
    }
}
