/*
 * Root screen of MainActivity listing every category. It reuses CategoryFragment's layout and
 * loading flow and changes only the request and the adapter.
 */
package com.tellabex.vmade.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.adapters.CategoryAdapter;
import com.tellabex.vmade.models.CategoryResponseData;

/**
 * The home screen of MainActivity: the grid of all categories.
 */
public class HomeFragment extends CategoryFragment {

    @Override
    protected void getList() {
        // HomeFragment gets no arguments, so the title would otherwise stay null from
        // onCreateView.
        textView3.setText("Categories");
        // An empty string is sent to the category request.
        service.category("").enqueue(new ListCallback<CategoryResponseData>() {
            @Override
            RecyclerView.Adapter<?> adapterFor(CategoryResponseData data) {
                return data.getStatus().equalsIgnoreCase("1") ? new CategoryAdapter(getActivity(), data.getData()) : null;
            }
        });
    }
}
