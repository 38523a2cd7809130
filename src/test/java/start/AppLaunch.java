package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ai.cdpf.teacher.TestSupport;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The start command (README): starts the stand-in server, starts the app in Robolectric from MyApplication and the
 * launcher activity, grants the splash's permissions as a user would, follows the screens the app opens, then
 * prints the visible texts of the screen it reached and writes it as target/screen.png.
 * Run with: mvn -B -q test-compile exec:exec@start   (optionally -Dlaunch.seconds=N, and -Dlaunch.account=teacher1
 * -Dlaunch.password=123456 for a saved account)
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLaunch {

    public static void main(String[] args) throws Exception {
        StandInServer.start();
        // the server's TLS classes set up their curves now, before Robolectric puts Conscrypt first
        javax.net.ssl.SSLContext.getDefault().createSSLEngine();
        Result result = JUnitCore.runClasses(AppLaunch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String account = System.getProperty("launch.account", "");
        if (!account.isEmpty()) {
            // an account saved by an earlier login, as the splash finds it
            com.ry.android.base.utils.PrefUtil.Companion.get(app).put("ACCOUNT", account);
            com.ry.android.base.utils.PrefUtil.Companion.get(app).put("PASSWORD", System.getProperty("launch.password", ""));
        }
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity current = Robolectric.buildActivity(launcher, launch).setup().get();
        long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("opened " + type.getSimpleName());
            }
            Thread.sleep(50);
        }
        View root = current.getWindow().getDecorView();
        System.out.println("screen: " + current.getClass().getName());
        for (String text : TestSupport.visibleTexts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }
}
