/*
 * Hosts UserFragment, loaded only when none was restored, with this activity as its listener, so a
 * user action in the fragment is rebroadcast as a UserLogoutEvent on EventBus. Each initView also
 * registers the activity with FloatViewActions. Each onResume pushes the user info held by the
 * FloatViewActions singleton into the fragment, so the shown data is refreshed whenever the screen
 * returns to the foreground.
 */
package com.brasavia.launcher;

import android.app.Activity;
import android.content.Intent;

import com.brasavia.launcher.event.UserLogoutEvent;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.main.user.UserFragment;

import org.greenrobot.eventbus.EventBus;

public class UserActivity extends BaseActivity implements UserFragment.UserFragmentListener {

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView() {
        if (findFragment(UserFragment.class) == null) {
            UserFragment userFragment = UserFragment.newInstance();
            userFragment.setUserFragmentListener(this);
            loadRootFragment(R.id.fl_container, userFragment);
        }
        // Runs on every initView, including when the fragment was restored and the listener was
        // not set above.
        FloatViewActions.register(this);
    }

    @Override
    public void onUserEvent() {
        EventBus.getDefault().post(new UserLogoutEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserFragment userFragment = findFragment(UserFragment.class);
        if (userFragment != null) {
            userFragment.updateUserInfo(FloatViewActions.getInstance().userInfo);
        }
    }
}
