/*
 * Checks a one-time code for either registration or login, chosen by the regType intent extra.
 * onCreate reads the mobile number, type and expected code from the intent. It then starts a
 * 60-second countdown that ends by revealing the resend button. Resend asks the server for a fresh
 * code and replaces the stored one. Verify calls the server and moves on only when the server
 * returns status "1" and the typed code matches the stored code. Registration then opens
 * ValidatingDetailsActivity, while login marks the user logged in and opens MainActivity.
 */
package com.tellabex.vmade.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.vmade.R;
import com.tellabex.vmade.models.OTPResponse;
import com.tellabex.vmade.models.RegisterResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {
    EditText inputOtp;
    Button btn_verify_otp, btn_resend_otp;
    /**
     * These four defaults are overwritten from the intent; getStringExtra returns null when a key
     * is absent.
     */
    String type = "";
    /**
     * The listeners act only on "reg" or "login", compared ignoring case; any other non-null value
     * makes both buttons do nothing.
     */
    String regtype = "";
    String mobile = "";
    /**
     * The code the server sent, used later for the local comparison in verify; a successful resend
     * replaces it.
     */
    String otp_rec = "";
    TextView timerTV;
    RetrofitService service;
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        inputOtp = findViewById(R.id.inputOtp);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        btn_resend_otp = findViewById(R.id.btn_resend_otp);
        timerTV = findViewById(R.id.timerTV);
        service = RetrofitInstance.createService(RetrofitService.class);

        Intent i = getIntent();
        // Both branches read the same three extras; only regtype decides which flow the buttons
        // follow later.
        if (i != null) {
            regtype = i.getStringExtra("regType");
            if (regtype != null) {
                if (regtype.equalsIgnoreCase("reg")) {
                    mobile = i.getStringExtra("mobile");
                    type = i.getStringExtra("type");
                    otp_rec = i.getStringExtra("otp");
                } else if (regtype.equalsIgnoreCase("login")) {
                    type = i.getStringExtra("type");
                    mobile = i.getStringExtra("mobile");
                    otp_rec = i.getStringExtra("otp");
                }
            }
        }
        // Runs for 60 s in 1 s steps, and the resend button stays hidden until it finishes.
        countDownTimer = new CountDownTimer(60000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45,500 ms left shows as "Resend OTP in 45 secs".
                timerTV.setText("Resend OTP" + " " + "in" + " " + millisUntilFinished / 1000 + " secs");
            }

            // The timer is not restarted after a resend, so once shown the resend button stays
            // visible.
            public void onFinish() {
                timerTV.setVisibility(View.GONE);
                btn_resend_otp.setVisibility(View.VISIBLE);
            }
        }.start();

        btn_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration resend checks connectivity first; the login branch below sends
                // without that check, so an offline attempt there ends in onFailure.
                if (regtype.equalsIgnoreCase("reg")) {
                    if (ConnectivityReceiver.isConnected()) {
                        service.resend_otp(mobile, type).enqueue(new Callback<RegisterResponse>() {
                            @Override
                            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    RegisterResponse registerResponse = response.body();
                                    // Status "1" means the server issued a new code; any other
                                    // status shows "Failed".
                                    if (registerResponse.getStatus().equalsIgnoreCase("1")) {
                                        String otp = registerResponse.getOtp();
                                        // The stored code is replaced only by a non-empty new
                                        // code; a blank one keeps the old code and shows no toast.
                                        if (otp != null && !otp.equalsIgnoreCase("") && !otp.isEmpty()) {
                                            // regtype is set to the value it already had, so the
                                            // mode does not change.
                                            regtype = "reg";
                                            otp_rec = otp;
                                            Toast.makeText(OTPActivity.this, "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                                t.printStackTrace();
                                Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(OTPActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                } else if (regtype.equalsIgnoreCase("login")) {
                    // Same handling as the registration branch, except that it does not check
                    // connectivity first.
                    service.resend_otp(mobile, type).enqueue(new Callback<RegisterResponse>() {
                        @Override
                        public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                RegisterResponse registerResponse = response.body();
                                if (registerResponse.getStatus().equalsIgnoreCase("1")) {
                                    String otp = registerResponse.getOtp();
                                    if (otp != null && !otp.equalsIgnoreCase("") && !otp.isEmpty()) {
                                        regtype = "login";
                                        otp_rec = otp;
                                        Toast.makeText(OTPActivity.this, "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterResponse> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Only afterTextChanged acts; it restyles the verify button on every edit.
        inputOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button looks active only at exactly six characters; for example, 5 or 7
                // characters turn it back to the default colours.
                if (editable.length() == 6) {
                    btn_verify_otp.setClickable(true);
                    btn_verify_otp.setFocusable(true);
                    btn_verify_otp.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
                    btn_verify_otp.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                } else {
                    btn_verify_otp.setClickable(false);
                    btn_verify_otp.setFocusable(false);
                    btn_verify_otp.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.default_btn));
                    btn_verify_otp.setTextColor(getApplicationContext().getResources().getColor(R.color.default_txt));
                }
            }
        });

        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed code is trimmed before it is sent and compared.
                String str_otp = inputOtp.getText().toString().trim();
                if (regtype.equalsIgnoreCase("reg")) {
                    if (ConnectivityReceiver.isConnected()) {
                        // The server checks the typed code against the mobile number and type, and
                        // its status decides the next step together with the local match.
                        service.verifyOTP(str_otp, mobile, type).enqueue(new Callback<OTPResponse>() {
                            @Override
                            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    OTPResponse otpResponse = response.body();
                                    // Both conditions are needed: server status "1" and a
                                    // case-insensitive match between the typed code and the stored
                                    // code.
                                    if (otpResponse.getStatus().equalsIgnoreCase("1")) {
                                        if (otp_rec.equalsIgnoreCase(str_otp)) {
                                            Intent mainintent = new Intent(OTPActivity.this, ValidatingDetailsActivity.class);
                                            // The user id goes both into the intent and into
                                            // UserDetails before the next screen starts, and
                                            // finish removes this screen from the back stack.
                                            mainintent.putExtra("user_id", otpResponse.getUser_id());
                                            UserDetails userDetails = new UserDetails(OTPActivity.this);
                                            userDetails.setUserId(otpResponse.getUser_id());
                                            startActivity(mainintent);
                                            finish();
                                        } else {
                                            Toast.makeText(OTPActivity.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!otp_rec.equalsIgnoreCase(str_otp)) {
                                        Toast.makeText(OTPActivity.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OTPResponse> call, Throwable t) {
                                t.printStackTrace();
                                Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(OTPActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                } else if (regtype.equalsIgnoreCase("login")) {
                    if (ConnectivityReceiver.isConnected()) {
                        service.verifyOTP(str_otp, mobile, type).enqueue(new Callback<OTPResponse>() {
                            @Override
                            public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    OTPResponse otpResponse = response.body();
                                    if (otpResponse.getStatus().equalsIgnoreCase("1")) {
                                        if (otp_rec.equalsIgnoreCase(str_otp)) {
                                            UserDetails userDetails = new UserDetails(OTPActivity.this);
                                            userDetails.setUserId(otpResponse.getUser_id());
                                            // Only the login path marks the user logged in; the
                                            // registration path stores the user id alone.
                                            userDetails.setLoggedIn();
                                            Intent mainintent = new Intent(OTPActivity.this, MainActivity.class);
                                            startActivity(mainintent);
                                            finish();
                                            Toast.makeText(OTPActivity.this, "Login Successfull", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(OTPActivity.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!otp_rec.equalsIgnoreCase(str_otp)) {
                                        Toast.makeText(OTPActivity.this, "Enter Valid OTP", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OTPResponse> call, Throwable t) {
                                t.printStackTrace();
                                Toast.makeText(OTPActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(OTPActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating views after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
