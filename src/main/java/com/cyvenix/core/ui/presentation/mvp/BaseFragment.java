/*
 * Fragment counterpart of BaseActivity. It takes the shared component cache from the application
 * context, then picks or restores its own component id. It injects itself and passes its arguments
 * to the presenter. onCreateView inflates the subclass layout, and the presenter is attached
 * between onStart and onStop. Unlike the activity, it never registers as a screen router. Shared
 * elements and toasts go through the host activity, which is cast to BaseActivity.
 */
package com.cyvenix.core.ui.presentation.mvp;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.di.component.mvp.UIComponent;
import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.ui.cache.UIComponentCache;

import java.util.UUID;

/**
 * Fragment base that keeps its UIComponent in the application-wide cache under an id saved across
 * recreation, and attaches its presenter while started. Its host activity is a BaseActivity.
 */
public abstract class BaseFragment<
            P extends BasePresenter<V>,
            V extends MvpView,
            C extends UIComponent> extends Fragment implements MvpView {

    /**
     * Same key string as BaseActivity, but it lives in this fragment's own saved state.
     */
    private static final String KEY_COMPONENT_ID = "key_component_id";

    P presenter;

    private UIComponentCache componentCache;

    private String componentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the application context, since the cache is application-wide.
        componentCache = CoreApp.get(getContext().getApplicationContext()).getComponentCache();

        // A restore reuses the saved id, so getComponent finds the component built before.
        if (savedInstanceState == null) {
            componentId = UUID.randomUUID().toString();
        } else {
            componentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }

        inject();

        // getArguments is null when none were set, so the presenter may receive null.
        presenter.setIntentExtras(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onDestroy() {
        // On a configuration change the presenter and the cached component stay for the new
        // instance.
        boolean isReallyFinishing =
                isRemoving() || (getActivity() != null && getActivity().isFinishing());
        // Example: a fragment removed by a replace has isRemoving true and is torn down; on
        // rotation both checks are false and the component is kept.
        if (isReallyFinishing) {
            presenter.destroy();
            componentCache.remove(componentId);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_COMPONENT_ID, componentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached after super.onStart and detached before super.onStop, so the presenter only
        // sees a started view.
        presenter.attach(getMvpView());
    }

    @Override
    public void onStop() {
        presenter.detach();
        super.onStop();
    }

    protected void inject() {
        C component = getComponent();
        component.inject(this);
    }

    protected C getComponent() {
        if (!componentCache.hasComponent(componentId)) {
            // Built from the application component the first time this id is seen, then served
            // from the cache.
            ApplicationComponent appComponent = CoreApp.get(getContext().getApplicationContext()).getComponent();
            componentCache.put(componentId, buildComponent(appComponent));
        }
        return componentCache.get(componentId);
    }

    protected P getPresenter() {
        return presenter;
    }

    protected abstract @LayoutRes int getLayoutResource();
    protected abstract C buildComponent(ApplicationComponent applicationComponent);
    protected abstract V getMvpView();

    /**
     * Needs the host to be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    protected void setSharedElement(View view) {
        ((BaseActivity) getActivity()).setSharedElement(view);
    }

    @Override
    public void requestPermission(String[] permissions, int permissionCode) {
        // Below API 23 permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, permissionCode);
        }
    }

    @Override
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showInformationToast(int messageResId) {
        showInformationToast(getString(messageResId));
    }

    @Override
    public void showInformationToast(String message) {
        // Skipped while detached; otherwise the host shows the toast, since the fragment has no
        // Toast call of its own.
        if (!isDetached()) {
            ((BaseActivity) getActivity()).showInformationToast(message);
        }
    }

    /**
     * Goes back to the screen under this one in the host's back stack.
     */
    @Override
    public void closeScreen() {
        // as the screens' own fragments do: pops the back stack, or closes the host screen
        getActivity().onBackPressed();
    }

    /**
     * Reads the element last stored on the host, whether it was set by this fragment or another.
     */
    @Deprecated
    @Override
    public View getSharedElement() {
        return ((BaseActivity) getActivity()).getSharedElement();
    }
}
