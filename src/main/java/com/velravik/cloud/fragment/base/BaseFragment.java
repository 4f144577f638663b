package com.velravik.cloud.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velravik.cloud.activity.base.BaseActivity;

/**
 * Base of the module's fragments: ct is the hosting activity (a BaseActivity), set on attach, and
 * the network check and progress dialog are the host's.
 */
public class BaseFragment extends Fragment {

    protected Activity ct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ct = getActivity();
    }

    public boolean checkNetState() {
        return ((BaseActivity) ct).checkNetState();
    }

    public void showProgDialog(String msg) {
        ((BaseActivity) ct).showProgDialog(msg);
    }

    public void dismissProgDialog() {
        if (ct != null) {
            ((BaseActivity) ct).dismissProgDialog();
        }
    }
}
