/*
 * Shows one product image full size with pinch zoom and a horizontal strip of thumbnails beneath
 * it. The launching intent supplies the list of image names ("imageAL") and the starting index
 * ("pos"); each name is appended to the product image base path and loaded with Glide, which falls
 * back to the logo on error. Picking a thumbnail arrives as a local "img_zoom" broadcast, which
 * reloads the large image and rebuilds the strip around the new position. The receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.tellabex.vmade.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellabex.vmade.R;
import com.tellabex.vmade.adapters.ImagesAdapter;

import java.util.ArrayList;
import java.util.Objects;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImageActivity extends AppCompatActivity {
    ImageView imgView;
    String img;
    int pos;
    RecyclerView rvImg;
    ImagesAdapter imagesAdapter;
    ArrayList<String> images;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_img);
        imgView = findViewById(R.id.imgView);
        rvImg = findViewById(R.id.rvImg);
        // Registered before the first image is loaded so thumbnail picks broadcast by the adapter
        // are received from the start; unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,new IntentFilter("img_zoom"));
        Intent i = getIntent();
        if (i !=null){
            images = (ArrayList<String>) getIntent().getSerializableExtra("imageAL");
            // Falls back to index 0, the first image, when the intent has no "pos" extra.
            pos = i.getIntExtra("pos",0);
            Glide.with(this).load("https://www.storefront.example/admin/product/"+images.get(pos))
                    .error(R.drawable.logoicon).into(imgView);
            PhotoViewAttacher mAttacher;
           // PhotoViewAttacher adds pinch and double-tap zoom to the ImageView; update()
           // recomputes its display matrix for the view's current drawable.
           mAttacher = new PhotoViewAttacher(imgView);
           mAttacher.update();
        }
        setadapter();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps thumbnail broadcasts from reaching this
        // activity's views after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
    // Switches the zoomed image when a thumbnail is picked
    public BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent i) {
            if (i!=null){
                if (Objects.equals(i.getAction(), "img_zoom")){
                    // The broadcast carries only the file name; the base path is prepended below,
                    // the same way as in onCreate.
                    img = i.getStringExtra("img");
                    pos = i.getIntExtra("pos",0);
                    Glide.with(getApplicationContext()).load("https://www.storefront.example/admin/product/"+img)
                            .error(R.drawable.logoicon).into(imgView);
                    // Rebuilding the strip with the new pos lets the adapter reflect the thumbnail
                    // just picked.
                    setadapter();
                }
            }
        }
    };

    private void setadapter() {
        // A new adapter is created on every call with the current images list and pos; how the
        // "zoom" mode string and pos are used is up to ImagesAdapter.
        imagesAdapter = new ImagesAdapter(this,images,"zoom",pos);
        rvImg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        rvImg.setAdapter(imagesAdapter);

    }
}
