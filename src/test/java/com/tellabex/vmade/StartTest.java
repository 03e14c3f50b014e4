/*
 * Tests of what follows launch. On a first launch, SplashActivity leads to the slide screen and, 6
 * seconds of main-looper time later, to LoginActivity. Pressing back on the slides and destroying
 * the screen must freeze the pager and start no activity. A stored login sends the splash straight
 * to MainActivity.
 */
package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.tellabex.vmade.activities.LoginActivity;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.SplashActivity;
import com.tellabex.vmade.activities.SplashScreenActivity;
import com.tellabex.vmade.util.UserDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchGoesThroughTheSlidesToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashScreenActivity slides = next(SplashScreenActivity.class);
        // Moves the paused main looper's clock forward so the delayed move from the slides to
        // LoginActivity comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next(LoginActivity.class);
    }

    @Test
    public void backDuringTheSlidesStopsTheirPagingAndTheNextScreen() throws Exception {
        ActivityController<SplashScreenActivity> slides = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ViewPager pager = slides.get().findViewById(R.id.pager);
        slides.get().onBackPressed();
        // Ends the lifecycle after back, as a real back press would, before time is moved on.
        slides.pause().stop().destroy();
        // The page is recorded only after destroy, so any turn made afterwards would show as a
        // change.
        int page = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // when the next screen was due
        settle(); // the pages turn every 2 s of real time
        settle();
        settle();
        // Neither a page turn nor a start of the next screen may happen once the slides are gone.
        assertEquals(page, pager.getCurrentItem());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesStraightToMain() throws Exception {
        // The login flag is stored before the splash is built, so the splash sees it during setup.
        new UserDetails(RuntimeEnvironment.getApplication()).setLoggedIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }
}
