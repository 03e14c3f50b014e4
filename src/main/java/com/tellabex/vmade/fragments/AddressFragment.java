/*
 * Collects a delivery address and hands it, with the cart and totals received from the cart
 * screen, to the payment screen. On view creation it reads the cart arguments, then starts one
 * request that loads the user's saved address into the fields and the *Str values, and another
 * that fills the city spinner. Saving sends the typed pincode and address line together with
 * cityId, fixed country and state ids and the user id. A confirmed save reveals the checkout
 * button and loads the saved address again, and checkout forwards those loaded values rather than
 * the typed ones.
 */
package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.CityDetailsAdapter;
import com.tellabex.vmade.models.AddressResponse;
import com.tellabex.vmade.models.AddressResponseData;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.CityResponseData;
import com.tellabex.vmade.models.ValidatingResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends Fragment {
    RetrofitService service;
    TextInputLayout cityLL;
    String address = "";
    UserDetails userDetails;
    String count = "";
    /**
     * City id that updateAddress sends. It starts empty and holds whichever wrote it last: the
     * saved address loaded by getUserAddress, or a selection in the spinner.
     */
    String cityId = "";
    List<CartResponse> cartResponseList;
    /**
     * total and promo come from the cart screen's arguments and are passed on to the payment
     * screen unchanged.
     */
    String total = "";
    String promo = "";
    Spinner citySP;
    /**
     * These five hold the saved address as last loaded from the server, not the text typed in the
     * fields. Only getUserAddress writes them, so edits reach the payment screen only after they
     * are saved and loaded again.
     */
    String countryStr = "";
    String stateStr = "";
    String cityStr = "";
    String pincodeStr = "";
    String addrStr = "";
    Button btn_deli_checkout;
    RelativeLayout citySPLL;
    TextInputEditText add1;
    TextInputEditText city;
    TextInputEditText country;
    TextInputEditText state;
    TextInputEditText et_reg_zip;
    Button btnRegister;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_address_new, container, false);

        country = view.findViewById(R.id.country);
        state = view.findViewById(R.id.state);
        city = view.findViewById(R.id.city);
        cityLL = view.findViewById(R.id.cityLL);
        et_reg_zip = view.findViewById(R.id.et_reg_zip);
        citySP = view.findViewById(R.id.citySP);
        add1 = view.findViewById(R.id.add1);
        citySPLL = view.findViewById(R.id.citySPLL);
        btnRegister = view.findViewById(R.id.btnRegister);
        btn_deli_checkout = view.findViewById(R.id.btn_deli_checkout);

        userDetails = new UserDetails(getActivity());
        // Country and state are fixed and locked, so validateAddress's first two checks pass on
        // these texts, and the save sends matching fixed ids rather than these strings.
        country.setText("India");
        country.setEnabled(false);
        state.setText("Telangana");
        state.setEnabled(false);


        // getArguments() must not be null here; the cart screen's checkout sets cart, count,
        // total_price and promo before opening this screen. The cast expects the value stored
        // under cart to be a List of CartResponse.
        cartResponseList = (List<CartResponse>) getArguments().getSerializable("cart");
        count = getArguments().getString("count");
        total = getArguments().getString("total_price");
        promo = getArguments().getString("promo");


        // Tapping the read-only city row, or the field inside it, swaps it for the spinner. Only a
        // successful getUserAddress swaps back.
        cityLL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                citySPLL.setVisibility(View.VISIBLE);
                cityLL.setVisibility(View.GONE);
            }
        });

        city.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                citySPLL.setVisibility(View.VISIBLE);
                cityLL.setVisibility(View.GONE);
            }
        });


        // The service has to exist before getUserAddress and getCityData run, since both enqueue
        // calls on it.
        service = RetrofitInstance.createService(RetrofitService.class);
        if (ConnectivityReceiver.isConnected()) {
            getUserAddress();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();

        }

        // Saving goes through validateAddress, which posts only when every checked field is
        // filled.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                validateAddress();
            }
        });

        // Sends the *Str fields, which hold the saved address: loaded at start, and loaded again
        // after each successful save.
        btn_deli_checkout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Bundle bundles = new Bundle();
                Fragment dpay = new DeliveryPaymentDetailFragment();
                bundles.putSerializable("cartDetails", (Serializable) cartResponseList);
                bundles.putString("count", count);
                bundles.putString("country", countryStr);
                bundles.putString("state", stateStr);
                bundles.putString("city", cityStr);
                bundles.putString("pincode", pincodeStr);
                bundles.putString("address", addrStr);
                bundles.putString("total_price", total);
                bundles.putString("promo", promo);
                dpay.setArguments(bundles);
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().replace(R.id.frame_layout, dpay).addToBackStack(null).commit();
                }
            }
        });

        // Started right after the address request without waiting for it, so the two replies can
        // arrive in either order.
        if (ConnectivityReceiver.isConnected()) {
            getCityData();
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();

        }
        return view;
    }


    /**
     * Fills the city spinner. Each selection stores the selected item id in cityId, and cityId is
     * what updateAddress sends as the city.
     */
    private void getCityData() {
        // The dialog is dismissed on every reply path except the early return taken when the
        // fragment has lost its activity.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);

        Call<CityResponseData> call = service.getallcities("");

        call.enqueue(new Callback<CityResponseData>() {
            public void onResponse(Call<CityResponseData> call, Response<CityResponseData> response) {
                // The reply can come after the user has left this screen.
                if (getActivity() == null) return;

                if (response.isSuccessful() && response.body() != null) {
                    pd.dismiss();
                    // A new adapter replaces any earlier one. getSelectedItemId returns the
                    // adapter's item id for the chosen row, and that id becomes cityId as a
                    // string.
                    CityDetailsAdapter cityDetailsAdapter = new CityDetailsAdapter(getActivity(), response.body().getData());
                    citySP.setAdapter(cityDetailsAdapter);
                    citySP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // Runs on each selection, so the row chosen last decides cityId.
                            cityId = String.valueOf(parent.getSelectedItemId());
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } else {
                    pd.dismiss();
                }

            }

            public void onFailure(Call<CityResponseData> call, Throwable t) {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Loads the user's stored address. On status "1" it shows the first entry in the text fields
     * and copies it into the values the checkout button forwards, and its city id into cityId.
     */
    private void getUserAddress() {
        // Needs userDetails, which onCreateView sets before the first call; validateAddress calls
        // this again after a confirmed save.
        Call<AddressResponseData> call = service.getAddress(userDetails.getUserId());
        call.enqueue(new Callback<AddressResponseData>() {
            public void onResponse(Call<AddressResponseData> call, Response<AddressResponseData> response) {
                if (getActivity() == null) return;
                if (response.body() != null && response.isSuccessful()) {
                    AddressResponseData addressResponseData = response.body();
                    // The status is a string compared without regard to case; anything other than
                    // "1" is treated as no saved address and only prompts the user.
                    if (addressResponseData.getStatus().equalsIgnoreCase("1")) {
                        // Only the first entry of the returned list is used.
                        AddressResponse savedAddress = addressResponseData.getData().get(0);
                        // With a saved city, the read-only field replaces the spinner until the
                        // user taps it.
                        citySPLL.setVisibility(View.GONE);
                        cityLL.setVisibility(View.VISIBLE);
                        city.setText(savedAddress.getC_name());
                        et_reg_zip.setText(savedAddress.getPincode());
                        add1.setText(savedAddress.getAddr());
                        countryStr = savedAddress.getCount_name();
                        stateStr = savedAddress.getSt_name();
                        cityStr = savedAddress.getC_name();
                        pincodeStr = savedAddress.getPincode();
                        addrStr = savedAddress.getAddr();
                        // This overwrites any spinner choice made before the reply arrived.
                        cityId = savedAddress.getCity();

                    } else {
                        Toast.makeText(getActivity(), "Add Address Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Failed to get Address Details", Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<AddressResponseData> call, Throwable t) {
                if (getActivity() == null) return;
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks country, state, pincode and address line in that order, stops at the first empty one
     * with a toast, and only then checks connectivity and posts. Values are not trimmed, so a
     * field holding only spaces counts as filled.
     */
    private void validateAddress() {
        String con = country.getText().toString();
        String st = state.getText().toString();
        String pincode = et_reg_zip.getText().toString();
        String addressLine = add1.getText().toString();
        if (!con.isEmpty() && !con.equalsIgnoreCase("")) {
            if (!st.isEmpty() && !st.equalsIgnoreCase("")) {
                if (!pincode.isEmpty() && !pincode.equalsIgnoreCase("")) {
                    if (!addressLine.isEmpty() && !addressLine.equalsIgnoreCase("")) {
                        if (ConnectivityReceiver.isConnected()) {
                            final ProgressDialog pd = new ProgressDialog(getActivity());
                            pd.setMessage("Loading....");
                            pd.show();
                            pd.setCancelable(true);
                            // Country and state go out as fixed ids, matching the locked
                            // India/Telangana fields. The city goes out as cityId: the saved city's
                            // id, or the city last chosen in the spinner.
                            Call<ValidatingResponse> call = service.updateAddress(userDetails.getUserId(), "101", "36", cityId, pincode, addressLine);

                            call.enqueue(new Callback<ValidatingResponse>() {
                                public void onResponse(Call<ValidatingResponse> call, Response<ValidatingResponse> response) {
                                    if (getActivity() == null) return;

                                    // A successful reply with a status other than "1" dismisses
                                    // the dialog and leaves the checkout button as it was.
                                    if (response.isSuccessful() && response.body() != null) {
                                        pd.dismiss();
                                        ValidatingResponse validatingResponse = response.body();
                                        if (validatingResponse.getStatus().equalsIgnoreCase("1")) {
                                            Toast.makeText(getActivity(), "Successfully updated address details", Toast.LENGTH_SHORT).show();
                                            // Checkout becomes reachable only after a confirmed
                                            // save; the saved address is loaded again for it.
                                            btn_deli_checkout.setVisibility(View.VISIBLE);
                                            getUserAddress();

                                        } else {
                                            Toast.makeText(getActivity(), "Failed to update address details", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        pd.dismiss();
                                        Toast.makeText(getActivity(), "Failed to update address details", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                public void onFailure(Call<ValidatingResponse> call, Throwable t) {
                                    if (getActivity() == null) return;
                                    pd.dismiss();
                                    t.printStackTrace();
                                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            // Without a connection nothing is posted and the fields keep what was
                            // typed.
                            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Enter Address", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Enter Zipcode", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Enter State", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), "Enter Country", Toast.LENGTH_SHORT).show();
        }


    }
}
