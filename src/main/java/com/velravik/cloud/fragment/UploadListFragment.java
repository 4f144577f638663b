/*
 * Shows a single TextView reading UploadListFragment, built in code with the activity as context
 * instead of inflated from a layout.
 */
package com.velravik.cloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UploadListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        TextView text = new TextView(getActivity());
        text.setText("UploadListFragment");

        return text;
    }
}
