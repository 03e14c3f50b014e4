/*
 * Shows one offered product and lets a logged-in user add it to the cart. The offer from the
 * arguments fills the name, brand, description, price and struck-through cross price. Its non-null
 * image names feed a horizontal thumbnail strip, and the main image starts at the first of them.
 * When online, a product_details request fills a spinner of pack variants; each choice rewrites
 * the shown prices and copies that variant into the same offer object that add-to-cart later
 * sends. An "img_update" local broadcast swaps the main image, and a successful add broadcasts
 * "badge_update" and then fetches the cart count.
 */
package com.tellabex.vmade.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.ZoomImageActivity;
import com.tellabex.vmade.adapters.ImagesAdapter;
import com.tellabex.vmade.adapters.ProductDetailsAdapter;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.CartResponseData;
import com.tellabex.vmade.models.OffersData;
import com.tellabex.vmade.models.ProductDetailsResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferProductFragment extends Fragment {
    /**
     * The offer on screen. The spinner listener overwrites its quantity, unit, prices and discount
     * with the chosen variant, and addProduct sends whatever the object holds at the moment of the
     * tap.
     */
    private OffersData offer;
    private ImageView mainIV;
    private TextView prodName;
    private TextView description;
    private TextView brandName;
    private TextView priceTv;
    private TextView addTV;
    private TextView mrp;
    private RecyclerView recyclerView;
    private ImagesAdapter imagesAdapter;
    private UserDetails userDetails;

    private RetrofitService service;
    private List<ProductDetailsResponse> productDetailsResponse;
    /**
     * List index of the image now in mainIV, set from the img_update broadcast and handed to the
     * zoom screen. It starts at 0, the index of prod_img1 when that image is present.
     */
    private int pos = 0;

    private Spinner spinner;
    private TextView actionbar_notifcation_textview;
    private LinearLayout ll_add_content;
    private String img;
    /**
     * Cart count as a string, taken from the last reply with status "1" from sendcart or
     * cart_count.
     */
    private String count;
    private CartResponseData cartResponseData;
    private List<CartResponse> cartResponses;

    public OfferProductFragment() {
        // Required empty public constructor
    }

    /**
     * The offer is stored as a Serializable under "product". No "product_details" entry is set
     * here, so productDetailsResponse starts null until the details request succeeds.
     */
    public static Fragment newInstance(OffersData offer) {
        OfferProductFragment fragment = new OfferProductFragment();
        Bundle args = new Bundle();
        args.putSerializable("product", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // offer is read without a null check in onCreateView, so this fragment must
            // be created through newInstance or given a "product" argument.
            offer = (OffersData) getArguments().getSerializable("product");
            // This is an unchecked cast that yields null when the key is absent; a successful
            // details reply replaces the value.
            productDetailsResponse = (List<ProductDetailsResponse>) getArguments().getSerializable("product_details");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_detailed_product, container, false);

        prodName = view.findViewById(R.id.prodName);
        brandName = view.findViewById(R.id.brandName);
        description = view.findViewById(R.id.description);
        priceTv = view.findViewById(R.id.priceTv);
        mrp = view.findViewById(R.id.mrp);
        addTV = view.findViewById(R.id.addTV);
        recyclerView = view.findViewById(R.id.rvImg);
        mainIV = view.findViewById(R.id.mainIV);
        spinner = view.findViewById(R.id.spinner);
        ll_add_content = view.findViewById(R.id.ll_add_content);
        actionbar_notifcation_textview = view.findViewById(R.id.actionbar_notifcation_textview);
        userDetails = new UserDetails(getActivity());
        service = RetrofitInstance.createService(RetrofitService.class);

        // The strike-through marks mrp as the crossed-out price shown beside priceTv.
        mrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Registered on every onCreateView and unregistered in onDestroyView, so it only hears
        // the thumbnails of this view.
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(receiver, new IntentFilter("img_update"));
        // Name, a comma, then quantity and unit with no space between them. For example, "Rice",
        // "5" and "kg" give "Rice,5kg"; the spinner listener rebuilds the line the same way after
        // a variant is chosen.
        String name = offer.getProd_name() + "," + offer.getProd_quantity() + offer.getProd_quantity_type();
        prodName.setText(name);
        brandName.setText("Brand :" + offer.getProd_brand());
        description.setText("Description :\n" + offer.getProd_desp());
        priceTv.setText(" ₹ " + offer.getProd_price());
        mrp.setText(" ₹ " + offer.getProd_cross_price());

        // Null names are skipped, so the list holds 0 to 5 entries in img1 to img5 order. A list
        // index matches the image number only while no earlier image is null.
        ArrayList<String> imagesArrayList = new ArrayList<>();
        if (offer.getProd_img1() != null) {
            imagesArrayList.add(offer.getProd_img1());
        }
        if (offer.getProd_img2() != null) {
            imagesArrayList.add(offer.getProd_img2());
        }
        if (offer.getProd_img3() != null) {
            imagesArrayList.add(offer.getProd_img3());
        }
        if (offer.getProd_img4() != null) {
            imagesArrayList.add(offer.getProd_img4());
        }
        if (offer.getProd_img5() != null) {
            imagesArrayList.add(offer.getProd_img5());
        }

        imagesAdapter = new ImagesAdapter(getActivity(), imagesArrayList, "det", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(imagesAdapter);

        // The main image is always the first image name; if the load fails, the logo drawable is
        // shown instead.
        Glide.with(getActivity())
                .load("https://www.storefront.example/admin/product/" + offer.getProd_img1())
                .error(R.drawable.logoicon)
                .into(mainIV);

        // Variants are fetched only when online. Offline, the spinner has no adapter and
        // add-to-cart sends the pack the offer arrived with.
        if (ConnectivityReceiver.isConnected()) {

            final ProgressDialog pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading....");
            pd.show();
            // The user can close the dialog with back, but the request keeps running and its
            // callback still updates the views.
            pd.setCancelable(true);

            service.product_details(offer.getProd_id())
                    .enqueue(new Callback<List<ProductDetailsResponse>>() {
                        @Override
                        public void onResponse(@NonNull Call<List<ProductDetailsResponse>> call,
                                               @NonNull final Response<List<ProductDetailsResponse>> response) {
                            // The reply can come after the user has left this screen.
                            if (getActivity() == null) return;
                            if (response.isSuccessful() && response.body() != null) {
                                pd.dismiss();

                                productDetailsResponse = response.body();
                                // Keeping the list on the offer lets the item listener read the
                                // chosen variant back from the offer by the spinner's index.
                                offer.setmProductList(productDetailsResponse);

                                ProductDetailsAdapter productDetailsAdapter = new ProductDetailsAdapter(getActivity(),response.body());
                                spinner.setAdapter(productDetailsAdapter);
                                // Android's Spinner also reports its initial selection once laid
                                // out, so the offer usually adopts the first variant's fields
                                // before any user tap.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String price = response.body().get(position).getProd_price();
                                        String crossPrice = response.body().get(position).getProd_cross_price();
                                        String discount = response.body().get(position).getProd_discount();

                                        // Unlike the values set in onCreateView, these prices are
                                        // shown without the rupee prefix.
                                        priceTv.setText(price);
                                        mrp.setText(crossPrice);

                                        // selectedPosition equals position here. The offer is then
                                        // overwritten with the chosen pack, so later add-to-cart calls
                                        // send that variant's quantity, unit, prices and discount.
                                        int selectedPosition = spinner.getSelectedItemPosition();
                                        ProductDetailsResponse productDataResponse = offer.getmProductList().get(selectedPosition);

                                        offer.setProd_quantity(productDataResponse.getProd_quantity());
                                        offer.setProd_quantity_type(productDataResponse.getProd_quantity_type());
                                        offer.setProd_price(productDataResponse.getProd_price());
                                        offer.setProd_cross_price(productDataResponse.getProd_cross_price());
                                        offer.setProd_discount(productDataResponse.getProd_discount());

                                        // The name line is rebuilt from the variant's quantity and
                                        // unit. If the chosen pack is "1" and "kg", "Rice,5kg"
                                        // becomes "Rice,1kg".
                                        String name = offer.getProd_name() + "," + offer.getProd_quantity() + offer.getProd_quantity_type();
                                        prodName.setText(name);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });

                            } else {
                                // An unsuccessful reply or an empty body leaves the spinner empty,
                                // and the offer keeps the values from its arguments.
                                pd.dismiss();
                                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<List<ProductDetailsResponse>> call,
                                              @NonNull Throwable t) {
                            if (getActivity() == null) return;
                            pd.dismiss();
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }

        // Opens the zoom screen at pos, the index of the image now in mainIV, and passes the whole
        // name list so it can page through it.
        mainIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZoomImageActivity.class);
                intent.putExtra("pos", pos);
                intent.putExtra("imageAL", imagesArrayList);
                startActivity(intent);
            }
        });

        // Connectivity is checked before login. addProduct then checks the stored user id again
        // before calling the server.
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    if (userDetails.isLoggedIn())
                        addProduct(offer);
                    else
                        Toast.makeText(getActivity(), "Only registered users can add product to cart", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops broadcasts from loading into the view being torn down;
        // onCreateView registers the same receiver again if the view is rebuilt.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Created once per fragment, so the register call in onCreateView and the unregister call in
     * onDestroyView refer to the same object.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Objects.equals(intent.getAction(), "img_update")) {
                    img = intent.getStringExtra("img");
                    // A missing "pos" extra falls back to 0, the first thumbnail.
                    pos = intent.getIntExtra("pos", 0);

                    Glide.with(getActivity())
                            .load("https://www.storefront.example/admin/product/" + img)
                            .error(R.drawable.logoicon)
                            .into(mainIV);
                }
            }
        }
    };
    /**
     * Posts the offer's current fields to sendcart with a fixed count of "1", so each tap sends
     * its own request. On status "1", the returned count is broadcast as "badge_update", and
     * refreshCartData runs first if still online.
     */
    private void addProduct(OffersData responseOffers) {
        String userID = userDetails.getUserId();
        if ((userID == null) || (userID.isEmpty()) || (userID.equalsIgnoreCase(""))) {
            Toast.makeText(getActivity(), "Only registered users can add product to cart", Toast.LENGTH_SHORT).show();
        } else {
            service.sendcart(responseOffers.getProd_id(),
                    responseOffers.getProd_quantity(),
                    responseOffers.getProd_quantity_type(),
                    responseOffers.getId(),
                    responseOffers.getProd_price(),
                    "1",
                    userID,
                    responseOffers.getCategory_id(),
                    responseOffers.getProd_discount(),
                    responseOffers.getSub_category_id(),
                    responseOffers.getSub_sub_cat_id(),
                    responseOffers.getProd_cross_price())
                    .enqueue(new Callback<CartResponseData>() {
                        @Override
                        public void onResponse(@NonNull Call<CartResponseData> call,
                                               @NonNull final Response<CartResponseData> response) {
                            if (getActivity() == null) return;
                            if (response.isSuccessful() && response.body() != null) {
                                cartResponseData = response.body();
                                // Status "1" means the item was added; any other status is
                                // reported as a failure and sends no badge update.
                                if (cartResponseData.getStatus().equalsIgnoreCase("1")) {
                                    count = cartResponseData.getCount();
                                    Toast.makeText(getActivity(), "Added to cart", Toast.LENGTH_SHORT).show();
                                    // cart_count runs only when online. The badge broadcast below
                                    // goes out in both cases, carrying the count from this
                                    // sendcart reply.
                                    if (ConnectivityReceiver.isConnected()) {
                                        refreshCartData();
                                    } else
                                        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();

                                    // Local broadcast with action "badge_update" and the count in
                                    // the "cnt" extra, delivered only inside this app's process.
                                    Intent intent = new Intent("badge_update");
                                    intent.putExtra("cnt", count);
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                } else {
                                    Toast.makeText(getActivity(), "Failed to add to cart", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Failed to add to cart", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CartResponseData> call, @NonNull Throwable t) {
                            if (getActivity() == null) return;
                            // Only transport failures reach this handler; an unsuccessful HTTP
                            // reply is reported in onResponse.
                            t.printStackTrace();
                            Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    /**
     * Fetches the cart for the stored user id. On status "1" it keeps the count and item list in
     * fields and then starts MainActivity, so a successful add ends by opening that screen. Other
     * statuses, unsuccessful replies and failures show a toast only.
     */
    private void refreshCartData() {
        service.cart_count(userDetails.getUserId()).enqueue(new Callback<CartResponseData>() {
            @Override
            public void onResponse(Call<CartResponseData> call, Response<CartResponseData> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    CartResponseData cartResponseData = response.body();
                    if (cartResponseData.getStatus().equalsIgnoreCase("1")) {
                        count = cartResponseData.getCount();
                        cartResponses = cartResponseData.getData();
                        Intent i=new Intent(getActivity(),MainActivity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CartResponseData> call, Throwable t) {
                if (getActivity() == null) return;
                t.printStackTrace();
                Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
