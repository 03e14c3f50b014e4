/*
 * Shows the line items of one order, reusing the orders list layout with its title changed. The
 * order number comes from the order_no intent extra. When connected, getOrderDetails requests that
 * order for the stored user id and binds the returned list to the RecyclerView through
 * OrderDetailsAdapter. Failures close the progress dialog and show a toast.
 */
package com.tellabex.vmade.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.OrderDetailsAdapter;
import com.tellabex.vmade.models.MyOrderDetailsResponseData;
import com.tellabex.vmade.models.MyOrdersResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView backImg;
    TextView tv;
    UserDetails userDetails;
    OrderDetailsAdapter orderDetailsAdapter;
    RetrofitService service;
    List<MyOrdersResponse> myOrdersResponse;
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        recyclerView = findViewById(R.id.rv_orders);
        backImg = findViewById(R.id.backImg);
        tv = findViewById(R.id.tv);
        // If the extra is absent this is null, and it is passed to the request unchanged.
        order_id = getIntent().getStringExtra("order_no");
        userDetails = new UserDetails(this);
        // The layout is shared with the orders list, so the title is replaced here.
        tv.setText("Order Details");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        service = RetrofitInstance.createService(RetrofitService.class);
        // Offline, no request is sent and the list stays empty.
        if (ConnectivityReceiver.isConnected()) {
            getOrderDetails(order_id);
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog is closed on every path of the callback before any result is shown.
     */
    private void getOrderDetails(String orderNumber) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);

        service.myOrdersDetails(userDetails.getUserId(), orderNumber).enqueue(new Callback<MyOrderDetailsResponseData>() {
            @Override
            public void onResponse(Call<MyOrderDetailsResponseData> call, Response<MyOrderDetailsResponseData> response) {
                // Needs a 2xx status and a parsed body; a null data list then leaves the list
                // empty with no message, and an empty one gives zero rows.
                if (response.isSuccessful() && response.body() != null) {
                    pd.dismiss();
                    MyOrderDetailsResponseData data = response.body();
                    if (response.body().getData() != null) {
                        orderDetailsAdapter = new OrderDetailsAdapter(OrderDetailsActivity.this, data.getData());
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
                        recyclerView.setAdapter(orderDetailsAdapter);
                    }
                } else {
                    // Non-2xx responses and empty bodies end here.
                    pd.dismiss();
                    Toast.makeText(OrderDetailsActivity.this, "Unable to fetch order details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyOrderDetailsResponseData> call, Throwable t) {
                // Network or parse errors end here.
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(OrderDetailsActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
