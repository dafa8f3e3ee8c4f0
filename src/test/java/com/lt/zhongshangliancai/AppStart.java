/*
 * Launches the app's entry activity under Robolectric against a local MerServer. If that activity
 * finishes itself straight away, the activity it started is followed instead. The visible texts of
 * the resulting screen are printed, and its decor view is rendered into a PNG. AppTestSupport
 * supplies the server start and stop and the looper idling.
 */
package com.lt.zhongshangliancai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.zhongshangliancai.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import merservice.MerServer;

/**
 * Starts the app (README: the start command): the server replacement, then the launcher under
 * Robolectric; prints what the screen shows and writes it to target/start-screen.png.
 * Not part of the test run (pom.xml excludes it); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so the server URL property is already set when the
        // screen runs.
        MerServer server = AppTestSupport.startServer();
        System.out.println("Server replacement: " + server.url());
        // setup() runs the whole start-up lifecycle, during which the launcher may finish itself.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (screen.isFinishing()) {
            // The intent the finishing launcher started is taken from the shadow application and
            // built the same way.
            Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Runs pending main-thread work before the screen is read.
        AppTestSupport.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The decor view has a size because setup ran layout on the configured 360x640 dp screen;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        AppTestSupport.stopServer(server);
    }

    private static void printTexts(View view) {
        // Views that are hidden or gone are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty texts print their hint in brackets so input fields still appear; a missing
            // hint prints as [null].
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
