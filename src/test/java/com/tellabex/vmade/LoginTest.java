/*
 * Robolectric tests that drive sign-up and sign-in through the app's screens. A number is typed on
 * LoginActivity and sent with the register or login button. The one-time code is then read back
 * from the OTPActivity intent's "otp" extra and typed in. Registration goes on through
 * ValidatingDetailsActivity to MainActivity. sendMobile and typeOtp are the shared steps, and
 * logging in is tested on a number that the same test registers and verifies first. Outcomes are
 * checked through UserDetails, toasts, the verify and resend buttons, and which activity comes
 * next.
 */
package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellabex.vmade.activities.LoginActivity;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.OTPActivity;
import com.tellabex.vmade.activities.ValidatingDetailsActivity;
import com.tellabex.vmade.util.UserDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    /**
     * Builds a new LoginActivity through Robolectric's full setup, types the number, clicks the
     * given button id (btn_register or btn_login here) and returns the OTPActivity that next
     * yields.
     */
    private OTPActivity sendMobile(String mobile, int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(button).performClick();
        return next(OTPActivity.class);
    }

    /**
     * Replaces the whole OTP field; the third test shows that the verify button's clickability
     * follows the length of this text.
     */
    private static void typeOtp(OTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.inputOtp)).setText(code);
    }

    @Test
    public void registerVerifyAndGiveDetailsLogsIn() throws Exception {
        OTPActivity otp = sendMobile(newMobile(), R.id.btn_register);
        // Registration marks the OTP screen with the extra "regType" = "reg"; login uses a
        // different key, "type" (checked further down).
        assertEquals("reg", otp.getIntent().getStringExtra("regType"));
        String code = otp.getIntent().getStringExtra("otp");
        assertEquals(6, code.length());
        typeOtp(otp, code);
        otp.findViewById(R.id.btn_verify_otp).performClick();
        ValidatingDetailsActivity details = next(ValidatingDetailsActivity.class);
        ((TextView) details.findViewById(R.id.firstName)).setText("Asha");
        ((TextView) details.findViewById(R.id.lastName)).setText("Rao");
        ((TextView) details.findViewById(R.id.emailTV)).setText("asha@example.com");
        details.findViewById(R.id.strtShopping).performClick();
        next(MainActivity.class);
        // A new UserDetails on the application context reads back the login state that the flow
        // left stored.
        UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
        assertTrue(user.isLoggedIn());
        assertFalse(user.getUserId().isEmpty());
    }

    @Test
    public void loginOfARegisteredNumberOpensMain() throws Exception {
        String mobile = newMobile();
        // The number is registered and verified but the details screen is left unfilled, which is
        // enough for the later login to be accepted.
        OTPActivity reg = sendMobile(mobile, R.id.btn_register);
        typeOtp(reg, reg.getIntent().getStringExtra("otp"));
        reg.findViewById(R.id.btn_verify_otp).performClick();
        next(ValidatingDetailsActivity.class);

        OTPActivity otp = sendMobile(mobile, R.id.btn_login);
        assertEquals("login", otp.getIntent().getStringExtra("type"));
        typeOtp(otp, otp.getIntent().getStringExtra("otp"));
        otp.findViewById(R.id.btn_verify_otp).performClick();
        next(MainActivity.class);
        assertTrue(new UserDetails(otp).isLoggedIn());
    }

    @Test
    public void otpScreenGatesSixDigitsRefusesAWrongCodeAndResends() throws Exception {
        OTPActivity otp = sendMobile(newMobile(), R.id.btn_register);
        Button verify = otp.findViewById(R.id.btn_verify_otp);
        String code = otp.getIntent().getStringExtra("otp");
        // Five of the six digits must leave verify unclickable.
        typeOtp(otp, code.substring(0, 5));
        assertFalse(verify.isClickable());
        // Picks a six-digit code that always differs from the real one: a real code of 111111
        // gives 222222, and any other code gives 111111.
        String wrong = code.equals("111111") ? "222222" : "111111";
        typeOtp(otp, wrong);
        assertTrue(verify.isClickable());
        verify.performClick();
        waitForToast("Enter Valid OTP");

        Button resend = otp.findViewById(R.id.btn_resend_otp);
        // Resend starts hidden and must be visible once the main looper's clock has moved 61
        // seconds, so its countdown has to end within that time.
        assertEquals(View.GONE, resend.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        waitForToast("Resend OTP Sent Successfully");
    }

    @Test
    public void loginScreenChecksTheNumberTheServerAndTheConnection() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        mobile.setText("98765");
        login.findViewById(R.id.btn_login).performClick();
        // A five-digit number is refused at once, before any request, so the latest toast can be
        // read right after the click without waiting.
        assertEquals("Enter valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());

        mobile.setText(newMobile());
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Mobile number not registered");

        // With a null active network the ConnectivityManager shadow reports no connection.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.btn_register).performClick();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // The offline check must also block navigation, so no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
