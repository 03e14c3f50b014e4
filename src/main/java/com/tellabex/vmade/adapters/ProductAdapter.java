/*
 * Shows products as cards, each with a spinner of variants that is filled by a network request
 * started when the row is bound. It lets a logged-in user add the chosen variant to the cart. The
 * variant reply builds a ProductDetailsAdapter for the spinner. Picking a spinner item copies that
 * variant's quantity, unit, prices and discount onto the row's ProductResponse, which the add
 * button and the card click then read. addProduct sends that product to the cart; on success it
 * calls refreshCartData and broadcasts a "badge_update" intent with the count. The service and
 * user details are created in onCreateViewHolder, so they exist before any bind uses them.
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.fragments.DetailedProductFragment;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.CartResponseData;
import com.tellabex.vmade.models.ProductDetailsResponse;
import com.tellabex.vmade.models.ProductResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductVH> {

    /**
     * A FragmentActivity rather than a plain Context is needed because the card click uses
     * getSupportFragmentManager.
     */
    FragmentActivity context;
    /**
     * Rows are read from this list and also written back to: each row's variant list on reply and
     * the selected variant's fields on selection.
     */
    List<ProductResponse> products;
    RetrofitService service;
    /**
     * Holds the product of the row bound last; only onBindViewHolder reads it, for name, category
     * and image.
     */
    ProductResponse product;
    /**
     * productDetailsResponse holds the most recent variant reply from whichever row answered last.
     */
    List<ProductDetailsResponse> productDetailsResponse,prodData;
    int selPos;
    /**
     * Holds the most recent add-to-cart reply.
     */
    CartResponseData cartResponseData;
    List<CartResponse> cartResponses;
    /**
     * Cart count from the latest add or refresh reply; the add reply's value is the one broadcast.
     */
    String count;
    /**
     * Supplies login state and the user id for the add button and the cart calls.
     */
    UserDetails userDetails;

    public ProductAdapter(FragmentActivity context, List<ProductResponse> products) {
        this.context = context;
        this.products = products;

    }

    @Override
    public ProductVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // userDetails and service are recreated each time a holder is made, and every row shares
        // the latest ones.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_details, viewGroup, false);
        userDetails = new UserDetails(context);
        service = RetrofitInstance.createService(RetrofitService.class);
        return new ProductVH(view);
    }

    @Override
    public void onBindViewHolder(final ProductVH holder, final int position) {

        // position is final so every callback and click handler created below refers to this row.
        product = products.get(position);
        // When there is no connection, only the variant request is skipped; the name, image, click
        // handler and add button are bound either way.
        if (ConnectivityReceiver.isConnected())

        {
            // Each online bind shows its own dialog, and that request's callback dismisses it, so
            // scrolling past several rows starts several requests and dialogs.
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Loading....");
            pd.show();
            // Cancelable, so the user can close the dialog with back before the reply arrives.
            pd.setCancelable(true);
            service.product_details(products.get(position).getId()).enqueue(new Callback<List<ProductDetailsResponse>>()
        {
            @Override
            public void onResponse(Call <List<ProductDetailsResponse>> call, final Response<List<ProductDetailsResponse>> response) {

                if (response.isSuccessful() && response.body() != null) {

                    pd.dismiss();

                    productDetailsResponse = response.body();
                    // The variants are stored before the holder check, so the row keeps its data
                    // even when the view is no longer showing it.
                    products.get(position).setmProductList(productDetailsResponse);
                    // The holder was bound to another row before this reply came; that row's own
                    // request fills it.
                    if (holder.getAdapterPosition() != position) return;

                    // Each spinner entry is labelled by quantity plus unit; for example, "500" and
                    // "g" show as "500g".
                    ProductDetailsAdapter adapter = new ProductDetailsAdapter(context, response.body());
                    holder.spinner.setAdapter(adapter);

                    // Setting the adapter makes the spinner report a selection, so price and
                    // discount are filled without user input.
                    holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long l) {

                            // The displayed prices come from the reply by spinner index; pos 1
                            // shows the second variant's price and cross price.
                            String productPrice = response.body().get(pos).getProd_price();
                            String crossPrice = response.body().get(pos).getProd_cross_price();
                            String discount = response.body().get(pos).getProd_discount();

                            holder.priceTV.setText(productPrice);
                            holder.mrp.setText(crossPrice);

                            int selectedPosition = holder.spinner.getSelectedItemPosition();
                           // The selected variant is copied onto the row's product, so addProduct
                           // and DetailedProductFragment see the chosen quantity, unit and prices.
                           ProductDetailsResponse variant = products.get(position).getmProductList().get(selectedPosition);
                            products.get(position).setProd_quantity(variant.getProd_quantity());
                            products.get(position).setProd_quantity_type(variant.getProd_quantity_type());
                            products.get(position).setProd_price(variant.getProd_price());
                            products.get(position).setProd_cross_price(variant.getProd_cross_price());
                            products.get(position).setProd_discount(variant.getProd_discount());

                            // A missing (null) or empty discount hides the label.
                            if (discount == null || discount.equalsIgnoreCase("") || discount.isEmpty()) {

                                holder.discountTV.setVisibility(View.GONE);
                            } else {

                                holder.discountTV.setVisibility(View.VISIBLE);
                                // For example, a discount of "15" becomes the label "15% off  ",
                                // trailing spaces included.
                                holder.discountTV.setText(discount + "% off  ");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                else {
                    // An unsuccessful reply or an empty body sets no spinner adapter in this bind.
                    pd.dismiss();
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ProductDetailsResponse>> call, Throwable t) {
                // Reached on network or conversion errors; the dialog is closed and the variants
                // stay unset.
                pd.dismiss();
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
        } else
        {
            // While offline, no variant request is made, so the spinner is not filled in this
            // bind.
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }

            // OR-ing keeps the paint's existing flags, so repeating this on every rebind leaves
            // the same strike-through.
            holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.prodName.setText(product.getProd_name());
            // For example, "Fruits" and "Citrus" show as "Fruits - Citrus".
            holder.prodCat.setText(product.getSub_category_name()+ " - " + product.getSub_sub_cat_name());

            // The image file name is appended to a fixed base address, and the logo drawable is
            // shown if loading fails.
            Glide.with(context)
                    .load("https://www.storefront.example/admin/product/"+product.getProd_img1())
                    .error(R.drawable.logoicon)
                    .into(holder.iv_category);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FragmentManager manager = context.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // The product is read at click time, so it carries any variant fields the
                    // spinner copied in.
                    transaction.replace(R.id.frame_layout, DetailedProductFragment.newInstance(products.get(position)));
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });

        holder.addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, then login; addProduct checks the stored user id
                // once more.
                if (ConnectivityReceiver.isConnected()) {
                    if (userDetails.isLoggedIn()) {
                        addProduct(products.get(position));
                    } else {
                        Toast.makeText(context, "Only registered users can add products to cart ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends one unit ("1") of the product's current variant to the cart under the stored user id,
     * using whatever quantity, unit, prices and category ids the product holds when the button is
     * pressed.
     */
    private void addProduct(ProductResponse productResponse) {

        String userId = userDetails.getUserId();
        // An empty user id gets the same message as a logged-out user.
        if(!userId.isEmpty() && !userId.equalsIgnoreCase("")) {
            service.sendcart(productResponse.getId(), productResponse.getProd_quantity(), productResponse.getProd_quantity_type(),
                    productResponse.getId(), productResponse.getProd_price(), "1", userId, productResponse.getCategory_id(),
                    productResponse.getProd_discount(), productResponse.getSub_category_id(), productResponse.getSub_sub_cat_id(),
                    productResponse.getProd_cross_price()).enqueue(new Callback<CartResponseData>() {
                @Override
                public void onResponse(Call <CartResponseData> call, Response <CartResponseData> response) {
                    if (response.isSuccessful() && response.body() != null)
                    {
                        cartResponseData = response.body();

                        // Only status "1" counts as success; any other status shows the failure
                        // toast.
                        if (cartResponseData.getStatus().equalsIgnoreCase("1"))
                        {
                            count =   cartResponseData.getCount();
                            Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show();

                            // The refresh runs only while still connected, and the badge broadcast
                            // below is sent either way.
                            if (ConnectivityReceiver.isConnected()) {
                                refreshCartData();
                            } else {
                                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                            }

                                // notifing fragments about data change
                                Intent intent = new Intent("badge_update");
                                // The refresh is asynchronous, so this carries the count from the
                                // add reply and is sent before the refresh answers.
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
                public void onFailure(Call < CartResponseData > call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                }

            });
        }
        else {


            Toast.makeText(context, "Only registered users can add products to cart ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the user's cart count and items. On status "1" it stores them in count and
     * cartResponses, then starts MainActivity; any other outcome shows a toast.
     */
    private void refreshCartData() {

        service.cart_count(userDetails.getUserId()).enqueue(new Callback<CartResponseData>() {
            @Override
            public void onResponse(Call <CartResponseData> call, Response <CartResponseData> response) {

                if (response.isSuccessful() && response.body() != null) {
                    CartResponseData cartResponseData = response.body();

                    if (cartResponseData.getStatus().equalsIgnoreCase("1")) {

                        count = cartResponseData.getCount();
                        cartResponses = cartResponseData.getData();

                        Intent intent = new Intent(context, MainActivity.class);
                        // The intent has no extras, so the stored count and items are not passed
                        // to MainActivity.
                        context.startActivity(intent);

                    } else {
                        Toast.makeText(context, "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Unable to display Cart Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call <CartResponseData> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor; this adapter adds and
        // removes no items.
        return products.size();
    }

    public class ProductVH extends RecyclerView.ViewHolder {

        public ImageView iv_category;
        TextView prodName,mrp,priceTV,addTV,discountTV,prodCat;
        Spinner spinner;
        public ProductVH(View itemView) {
            super(itemView);
            prodCat = itemView.findViewById(R.id.prodCat);
            iv_category = itemView.findViewById(R.id.iv_category);
            prodName = itemView.findViewById(R.id.prodName);
            priceTV = itemView.findViewById(R.id.priceTV);
            mrp = itemView.findViewById(R.id.mrp);
             spinner = itemView.findViewById(R.id.spinner);
             addTV = itemView.findViewById(R.id.addTV);
             // discountTV is bound to the view with id imageView2. findViewById's generic result
             // is cast to TextView, so that view must be a TextView.
             discountTV = itemView.findViewById(R.id.imageView2);

        }
    }
}
