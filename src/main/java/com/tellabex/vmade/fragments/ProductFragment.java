/*
 * Shows the products of one category, whose id and name come from the newInstance arguments. The
 * name heads the screen and the id is passed to the product request. While the request runs, both
 * a ProgressDialog and an inline loading layout are visible. Status "0" shows a no-products
 * message, any other status fills a single-column list through ProductAdapter, and an unsuccessful
 * reply shows an error text in place of the list. Offline, only a toast appears and the inline
 * loading layout stays visible.
 */
package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.ProductAdapter;
import com.tellabex.vmade.models.ProductResponseData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductFragment extends Fragment {

    String categoryId;
    String catName;
    TextView textView3;
    RetrofitService service;
    private ProductAdapter productAdapter;
    private RecyclerView rv_category;
    private RelativeLayout rl_loading;
    TextView noDataTV;

    /**
     * The keys "id" and "name" must match those read in onCreate. Without arguments, categoryId
     * and catName stay null, and the null id is passed to the request.
     */
    public static ProductFragment newInstance(String cid, String cname) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putString("id", cid);
        args.putString("name", cname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            catName = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        textView3 = view.findViewById(R.id.textView3);
        noDataTV = view.findViewById(R.id.noDataTV);
        rl_loading = view.findViewById(R.id.rl_loading);
        // The inline loading layout is shown alongside the ProgressDialog, and hidden once the
        // request ends.
        rl_loading.setVisibility(View.VISIBLE);
        rv_category = view.findViewById(R.id.rv_category);
        service = RetrofitInstance.createService(RetrofitService.class);

        rv_category.setNestedScrollingEnabled(false);
        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // With no arguments catName is null, and setText then shows empty text.
        textView3.setText(catName);

        getProducts();

        return view;
    }

    /**
     * Connectivity is checked once per view creation; offline, rl_loading is left visible because
     * only the request callbacks hide it.
     */
    private void getProducts() {
        if (ConnectivityReceiver.isConnected()) {
            makeGetProductsRequest();
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void makeGetProductsRequest() {
        final ProgressDialog pd=new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);

        // categoryId selects which category's products the server returns.
        service.product(categoryId).enqueue(new Callback<ProductResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponseData> call,
                                   @NonNull Response<ProductResponseData> response) {
                // The reply can come after the user has left this screen.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    rl_loading.setVisibility(View.GONE);
                    pd.dismiss();
                    ProductResponseData productResponseData = response.body();
                    // Only status "0" is treated as empty. Any other value, for example "1", goes
                    // to the list with getData().
                    if(productResponseData.getStatus().equalsIgnoreCase("0")){
                        rv_category.setVisibility(View.GONE);
                        noDataTV.setVisibility(View.VISIBLE);
                        noDataTV.setText("No Products details found");
                    }
                    else{
                        rv_category.setVisibility(View.VISIBLE);
                        noDataTV.setVisibility(View.GONE);
                        productAdapter = new ProductAdapter(getActivity(), productResponseData.getData());
                        rv_category.setAdapter(productAdapter);
                    }
                }
                else{
                    // The error text reuses noDataTV, so an unsuccessful reply looks like the
                    // empty case except for the message.
                    pd.dismiss();
                    rl_loading.setVisibility(View.GONE);
                    rv_category.setVisibility(View.GONE);
                    noDataTV.setVisibility(View.VISIBLE);
                    noDataTV.setText("Something went wrong!!!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<ProductResponseData> call, @NonNull Throwable t) {
                if (getActivity() == null) return;
                // On a transport failure the loading state ends, and a toast reports it.
                pd.dismiss();
                // Unlike the unsuccessful-reply path, a failure leaves rv_category and noDataTV as
                // they were.
                rl_loading.setVisibility(View.GONE);
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
