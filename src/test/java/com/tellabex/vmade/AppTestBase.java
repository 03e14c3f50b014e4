package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.UserDetails;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server stand-in, started once on a free port
 * and found by the app through the "vmade.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // Runs once, before any test; a vmade.server set from outside is kept.
        if (System.getProperty("vmade.server") == null) {
            try {
                System.setProperty("vmade.server", "http://127.0.0.1:" + ShopServer.start(0).port() + "/");
            } catch (Exception e) {
                // A failure here fails class setup, so no test runs without a server.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Seeded from the clock, so repeated runs against a server that keeps running are unlikely to
     * reuse a number; the seed is under 10^8, so %09d gives nine digits.
     */
    private static long numbers = System.nanoTime() % 100000000L;

    protected static String newMobile() {
        // E.g. a counter at 1234 gives "9000001235", a ten-digit number starting with 9.
        return "9" + String.format("%09d", ++numbers);
    }

    /** Registers a new user with the shop and logs the app in as that user. */
    protected static String logIn() throws Exception {
        RetrofitService service = RetrofitInstance.createService(RetrofitService.class);
        String mobile = newMobile();
        // body() is null on an error reply, so a failed register or verify throws here instead of
        // logging in.
        String otp = service.register(mobile).execute().body().getOtp();
        String userId = service.verifyOTP(otp, mobile, "reg").execute().body().getUser_id();
        UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
        // Written straight into the app's preferences, so activities built after this start logged
        // in.
        user.setUserId(userId);
        user.setLoggedIn();
        return userId;
    }

    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityReceiver.isConnected reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Waits for a fragment of the given class in frame_layout. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) throws InterruptedException {
        waitUntil(() -> cls.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout)));
        return cls.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
    }

    /** Waits for row i of the list to be laid out and returns its view. */
    protected static View row(RecyclerView list, int i) throws InterruptedException {
        // The adapter must exist and hold row i before the list can scroll to it.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // RecyclerView binds only the rows near the screen, so row i is scrolled into view to get
        // a view holder.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lets the main looper and the app's clock run until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 turns of 20 ms looper time plus a 20 ms sleep give about 10 s on both clocks before
        // the wait fails.
        for (int i = 0; i < 500; i++) {
            // The looper is advanced before the check, so work posted by the test's last step runs
            // first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives replies on network threads time to arrive before the next turn.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets the replies already under way come in (about a second of main looper and clock). */
    protected static void settle() throws InterruptedException {
        // 50 turns of 20 ms, with no condition to end them early.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast counts; a match followed by any other toast does not end the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the activity the app asked for last, checking that it is the one expected. */
    protected static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        Intent[] intent = new Intent[1];
        // The array lets the lambda keep the intent it took, because getNextStartedActivity
        // removes that intent from the queue.
        waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The class is compared by name, since the intent names its target only through its
        // component.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }
}
