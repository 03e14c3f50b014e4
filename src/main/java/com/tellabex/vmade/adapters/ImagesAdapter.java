/*
 * Shows a row of product images, loaded with Glide from a remote product-image path by file name,
 * and highlights one of them with the selected background. The type string picks the behaviour: in
 * "det" mode the highlight follows selectedPosition, and a tap sends an "img_update" local
 * broadcast; in "zoom" mode the highlight follows the fixed pos from the constructor, and a tap
 * sends "img_zoom". Either broadcast carries the image name, the row position and a true "isSel"
 * flag. Each tap stores the adapter position and calls notifyDataSetChanged, so every bound row
 * redraws its background against the new selection.
 */
package com.tellabex.vmade.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {

    List<String> imagesList;
    Context context;
    String type;
    int pos;
    /**
     * Starts at 0, so in "det" mode the first image is highlighted before any tap.
     */
    int selectedPosition = 0;
    boolean isSelected = false;
    public ImagesAdapter(Context context, List<String> imagesList,String type,int pos) {
        this.context = context;
        this.imagesList = imagesList;
        this.type = type;
        this.pos = pos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each entry is a file name that is appended to the product image path, and logoicon is
        // shown if that load fails.
        String img = imagesList.get(position);

        Glide.with(context)
                .load("https://www.catalog-host.example/admin/product/"+img)
                .error(R.drawable.logoicon)
                .into(holder.mImageView);

        if(type.equalsIgnoreCase("det"))
        {
            // Uses the holder's live adapter position rather than the bind-time position to decide
            // which row is the selected one.
            if(selectedPosition == holder.getAdapterPosition())
            {
                isSelected = true;
                holder.mImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_rect_bg4_selected));
            }
            else
            {
                holder.mImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_rect_bg4));
            }
        }
        else if(type.equalsIgnoreCase("zoom"))
        {
            // pos is set only by the constructor, so in this mode taps send broadcasts but the
            // highlight stays on the row chosen at creation.
            if(pos == holder.getAdapterPosition())
            {
                isSelected = true;
                holder.mImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_rect_bg4_selected));
            }
            else
            {
                holder.mImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_rect_bg4));
            }
        }

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // notifyDataSetChanged rebinds every row, so the previously highlighted row falls
                // back to the plain background and the tapped row gets the selected one.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();

                if(type.equalsIgnoreCase("det"))
                {
                    Intent intent=new Intent("img_update");
                    intent.putExtra("img",img);
                    // The broadcast carries the position captured when this row was bound, not the
                    // live adapter position stored above.
                    intent.putExtra("pos",position);
                    intent.putExtra("isSel",true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                else if(type.equalsIgnoreCase("zoom"))
                {
                    Intent intent=new Intent("img_zoom");
                    intent.putExtra("img",img);
                    intent.putExtra("pos",position);
                    intent.putExtra("isSel",true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImageView = view.findViewById(R.id.imgView);
            // Every new holder starts with the unselected background, and binding replaces it only
            // in "det" and "zoom" modes.
            mImageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_rect_bg4));
        }
    }
}
