/*
 * Drives the app by hand under Robolectric and records what it shows. It points the app at a shop
 * server, starting a local ShopServer unless vmade.server is already set, builds SplashActivity,
 * then loops until the deadline. On each 50 ms tick it advances the main looper, starts the next
 * activity the app asked for, runs at most one pending input step, and draws any new fragment in
 * frame_layout. The show method numbers each drawing through the shots counter, so the files sort
 * in the order the screens appeared.
 */
package com.tellabex.vmade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import shopserver.ShopServer;

/**
 * Starts the app in its host, Robolectric, from its launcher SplashActivity, against the shop
 * server stand-in, and lets the app's own clock run in step with real time for
 * -Dvmade.run.seconds (default 12). Each screen (activity, and fragment in frame_layout) is
 * printed as it opens and drawn to target/screens/. -Dvmade.input="et_mobile=9876543210;btn_register"
 * types into and taps views by id, in order, each once the screen shown has that view.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counts the drawings made during the run; it is pre-incremented, so the first file is
     * 01-SplashActivity.png.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        // A preset vmade.server points the app at a server that is already running; otherwise one
        // is started on a free port, asked for with 0.
        if (System.getProperty("vmade.server") == null) {
            ShopServer server = ShopServer.start(0);
            System.setProperty("vmade.server", "http://127.0.0.1:" + server.port() + "/");
        }
        System.out.println("shop server stand-in: " + System.getProperty("vmade.server"));
        // Wall-clock deadline: with the default 12, end is now plus 12000 ms.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("vmade.run.seconds", 12);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment shown = null;
        // Splitting an empty property yields one empty string, and remove drops that first empty
        // step, so no input leaves the queue empty.
        Deque<String> input = new ArrayDeque<>(Arrays.asList(System.getProperty("vmade.input", "").split(";")));
        input.remove("");
        show(current, current.getClass().getSimpleName());
        while (System.currentTimeMillis() < end) {
            // Sleeping 50 ms of real time and idling 50 ms of looper time keeps the app's clock in
            // step with real time, so replies from other threads get posted and run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Robolectric records activity starts but does not launch them, so each one the app
            // asked for is built here and becomes the screen that inputs go to.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                // Resetting the fragment seen means the new activity's first fragment gets drawn
                // too.
                shown = null;
                System.out.println("started " + cls.getSimpleName() + (next.getExtras() == null ? "" : " with " + next.getExtras()));
                show(current, cls.getSimpleName());
            }
            if (!input.isEmpty()) {
                // A limit of 2 keeps any later "=" in the text: "et_mobile=98=7" gives the id
                // et_mobile and the text 98=7.
                String[] step = input.peek().split("=", 2);
                View view = current.findViewById(current.getResources().getIdentifier(step[0], "id", current.getPackageName()));
                // A step stays at the head of the queue until the current screen shows that view,
                // and only one step runs per tick.
                if (view != null && view.isShown()) {
                    input.pop();
                    System.out.println("input: " + String.join(" = ", step));
                    // A step with text is typed into the view, which must then be a TextView; a
                    // bare id is clicked.
                    if (step.length == 2) {
                        ((TextView) view).setText(step[1]);
                    } else {
                        view.performClick();
                    }
                }
            }
            if (current instanceof FragmentActivity) {
                // The comparison is by identity, so each fragment that replaces frame_layout's
                // content is drawn once.
                Fragment f = ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                if (f != null && f != shown) {
                    shown = f;
                    // Idles first so the new fragment's views are laid out before they are drawn.
                    shadowOf(Looper.getMainLooper()).idle();
                    show(current, current.getClass().getSimpleName() + "-" + f.getClass().getSimpleName());
                }
            }
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the screen must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, the third drawing of MainActivity showing HomeFragment is written as
        // 03-MainActivity-HomeFragment.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file.getPath());
    }
}
