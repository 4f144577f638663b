/*
 * An untitled dialog styled with DialogFullScreenStyle that hands a numeric code back to whoever
 * opened it. RecoverablePresenter opens it through createDialogBuilder and passes the result on to
 * DfuActivity. The fragment builds its own component, acts as its own MVP view, and binds the view
 * model into a FragmentUnknownBinding.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentUnknownBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class RecoverableDialogFragment extends BaseDialogFragment<RecoverableDialogPresenter, RecoverableMvpView, RecoverableDialogViewModel, FragmentUnknownBinding, RecoverableComponent> implements RecoverableMvpView {

    /**
     * A new fragment is made on each call, so every opening starts with fresh state.
     */
    public static ScreenRouterManager.DialogBuilder createDialogBuilder() {
        return new ScreenRouterManager.DialogBuilder(new RecoverableDialogFragment());
    }

    @Override
    protected RecoverableComponent buildComponent(ApplicationComponent appComponent) {
        return DaggerRecoverableDialogComponent.builder()
                .setContextModule(new ContextModule(getContext()))
                .setAppComponent(((AppComponent) appComponent))
                .build();
    }

    protected RecoverableMvpView getSelfView() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_unknown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the no-title style is set before the dialog itself is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
    }

    @Override
    protected RecoverableMvpView getMvpView() {
        return getSelfView();
    }

    public void setViewModel(RecoverableDialogViewModel model) {
        // super runs first, then the model is bound. The layout must produce a FragmentUnknownBinding,
        // or the cast fails.
        super.setViewModel(model);
        binding.setRecoverableModel(model);
    }

    @Override
    public void showErrorCode(int code) {
        // The result is set before closing so the opener's result stream sees the code.
        setResult(code);
        closeScreen();
    }
}
