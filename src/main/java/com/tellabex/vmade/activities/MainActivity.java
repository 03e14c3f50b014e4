/*
 * Hosts the logged-in screens: a frame that swaps fragments in and out, and a two-column grid that
 * shows search results in its place. Only one of the two is visible at a time, switched by
 * showSearchResults. A search shows the grid, and any back-stack change shows the frame again. The
 * cart badge gets its value from the cart_count reply (at start when logged in and online, and on
 * each cart tap) and from "badge_update" local broadcasts, which are received between onCreate and
 * onDestroy. Offers and cart open as back-stacked fragments, while orders open as a separate
 * activity.
 */
package com.tellabex.vmade.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.NewProductAdapter;
import com.tellabex.vmade.fragments.CartFragment;
import com.tellabex.vmade.fragments.HomeFragment;
import com.tellabex.vmade.fragments.OffersFragment;
import com.tellabex.vmade.models.CartResponseData;
import com.tellabex.vmade.models.SearchResponseData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of a logged-in user: every screen is a fragment in frame_layout, starting with the
 * categories. Keeps the cart badge and opens the cart, offers, search results and my orders.
 */
public class MainActivity extends AppCompatActivity {
    FrameLayout frameLayout;
    RecyclerView rvSearch;
    EditText etSearch;
    TextView tvBadge;
    Button btnSearch, btnOffers, btnOrders, btnCart;
    /**
     * Holds the latest search results; each successful search replaces them all.
     */
    NewProductAdapter newProductAdapter;
    UserDetails userDetails;
    RetrofitService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frameLayout = findViewById(R.id.frame_layout);
        rvSearch = findViewById(R.id.rv_search);
        etSearch = findViewById(R.id.etSearch);
        tvBadge = findViewById(R.id.tvBadge);
        btnSearch = findViewById(R.id.btnSearch);
        btnOffers = findViewById(R.id.btnOffers);
        btnOrders = findViewById(R.id.btnOrders);
        btnCart = findViewById(R.id.btnCart);
        userDetails = new UserDetails(this);
        service = RetrofitInstance.createService(RetrofitService.class);

        newProductAdapter = new NewProductAdapter(this);
        rvSearch.setLayoutManager(new GridLayoutManager(this, 2));
        rvSearch.setAdapter(newProductAdapter);

        // Runs only on first creation: after recreation the fragment manager restores the fragment
        // it was showing, and replacing it here would discard that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new HomeFragment()).commit();
        }
        // Any screen opened in frame_layout, a search result among them, hides the results.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> showSearchResults(false));
        // Paired with the unregister in onDestroy, so the receiver never outlives this activity's
        // views.
        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, new IntentFilter("badge_update"));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is sent even when empty; only connectivity is checked.
                String query = etSearch.getText().toString().trim();
                if (ConnectivityReceiver.isConnected()) {
                    searchProducts(query);
                } else {
                    Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back-stack entry lets back return to the previous screen, and the back-stack
                // change also fires the listener that hides search results.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new OffersFragment())
                        .addToBackStack(null).commit();
            }
        });
        btnOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders is a separate activity, so neither the frame nor the search grid changes
                // here.
                startActivity(new Intent(MainActivity.this, MyOrdersActivity.class));
            }
        });
        btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    // The cart is fetched again before each opening, so CartFragment gets the
                    // current lines and count.
                    getCart(true);
                } else {
                    Toast.makeText(MainActivity.this, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A silent refresh: with open false, a non-"1" reply leaves the badge unchanged and shows
        // no toast.
        if (userDetails.isLoggedIn() && ConnectivityReceiver.isConnected()) {
            getCart(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches the receiver while the
        // activity is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }

    /**
     * Sets the badge from the "cnt" string extra of a "badge_update" broadcast; an intent without
     * it clears the badge, since setText treats null as empty text.
     */
    public BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tvBadge.setText(intent.getStringExtra("cnt"));
        }
    };

    /**
     * true shows the grid and removes the frame from layout; false does the reverse.
     */
    private void showSearchResults(boolean show) {
        rvSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        frameLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches the cart lines and count: updates the badge, and opens the cart when asked to.
     */
    private void getCart(final boolean open) {
        // One request serves both uses: its reply holds the count for the badge and the lines for
        // the cart screen.
        service.cart_count(userDetails.getUserId()).enqueue(new Callback<CartResponseData>() {
            @Override
            public void onResponse(@NonNull Call<CartResponseData> call, @NonNull Response<CartResponseData> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus().equalsIgnoreCase("1")) {
                    CartResponseData cart = response.body();
                    // The count string is shown as sent, with no parsing.
                    tvBadge.setText(cart.getCount());
                    if (open) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_layout, CartFragment.newInstance(cart.getData(), cart.getCount()))
                                .addToBackStack(null).commit();
                    }
                } else if (open) {
                    Toast.makeText(MainActivity.this, "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CartResponseData> call, @NonNull Throwable t) {
                // Unlike a non-"1" reply, a network failure shows a toast even for a silent
                // refresh.
                t.printStackTrace();
                Toast.makeText(MainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a progress dialog, sends the query and, on a "1" reply, fills the grid and shows it in
     * place of the frame. Any other reply keeps the current view and shows a toast.
     */
    private void searchProducts(String query) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        service.search(query).enqueue(new Callback<SearchResponseData>() {
            @Override
            public void onResponse(@NonNull Call<SearchResponseData> call, @NonNull Response<SearchResponseData> response) {
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus().equalsIgnoreCase("1")) {
                    // Replaces any earlier results rather than adding to them.
                    newProductAdapter.setItems(response.body().getData());
                    // No fragment transaction happens here, so the frame stays hidden until the
                    // next back-stack change.
                    showSearchResults(true);
                } else {
                    Toast.makeText(MainActivity.this, "No products found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SearchResponseData> call, @NonNull Throwable t) {
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(MainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
