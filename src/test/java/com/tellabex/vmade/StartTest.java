package com.tellabex.vmade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellabex.vmade.activities.LoginActivity;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.SplashActivity;
import com.tellabex.vmade.activities.SplashScreenActivity;
import com.tellabex.vmade.util.UserDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchGoesThroughTheSlidesToLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashScreenActivity slides = next(SplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        next(LoginActivity.class);
    }

    @Test
    public void loggedInUserGoesStraightToMain() throws Exception {
        new UserDetails(RuntimeEnvironment.getApplication()).setLoggedIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }
}
