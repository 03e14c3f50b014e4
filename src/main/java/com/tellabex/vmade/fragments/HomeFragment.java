package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.CategoryAdapter;
import com.tellabex.vmade.models.CategoryResponseData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen of MainActivity: the grid of all categories.
 */
public class HomeFragment extends Fragment {

    RetrofitService service;
    private RecyclerView rv_category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        TextView textView3 = view.findViewById(R.id.textView3);
        textView3.setText("Categories");
        view.findViewById(R.id.rl_loading).setVisibility(View.GONE);
        rv_category = view.findViewById(R.id.rv_category);
        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        service = RetrofitInstance.createService(RetrofitService.class);

        if (ConnectivityReceiver.isConnected()) {
            getCategories();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getCategories() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        service.category("").enqueue(new Callback<CategoryResponseData>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponseData> call, @NonNull Response<CategoryResponseData> response) {
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus().equalsIgnoreCase("1")) {
                    rv_category.setAdapter(new CategoryAdapter(getActivity(), response.body().getData()));
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponseData> call, @NonNull Throwable t) {
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
