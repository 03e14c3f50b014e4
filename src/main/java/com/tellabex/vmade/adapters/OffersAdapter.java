/*
 * Shows offer products in a list and lets the user add them to the cart. Binding a row starts a
 * product-details request, and its reply fills the row's spinner with variants. Picking a variant
 * shows its prices and copies its quantity, price and discount fields onto the offer, so a later
 * add-to-cart sends the chosen variant. A successful add sends a "badge_update" local broadcast
 * carrying the returned count and asks for the cart count, which then starts MainActivity. The
 * service and user details are made in onCreateViewHolder and reused by every later bind and cart
 * call.
 */
package com.tellabex.vmade.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.fragments.OfferProductFragment;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.CartResponseData;
import com.tellabex.vmade.models.OffersData;
import com.tellabex.vmade.models.ProductDetailsResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ProductVH> {
    /**
     * Kept as a FragmentActivity because a row tap needs its support fragment manager to swap in
     * the offer's detail fragment.
     */
    FragmentActivity context;
    List<OffersData> offers;
    /**
     * Holds the last product-details list any row received; each bind's callback overwrites it.
     */
    List<ProductDetailsResponse> productDetailsResponse;
    List<CartResponse> cartResponses;
    UserDetails userDetails;
    RetrofitService service;
    /**
     * Overwritten on every bind and read later in that same bind for the name and image, so it
     * only means the row being bound right now.
     */
    OffersData offer;
    /**
     * Cart count from the latest add or count reply; the add path sends it in the badge broadcast.
     */
    String count;
    int selPos;
    CartResponseData cartResponseData;

    public OffersAdapter(FragmentActivity activity, List<OffersData> offers) {
        this.context = activity;
        this.offers = offers;
    }

    @NonNull
    @Override
    public ProductVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_details, parent, false);
        // These are replaced each time a view holder is created, and all rows and cart calls share
        // whichever instance came last.
        userDetails=new UserDetails(context);
        service= RetrofitInstance.createService(RetrofitService.class);
        return new ProductVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductVH holder, int position) {

        offer = offers.get(position);
        // When offline no details request goes out and the spinner stays empty, but the name,
        // image and click handlers below are still bound.
        if (ConnectivityReceiver.isConnected()) {

            // One dialog per bind; every callback outcome (success, unsuccessful reply, failure)
            // dismisses it.
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Loading....");
            pd.show();
            pd.setCancelable(true);

            service.product_details(offers.get(position).getProd_id()).enqueue(new Callback<List<ProductDetailsResponse>>() {
                @Override
                public void onResponse(Call<List<ProductDetailsResponse>> call, Response<List<ProductDetailsResponse>> response) {

                    if(response.isSuccessful() && response.body()!=null){
                        pd.dismiss();
                        productDetailsResponse=response.body();
                        // Stores the variant list on the offer so the spinner handler can look a
                        // variant up by index.
                        offers.get(position).setmProductList(productDetailsResponse);
                        // The holder was bound to another offer before this reply came; that
                        // offer's own request fills it.
                        if (holder.getAdapterPosition() != position) return;
                        // The spinner lists exactly the variants in response.body(), so its
                        // indexes match both that list and the one stored on the offer.
                        ProductDetailsAdapter adapter=new ProductDetailsAdapter(context,response.body());
                        holder.spinner.setAdapter(adapter);

                        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {

                                // position1 indexes the same list the spinner was given, so these
                                // are the chosen variant's values.
                                String price=response.body().get(position1).getProd_price();
                                String crossprice=response.body().get(position1).getProd_cross_price();
                                String discount=response.body().get(position1).getProd_discount();

                                holder.priceTV.setText(price);
                                holder.mrp.setText(crossprice);

                                // Copy the chosen variant's details onto the offer item used for the cart
                                int selPos = holder.spinner.getSelectedItemPosition();
                                // Reads the variant back from the list stored on the offer; it is
                                // the same list as response.body(), so the index lines up.
                                ProductDetailsResponse productDetailsResponse = offers.get(position).getmProductList().get(selPos);
                                // These copies are what addProduct later sends, so the cart gets
                                // the variant shown in the spinner rather than the offer's own
                                // values.
                                offers.get(position).setProd_quantity(productDetailsResponse.getProd_quantity());
                                offers.get(position).setProd_quantity_type(productDetailsResponse.getProd_quantity_type());
                                offers.get(position).setProd_price(productDetailsResponse.getProd_price());
                                offers.get(position).setProd_cross_price(productDetailsResponse.getProd_cross_price());
                                offers.get(position).setProd_discount(productDetailsResponse.getProd_discount());
                                // A null or empty discount hides the badge; a discount of "10"
                                // shows "10% off  ".
                                if(discount == null || discount.equalsIgnoreCase("") || discount.isEmpty() ){
                                    holder.discountTV.setVisibility(View.GONE);
                                }else{
                                    holder.discountTV.setVisibility(View.VISIBLE);
                                    String off=discount+"% off  ";
                                    holder.discountTV.setText(off);

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }else{
                        pd.dismiss();
                        Toast.makeText(context,"Something went wrong",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<ProductDetailsResponse>> call, Throwable t) {
                    pd.dismiss();
                    Toast.makeText(context,"Failed",Toast.LENGTH_SHORT).show();
                }
            });


        }else{
            // Offline at bind time: the row still shows a name and image, but no prices or
            // variants.
            Toast.makeText(context,R.string.no_internet,Toast.LENGTH_SHORT).show();
        }

        // Strikes through the cross price so it reads as the old price next to the current one.
        holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.prodName.setText(offer.getProd_name());
        // The image name is appended to a fixed base path; if loading fails, the app logo is shown
        // instead.
        Glide.with(context).load("https://www.store.example/admin/product/" + offer.getProd_img1()).error(R.drawable.logoicon).into(holder.iv_category);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces the main frame with the offer's detail fragment and adds it to the back
                // stack, so Back returns to this list.
                FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, OfferProductFragment.newInstance(offers.get(position)));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        holder.addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {

                    // Checks the login flag; addProduct also checks that a user id is actually
                    // stored.
                    if(userDetails.isLoggedIn()){
                        addProduct(offers.get(position));
                    }else{
                        Toast.makeText(context,"Only registered users can add products to cart",Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends one cart request built from the offer's current fields, which hold the last selected
     * variant's values if the spinner ever reported a selection.
     */
    private void addProduct(OffersData productResponse) {

        String userId=userDetails.getUserId();

        // A missing user id stops the request even when the login flag is set.
        if(userId==null || userId.isEmpty() || userId.equalsIgnoreCase("") ){
            Toast.makeText(context,"Only registered users can add products to cart",Toast.LENGTH_SHORT).show();
        }else {

            service.sendcart(productResponse.getProd_id(),
                    productResponse.getProd_quantity(), productResponse.getProd_quantity_type(),
                    productResponse.getId(), productResponse.getProd_price(), "1", userId,
                    productResponse.getCategory_id(), productResponse.getProd_discount(),
                    productResponse.getSub_category_id(), productResponse.getSub_sub_cat_id(), productResponse.getProd_cross_price()).enqueue(new Callback<CartResponseData>() {
                @Override
                public void onResponse(Call<CartResponseData> call, Response<CartResponseData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        cartResponseData = response.body();
                        // Only a status of "1" counts as added; any other status, or an
                        // unsuccessful reply, shows the failure toast.
                        if (cartResponseData.getStatus().equalsIgnoreCase("1")) {

                            count = cartResponseData.getCount();
                            Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show();

                            // The cart count is refreshed only when online, but the badge
                            // broadcast below still goes out with the count from this reply.
                            if (ConnectivityReceiver.isConnected()) {
                                refreshCartData();
                            } else {
                                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                            }

                            // Local broadcast inside the app process; receivers of "badge_update"
                            // read the count from the "cnt" extra.
                            Intent intent = new Intent("badge_update");
                            intent.putExtra("cnt", count);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        } else {
                            Toast.makeText(context, "Failed to add to cart", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Failed to add to cart", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<CartResponseData> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Asks for the user's cart count; when the status is "1" it stores the count and cart items
     * and starts MainActivity, and otherwise it shows a toast.
     */
    private void refreshCartData() {

        service.cart_count(userDetails.getUserId()).enqueue(new Callback<CartResponseData>() {
            @Override
            public void onResponse(Call<CartResponseData> call, Response<CartResponseData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CartResponseData detailsResponse = response.body();
                    if (detailsResponse.getStatus().equalsIgnoreCase("1")) {
                        count = detailsResponse.getCount();
                        cartResponses = detailsResponse.getData();
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponseData> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per offer in the list given to the constructor.
        return offers.size();
    }

    /**
     * Looks up the row's views once so bind can reach them directly.
     */
    public class ProductVH extends RecyclerView.ViewHolder {
        public ImageView iv_category;
        TextView prodName, priceTV, mrp, addTV, prodCat;
        Spinner spinner;
        TextView discountTV;

        public ProductVH(@NonNull View itemView) {
            super(itemView);
            prodCat = itemView.findViewById(R.id.prodCat);
            // The category label is hidden on every offer row.
            prodCat.setVisibility(View.GONE);
            iv_category = itemView.findViewById(R.id.iv_category);
            prodName = itemView.findViewById(R.id.prodName);
            priceTV = itemView.findViewById(R.id.priceTV);
            mrp = itemView.findViewById(R.id.mrp);
            spinner = itemView.findViewById(R.id.spinner);
            addTV = itemView.findViewById(R.id.addTV);
            // The discount badge is the TextView with id imageView2.
            discountTV = itemView.findViewById(R.id.imageView2);

        }
    }
}
