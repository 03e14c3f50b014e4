/*
 * Shows one product passed in as an argument and loads its variants from the server into a
 * spinner. It lets a logged-in user add the chosen variant to the cart. The ProductResponse object
 * is the shared state: the spinner listener overwrites its quantity, unit and prices with the
 * selected variant, and addProduct later sends exactly those fields. A local "img_update"
 * broadcast swaps the large image and records its index for the zoom screen. After a successful
 * add, the count from the add reply is broadcast as "badge_update" and, when online,
 * refreshCartData fetches the cart count and then starts MainActivity.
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
import androidx.annotation.Nullable;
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
import com.tellabex.vmade.models.ProductDetailsResponse;
import com.tellabex.vmade.models.ProductResponse;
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

public class DetailedProductFragment extends Fragment {

    private RetrofitService service;

    private TextView prodName, brandName, description, priceTv, mrp, actionbar_notifcation_textview;
    private ImageView mainIV;
    private LinearLayout ll_add_content;
    private Spinner spinner;
    private RecyclerView recyclerView;
    private TextView addTV;
    /**
     * Only ever read, so it keeps its default 0 and the spinner starts at the first variant.
     */
    private int pos;
    /**
     * count holds the latest cart count from the server; img holds the last image name received
     * through the img_update broadcast.
     */
    private String count, img;
    /**
     * Index of the image shown in mainIV, passed to the zoom screen; 0 until a broadcast reports
     * another index, matching the initial load of image 1.
     */
    int imgPos;

    private ImagesAdapter imagesAdapter;

    /**
     * Reply of the last add-to-cart call, kept so its status and count can be read in the
     * callback.
     */
    private CartResponseData cartResponseData;
    /**
     * Cart items stored by refreshCartData on a successful count request.
     */
    private List<CartResponse> cartResponses;

    private ProductResponse product;

    private UserDetails userDetails;

    /**
     * Variant list from product_details, also attached to product so the spinner listener can look
     * up the selected entry.
     */
    private List<ProductDetailsResponse> productDetailsResponse;


    /**
     * The product travels as a Serializable in the arguments bundle, so onCreate can read it back.
     */
    public static Fragment newInstance(ProductResponse product) {
        DetailedProductFragment f = new DetailedProductFragment();
        Bundle b = new Bundle();
        b.putSerializable("product", product);

        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the "product" argument product stays null and onCreateView fails on its
        // first use.
        if (getArguments() != null) {
            product = (ProductResponse) getArguments().getSerializable("product");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.activity_detailed_product, container, false);

        prodName = root.findViewById(R.id.prodName);
        brandName = root.findViewById(R.id.brandName);
        description = root.findViewById(R.id.description);
        priceTv = root.findViewById(R.id.priceTv);
        mrp = root.findViewById(R.id.mrp);
        addTV = root.findViewById(R.id.addTV);
        recyclerView = root.findViewById(R.id.rvImg);
        mainIV = root.findViewById(R.id.mainIV);
        spinner = root.findViewById(R.id.spinner);
        ll_add_content = root.findViewById(R.id.ll_add_content);
        actionbar_notifcation_textview = root.findViewById(R.id.actionbar_notifcation_textview);

        userDetails = new UserDetails(getActivity());
        service = RetrofitInstance.createService(RetrofitService.class);

        // Strike-through marks the cross price as the old price next to priceTv.
        mrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Registered on every view creation against the activity's manager, and unregistered in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("img_update"));

        // Quantity and unit are joined with no space: name "Rice", quantity "5", type "kg" gives
        // "Rice,5kg".
        String combine = product.getProd_name() + "," + product.getProd_quantity() + product.getProd_quantity_type();
        prodName.setText(combine);
        brandName.setText("Brand :" + product.getProd_brand());
        description.setText("Description :\n" + product.getProd_desp());
        priceTv.setText(" ₹ " + product.getProd_price());
        mrp.setText(" ₹ " + product.getProd_cross_price());

        // Only non-null image names are kept, in order 1 to 5, so a missing one shifts the later
        // indices down; with img2 null, img3 sits at index 1.
        ArrayList<String> imagesArrayList = new ArrayList<>();
        if (product.getProd_img1() != null) {
            imagesArrayList.add(product.getProd_img1());
        }
        if (product.getProd_img2() != null) {
            imagesArrayList.add(product.getProd_img2());
        }
        if (product.getProd_img3() != null) {
            imagesArrayList.add(product.getProd_img3());
        }
        if (product.getProd_img4() != null) {
            imagesArrayList.add(product.getProd_img4());
        }
        if (product.getProd_img5() != null) {
            imagesArrayList.add(product.getProd_img5());
        }

        imagesAdapter = new ImagesAdapter(getActivity(), imagesArrayList, "det", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(imagesAdapter);
        // Appends the first image name to the server's image path; Glide shows the logo drawable
        // if the load fails.
        Glide.with(getActivity()).load("https://www.storefront.example/admin/product/" + product.getProd_img1()).error(R.drawable.logoicon).into(mainIV);

        // Offline, only a toast appears and the spinner gets no adapter, so product keeps the
        // values it came with.
        if (ConnectivityReceiver.isConnected()) {

            // The dialog is cancelable, and it is dismissed in both the success and error branches
            // and in onFailure once a reply arrives.
            final ProgressDialog pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading....");
            pd.show();
            pd.setCancelable(true);

            // Requests the variant list for this product id; the callbacks run on the main thread,
            // so they can touch views directly.
            service.product_details(product.getId()).enqueue(new Callback<List<ProductDetailsResponse>>() {
                @Override
                public void onResponse(Call<List<ProductDetailsResponse>> call, final Response<List<ProductDetailsResponse>> response) {
                    // The reply can come after the user has left this screen.
                    if (getActivity() == null) return;
                    if (response.isSuccessful() && response.body() != null) {
                        pd.dismiss();
                        productDetailsResponse = response.body();
                        product.setmProductList(productDetailsResponse);
                        ProductDetailsAdapter adapter = new ProductDetailsAdapter(getActivity(), response.body());
                        spinner.setAdapter(adapter);
                        // Setting the selection before the listener means Android normally reports
                        // the initial selection to the listener after layout, which copies variant
                        // pos onto product without a tap.
                        spinner.setSelection(pos);

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Prices are shown as returned, without the rupee prefix used in
                                // the initial text.
                                String price = response.body().get(position).getProd_price();
                                String crossPrice = response.body().get(position).getProd_cross_price();
                                priceTv.setText(price);
                                mrp.setText(crossPrice);
                                // The spinner's adapter and product's list are both the same reply
                                // list, so this index matches the position argument.
                                int selectedItemPosition = spinner.getSelectedItemPosition();

                                ProductDetailsResponse detailsResponse = product.getmProductList().get(selectedItemPosition);

                                // Copy the chosen variant onto the product so it is what gets added to the cart
                                product.setProd_quantity(detailsResponse.getProd_quantity());
                                product.setProd_quantity_type(detailsResponse.getProd_quantity_type());
                                product.setProd_price(detailsResponse.getProd_price());
                                product.setProd_cross_price(detailsResponse.getProd_cross_price());
                                product.setProd_discount(detailsResponse.getProd_discount());

                                // Rebuilt from the copied variant, so the title follows the
                                // selection the same way as the initial label.
                                String combine = product.getProd_name() + "," + product.getProd_quantity() + product.getProd_quantity_type();

                                prodName.setText(combine);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        pd.dismiss();
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<List<ProductDetailsResponse>> call, Throwable t) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }

        // Opens the zoom screen with the full image list and the index last reported by
        // img_update.
        mainIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(), ZoomImageActivity.class);
                in.putExtra("pos", imgPos);
                in.putExtra("imageAL", imagesArrayList);

                startActivity(in);
            }
        });


        // Login is checked here through UserDetails, and addProduct checks the stored user id
        // again before sending.
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (ConnectivityReceiver.isConnected()) {
                    if (userDetails.isLoggedIn()) {
                        addProduct(product);
                    } else {
                        Toast.makeText(getActivity(), "Only registered users can add products to cart", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the receiver stops updating mainIV once the view is torn
        // down, pairing each register in onCreateView with one unregister.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Handles only the img_update action: reads the image name from "img" and its index from "pos"
     * (0 if absent), then loads that image into mainIV using the broadcast's context.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (Objects.equals(intent.getAction(), "img_update")) {
                    img = intent.getStringExtra("img");
                    imgPos = intent.getIntExtra("pos", 0);
                    Glide.with(context).load("https://www.storefront.example/admin/product/" + img).error(R.drawable.logoicon).into(mainIV);
                }
            }
        }
    };

    /**
     * Sends whatever variant fields product holds at tap time; a reply status of "1" counts as
     * added, and any other status or an unsuccessful reply shows a failure toast.
     */
    private void addProduct(ProductResponse productResponse) {

        String userId = userDetails.getUserId();
        // A null or empty user id is treated the same as not logged in.
        if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase("")) {


            // Product id is sent in both the first and fourth slots; quantity is always "1", so
            // each tap adds one unit of whatever variant is currently copied onto
            // product.
            Call<CartResponseData> call = service.sendcart(productResponse.getId(),
                    productResponse.getProd_quantity(),
                    productResponse.getProd_quantity_type(),
                    productResponse.getId(),
                    productResponse.getProd_price(),
                    "1",
                    userId,
                    productResponse.getCategory_id(),
                    productResponse.getProd_discount(),
                    productResponse.getSub_category_id(),
                    productResponse.getSub_sub_cat_id(),
                    productResponse.getProd_cross_price());

            call.enqueue(new Callback<CartResponseData>() {

                @Override
                public void onResponse(Call<CartResponseData> call, final Response<CartResponseData> response) {
                    if (getActivity() == null) return;
                    if (response.isSuccessful() && response.body() != null) {
                        cartResponseData = response.body();

                        // The count from this reply is what goes into the badge broadcast, even
                        // when the later refresh fails.
                        if (cartResponseData.getStatus().equalsIgnoreCase("1")) {
                            count = cartResponseData.getCount();
                            Toast.makeText(getActivity(), "Added to cart", Toast.LENGTH_SHORT).show();
                            // The refresh runs only when online; the badge broadcast below is sent
                            // either way.
                            if (ConnectivityReceiver.isConnected()) {
                                refreshCartData();
                            } else {
                                Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                            }

                            // Local broadcast carrying the new cart count under "cnt" for any
                            // registered "badge_update" receiver.
                            Intent in = new Intent("badge_update");
                            in.putExtra("cnt", count);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(in);

                        } else {
                            Toast.makeText(getActivity(), "Failed to add to cart", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Failed to add to cart", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CartResponseData> call, Throwable t) {
                    if (getActivity() == null) return;
                    t.printStackTrace();
                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "Only registered users can add products to cart", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the cart count of the stored user and, on status "1", stores the count
     * and items, then leaves this screen for MainActivity.
     */
    private void refreshCartData() {
        Call<CartResponseData> call = service.cart_count(userDetails.getUserId());

        call.enqueue(new Callback<CartResponseData>() {
            @Override
            public void onResponse(Call<CartResponseData> call, final Response<CartResponseData> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null) {
                    CartResponseData cartResponseData = response.body();

                    if (cartResponseData.getStatus().equalsIgnoreCase("1")) {
                        count = cartResponseData.getCount();
                        cartResponses = cartResponseData.getData();
                        // A successful refresh therefore ends each successful add by opening
                        // MainActivity on top of this screen.
                        Intent in = new Intent(getActivity(), MainActivity.class);
                        startActivity(in);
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
