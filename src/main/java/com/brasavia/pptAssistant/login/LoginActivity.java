/*
 * Runs the login screen. It picks a login fragment by app channel, styles the status and
 * navigation bars, and asks for location and storage permissions outside PC mode. The user can
 * switch login type through a dialog, opened by a long press on the logo or by the switch button.
 * The activity registers with EventBus in initView and unregisters in onDestroy. A ToggleOptions
 * event then ends it, opening HomeActivity first outside PC mode. On EMUI 3.x it also watches a
 * system setting to restyle the navigation bar.
 */
package com.brasavia.pptAssistant.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavia.common.api.AppChannel;
import com.brasavia.common.utils.AppUtils;
import com.brasavia.common.utils.ScreenUtils;
import com.brasavia.common.utils.permission.PermissionUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.base.BaseActivity;
import com.brasavia.pptAssistant.helper.FragmentAnimators;
import com.brasavia.pptAssistant.login.d.ToggleOptions;
import com.brasavia.pptAssistant.login.fragment.AhjyglLoginFragment;
import com.brasavia.pptAssistant.login.fragment.LoginFragment;
import com.brasavia.pptAssistant.login.fragment.NjeduLoginFragment;
import com.brasavia.pptAssistant.login.helper.LoginHelper;
import com.brasavia.pptAssistant.login.view.LoginTypeDialog;
import com.brasavia.pptAssistant.main.HomeActivity;
import com.brasavia.pptAssistant.startup.StartupHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by initView and navigationBarObserver. The observer reinitialises this same instance,
     * so it relies on initView having assigned it first.
     */
    private ImmersionBar immersionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        if (OSUtils.isEMUI3_x()) {
            // The observer is registered only on EMUI 3.x, and it is registered after immersionBar
            // is set up above.
            final Uri NAVIGATION_URI = Settings.System.getUriFor(NAVIGATION_BAR_IS_MIN);
            getContentResolver().registerContentObserver(NAVIGATION_URI, true, navigationBarObserver);
        }
        // Read once and passed to the two channel-specific fragments; the default branch does not
        // use it.
        int loginType = AppChannel.helper.getLoginType();
        if (AppChannel.isAhjygOrJiangbei()) {
            // The root fragment is loaded only when no instance of that class is already present,
            // so an existing fragment is not added twice.
            AhjyglLoginFragment fragment = findFragment(AhjyglLoginFragment.class);
            if (fragment == null) {
                loadRootFragment(R.id.fragment_content, AhjyglLoginFragment.newInstance(false,loginType));
            }
        } else if (AppChannel.isTocOrTelit()) {
            NjeduLoginFragment fragment = findFragment(NjeduLoginFragment.class);
            if (fragment == null) {
                loadRootFragment(R.id.fragment_content, NjeduLoginFragment.newInstance(false,loginType));
            }
        } else {
            LoginFragment loginFragment = findFragment(LoginFragment.class);
            if (loginFragment == null) {
                // false is passed here, while the type dialog passes true when it starts the same
                // fragment.
                loadRootFragment(R.id.fragment_content, LoginFragment.newDialogInstance(false));
            }
        }
        setFragmentAnimator(FragmentAnimators.horizontalAnimator());
        if (!ScreenUtils.isPcMode()) {
            StartupHelper.init(this);
            // Both callbacks are null, so nothing here reacts to the permission result.
            PermissionUtils.request(this, null, null,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }

        TextView tvVersion = findViewById(R.id.tv_version);
        // With app name A and version 1.2 this reads "A：v1.2", using a full-width colon.
        tvVersion.setText(String.format("%s：v%s", AppUtils.getAppName(), AppUtils.getAppVersionName()));
        // INVISIBLE rather than GONE keeps the label's space in the layout outside PC mode.
        tvVersion.setVisibility(ScreenUtils.isPcMode() ? View.VISIBLE : View.INVISIBLE);
        ImageView ivLogo = findViewById(R.id.iv_logo);
        // Resource id 0 clears both the image and the background.
        ivLogo.setImageResource(0);
        ivLogo.setBackgroundResource(0);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLogo.getLayoutParams();
        if (layoutParams != null) {
            // The top margin equals the status bar height, so the logo sits below the bar.
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        }
        ivLogo.setLayoutParams(layoutParams);
        // Returning true consumes the long press.
        ivLogo.setOnLongClickListener(view -> {
            showLoginTypeDialog();
            return true;
        });
        // Needed for subscribeLoginEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        View flSwitchLogin = findViewById(R.id.tv_switch_login);
        flSwitchLogin.setOnClickListener(this);
        if (ScreenUtils.isPcMode()) {
            flSwitchLogin.setVisibility(View.GONE);
        }
    }

    /**
     * The logo is changed only in PC mode. The switch button is visible only when isLogin is true,
     * the app is not in PC mode and the platform equals 1; otherwise it is GONE.
     */
    public void updateViewsVisibility(boolean isLogin) {
        if (ScreenUtils.isPcMode()) {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            ivLogo.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        }
        View flSwitchLogin = findViewById(R.id.tv_switch_login);
        flSwitchLogin.setVisibility(isLogin && !ScreenUtils.isPcMode() && AppChannel.helper.getPlatform() == 1
                ? View.VISIBLE
                : View.GONE);
    }

    /**
     * Change callbacks are delivered through the Handler created along with this activity.
     */
    private ContentObserver navigationBarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // A missing setting reads as 0, so any value other than 1 takes the second branch.
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(), NAVIGATION_BAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {
                //导航栏隐藏
                immersionBar.transparentNavigationBar()
                        .init();
            } else {
                //导航栏显示
                immersionBar.navigationBarColor(android.R.color.black)
                        .fullScreen(false)
                        .init();
            }
        }
    };

    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";


    /**
     * 登录类型选择弹框
     */
    private void showLoginTypeDialog() {
        // Five entries are listed. Types 4 and 5 are plain int literals that match the switch
        // cases below.
        final List<LoginTypeDialog.LoginTypeItem> list = new ArrayList<>();
        list.add(new LoginTypeDialog.LoginTypeItem(getString(R.string.login_datedu), "默认的登录方式", R.mipmap.icon_login_mukun, LoginConstants.TYPE_DATEDU));
        list.add(new LoginTypeDialog.LoginTypeItem(getString(R.string.login_ahjygl_telit), "安徽教育云统一认证", R.mipmap.login_logo_ahedu, LoginConstants.TYPE_AHJYGL_TELIT));
        list.add(new LoginTypeDialog.LoginTypeItem(getString(R.string.login_ahjygl_datedu), "安徽教育云统一认证", R.mipmap.login_logo_ahedu, LoginConstants.TYPE_AHJYGL_DATEDU));
        list.add(new LoginTypeDialog.LoginTypeItem(getString(R.string.login_njedu_jiangbei), "南京智慧教育云服务认证中心", R.mipmap.login_logo_njedu, 4));
        list.add(new LoginTypeDialog.LoginTypeItem(getString(R.string.login_njedu_jlwx), "南京智慧教育云服务认证中心", R.mipmap.login_logo_jlwx, 5));
        // Only entries whose type equals the current login type show their tip; if none match, no
        // tip shows.
        for (LoginTypeDialog.LoginTypeItem typeItem : list) {
            typeItem.setTipVisible(AppChannel.helper.getLoginType() == typeItem.getType());
        }
        LoginTypeDialog loginTypeDialog = new LoginTypeDialog(this, (position, loginTypeItem) -> {
            int type = loginTypeItem.getType();
            // Choosing the current type does nothing, so no fragment is started.
            if (AppChannel.helper.getLoginType() == type) {
                return;
            }
            // Types 2 and 3 share one branch and 4 and 5 another, each passing the type on; any
            // other value starts nothing.
            switch (type) {
                case LoginConstants.TYPE_DATEDU: {
                    LoginFragment loginFragment = LoginFragment.newDialogInstance(true);
                    start(loginFragment);
                    break;
                }
                case LoginConstants.TYPE_AHJYGL_DATEDU:
                case LoginConstants.TYPE_AHJYGL_TELIT: {
                    AhjyglLoginFragment loginFragment = AhjyglLoginFragment.newInstance(true,type);
                    start(loginFragment);
                    break;
                }
                case 4:
                case 5: {
                    NjeduLoginFragment loginFragment = NjeduLoginFragment.newInstance(true,type);
                    start(loginFragment);
                    break;
                }
            }
        }, list);
        loginTypeDialog.show();
    }

    @Subscribe
    public void subscribeLoginEvent(ToggleOptions toggleOptions) {
        // Only visible false together with enabled true finishes the activity; every other
        // combination is ignored.
        if (!toggleOptions.visible && toggleOptions.enabled) {
            if (!ScreenUtils.isPcMode()) {
                HomeActivity.start(this);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch_login) {
            showLoginTypeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        LoginHelper.useRecordInfo(this);
    }
}
