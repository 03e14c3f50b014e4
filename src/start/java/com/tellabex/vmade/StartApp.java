package com.tellabex.vmade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellabex.vmade.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * Starts the app in its host, Robolectric, from its launcher SplashActivity, against the shop
 * server stand-in, and lets the app's own clock run in step with real time for
 * -Dvmade.run.seconds (default 12). Each screen (activity, and fragment in frame_layout) is
 * printed as it opens and drawn to target/screens/. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shots;

    @Test
    public void run() throws Exception {
        if (System.getProperty("vmade.server") == null) {
            ShopServer server = ShopServer.start(0);
            System.setProperty("vmade.server", "http://127.0.0.1:" + server.port() + "/");
        }
        System.out.println("shop server stand-in: " + System.getProperty("vmade.server"));
        long end = System.currentTimeMillis() + 1000L * Long.getLong("vmade.run.seconds", 12);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment shown = null;
        show(current, current.getClass().getSimpleName());
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                shown = null;
                show(current, cls.getSimpleName());
            }
            if (current instanceof FragmentActivity) {
                Fragment f = ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                if (f != null && f != shown) {
                    shown = f;
                    shadowOf(Looper.getMainLooper()).idle();
                    show(current, current.getClass().getSimpleName() + "-" + f.getClass().getSimpleName());
                }
            }
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file.getPath());
    }
}
