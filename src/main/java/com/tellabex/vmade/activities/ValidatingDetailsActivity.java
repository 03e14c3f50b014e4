/*
 * Collects first name, last name and email for the user id passed in the launching intent, and
 * submits them with the updateDetails service call when Start Shopping is tapped. The click
 * listener reads the three fields, checks connectivity, shows a cancelable progress dialog and
 * enqueues the request; each callback path dismisses the dialog. A status of "1" marks the user
 * logged in through UserDetails and opens MainActivity. Any other status shows the server's
 * message, an HTTP error or empty body shows "Failed", and with no connection only a no-internet
 * toast appears.
 */
package com.tellabex.vmade.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.tellabex.vmade.R;
import com.tellabex.vmade.models.ValidatingResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidatingDetailsActivity extends AppCompatActivity {
    ImageView close;
    TextView strtShopping;
    TextInputEditText firstName,lastName,emailTV;
    UserDetails userDetails;
    RetrofitService service;
    /**
     * Starts empty so a value exists before onCreate runs; getStringExtra replaces it with null
     * when the intent has no "user_id" extra.
     */
    String uid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_validate);
        close = findViewById(R.id.closeIcon);
        strtShopping = findViewById(R.id.strtShopping);
        firstName = findViewById(R.id.firstName);
        lastName = findViewById(R.id.lastName);
        emailTV = findViewById(R.id.emailTV);
        userDetails = new UserDetails(this);
        Intent i = getIntent();
        if (i !=null){
         uid = i.getStringExtra("user_id");
        }
        // Built once here and reused by every tap, so each tap issues a fresh request through the
        // same service instance.
        service = RetrofitInstance.createService(RetrofitService.class);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        strtShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fName,lName,email;
                // Read at tap time rather than in onCreate, so the request carries whatever was
                // typed last; untouched fields are sent as empty strings.
                fName = firstName.getText().toString();
                lName = lastName.getText().toString();
                email = emailTV.getText().toString();
                if (ConnectivityReceiver.isConnected()){
                    ProgressDialog pd = new ProgressDialog(ValidatingDetailsActivity.this);
                    pd.setMessage("Loading....");
                    pd.show();
                    pd.setCancelable(true);
                    service.updateDetails(uid,fName,lName,email).enqueue(new Callback<ValidatingResponse>() {
                        @Override
                        public void onResponse(Call<ValidatingResponse> call, Response<ValidatingResponse> response) {
                            if (response.isSuccessful() && response.body() !=null){
                                ValidatingResponse vr = response.body();
                                // The status is compared as text, ignoring case; "1" is the only
                                // success value, and any other value takes the message branch
                                // below.
                                if (vr.getStatus().equalsIgnoreCase("1")){
                                    pd.dismiss();
                                    Toast.makeText(ValidatingDetailsActivity.this, vr.getMsg(), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(ValidatingDetailsActivity.this,MainActivity.class);
                                    // The logged-in flag is stored before MainActivity starts;
                                    // this activity is not finished, so Back from MainActivity
                                    // returns here.
                                    userDetails.setLoggedIn();
                                    startActivity(intent);
                                }else {
                                    pd.dismiss();
                                    Toast.makeText(ValidatingDetailsActivity.this, vr.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Reached for an HTTP error status or a successful response with
                                // no body.
                                pd.dismiss();
                                Toast.makeText(ValidatingDetailsActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Network or parsing failures land here; as with an error status, the
                        // server's message is unavailable, so only a generic text is shown.
                        @Override
                        public void onFailure(Call<ValidatingResponse> call, Throwable t) {
                            pd.dismiss();
                            Toast.makeText(ValidatingDetailsActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });

                }else {
                    Toast.makeText(ValidatingDetailsActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
