/*
 * Shows each line of an order: name, quantity and size joined by "*", a struck-through cross
 * price, the unit price, and a line total worked out from quantity times price. Each row loads the
 * product image from a fixed base path, or shows the app logo when the order line has no image
 * name.
 */
package com.tellabex.vmade.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.OrderDetailsActivity;
import com.tellabex.vmade.models.MyOrderDetailsResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.UserDetails;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsVH>{

    Context context;
    List<MyOrderDetailsResponse> orderDetailsResponses;
    RetrofitService service;
    UserDetails userDetails;

    public OrderDetailsAdapter(OrderDetailsActivity orderDetailsActivity, List<MyOrderDetailsResponse> orderDetailsResponses) {
        this.context=orderDetailsActivity;
        this.orderDetailsResponses=orderDetailsResponses;
    }

    @NonNull
    @Override
    public OrderDetailsVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_orders_details,parent,false);
        userDetails=new UserDetails(context);
        service= RetrofitInstance.createService(RetrofitService.class);

        return new OrderDetailsVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsVH holder, int position) {
        MyOrderDetailsResponse myOrderDetailsResponse = orderDetailsResponses.get(position);
        holder.prodName.setText(myOrderDetailsResponse.getProd_name());
        // Quantity and size are joined with "*", so a quantity of "2" reads as "2*" followed by
        // the size text.
        holder.qty.setText(myOrderDetailsResponse.getQuantity()+"*"+myOrderDetailsResponse.getProd_size());
        holder.mrp.setText("₹"+myOrderDetailsResponse.getCross_price());
        holder.mrp.setPaintFlags(holder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.priceTV.setText("₹"+myOrderDetailsResponse.getPrice());
        // Prices may have a decimal part, so the line total is worked out in decimals; a line
        // with no quantity counts as none.
        String quantity = TextUtils.isEmpty(myOrderDetailsResponse.getQuantity()) ? "0" : myOrderDetailsResponse.getQuantity();
        // For example, quantity "3" and price "49.50" give 148.50; toPlainString keeps the total
        // from showing in exponent form.
        BigDecimal lineTotal = new BigDecimal(quantity).multiply(new BigDecimal(myOrderDetailsResponse.getPrice()));
        holder.totpricTV.setText("₹"+lineTotal.toPlainString());

        String img=myOrderDetailsResponse.getImage();
        // A null or empty image name loads the logo drawable directly instead of requesting a path
        // with nothing after the base.
        if(img!=null && !img.isEmpty()){
            Glide.with(context).load("https://www.store.example/admin/product/"+img).error(R.drawable.logoicon).into(holder.iv_category);
        } else {
            Glide.with(context).load(R.drawable.logoicon).into(holder.iv_category);
        }
    }

    @Override
    public int getItemCount() {
        // One row per order line in the list given to the constructor.
        return orderDetailsResponses.size();
    }

    public class OrderDetailsVH extends RecyclerView.ViewHolder{

        TextView prodName, totpricTV, qty, mrp, priceTV;
        ImageView iv_category;
        public OrderDetailsVH(@NonNull View itemView) {
            super(itemView);

             iv_category = itemView.findViewById(R.id.iv_category);
             prodName = itemView.findViewById(R.id.prodName);
             totpricTV = itemView.findViewById(R.id.totpricTV);
             qty = itemView.findViewById(R.id.qty);
             mrp = itemView.findViewById(R.id.mrp);
             priceTV = itemView.findViewById(R.id.priceTV);
        }
    }
}
