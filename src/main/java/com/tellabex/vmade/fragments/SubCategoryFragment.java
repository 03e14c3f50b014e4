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
import com.tellabex.vmade.adapters.SubSubCategoryAdapter;
import com.tellabex.vmade.models.SubSubCategoryData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the sub-sub-categories of one sub-category, whose id and display name are supplied through
 * newInstance.
 */
public class SubCategoryFragment extends Fragment {

    String subCategoryId;
    String catName;
    TextView textView3;
    TextView noDataTV;
    RetrofitService service;
    private RecyclerView rv_category;
    private RelativeLayout rl_loading;

    public static SubCategoryFragment newInstance(String cid, String cname) {
        SubCategoryFragment fragment = new SubCategoryFragment();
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
            subCategoryId = getArguments().getString("id");
            catName = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        textView3 = view.findViewById(R.id.textView3);
        noDataTV = view.findViewById(R.id.noDataTV);
        rl_loading = view.findViewById(R.id.rl_loading);
        rv_category = view.findViewById(R.id.rv_category);
        service = RetrofitInstance.createService(RetrofitService.class);

        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        textView3.setText(catName);

        if (ConnectivityReceiver.isConnected()) {
            getSubSubCategories();
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getSubSubCategories() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        rl_loading.setVisibility(View.VISIBLE);

        service.subsub_category(subCategoryId).enqueue(new Callback<SubSubCategoryData>() {
            @Override
            public void onResponse(@NonNull Call<SubSubCategoryData> call, @NonNull Response<SubSubCategoryData> response) {
                pd.dismiss();
                rl_loading.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus().equalsIgnoreCase("1")) {
                    rv_category.setAdapter(new SubSubCategoryAdapter(getActivity(), response.body().getData()));
                } else {
                    rv_category.setVisibility(View.GONE);
                    noDataTV.setVisibility(View.VISIBLE);
                    noDataTV.setText("No Sub Sub Categories found");
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubSubCategoryData> call, @NonNull Throwable t) {
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
