/*
 * Shows search results held by the CommonRecyclerAdapter base as cards, each with a product image
 * and a name. Images come from the product-image path using shared Glide options, and a product
 * with no image shows logoicon. Tapping a card replaces the content of MainActivity's frame_layout
 * with a ProductFragment for that product's sub-sub-category and adds the change to the back
 * stack. The context Glide needs is taken when a holder is created, so binding depends on holder
 * creation having run first.
 */
package com.tellabex.vmade.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tellabex.vmade.R;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.fragments.CategoryFragment;
import com.tellabex.vmade.fragments.ProductFragment;
import com.tellabex.vmade.models.SearchResponse;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;
import com.tellabex.vmade.util.UserDetails;

public class NewProductAdapter extends CommonRecyclerAdapter<SearchResponse> {

    private Context context;
    /**
     * Shared by every image load: logoicon while loading and on failure, all disk caching, and no
     * animation.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.logoicon)
            .error(R.drawable.logoicon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    private RetrofitService service;
    private UserDetails userDetails;
    private MainActivity activity;

    /**
     * The cast throws ClassCastException for any activity other than MainActivity, which is the
     * activity whose fragment manager handles navigation.
     */
    public NewProductAdapter(Activity activity) {
        this.activity = (MainActivity) activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {

        // This sets context, which bindData passes to Glide, so a holder must be created before
        // any row is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_product, parent, false);
        userDetails=new UserDetails(context);

        service = RetrofitInstance.createService(RetrofitService.class);
        return new CategoryHomeViewHolder(view);

    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ((CategoryHomeViewHolder) holder).bindData(position);
    }
    /**
     * The holder registers itself as the click listener for the whole item view.
     */
    public class CategoryHomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView tv_title;
        public ImageView iv_category;

        CategoryHomeViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_category = itemView.findViewById(R.id.iv_category);

            itemView.setOnClickListener(this);
        }

        void bindData(int position) {

            // Reads the item for this position from the base adapter's data.
            SearchResponse item = getItem(position);

            // When there is no image name, logoicon is loaded directly and no remote request is
            // made.
            if (item.getProd_img1() != null) {
                String image = "https://www.catalog-host.example/admin/product/" + item.getProd_img1();
                Glide.with(context)
                        .load(image)
                        .apply(requestOptions)
                        .into(iv_category);
            } else {
                Glide.with(context)
                        .load(R.drawable.logoicon)
                        .into(iv_category);
            }
            tv_title.setText(item.getProd_name());
        }

        @Override
        public void onClick(View v) {

            // Navigation is skipped when there is no activity or the activity is finishing.
            if(activity != null && !activity.isFinishing()){
                // The position is read at click time, so it reflects the row's current place
                // rather than its place when it was bound.
                int pos = getAdapterPosition();
                SearchResponse item = getItem(pos);

                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                // ProductFragment receives the item's sub-sub-category id and the title "Products"
                // and replaces whatever is in frame_layout; pressing back restores the previous
                // fragment.
                ft.replace(R.id.frame_layout, ProductFragment.newInstance(item.getSub_sub_cat_id() , "Products"))
                        .addToBackStack(CategoryFragment.class.getSimpleName());
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

}
