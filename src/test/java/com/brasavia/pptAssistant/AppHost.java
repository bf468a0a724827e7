package com.brasavia.pptAssistant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brasavia.common.utils.KeyValueStore;
import com.brasavia.pptAssistant.login.view.InputView;
import com.brasavia.pptAssistant.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.ApiServer;
import stubserver.FileServer;
import stubserver.OssServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here (the README's start command): starts the stand-in API, object storage and
 * file servers on 127.0.0.1, points the app's settings at them and boots the app under Robolectric from its launcher
 * activity, following each activity it starts; with -Dlogin=account:password it signs in on the
 * login screen. Prints each activity shown and writes target/app-screen.png of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start();
        KeyValueStore.open("SP_TEST").put("debugModel", "{\"customUrl\":\"" + server.baseUrl() + "\"}");
        KeyValueStore.open("SP_TEST").put("discoveryGroup", "127.0.0.1");
        // object storage and the file server that serves the students' answer pictures
        OssServer oss = OssServer.start(0);
        FileServer files = FileServer.start(0, oss);
        KeyValueStore.open("SP_TEST").put("ossEndpoint", oss.baseUrl());
        KeyValueStore.open("SP_TEST").put("fileServer", files.baseUrl());
        // the teacher allows what the login screen asks for (location, device name, storage)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        String login = System.getProperty("login", "");
        for (int step = 0; step < 10 && activity != null; step++) {
            if (!login.isEmpty() && activity.findViewById(R.id.ll_NameInput) != null) {
                ((InputView) activity.findViewById(R.id.ll_NameInput)).setText(login.split(":", 2)[0]);
                ((InputView) activity.findViewById(R.id.ll_PsdInput)).setText(login.split(":", 2)[1]);
                activity.findViewById(R.id.tv_Login).performClick();
                login = "";
            }
            Intent next = null;
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            if (next == null) break;
            activity = show(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
        }
        screenshot(activity, new File("target/app-screen.png"));
        server.stop();
        files.stop();
        oss.stop();
    }

    private static Activity show(Activity activity) {
        System.out.println("[app] showing " + activity.getClass().getName());
        return activity;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] screen written to " + file);
    }
}
