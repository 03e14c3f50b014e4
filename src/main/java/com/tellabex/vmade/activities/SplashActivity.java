/*
 * Shows the splash image for two seconds and then picks the next screen. A logged-in user goes
 * straight to MainActivity. Otherwise, the first launch clears the first-launch flag and opens the
 * intro screen, and later launches open LoginActivity.
 */
package com.tellabex.vmade.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.vmade.R;
import com.tellabex.vmade.retrofit.PrefManager;
import com.tellabex.vmade.util.UserDetails;

public class SplashActivity extends AppCompatActivity {
    ImageView imgView;
    UserDetails userDetails;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        userDetails = new UserDetails(this);
        imgView = findViewById(R.id.imgView);
        // The two-second wait runs on a separate thread so that the UI thread is not blocked while
        // the splash is shown.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                    if (userDetails.isLoggedIn()) {
                        Intent mainintent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(mainintent);
                        finish();
                    } else {
                       // Reached only when not logged in, so the logged-in branch inside initApp
                       // is not taken from this call.
                       initApp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void initApp() {
        // The flag is cleared before the intro starts, so the intro appears only on the first
        // launch.
        if (!prefManager.isFirstTimeLaunch()) {
            if (userDetails.isLoggedIn()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            prefManager.setFirstTimeLaunch(false);
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        }
    }
}
