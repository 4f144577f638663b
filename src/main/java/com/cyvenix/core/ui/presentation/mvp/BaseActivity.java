/*
 * Lifecycle order matters here. onCreate picks the component id, injects (which fills presenter
 * and screenRouterManager), sets the layout and only then passes the intent extras to the
 * presenter. onStart and onStop pair up: router registration and presenter attach on the way in,
 * detach and unregistration on the way out. onDestroy tears down the presenter and cached
 * component only when the activity is really finishing. Subclasses supply the layout, the
 * component and the view handed to the presenter; activity results go to the router manager, and
 * permission results go to the presenter.
 */
package com.cyvenix.core.ui.presentation.mvp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.di.component.mvp.UIComponent;
import com.cyvenix.core.mvp.BasePresenter;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;

import java.util.UUID;

/**
 * Activity base: keeps its UIComponent in the application-wide cache under an id saved across
 * recreation, injects itself, sets its layout, attaches its presenter while started, and routes
 * the ScreenRouterManager's navigation while it is in front.
 */
public abstract class BaseActivity<
            P extends BasePresenter<V>,
            V extends MvpView,
            C extends UIComponent> extends AppCompatActivity implements MvpView, ScreenRouter {

    /**
     * Bundle key for the component id; BaseFragment uses the same string, but in its own bundle,
     * so they never collide.
     */
    private static final String KEY_COMPONENT_ID = "key_component_id";

    /**
     * Set by component.inject in onCreate; null until then, so nothing may use it earlier.
     */
    ScreenRouterManager screenRouterManager;

    /**
     * Also filled by inject; every lifecycle method below assumes onCreate has already run inject.
     */
    P presenter;

    private UIComponentCache componentCache;

    /**
     * Key into the shared cache: a fresh UUID for a new screen, or the saved value after
     * recreation.
     */
    private String componentId;

    /**
     * Written by this activity or by its fragments through BaseFragment.setSharedElement, and
     * never cleared.
     */
    private View sharedElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentCache = CoreApp.get(this).getComponentCache();

        // A restore reuses the saved id, so getComponent finds the component built before.
        if (savedInstanceState == null) {
            componentId = UUID.randomUUID().toString();
        } else {
            componentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }

        // Must come before the presenter is touched on the next lines, since presenter is still
        // null until injection.
        inject();
        inflateView();
        // getExtras returns null when the intent carries none, so the presenter may receive null.
        presenter.setIntentExtras(getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        // Set before the fragments start, so their presenters navigate through this screen too.
        screenRouterManager.setRouter(this);
        super.onStart();
        // Attached only while started; onStop detaches before anything else, in reverse of this
        // order.
        presenter.attach(getMvpView());
    }

    @Override
    protected void onStop() {
        presenter.detach();
        // Unregisters only after the presenter is detached, mirroring setRouter in onStart.
        screenRouterManager.removeRouter(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // On a configuration change the presenter and the cached component stay for the new
        // instance.
        if (isFinishing()) {
            // Example: back press finishes the screen, so the presenter is destroyed and the id's
            // component dropped; after a rotation isFinishing is false and both survive for the
            // new instance.
            presenter.destroy();
            componentCache.remove(componentId);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate of the recreated activity reads the same id and gets the same
        // component.
        outState.putString(KEY_COMPONENT_ID, componentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the router manager, not the presenter, because the router started the
        // screen.
        screenRouterManager.activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code reaches the presenter; the permission names and grant results are
        // not passed on.
        presenter.onRequestPermissionsResult(requestCode);
    }

    protected void inject() {
        C component = getComponent();
        component.inject(this);
    }

    protected void inflateView() {
        setContentView(getLayoutResource());
    }

    /**
     * Builds at most once per id. Example: first launch with id "a" misses, so buildComponent runs
     * and the result is stored. After rotation the restored id "a" hits, and the existing
     * component is returned.
     */
    protected C getComponent() {
        if (!componentCache.hasComponent(componentId)) {
            ApplicationComponent appComponent = CoreApp.get(this).getComponent();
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

    protected void beginFragmentTransaction(int containerId, Fragment fragment) {
        // An empty callback, so the replace is committed with nothing added to it.
        beginFragmentTransaction(containerId, fragment, transaction -> {
        });
    }

    /**
     * Replaces the container's fragment; the callback may add to the transaction (a back stack
     * entry, say) before it is committed.
     */
    protected void beginFragmentTransaction(int containerId, Fragment fragment,
                                            Functions.Function1<FragmentTransaction> callback) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        // Runs before commit so anything it adds, such as a back stack entry, is part of the same
        // transaction.
        callback.invoke(transaction);
        transaction.commit();
    }

    public void setSharedElement(View view) {
        sharedElement = view;
    }

    /**
     * Kept only because MvpView declares it.
     */
    @Deprecated
    @Override
    public View getSharedElement() {
        return sharedElement;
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
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showInformationToast(int messageResId) {
        showInformationToast(getString(messageResId));
    }

    @Override
    public void showInformationToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void changeScreen(Fragment fragment) {
        // Replaces the whole content area, with no back stack entry.
        beginFragmentTransaction(android.R.id.content, fragment);
    }

    @Override
    public void changeScreenWithResult(Intent intent, int requestCode) {
        // The result comes back through onActivityResult to the router manager.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void changeScreen(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * The dialog finds its request code in its arguments and reports its result under it.
     */
    @Override
    public void openDialogWithResult(DialogFragment fragment, int requestCode) {
        // Existing arguments are reused so the caller's own values stay next to the request code.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putInt(BaseDialogFragment.KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        // The tag is the dialog's class name, so dialogs of one class share a tag.
        fragment.show(getSupportFragmentManager(), fragment.getClass().getName());
    }
}
