package com.tellabex.vmade.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.SectionsPageFragmentAdapter;
import com.tellabex.vmade.fragments.Slider1Fragment;
import com.tellabex.vmade.fragments.Slider3Fragment;
import com.tellabex.vmade.fragments.Slider4Fragment;
import com.tellabex.vmade.util.UserDetails;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Auto-pages through three intro slides. After 6 s it opens MainActivity or LoginActivity,
 * whatever page is showing.
 */
public class SplashScreenActivity extends AppCompatActivity {
    Handler nextScreenHandler;
    UserDetails userDetails;
    // Create a timer object
    Timer timer;
    final long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 2000; // time in milliseconds between successive task executions.
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_new);
        ViewPager viewPager = findViewById(R.id.pager);
        userDetails = new UserDetails(this);
        setupViewPager(viewPager);
        // below line is to initialize our tab
        // layout and adding view pager with it.
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager, true);
    }

    private void setupViewPager(final ViewPager viewPager) {
        SectionsPageFragmentAdapter adapter = new SectionsPageFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new Slider1Fragment(), "");
        adapter.addFragment(new Slider3Fragment(), "");
        adapter.addFragment(new Slider4Fragment(), "");
        viewPager.setAdapter(adapter);

        // Create handler to start the timer schedule task
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // 3 is the number of slides added above and must change with them. Ticks at 0.5 s,
                // 2.5 s and 4.5 s show pages 0, 1 and 2. The wrap at 6.5 s comes after the 6 s
                // exit.
                if (currentPage == 3) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        // The limit of 4 covers all three slides, so none is destroyed while paging.
        viewPager.setOffscreenPageLimit(4);
        nextScreenHandler = new Handler();
        int delayMillis = 6000;
        nextScreenHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userDetails.isLoggedIn()) {
                    Intent mainintent = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(mainintent);
                    finish();
                } else {
                    Intent mainintent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(mainintent);
                    finish();
                }
            }
        }, delayMillis);

        // TimerTask runs on the timer's own thread. Posting to the handler created here moves each
        // page change onto the main thread that owns the ViewPager.
        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(update);
            }
        }, DELAY_MS, PERIOD_MS);

    }

    // Leaving the intro, by Back or by the delayed start of the next screen, ends its paging and
    // drops that delayed start.
    @Override
    protected void onDestroy() {
        timer.cancel();
        nextScreenHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
