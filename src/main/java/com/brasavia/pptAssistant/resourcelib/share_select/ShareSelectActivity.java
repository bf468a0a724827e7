/*
 * Opens the share and publish selection flow: start packs resource id, name and micro flag into
 * the intent, and initView loads ShareSelectMainFragment as the root page.
 */
package com.brasavia.pptAssistant.resourcelib.share_select;

import android.content.Context;
import android.content.Intent;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;

/**
 * 共享&发布选择
 */
public class ShareSelectActivity extends BaseActivity {

    /**
     * ShareSelectMainFragment reads these literal keys back by the same names, so renaming one
     * side breaks the other.
     */
    public static void start(Context context, String resourceId, String resourceName, boolean
            isMicro) {
        Intent intent = new Intent(context, ShareSelectActivity.class);
        intent.putExtra("KEY_RESOURCE_ID", resourceId);
        intent.putExtra("KEY_RESOURCE_NAME", resourceName);
        intent.putExtra("KEY_IS_MICRO", isMicro);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_class;
    }

    @Override
    protected void initView() {
        // Checking for an existing instance first avoids stacking a second copy when restored
        // fragments already exist.
        ShareSelectMainFragment f = findFragment(ShareSelectMainFragment.class);
        if (f == null) {
            loadRootFragment(R.id.fragment_content, ShareSelectMainFragment.newInstance());
        }
    }
}
