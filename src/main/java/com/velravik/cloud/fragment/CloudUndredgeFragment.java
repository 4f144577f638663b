/*
 * A fragment screen with a single image button; tapping it opens MainNewActivity.
 */
package com.velravik.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.MainNewActivity;
import com.velravik.cloud.fragment.base.BaseFragment;

public class CloudUndredgeFragment extends BaseFragment implements View.OnClickListener {

	private ImageView mToOwnBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout attributes on the inflated root are not resolved against
		// the container.
		View rootView = inflater.inflate(R.layout.velravik_cloud_undrege_fragment, null);
		initView(rootView);
		// Must run after initView, because it calls a method on mToOwnBtn, which is null until
		// initView has found it.
		initListenr();
		return rootView;
	}

	private void initListenr() {
		mToOwnBtn.setOnClickListener(this);
	}

	private void initView(View rootView) {
		mToOwnBtn = (ImageView) rootView.findViewById(R.id.velravik_cloud_to_own_iv);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Handles only the button's id; clicks on any other view fall through the switch and do
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.velravik_cloud_to_own_iv:
				startActivity(new Intent(ct, MainNewActivity.class));
				break;
		}
	}
}
