/*
 * Shows one level of the catalogue as a two-column grid, loaded from the server when the view is
 * created while online. The shared flow lives in the inner ListCallback: creating it shows a
 * dialog and a loading view, and on a reply it asks adapterFor for an adapter and either installs
 * it or shows a no-data message. Subclasses reuse the layout and fields and override only getList
 * to call another endpoint with another adapter. getList runs from onCreateView after service, the
 * views and the layout manager are set, and it relies on all of them.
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
import com.tellabex.vmade.adapters.SubCategoryAdapter;
import com.tellabex.vmade.models.SubCategoryData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the sub-categories of one category, whose id and display name are supplied through
 * newInstance.
 */
public class CategoryFragment extends Fragment {

    /**
     * Read from the "id" argument; subclasses send the same field to their own endpoints.
     */
    String categoryId;
    String catName;
    TextView textView3;
    TextView noDataTV;
    RetrofitService service;
    RecyclerView rv_category;
    RelativeLayout rl_loading;

    /**
     * The values go into the arguments Bundle so they survive recreation; onCreate reads them back
     * under the same keys.
     */
    public static CategoryFragment newInstance(String cid, String cname) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("id", cid);
        args.putString("name", cname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as for HomeFragment, both fields stay null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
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
        // Created before getList runs, because every getList override calls it.
        service = RetrofitInstance.createService(RetrofitService.class);

        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // HomeFragment overwrites this title inside getList.
        textView3.setText(catName);

        // When offline nothing is requested, and nothing retries later.
        if (ConnectivityReceiver.isConnected()) {
            getList();
        } else {
            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Fetches the sub-categories; SubCategoryFragment fetches the sub-sub-categories instead.
     */
    protected void getList() {
        service.sub_category(categoryId).enqueue(new ListCallback<SubCategoryData>() {
            @Override
            RecyclerView.Adapter<?> adapterFor(SubCategoryData data) {
                // Any status other than "1" returns null, which ListCallback shows as no data.
                return data.getStatus().equalsIgnoreCase("1") ? new SubCategoryAdapter(getActivity(), data.getData()) : null;
            }
        });
    }

    /**
     * Shows the list that adapterFor makes of the reply, or says that there is none.
     */
    abstract class ListCallback<T> implements Callback<T> {
        /**
         * Field initialisers run before the constructor body, so the dialog exists when the
         * constructor shows it.
         */
        final ProgressDialog pd = new ProgressDialog(getActivity());

        /**
         * Building the callback starts the loading indicators, so the request is enqueued right as
         * they appear.
         */
        ListCallback() {
            pd.setMessage("Loading....");
            pd.show();
            pd.setCancelable(true);
            rl_loading.setVisibility(View.VISIBLE);
        }

        abstract RecyclerView.Adapter<?> adapterFor(T data);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // The reply can come after the user has left this screen.
            if (getActivity() == null) return;
            // Both indicators go away on every reply, whether data came or not.
            pd.dismiss();
            rl_loading.setVisibility(View.GONE);
            // A non-2xx code or a missing body gives the same null adapter as a bad status.
            RecyclerView.Adapter<?> adapter = response.isSuccessful() && response.body() != null ? adapterFor(response.body()) : null;
            if (adapter != null) {
                rv_category.setAdapter(adapter);
            } else {
                // The same "No Categories found" text is used by every subclass.
                rv_category.setVisibility(View.GONE);
                noDataTV.setVisibility(View.VISIBLE);
                noDataTV.setText("No Categories found");
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            if (getActivity() == null) return;
            pd.dismiss();
            t.printStackTrace();
            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
