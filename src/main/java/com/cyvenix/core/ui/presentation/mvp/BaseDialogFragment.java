/*
 * Ties an MVP presenter and a cached DI component to a dialog's lifecycle, and reports a result
 * through the screen router when the dialog is dismissed. onCreate gets the component cache, picks
 * or restores a component id, injects the fields and hands the fragment arguments to the
 * presenter. onStart and onStop attach and detach the view. onDestroy releases the presenter and
 * the cached component only when the dialog is really going away. The component id kept in the
 * saved state is what lets a dialog recreated after a configuration change find the same cached
 * component.
 */
package com.cyvenix.core.ui.presentation.mvp;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import java.util.UUID;

public abstract class BaseDialogFragment<
            P extends BasePresenter<V>,
            V extends MvpView,
            C extends UIComponent> extends DialogFragment implements MvpView {

    /**
     * Argument key for the request code that each setResult passes to the router; when the key is
     * absent, -1 is used.
     */
    public static final String KEY_REQUEST_CODE = "key_request_code";

    private static final String KEY_COMPONENT_ID = "key_component_id";

    P presenter;

    ScreenRouterManager screenRouterManager;

    private UIComponentCache componentCache;

    /**
     * Key into componentCache, shared by getComponent and onDestroy.
     */
    private String componentId;

    /**
     * Written in onDestroyView and read in onDismiss.
     */
    private boolean changingConfigurations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentCache = CoreApp.get(getContext().getApplicationContext()).getComponentCache();

        // A null bundle means a first creation, so a new random id is made; on recreation the
        // saved id is read back so the existing cached component is reused.
        if (savedInstanceState == null) {
            componentId = UUID.randomUUID().toString();
        } else {
            componentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }

        // Injection must come before the next line, because presenter stays null until the
        // component fills it.
        inject();

        presenter.setIntentExtras(getArguments());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onDestroy() {
        // A dialog that is being removed, or whose activity is finishing, will not return. During
        // a configuration change neither holds, so the presenter and component stay cached for the
        // recreated instance.
        boolean isReallyFinishing =
                isRemoving() || (getActivity() != null && getActivity().isFinishing());
        if (isReallyFinishing) {
            presenter.destroy();

            // Dropping the cache entry means a later getComponent with this id would build a fresh
            // component.
            componentCache.remove(componentId);
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The superclass dismisses the dialog here; the dismissal arrives after the fragment has
        // left its activity, so whether this is only a configuration change is noted now.
        changingConfigurations = getActivity() != null && getActivity().isChangingConfigurations();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The result is reported before the superclass handles the dismissal, except when the
        // dialog is only torn down for a configuration change.
        if (!changingConfigurations) {
            setResult();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets onCreate of the recreated fragment read back the same id.
        outState.putString(KEY_COMPONENT_ID, componentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter sees the view only between onStart and onStop.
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

    @Override
    public void requestPermission(String[] permissions, int permissionCode) {
        // Below API 23 no request is made, because permissions are granted at install time there;
        // no result callback then reaches the presenter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        // The host activity must be a BaseActivity for the cast on the next line.
        if (!isDetached()) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showInformationToast(message);
        }
    }

    @Override
    public void closeScreen() {
        // Dismissing leads to onDismiss, which reports the result unless a configuration change is
        // under way.
        dismiss();
    }

    @Deprecated
    @Override
    public View getSharedElement() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getSharedElement();
    }

    protected C getComponent() {
        // The component is built once per id; later calls, including those after recreation, get
        // the cached one.
        if (!componentCache.hasComponent(componentId)) {
            ApplicationComponent appComponent = CoreApp.get(getContext().getApplicationContext()).getComponent();
            C component = buildComponent(appComponent);
            componentCache.put(componentId, component);
        }
        return componentCache.get(componentId);
    }

    protected abstract @LayoutRes int getLayoutResource();
    protected abstract C buildComponent(ApplicationComponent applicationComponent);
    protected abstract V getMvpView();

    protected P getPresenter() {
        return presenter;
    }

    /**
     * Reports only the request code, with no data.
     */
    protected void setResult() {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE, -1);
        screenRouterManager.actionResult(requestCode);
    }

    protected <D> void setResult(D data) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE, -1);

        screenRouterManager.actionResult(requestCode, data);
    }

    /**
     * Passes both a result code and data along with the request code.
     */
    protected <D> void setResult(D data, int resultCode) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE, -1);
        screenRouterManager.actionResult(requestCode, resultCode, data);
    }
}
