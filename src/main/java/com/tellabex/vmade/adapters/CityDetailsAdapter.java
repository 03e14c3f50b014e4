/*
 * Supplies city names to an AdapterView such as a spinner, one item_spinner row per CityResponse.
 * getItem returns the city's name, which getView displays, and getItemId parses the city's id
 * string, so a selected row's id is the city id as a number.
 */
package com.tellabex.vmade.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellabex.vmade.R;
import com.tellabex.vmade.models.CityResponse;

import java.util.List;

public class CityDetailsAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<CityResponse> cityResponses;

    public CityDetailsAdapter(Context context, List<CityResponse> cityResponses) {
        this.context = context;
        this.cityResponses = cityResponses;
    }

    @Override
    public int getCount() {
        return cityResponses.size();
    }

    @Override
    public Object getItem(int i) {
        return cityResponses.get(i).getName();
    }

    @Override
    public long getItemId(int i) {
        // Throws NumberFormatException when the id string is not a whole number in long range.
        return Long.parseLong(cityResponses.get(i).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceViewHolder holder;
        // A holder is created and stored in the tag only for new views; recycled views reuse it
        // without calling findViewById again.
        if (convertView == null) {
            holder = new PriceViewHolder();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the parent supplies no layout params to the row.
            convertView = inflater.inflate(R.layout.item_spinner, null,false);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (PriceViewHolder) convertView.getTag();
        }
        holder.tv_price.setText(getItem(position).toString());
        return convertView;
    }


    private class PriceViewHolder {
        TextView tv_price;
    }
}
