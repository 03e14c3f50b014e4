/*
 * Shows categories as tiles with a name and an image. Tapping a tile replaces the content of
 * frame_layout with a CategoryFragment built from that category's id and name, and records the
 * change on the back stack.
 */
package com.tellabex.vmade.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.fragments.CategoryFragment;
import com.tellabex.vmade.models.CategoryResponse;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryVH> {

    FragmentActivity context;
    CategoryResponse category;
    List<CategoryResponse> categories;

    public CategoryAdapter(FragmentActivity context, List<CategoryResponse> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new CategoryAdapter.CategoryVH(v);
    }

    @Override
    public void onBindViewHolder(CategoryVH holder, final int position) {
        // Overwritten on each bind; the click listener reads from the list by position rather than
        // from this field.
        category = categories.get(position);
        holder.tv_title.setText(category.getCat_name());
        // The image name is appended to the product image base path; Glide shows the logo if
        // loading fails.
        Glide.with(context).load("https://www.storefront.example/admin/product/" + category.getCat_image())
                .error(R.drawable.logoicon).into(holder.iv_category);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
                // The id and name come from the position given to this bind call, which the
                // listener captures as final.
                CategoryFragment cf = CategoryFragment.newInstance(categories.get(position).getId(),categories.get(position).getCat_name());
                // Both addToBackStack calls act on one transaction, so a single back-stack entry
                // is committed; the later call with null replaces the name given here.
                transaction.replace(R.id.frame_layout, cf).addToBackStack(CategoryFragment.class.getSimpleName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryVH extends RecyclerView.ViewHolder {
        public ImageView iv_category;
        TextView tv_title;
        public CategoryVH(@NonNull View itemView) {
            super(itemView);
            iv_category = itemView.findViewById(R.id.iv_category);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
