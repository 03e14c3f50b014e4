/*
 * Shows the signed-in user's past orders. onCreate first shows the empty-orders layout and wires
 * its buttons, then, only when connected, getMyOrders fetches the orders for the stored user id.
 * On a non-empty result the callback replaces the whole content view with the orders layout and
 * binds the list to a RecyclerView. Any other outcome leaves the empty layout in place. The
 * service and userDetails fields are set in onCreate before getMyOrders reads them, so that order
 * must hold.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.MyOrdersAdapter;
import com.tellabex.vmade.models.MyOrdersResponseData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersActivity extends AppCompatActivity {
    ImageView backImg;
    TextView strtShopping;
    UserDetails userDetails;
    RetrofitService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The empty-orders layout is the starting screen, so offline, failed and empty results all
        // end on it without another layout switch.
        setContentView(R.layout.activity_no_orders);
        backImg = findViewById(R.id.backImg);
        strtShopping = findViewById(R.id.strtShopping);
        userDetails = new UserDetails(this);

        // Created before the connectivity check because getMyOrders uses this field straight away.
        service = RetrofitInstance.createService(RetrofitService.class);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        strtShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent startShoppingIntent = new Intent(MyOrdersActivity.this, MainActivity.class);
                startActivity(startShoppingIntent);
            }
        });

        // Offline, no request is made at all: only a toast appears and the empty layout stays.
        if (ConnectivityReceiver.isConnected()) {
            getMyOrders();
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a progress dialog, enqueues the orders call and swaps layouts inside the callback,
     * which runs after onCreate has returned.
     */
    private void getMyOrders() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading....");
        pd.show();
        // Cancelable, so the user can close the dialog while the request is still running; the
        // callback still runs and dismisses it again.
        pd.setCancelable(true);

        service.myOrders(userDetails.getUserId()).enqueue(new Callback<MyOrdersResponseData>() {
            @Override
            public void onResponse(Call<MyOrdersResponseData> call, Response<MyOrdersResponseData> response) {
                // All four checks must pass to show the list; for example, a 200 response whose
                // data list has size 0 takes the else branch.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    pd.dismiss();
                    MyOrdersResponseData myOrdersResponseData = response.body();
                    // Replacing the content view drops the earlier views, so the back arrow has to
                    // be looked up again in the new layout.
                    setContentView(R.layout.activity_my_orders);
                    ImageView backButton = findViewById(R.id.backImg);
                    // In the orders layout the back arrow opens MainActivity instead of calling
                    // onBackPressed as the empty layout's arrow does.
                    backButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent startShoppingIntent = new Intent(MyOrdersActivity.this, MainActivity.class);
                            startActivity(startShoppingIntent);
                        }
                    });
                    strtShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent startShoppingIntent = new Intent(MyOrdersActivity.this, MainActivity.class);
                            startActivity(startShoppingIntent);
                        }
                    });
                    RecyclerView recyclerView = findViewById(R.id.rv_orders);
                    if (myOrdersResponseData.getData() != null && myOrdersResponseData.getData().size() > 0) {
                        MyOrdersAdapter ordersAdapter = new MyOrdersAdapter(MyOrdersActivity.this, myOrdersResponseData.getData());
                        recyclerView.setNestedScrollingEnabled(false);
                        // A LinearLayoutManager with the default orientation gives a single
                        // vertical column of orders.
                        recyclerView.setLayoutManager(new LinearLayoutManager(MyOrdersActivity.this));
                        recyclerView.setAdapter(ordersAdapter);
                    }
                } else {
                    // The no-orders layout shown since onCreate stays, with its listeners.
                    pd.dismiss();
                }
            }

            // Reached on network errors or a body that cannot be parsed; the dialog is closed and
            // the empty layout stays.
            @Override
            public void onFailure(Call<MyOrdersResponseData> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(MyOrdersActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
