/*
 * Screen that lists items through an injected RecoverableAdapter attached to a recycler view.
 * buildComponent creates the screen's component from the parent AppComponent. inject() goes
 * through injectActivity so that the adapter is filled along with router and presenter.
 * setViewModel needs that adapter already set, because it hands the view model's devices to it
 * before attaching it to the list.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityRecoverableBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class RecoverableActivity
        extends BaseActivity<RecoverablePresenter, RecoverableView, RecoverableViewModel, ActivityRecoverableBinding,
        RecoverableComponent>
        implements RecoverableView {

    /**
     * Set only by RecoverableActivityMembersInjector; it stays null until injectActivity runs, and
     * setViewModel dereferences it.
     */
    public RecoverableAdapter adapter;

    public static ScreenRouterManager.ActivityBuilder createBuilder() {
        return new ScreenRouterManager.ActivityBuilder(RecoverableActivity.class);
    }

    @Override
    public void setViewModel(RecoverableViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);

        // Data, item layout and view model are given to the adapter before it is attached, so the
        // first bind already sees all three.
        adapter.updateData(viewModel.devices);
        adapter.setItemLayout(R.layout.item_recoverable);
        adapter.setViewModel(viewModel);

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Uses injectActivity rather than the generic inject overloads, because in the component only
     * that method also assigns adapter.
     */
    @Override
    protected void inject() {
        getComponent().injectActivity(this);
    }

    @Override
    protected RecoverableComponent buildComponent(ApplicationComponent parentComponent) {
        RecoverableComponentImpl.Builder builder = RecoverableComponentImpl.createBuilder();
        // The builder checks the module only for null and does not keep it; the cast requires the
        // parent to be the app's AppComponent.
        builder.module(new ContextModule(this));
        builder.appComponent((AppComponent) parentComponent);
        return builder.build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recoverable;
    }

    @Override
    protected RecoverableView getMvpView() {
        return this;
    }
}
