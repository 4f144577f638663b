/*
 * A fragment whose view is only the loading layout, inflated without attaching to the container
 * because the fragment manager adds it itself.
 */
package com.velravik.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velravik.cloud.R;

/**
 * The page MainActivity shows while its requests run.
 */
public class LoadingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.velravik_loading, container, false);
    }
}
