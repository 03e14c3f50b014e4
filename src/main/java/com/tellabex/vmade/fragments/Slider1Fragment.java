/*
 * Inflates the fixed fragment_slider1 layout and holds no state, so every instance shows the same
 * slide.
 */
package com.tellabex.vmade.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tellabex.vmade.R;

/**
 * One slide of the onboarding pages.
 */
public class Slider1Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slider1, container, false);
    }
}
