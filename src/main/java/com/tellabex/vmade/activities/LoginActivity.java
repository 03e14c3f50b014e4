/*
 * Collects a mobile number and asks the server to send an OTP, either for an existing account or
 * for a new one, then opens OTPActivity with the number and the OTP from the reply. Both buttons
 * go through sendMobile and differ only in the type string, which picks the endpoint and is passed
 * on as extras. No request goes out unless the trimmed input is ten characters long and the device
 * is online.
 */
package com.tellabex.vmade.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tellabex.vmade.R;
import com.tellabex.vmade.models.RegisterResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in or registers by mobile number; the server sends an OTP that OTPActivity checks.
 */
public class LoginActivity extends AppCompatActivity {
    EditText et_mobile;
    Button btn_login, btn_register;
    RetrofitService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_mobile = findViewById(R.id.et_mobile);
        btn_login = findViewById(R.id.btn_login);
        btn_register = findViewById(R.id.btn_register);
        // One service, built here, serves both buttons, so sendMobile relies on onCreate having
        // run.
        service = RetrofitInstance.createService(RetrofitService.class);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMobile("login");
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMobile("reg");
            }
        });
    }

    /**
     * Sends the number to login.php ("login") or register.php ("reg") and opens OTPActivity with
     * the OTP of the reply.
     */
    private void sendMobile(final String type) {
        // Only the length is checked, after trimming: surrounding spaces do not count, and the
        // characters are not checked to be digits.
        final String mobile = et_mobile.getText().toString().trim();
        if (mobile.length() != 10) {
            Toast.makeText(this, "Enter valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ConnectivityReceiver.isConnected()) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading....");
        pd.show();
        // Cancelling closes only the dialog; the request keeps running and its callback still acts
        // on the reply.
        pd.setCancelable(true);
        // Only the exact string "login" picks login; "reg" or any other value goes to register.
        Call<RegisterResponse> call = type.equals("login") ? service.login(mobile) : service.register(mobile);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegisterResponse> call, @NonNull Response<RegisterResponse> response) {
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    RegisterResponse registerResponse = response.body();
                    // The status is compared as a string, and only "1" leads on to OTPActivity;
                    // any other value shows the server's msg instead.
                    if (registerResponse.getStatus().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                        // regType and type always carry the same value, "login" or "reg".
                        intent.putExtra("regType", type);
                        intent.putExtra("type", type);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("otp", registerResponse.getOtp());
                        startActivity(intent);
                    } else {
                        Toast.makeText(LoginActivity.this, registerResponse.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx code or an empty body ends here with a generic message.
                    Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
