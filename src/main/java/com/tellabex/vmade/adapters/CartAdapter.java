/*
 * Displays cart lines in a RecyclerView and lets the user change quantities or remove lines.
 * Quantity changes are written to the row's text and to the shared list, then announced by an
 * "update_qty" local broadcast carrying the new quantity, position and whole list; the server is
 * not called for them here. Removal sends clearCartItem, removes the row locally at once and
 * broadcasts "update_pos"; when the server answers with status "1" the adapter broadcasts again
 * and rebinds every row. The constructor keeps the caller's list reference, and this adapter edits
 * and removes from that same list.
 */
package com.tellabex.vmade.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.models.CartResponse;
import com.tellabex.vmade.models.ClearCartResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.ConnectivityReceiver;
import com.tellabex.vmade.util.UserDetails;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.cartVH> {
    private FragmentActivity context;
    List<CartResponse> cartResponseList;
    String count;
    private RetrofitService service;
    UserDetails userDetails;
    /**
     * Overwritten on every bind, so it holds only the most recently bound row; the click handlers
     * look items up by position instead of reading this field.
     */
    CartResponse cartResponse;
    public CartAdapter(FragmentActivity context, List<CartResponse> cartResponses, String count) {
        this.context = context;
        this.cartResponseList = cartResponses;
        this.count = count;
    }

    @NonNull
    @Override
    public cartVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_new, parent, false);
        // Assigned whenever a view holder is created, so both exist before any click on a bound
        // row can reach removeItemFromCart.
        userDetails = new UserDetails(context);
        service = RetrofitInstance.createService(RetrofitService.class);
        return new CartAdapter.cartVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull cartVH holder, int position) {
        // A one-element array lets the anonymous listener below assign the quantity, since
        // captured locals must be effectively final.
        final int[] qty = {0};
        cartResponse = cartResponseList.get(position);
        holder.ctryName.setText(cartResponse.getCat_name());
        Glide.with(context).load("https://www.storefront.example/admin/product/" + cartResponse.getImage())
                .error(R.drawable.logoicon).into(holder.iv_category);
        // ORing in the strike-through flag keeps the view's other paint flags, so the MRP appears
        // crossed out beside the selling price.
        holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount badge is hidden when the discount is "0" or empty; its text is still set
        // below either way.
        if (cartResponse.getDiscount().equalsIgnoreCase("0") || cartResponse.getDiscount().equalsIgnoreCase("")){
            holder.discountTV.setVisibility(View.GONE);
        }else {
            holder.discountTV.setVisibility(View.VISIBLE);
        }
        holder.discountTV.setText(cartResponse.getDiscount()+"% off");
        holder.prodName.setText(cartResponse.getProd_name());
        holder.subctry.setText(cartResponse.getSub_category_name()+"-"+cartResponse.getSub_sub_cat_name());
        holder.mrp.setText("₹ "+cartResponse.getCross_price());
        holder.priceTV.setText("₹ "+cartResponse.getPrice());
        holder.tv_content.setText(cartResponse.getQuantity());
        holder.iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's position now, which a removal above it has shifted since this bind.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Example: text "3" becomes 2, which is stored and broadcast; text "1" becomes 0,
                // which is stored but not broadcast, and the next minus tap then removes the row.
                // Empty text counts as 0 and goes straight to removal.
                qty[0] = 0;
                if (!holder.tv_content.getText().toString().equalsIgnoreCase("")) {
                    qty[0] = Integer.valueOf(holder.tv_content.getText().toString());
                }
                if (qty[0] > 0) {
                    qty[0] = qty[0] - 1;
                    holder.tv_content.setText(String.valueOf(qty[0]));
                    cartResponseList.get(position).setQuantity(String.valueOf(qty[0]));
                    if (qty[0] !=0){
                        updateQty(qty[0], position);
                    }
                } else if (qty[0] == 0) {
                    if (ConnectivityReceiver.isConnected()){
                        // The request is built first because it reads the product id and price by
                        // position; the local removal and broadcast then happen right away,
                        // without waiting for the server's reply.
                        removeItemFromCart(position);
                        removeItem(position);
                        updateList(position);
                    }else {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        holder.iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Example: "2" becomes 3, which is shown, stored and broadcast. Unlike the minus
                // handler, empty or non-numeric text makes Integer.valueOf throw
                // NumberFormatException here.
                int newQty = Integer.valueOf(holder.tv_content.getText().toString()) + 1;
                // False only when the text held a value below 0, or when adding one to
                // Integer.MAX_VALUE overflows to a negative number.
                if (newQty > 0) {
                    holder.tv_content.setText(String.valueOf(newQty));
                    cartResponseList.get(position).setQuantity(String.valueOf(newQty));
                    updateQty(newQty,position);
                }
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Removes the line whatever its quantity, following the same server, local,
                // broadcast order as the minus path.
                if (ConnectivityReceiver.isConnected()){
                    removeItemFromCart(position);
                    removeItem(position);
                    updateList(position);
                }else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Tells listeners which position changed, along with the current list
    private void updateList(int position) {
        // When called from the click handlers, the list sent here no longer contains the item at
        // this position.
        Intent intent = new Intent("update_pos");
        intent.putExtra("pos", position);
        intent.putExtra("list", (Serializable) cartResponseList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return cartResponseList.size();
    }

    public class cartVH extends RecyclerView.ViewHolder {
        public ImageView iv_category, iv_minus, iv_plus,remove;
        TextView tv_title, tv_content,ctryName,discountTV,prodName,subctry,mrp,priceTV;
        public cartVH(@NonNull View itemView) {
            super(itemView);
            ctryName = itemView.findViewById(R.id.ctryName);
            iv_category = itemView.findViewById(R.id.iv_category);
            discountTV = itemView.findViewById(R.id.discountTV);
            tv_title = itemView.findViewById(R.id.tv_title);
            prodName = itemView.findViewById(R.id.prodName);
            subctry = itemView.findViewById(R.id.subctry);
            mrp = itemView.findViewById(R.id.mrp);
            priceTV = itemView.findViewById(R.id.priceTV);
            iv_minus = itemView.findViewById(R.id.iv_minus);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_plus = itemView.findViewById(R.id.iv_plus);
            remove = itemView.findViewById(R.id.remove);
        }
    }
    private void updateQty(int qty,int pos) {
        // Receivers get the new quantity, its row index and the whole list, whose entry at that
        // index already carries the new quantity.
        Intent intent = new Intent("update_qty");
        intent.putExtra("qty", qty);
        intent.putExtra("pos", pos);
        intent.putExtra("list", (Serializable) cartResponseList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void removeItem(int position) {
        // Click handlers return early on NO_POSITION (-1), so this toast branch is only reachable
        // if another caller passes -1.
        if (position != -1) {
            cartResponseList.remove(position);
            // notifyItemRemoved updates only that row and shifts the positions of later rows,
            // which is why the handlers re-read getAdapterPosition.
            notifyItemRemoved(position);
        } else {
            Toast.makeText(context, "No Items to remove", Toast.LENGTH_SHORT).show();
        }
    }
    private void removeItemFromCart(final int position) {
        // The dialog can be cancelled by the user; the callback still calls dismiss when the reply
        // arrives.
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Loading....");
        pd.show();
        pd.setCancelable(true);
        // The product id and price are read now, while the row is still in the list; the local
        // removal happens only after this call returns.
        service.clearCartItem(userDetails.getUserId(),
                cartResponseList.get(position).getProd_details_id(),
                cartResponseList.get(position).getPrice())
                .enqueue(new Callback<ClearCartResponse>() {
                    @Override
                    public void onResponse(Call<ClearCartResponse> call, Response<ClearCartResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            pd.dismiss();
                            ClearCartResponse cleared = response.body();
                            if (cleared.getStatus().equalsIgnoreCase("1")) {
                                // Broadcasts the position captured when the request was made a
                                // second time, then rebinds every row from the list, which has
                                // already lost the item.
                                updateList(position);
                                notifyDataSetChanged();
                                Toast.makeText(context, "Cart Updated Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Unable to clear cart item", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(context, "Unable to clear cart item", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ClearCartResponse> call, Throwable t) {
                        pd.dismiss();
                        t.printStackTrace();
                        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
