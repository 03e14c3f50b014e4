/*
 * Lists all offers in a single-column grid. When the view is created and the device is online, a
 * loading dialog is shown and the offers are requested. A non-empty data list becomes an
 * OffersAdapter on the RecyclerView. A null or empty list, an unsuccessful reply or a transport
 * failure each end in a toast; offline, no request is made.
 */
package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.OffersAdapter;
import com.tellabex.vmade.models.OffersResponseData;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersFragment extends Fragment{

    RecyclerView rv_category;
    RetrofitService service;
    private OffersAdapter offersAdapter;

    public OffersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offers, container, false);

        rv_category = view.findViewById(R.id.rv_category);
        service = RetrofitInstance.createService(RetrofitService.class);

        // Nested scrolling is turned off, so the RecyclerView does not pass its scroll to a
        // nested-scrolling parent.
        rv_category.setNestedScrollingEnabled(false);
        // A span count of 1 lays the offers out as one vertical column.
        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        if (ConnectivityReceiver.isConnected()) {
            // The request runs on every view creation, so coming back to this screen fetches the
            // offers again.
            getOffers();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getOffers() {
        final ProgressDialog pd=new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        service.getOffers("").enqueue(new Callback<OffersResponseData>() {
            @Override
            public void onResponse(@NonNull Call<OffersResponseData> call,
                                   @NonNull Response<OffersResponseData> response) {
                // The reply can come after the user has left this screen.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    pd.dismiss();
                    OffersResponseData responseData = response.body();
                    // Null and empty data both count as failure, so the adapter is only built when
                    // there is at least one offer; otherwise the list stays blank.
                    if (responseData.getData() != null && (responseData.getData().size() > 0)) {
                        offersAdapter = new OffersAdapter(getActivity(), responseData.getData());
                        rv_category.setAdapter(offersAdapter);
                    } else {
                        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A non-2xx reply or an empty body dismisses the dialog and shows a different
                    // message from the empty-list case.
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<OffersResponseData> call, @NonNull Throwable t) {
                if (getActivity() == null) return;
                // While the screen is shown the dialog is dismissed on every path, so it never
                // stays open after the call ends.
                pd.dismiss();
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
