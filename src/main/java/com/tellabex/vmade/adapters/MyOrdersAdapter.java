/*
 * Lists the user's orders, one row per order showing its number, final price and status. Each row
 * has a button that opens OrderDetailsActivity for that order number. The MyOrdersActivity passed
 * in serves as the context both for UserDetails and for starting the details screen. The list is
 * held as given, and getItemCount reads its size directly.
 */
package com.tellabex.vmade.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MyOrdersActivity;
import com.tellabex.vmade.activities.OrderDetailsActivity;
import com.tellabex.vmade.models.MyOrdersResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.UserDetails;

import java.util.List;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyOrdersVH> {

    Context context;
    List<MyOrdersResponse> myOrdersResponses;

    RetrofitService service;
    UserDetails userDetails;

    /**
     * Only a MyOrdersActivity is accepted here, and it is stored as the context used later to
     * start activities.
     */
    public MyOrdersAdapter(MyOrdersActivity context, List<MyOrdersResponse> myOrdersResponses){
        this.context=context;
        this.myOrdersResponses=myOrdersResponses;
    }


    @NonNull
    @Override
    public MyOrdersVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_orders,parent,false);
        // A new UserDetails and service are created for every holder created, and each replaces
        // the field, so the adapter keeps the pair from the last holder made.
        userDetails=new UserDetails(context);
        service= RetrofitInstance.createService(RetrofitService.class);
        return new MyOrdersVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrdersVH holder, @SuppressLint("RecyclerView") int position) {

        // Declared final so the click listener below captures this row's order.
        final MyOrdersResponse order=myOrdersResponses.get(position);
        holder.orderNoTV.setText(order.getOrder_no());
        holder.orderTATv.setText(order.getOrder_final_price());

        // Expects a non-null status; an empty string is shown as "Pending" and any other value is
        // shown as given.
        String status = order.getStatus();
        if(status.equalsIgnoreCase("") || status.isEmpty() ){
            holder.statusTV.setText("Pending");
        }else {
            holder.statusTV.setText(order.getStatus());
        }

        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderDetailsActivity.class);
                // The details screen receives only the order number, under the "order_no" key.
                intent.putExtra("order_no",order.getOrder_no());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myOrdersResponses.size();
    }

    public class MyOrdersVH extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per holder from item_my_orders and reused for every order
         * bound to it.
         */
        TextView orderNoTV;
        TextView statusTV;
        TextView orderTATv;
        Button btnView;

        public MyOrdersVH(@NonNull View itemView) {
            super(itemView);

            orderNoTV=itemView.findViewById(R.id.orderNoTV);
            orderTATv=itemView.findViewById(R.id.orderTATv);
            statusTV=itemView.findViewById(R.id.statusTV);
            btnView = itemView.findViewById(R.id.btnView);
        }
    }
}
