/*
 * Shows the cart received as arguments, keeps its item count and total current, applies promo
 * codes and opens the address screen. updateData sums price times quantity over cartResponseList,
 * drops any applied code and broadcasts the item count as badge_update; receiver handles the local
 * broadcasts update_tot, update_qty and update_pos, which change the shown total or the list. A
 * valid promo code discounts the pre-discount total kept in total and writes the result into
 * tv_total, which checkout reads back and forwards with the cart, count and promo id. Clearing
 * asks for confirmation, calls the server and starts MainActivity.
 */
package com.tellabex.vmade.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.adapters.CartAdapter;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.ClearCartResponse;
import com.tellabex.vmade.models.PromoCodeResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends Fragment implements View.OnClickListener {
    private TextView tv_cart_clear, tv_checkout, tv_cart_count, tv_item;
    private TextView tv_total;
    private TextView tv_add_coupon;
    private EditText et_coupon;
    /**
     * The rows the adapter shows and updateData sums; checkout forwards this list, and update_pos
     * replaces it with the list carried in the broadcast.
     */
    List<CartResponse> cartResponseList;
    /**
     * Set from the update_qty extra; the new quantity is written into this list, while updateData
     * sums cartResponseList.
     */
    List<CartResponse> getCartResponseList;
    List<CartResponse> updateCartResponseList;
    String count;
    private RecyclerView rv_cart;
    private RetrofitService service;
    UserDetails userDetails;
    /**
     * Id of the applied promo code, forwarded at checkout. updateData clears it whenever it
     * recomputes the total.
     */
    String promo = "";
    int pos, quantity, position;
    /**
     * Total before any code, saved as text on the first successful code; empty means no code has
     * been applied since the last recompute.
     */
    String total = "";
    /**
     * Total carried by the last update_tot broadcast, or 0 if the extra is missing.
     */
    int pq;

    public CartFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the list under cartRes and the count under cnt, the keys onCreate reads back. The
     * list is cast to Serializable, so it must implement it at runtime.
     */
    public static Fragment newInstance(List<CartResponse> res, String count) {

        CartFragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cartRes", (Serializable) res);
        bundle.putString("cnt", count);
        cartFragment.setArguments(bundle);
        return cartFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both stay null: onCreateView sets no adapter and updateData reports a
        // count of 0.
        if (getArguments() != null) {
            cartResponseList = (List<CartResponse>) getArguments().getSerializable("cartRes");
            count = getArguments().getString("cnt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);

        // Posted so the keyboard is hidden once the view has been attached and has a window token;
        // the context check skips this if the fragment was detached first.
        new Handler().post(new Runnable() {
            public void run() {
                if (getContext() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });

        // One receiver handles all three actions. It is registered on every onCreateView and
        // unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("update_tot"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("update_qty"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("update_pos"));

        tv_cart_count = view.findViewById(R.id.tv_cart_count);
        tv_cart_clear = view.findViewById(R.id.tv_cart_clear);
        tv_checkout = view.findViewById(R.id.tv_checkout);
        rv_cart = view.findViewById(R.id.rv_cart);
        et_coupon = view.findViewById(R.id.et_coupon);
        tv_add_coupon = view.findViewById(R.id.tv_add_coupon);
        rv_cart.setLayoutManager(new LinearLayoutManager(getActivity()));
        userDetails = new UserDetails(getActivity());
        service = RetrofitInstance.createService(RetrofitService.class);

        tv_cart_clear.setOnClickListener(this);
        tv_checkout.setOnClickListener(this);
        tv_add_coupon.setOnClickListener(this);


        tv_item = view.findViewById(R.id.tv_item);
        tv_total = view.findViewById(R.id.tv_total);
        // An empty or missing list leaves the RecyclerView without an adapter.
        if (cartResponseList != null && cartResponseList.size() > 0) {
            CartAdapter cartAdapter = new CartAdapter(getActivity(), cartResponseList, count);
            rv_cart.setAdapter(cartAdapter);
        }

        // Fills item count, total and pay button, and sends the badge count, before the view is
        // returned.
        updateData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A single unregister removes the receiver from all three filters registered in
        // onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }


    /**
     * Sums price times quantity over cartResponseList: rows at 150 x 2 and 99 x 1 give 399. Both
     * are parsed as whole numbers, so a value like 99.5 throws NumberFormatException. count
     * becomes the number of rows, not the number of units, and goes out with badge_update.
     */
    private void updateData() {
        int total_price = 0;
        if (cartResponseList != null && cartResponseList.size() > 0) {
            for (int i = 0; i < cartResponseList.size(); i++) {
                total_price += Integer.parseInt(cartResponseList.get(i).getPrice()) * Integer.parseInt(cartResponseList.get(i).getQuantity());
            }
            Intent intent = new Intent("badge_update");
            count = String.valueOf(cartResponseList.size());
            intent.putExtra("cnt", count);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("badge_update");
            count = "0";
            intent.putExtra("cnt", "0");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }

        // tv_item shows the row count just set above.
        tv_item.setText("Items :" + count);
        // The total shown now carries no discount, so no promo code goes with it either.
        promo = "";
        total = "";
        tv_total.setText(total_price + "");
        tv_checkout.setText(String.format("PAY ₹ %s", total_price + ""));

    }

    /**
     * update_tot changes only the shown total and pay button, leaving promo and total as they
     * were; update_qty and update_pos recompute through updateData, which also drops any applied
     * code.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Objects.equals(intent.getAction(), "update_tot")) {

                    pq = intent.getIntExtra("pq", 0);
                    tv_total.setText(pq + "");
                    tv_checkout.setText(String.format("PAY ₹ %s", pq + ""));
                } else if (Objects.equals(intent.getAction(), "update_qty")) {
                    // Extract data included in the Intent
                    quantity = intent.getIntExtra("qty", 0);
                    pos = intent.getIntExtra("pos", 0);
                    getCartResponseList = (List<CartResponse>) intent.getSerializableExtra("list");
                    // pos has to be a valid index into the received list, or get throws.
                    getCartResponseList.get(pos).setQuantity(quantity + "");
                    updateData();
                } else if (Objects.equals(intent.getAction(), "update_pos")) {
                    position = intent.getIntExtra("pos", 0);
                    updateCartResponseList = (List<CartResponse>) intent.getSerializableExtra("list");
                    // The broadcast list becomes the cart that updateData sums and checkout
                    // forwards.
                    cartResponseList = updateCartResponseList;
                    updateData();
                }
            }
        }
    };



    @Override
    public void onClick(View v) {
        Bundle bundle;
        Fragment addressFragment;
        int id = v.getId();
        switch (id) {
            case R.id.tv_cart_clear:
                showClearDialog();
                break;
            case R.id.tv_add_coupon:
                // A code is requested only for a non-empty cart and a code that is not blank after
                // trimming.
                if (cartResponseList != null && cartResponseList.size() > 0) {
                    String coupon = et_coupon.getText().toString().trim();
                    if (coupon.isEmpty()) {
                        Toast.makeText(getContext(), R.string.add_a_coupon_to_apply, Toast.LENGTH_SHORT).show();
                    } else {
                        if (ConnectivityReceiver.isConnected()) {
                            makeCouponRequest(coupon);
                        } else {
                            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "No Products Added to apply coupon", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_checkout:
                // The amount is read back from tv_total, so it is whatever updateData, update_tot
                // or a promo code wrote last, for example 399 or 450.0.
                String amt = tv_total.getText().toString();
                // The total may hold a decimal value once a promo code has been applied
                float amount = Float.parseFloat(amt);
                // An amount of 0, as from an empty cart, keeps the user on this screen.
                if (amount != 0) {
                    bundle = new Bundle();
                    bundle.putSerializable("cart", (Serializable) cartResponseList);
                    bundle.putString("count", count);
                    // The shown text goes out unchanged as total_price.
                    bundle.putString("total_price", amt);
                    bundle.putString("promo", promo);

                    addressFragment = new AddressFragment();
                    addressFragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction().replace(R.id.frame_layout, addressFragment).addToBackStack(null).commit();
                    }


                } else {
                    Toast.makeText(getActivity(), "Add Products to Proceed", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Sends the code and, on status "1", keeps its id in promo and shows the discounted total; any
     * other status only shows a toast and leaves both as they were.
     */
    private void makeCouponRequest(String coupon) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        Call<PromoCodeResponse> call = service.promoCode(coupon);
        call.enqueue(new Callback<PromoCodeResponse>() {
            public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
                // The reply can come after the user has left this screen.
                if (getActivity() == null) return;

                if (response.isSuccessful() && response.body() != null) {
                    pd.dismiss();
                    PromoCodeResponse promoCodeResponse = response.body();
                    if (promoCodeResponse.getStatus().equalsIgnoreCase("1")) {
                        // promo is replaced by the latest valid code's id.
                        promo = promoCodeResponse.getId();
                        // Saves the total as it was before any code was applied, so a second code
                        // replaces the first instead of discounting the discounted total.
                        if (CartFragment.this.total.isEmpty()) CartFragment.this.total = tv_total.getText().toString();
                        float total = Float.parseFloat(CartFragment.this.total);
                        String couponDis = promoCodeResponse.getDiscount();
                        // The discount arrives as text ending in a percent sign: "10%" splits to
                        // "10", which parses to 10.
                        String[] discountParts = couponDis.split("%");
                        float disc = Float.parseFloat(discountParts[0]);
                        // With a saved total of 500 and 10%, discountAmt is 50 and tv_total shows
                        // 450.0. A second code of 20% then gives 400.0 from 500, not 360.0 from
                        // 450.
                        float discountAmt = (total * disc) / 100;
                        et_coupon.setText("");
                        float discountedTotal = total - discountAmt;
                        tv_total.setText(discountedTotal + "");
                        // The discounted amount is also stored through userDetails.
                        userDetails.setFinalAmt(discountedTotal + "");
                        tv_checkout.setText(String.format("PAY ₹ %s", discountedTotal + ""));
                        Toast.makeText(getActivity(), "PromoCode Applied Succesfully", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivity(), "Invalid Promo Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
                if (getActivity() == null) return;
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only Yes contacts the server; Cancel just closes the dialog.
     */
    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure!\nyou want to delete all cart product ?");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (ConnectivityReceiver.isConnected()) {
                    final ProgressDialog pd = new ProgressDialog(getActivity());
                    pd.setMessage("Loading....");
                    pd.show();
                    pd.setCancelable(true);
                    Call<ClearCartResponse> call = service.clearCart(userDetails.getUserId());
                    call.enqueue(new Callback<ClearCartResponse>() {
                        public void onResponse(Call<ClearCartResponse> call, Response<ClearCartResponse> response) {
                            if (getActivity() == null) return;

                            if (response.isSuccessful() && response.body() != null) {
                                pd.dismiss();

                                ClearCartResponse resp = response.body();
                                // On status "1" the badge is reset to 0 and the screen is left by
                                // starting MainActivity.
                                if (resp.getStatus().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent("badge_update");
                                    intent.putExtra("cnt", "0");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                    Toast.makeText(getActivity(), "Cart Updated Successfully", Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(getActivity(), MainActivity.class);
                                    startActivity(i);

                                } else {
                                    Toast.makeText(getActivity(), "Unable to clear cart item", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                pd.dismiss();
                                Toast.makeText(getActivity(), "Unable to clear cart item", Toast.LENGTH_SHORT).show();
                            }
                        }

                        public void onFailure(Call<ClearCartResponse> call, Throwable t) {
                            if (getActivity() == null) return;
                            pd.dismiss();
                            t.printStackTrace();
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }


                // The confirmation dialog closes right away; the progress dialog covers the wait
                // for the reply.
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
