/*
 * Uses the same screen and loading flow as CategoryFragment, but getList asks subsub_category for
 * the entries under one sub-category and shows them through SubSubCategoryAdapter.
 */
package com.tellabex.vmade.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.adapters.SubSubCategoryAdapter;
import com.tellabex.vmade.models.SubSubCategoryData;

/**
 * Lists the sub-sub-categories of one sub-category, whose id and display name are supplied through
 * newInstance.
 */
public class SubCategoryFragment extends CategoryFragment {

    /**
     * Uses the same "id" and "name" keys that CategoryFragment.onCreate reads, so categoryId here
     * holds the sub-category id.
     */
    public static SubCategoryFragment newInstance(String sid, String sname) {
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle args = new Bundle();
        args.putString("id", sid);
        args.putString("name", sname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getList() {
        // categoryId holds the sid passed to newInstance.
        service.subsub_category(categoryId).enqueue(new ListCallback<SubSubCategoryData>() {
            @Override
            RecyclerView.Adapter<?> adapterFor(SubSubCategoryData data) {
                return data.getStatus().equalsIgnoreCase("1") ? new SubSubCategoryAdapter(getActivity(), data.getData()) : null;
            }
        });
    }
}
