package com.brasavia.pptAssistant.homework.custom.resource;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment;
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel;

/**
 * 说明：作业选择教学资源页面
 */
public class HomeWorkResourceActivity extends BaseActivity implements View.OnClickListener {

    private boolean isCloud;
    private boolean isQuestion;

    /**
     * Builds the launch intent. initViews reads both flags back under the same keys, and
     * returnSelectedResource sends them back with the result.
     */
    public static Intent newIntent(Context context, boolean isCloud, boolean isQuestion) {
        Intent resourceIntent = new Intent(context, HomeWorkResourceActivity.class);
        resourceIntent.putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud);
        resourceIntent.putExtra("HOME_WORK_SELECT_RESOURCE_IS_QUESTION", isQuestion);
        return resourceIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_work_resource;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.tv_title);
        //获取参数
        if (getIntent() != null) {
            isCloud = getIntent().getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", false);
            isQuestion = getIntent().getBooleanExtra("HOME_WORK_SELECT_RESOURCE_IS_QUESTION", false);

            // The fragment is added only when none exists, so a recreated activity that restores
            // its fragments does not get a second copy.
            if (findFragment(BaseResourceFragment.class) == null) {
                // Passes 2 for cloud resources and 1 for local ones.
                loadRootFragment(R.id.fl_container, BaseResourceFragment.newInstance(isCloud ? 2 : 1, "FROM_HOME_WORK"));
            }

            title.setText(isCloud ? R.string.ppt_cloud_disk_resource : R.string.ppt_local_resource);
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    public void returnSelectedResource(ResourceModel model) {
        // The launching intent is reused as the result, so its extras come back too. The flags are
        // put again from the fields read in initViews.
        Intent intent = getIntent();
        intent.putExtra("SELECT_RESOURCE", model);
        intent.putExtra("HOME_WORK_SELECT_RESOURCE_IS_QUESTION", isQuestion);
        intent.putExtra("HOME_WORK_SELECT_RESOURCE_IS_CLOUD", isCloud);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
