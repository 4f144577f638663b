/*
 * Shows an error view whose reload button asks the host MainActivity to refresh its fragment
 * through refreshFra.
 */
package com.velravik.cloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.MainActivity;
import com.velravik.cloud.fragment.base.BaseFragment;

public class ErrorFragment extends BaseFragment implements View.OnClickListener {
	
	private Button mReLoad;	
	
	public ErrorFragment() {
    }

    private void initView(View view) {
    	mReLoad = (Button) view.findViewById(R.id.velravik_cloud_btn_reload);
    }
	
    
    private void initListener(){
    	mReLoad.setOnClickListener(this);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is attached here, after onCreateView has bound mReLoad.
		initListener();
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.velravik_cloud_error_view, null);
		initView(view);
		return view;
    }

	@Override
	public void onClick(View v) {
		// The cast requires this fragment to be hosted by MainActivity.
		if(v == mReLoad){
			((MainActivity)ct).refreshFra();
		}
	} 
}
