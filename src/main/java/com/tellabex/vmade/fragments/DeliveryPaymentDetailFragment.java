/*
 * The last checkout step: it reads the address, total, promo and cart lines from its arguments,
 * shows a summary and places the order on request. The arguments Bundle is required and must hold
 * the keys read in onCreateView. The cart lines go to the server as a Gson-built JSON array, along
 * with the user id, total and promo. The server's message is shown as a toast, and a "1" status
 * also opens MyOrdersActivity.
 */
package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MyOrdersActivity;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.ValidatingResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the delivery address and the amount to pay handed on by AddressFragment, and places the
 * order with the cart lines.
 */
public class DeliveryPaymentDetailFragment extends Fragment {

    RetrofitService service;
    UserDetails userDetails;
    /**
     * Filled from the "cartDetails" argument and sent unchanged at checkout.
     */
    List<CartResponse> cartResponseList;
    /**
     * These "" defaults are overwritten in onCreateView, and become null if a key is missing,
     * since Bundle.getString returns null then.
     */
    String total = "";
    String promo = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_payment, container, false);
        TextView addressTV = view.findViewById(R.id.addressTV);
        TextView totalTV = view.findViewById(R.id.totalTV);
        Button btnPlaceOrder = view.findViewById(R.id.btnPlaceOrder);
        userDetails = new UserDetails(getActivity());
        service = RetrofitInstance.createService(RetrofitService.class);

        // The arguments must be set; with none, b is null and the first read throws.
        Bundle b = getArguments();
        // Unchecked cast: whatever was stored under "cartDetails" must be a List of CartResponse.
        cartResponseList = (List<CartResponse>) b.getSerializable("cartDetails");
        total = b.getString("total_price");
        promo = b.getString("promo");
        // The text has three lines: the address, then "city - pincode", then "state, country"; a
        // missing key shows as the word null through string concatenation.
        addressTV.setText(b.getString("address") + "\n" + b.getString("city") + " - " + b.getString("pincode")
                + "\n" + b.getString("state") + ", " + b.getString("country"));
        // count is shown as given, and the total gets the rupee sign.
        totalTV.setText("Items :" + b.getString("count") + "\nTotal : ₹ " + total);

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    placeOrder();
                } else {
                    Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void placeOrder() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        // The whole cart list becomes a single JSON array string built from the fields of each
        // CartResponse.
        String data = new Gson().toJson(cartResponseList);
        // The user id comes from UserDetails, while total and promo are the argument values read
        // at view creation.
        service.checkout(userDetails.getUserId(), total, promo, data).enqueue(new Callback<ValidatingResponse>() {
            @Override
            public void onResponse(@NonNull Call<ValidatingResponse> call, @NonNull Response<ValidatingResponse> response) {
                // The reply can come after the user has left this screen.
                if (getActivity() == null) return;
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    ValidatingResponse vr = response.body();
                    // The server's message is shown whatever the status.
                    Toast.makeText(getActivity(), vr.getMsg(), Toast.LENGTH_SHORT).show();
                    if (vr.getStatus().equalsIgnoreCase("1")) {
                        startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                    }
                } else {
                    // A non-2xx code or an empty body lands here without any server message.
                    Toast.makeText(getActivity(), "Failed to place order", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ValidatingResponse> call, @NonNull Throwable t) {
                if (getActivity() == null) return;
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
