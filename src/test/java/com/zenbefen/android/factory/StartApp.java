package com.zenbefen.android.factory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here, against the content server stand-in: opens the
 * launcher on the home module, or the sign or outlink given as -Dstart (with -Dtoken as a signed-in
 * user's token), lets the network settle, prints what the screen shows, and saves target/screen.png.
 * Run by name only: mvn -B test -Dtest=StartApp [-Dstart=sign/Page?k=v]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void start() throws Exception {
        // The token is set before launch so modules see the signed-in state from their first
        // request.
        Variable.SETTING_USER_TOKEN = System.getProperty("token", "");
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("start", "");
        Intent intent = start.isEmpty() ? new Intent(app, MainActivity.class) : Go2Util.outlinkIntent(app, start);
        // An outlink may target an activity other than MainActivity, so the class comes from the
        // intent's component.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // For 3 s of wall time, runs the main looper in 16 ms steps with 10 ms sleeps, so
        // background network work can post back and be run.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + screen.getSimpleName() + ": " + TestServer.texts(root));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Drains every started-activity intent, not just the first.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started + " " + started.getExtras());
        }
        // Drawing needs NATIVE graphics mode and a decor view with nonzero size, which the
        // 360x640dp qualifiers give; the path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
