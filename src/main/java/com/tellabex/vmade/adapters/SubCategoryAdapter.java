/*
 * Shows sub-categories as cards with a name and an image. Tapping a card replaces the content
 * frame with SubCategoryFragment for that sub-category's id and name. Rows come only from the list
 * given to the constructor; nothing is fetched or changed here.
 */
package com.tellabex.vmade.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.fragments.CategoryFragment;
import com.tellabex.vmade.fragments.SubCategoryFragment;
import com.tellabex.vmade.models.SubCategoryResponse;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryVH> {

    FragmentActivity context;
    List<SubCategoryResponse> subCategories;
    /**
     * Holds the row bound last; only onBindViewHolder reads it.
     */
    SubCategoryResponse subCategory;

    public SubCategoryAdapter(FragmentActivity context, List<SubCategoryResponse> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    @Override
    public SubCategoryVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same item_product layout as SubSubCategoryAdapter, which needs ids iv_category
        // and tv_title.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
        return new SubCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryVH holder, final int position) {
        // The fields read from this row are name and image file.
        subCategory = subCategories.get(position);
        holder.tv_title.setText(subCategory.getSub_category_name());

        // The image file name is appended to a fixed base address, and the logo drawable shows if
        // loading fails.
        Glide.with(context)
                .load("https://www.storefront.example/admin/product/"+subCategory.getSub_categoryimg())
                .error(R.drawable.logoicon)
                .into(holder.iv_category);

        // position is final, so the click reads this row's id and name from the list at click
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager manager = context.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Both addToBackStack calls apply to this one transaction, which is committed
                // once, so a single back press returns to this list.
                transaction.replace(R.id.frame_layout,SubCategoryFragment.newInstance(subCategories.get(position).getId(), subCategories.get(position).getSub_category_name() ))
                .addToBackStack(CategoryFragment.class.getSimpleName());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor; this adapter adds and removes no
        // items.
        return subCategories.size();
    }

    /**
     * Caches the card's image and title views so binding does not look them up again.
     */
    public class SubCategoryVH extends RecyclerView.ViewHolder {

        public ImageView iv_category;
        TextView tv_title;
        public SubCategoryVH(View itemView) {
            super(itemView);
            iv_category = itemView.findViewById(R.id.iv_category);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
