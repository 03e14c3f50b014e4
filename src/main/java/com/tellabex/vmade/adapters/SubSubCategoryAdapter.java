/*
 * Shows sub-sub-categories as cards with a name and an image. Tapping a card replaces the content
 * frame with ProductFragment for that sub-sub-category's id and name, leading to ProductAdapter's
 * product list. Rows come only from the list given to the constructor; nothing is fetched or
 * changed here.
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
import com.tellabex.vmade.fragments.ProductFragment;
import com.tellabex.vmade.models.SubSubCategoryResponse;

import java.util.List;

public class SubSubCategoryAdapter extends RecyclerView.Adapter<SubSubCategoryAdapter.SubCategoryVH> {

    FragmentActivity context;
    List<SubSubCategoryResponse> subSubCategories;
    /**
     * Holds the row bound last; only onBindViewHolder reads it.
     */
    SubSubCategoryResponse subSubCategory;

    public SubSubCategoryAdapter(FragmentActivity context, List<SubSubCategoryResponse> subSubCategories) {
        this.context = context;
        this.subSubCategories = subSubCategories;
    }

    @Override
    public SubCategoryVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same item_product layout as SubCategoryAdapter, which needs ids iv_category and
        // tv_title.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false);
        return new SubCategoryVH(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryVH holder, final int position) {
        // The fields read from this row are name and image file.
        subSubCategory = subSubCategories.get(position);
        holder.tv_title.setText(subSubCategory.getSub_sub_cat_name());

        // The image file name is appended to a fixed base address, and the logo drawable shows if
        // loading fails.
        Glide.with(context)
                .load("https://www.storefront.example/admin/product/"+subSubCategory.getSubsub_cat_img())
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
                transaction.replace(R.id.frame_layout,ProductFragment.newInstance(subSubCategories.get(position).getId(), subSubCategories.get(position).getSub_sub_cat_name() ))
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
        return subSubCategories.size();
    }

    /**
     * This holder is separate from SubCategoryAdapter's holder of the same name; it caches the
     * card's image and title views.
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
