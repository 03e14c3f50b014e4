/*
 * Feeds a product's variants to a spinner, one row per variant, labelled by its quantity and unit.
 * getItem builds the label string and getView shows it. getView reuses the view it is given and
 * keeps the label TextView in a tag holder. BaseAdapter's getDropDownView falls back to getView,
 * so the dropdown uses the same layout.
 */
package com.tellabex.vmade.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.models.ProductDetailsResponse;

import java.util.List;

public class ProductDetailsAdapter extends BaseAdapter {

    Context context;
    List<ProductDetailsResponse> productDetailsResponses;
    LayoutInflater inflater;

    public ProductDetailsAdapter(Context context, List<ProductDetailsResponse> productDetailsResponses) {

        this.context = context;
        this.productDetailsResponses = productDetailsResponses;

    }


    @Override
    public int getCount() {
        return productDetailsResponses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the label rather than the variant object, joining the two values with no
        // separator; for example, "1" and "kg" give "1kg".
        return productDetailsResponses.get(i).getProd_quantity()+ productDetailsResponses.get(i).getProd_quantity_type();
    }

    @Override
    public long getItemId(int i) {
        // The list index serves as the id.
        return i ;
    }

    @Override
    public View getView(int i, View mView, ViewGroup parent) {

        PriceViewHolder holder;

        // set view and convert view
        View view = mView;
        if (view == null) {

            holder = new PriceViewHolder();
            // The inflater is fetched only when a new view must be built.
            inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the inflated root gets no layout params from the spinner.
            view = inflater.inflate(R.layout.item_spinner, null, false);

            holder.tv_price = view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {

            // A reused view already carries its holder in the tag set when it was first inflated.
            holder = (PriceViewHolder) view.getTag();
        }

        // set data into spinner
        holder.tv_price.setText(getItem(i).toString());
        return view;
    }

    private class PriceViewHolder {

        TextView tv_price;
    }
}
