/*
 * Provides a themed progress dialog with a text message and a static cache holding at most one
 * dialog per integer key. create reuses the cached dialog when it belongs to the same context,
 * either directly or through the theme wrapper Dialog puts around it. Otherwise it builds a new
 * dialog and replaces the entry. The first create also registers an Application lifecycle callback
 * that drops each cached dialog of a destroyed activity, so the cache does not keep that activity
 * reachable.
 */
package com.velravik.cloud.dialog;

import android.support.v4.util.ArrayMap;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.cloud.R;

import java.util.Iterator;
import java.util.Map;

/**
 * 加载框
 * 
 */
public class LoadingDialog extends Dialog {
	
	/**
	 * Key used by createDefault and getDialog when no key is given; it shares the map with caller
	 * keys, so passing Integer.MIN_VALUE explicitly addresses the default dialog.
	 */
	private static final Integer DEFAULT_KEY = Integer.MIN_VALUE;

	/**
	 * Holds one dialog per key. create replaces an entry; entries are removed when their activity is destroyed.
	 */
	private static Map<Integer, LoadingDialog> map = new ArrayMap<>();

	/**
	 * Set once the lifecycle callback is installed, so later creates never register it again;
	 * being static, it holds for the whole process.
	 */
	private static boolean cleanupRegistered;

	private final TextView messageTv;

	public LoadingDialog(Context context) {
		this(context,R.string.loading);
	}

	public static LoadingDialog create(Context context, int key, int messageRes){
		return create(context, key, context.getResources().getString(messageRes));
	}

	public static LoadingDialog createDefault(Context context){
		return createDefault(context, DEFAULT_KEY);
	}


	public static LoadingDialog createDefault(Context context, int key){
		return create(context,key,null);
	}

	/**
	 * 获取某个dialog的实例
	 * @param key
	 * @return
     */
	public static LoadingDialog getDialog(int key){
		// Returns null when no dialog was created for the key or its activity has since been
		// destroyed.
		return map.get(key);
	}
    
	public static LoadingDialog getDialog() {
		return getDialog(DEFAULT_KEY);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}


    public LoadingDialog setMessage(String msg) {
        messageTv.setText(msg);
        return this;
    }

    public LoadingDialog setMessage(int resId) {
        messageTv.setText(resId);
        return this;
    }

	public static LoadingDialog create(Context context, int key, String message) {
		// A null context returns null without touching the cache.
		if (context == null) {
			return null;
		}
		if (map.containsKey(key)) {
			LoadingDialog dialog = map.get(key);
			if (dialog != null) {
				// A themed Dialog wraps its context in a ContextThemeWrapper, so the wrapper's
				// base context is compared too; without this, a cached dialog would never match
				// the caller's activity. On reuse the existing message is kept and the message
				// argument is ignored.
				if (dialog.getContext().equals(context)) {
					return dialog;
				} else if (dialog.getContext() instanceof ContextThemeWrapper) {
					ContextThemeWrapper wrapper = (ContextThemeWrapper) dialog.getContext();
					if (context.equals(wrapper.getBaseContext())) {
						return dialog;
					}
				}
			}
		}
		
		LoadingDialog dialog;
		// A null or empty message falls back to the default loading string.
		if (TextUtils.isEmpty(message)) {
			dialog = new LoadingDialog(context);
		} else {
			dialog = new LoadingDialog(context, message);
		}
		map.put(key, dialog);
		registerCleanup(context);
		return dialog;
	}

	private static void registerCleanup(Context context) {
		Context app = context.getApplicationContext();
		// Registration needs an Application instance; otherwise no cleanup is installed, and
		// entries stay until a later create with the same key replaces them.
		if (cleanupRegistered || !(app instanceof Application)) {
			return;
		}
		cleanupRegistered = true;
		((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Removal goes through the iterator so entries can be dropped while the values are
				// being walked.
				Iterator<LoadingDialog> it = map.values().iterator();
				while (it.hasNext()) {
					Context c = it.next().getContext();
					if (c == activity || (c instanceof ContextThemeWrapper
							&& ((ContextThemeWrapper) c).getBaseContext() == activity)) {
						it.remove();
					}
				}
			}
		});
	}
	
	

	public LoadingDialog(Context context, int resId) {
        this(context,  context.getResources().getString(resId));
	}

    /**
     * Inflates the layout full-width with wrapped height and gives the window a transparent
     * background, so the window draws nothing of its own behind the layout.
     */
    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);
        LayoutInflater layoutInflater = getLayoutInflater();
        View rootview = layoutInflater.inflate(R.layout.velravik_loading, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootview, lp);
        messageTv = (TextView) rootview.findViewById(R.id.velravik_loading_tv);
        messageTv.setText(message);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }



	
	
}
