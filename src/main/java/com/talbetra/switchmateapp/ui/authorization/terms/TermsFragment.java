/*
 * Shows the terms page in a web view. The fragment acts as TermsView, loads whatever address the
 * presenter passes, and keeps the view model's loading flag in step with page start and finish
 * events. Its component is built from the app component with a context module that the component
 * discards.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationTermsBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class TermsFragment extends BaseFragment<TermsPresenter, TermsView, TermsViewModel, FragmentAuthorizationTermsBinding, TermsComponent> implements TermsView {

    /**
     * The terms screen takes no arguments, so the builder carries only a new fragment.
     */
    public static ScreenRouterManager.FragmentBuilder builder() {
        return new ScreenRouterManager.FragmentBuilder(new TermsFragment());
    }

    @Override
    public void loadUrl(String url) {
        // Delegates straight to the bound web view. The presenter calls this on first attach and
        // when the terms action fires.
        binding.webView.loadUrl(url);
    }

    @Override
    protected TermsView getMvpView() {
        return getTermsView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorization_terms;
    }

    @Override
    protected TermsComponent buildComponent(ApplicationComponent applicationComponent) {
        return DaggerTermsComponent.builder()
                .setModule(new ContextModule(getContext()))
                .setAppComponent((AppComponent) applicationComponent)
                .build();
    }

    protected TermsView getTermsView() {
        return this;
    }

    /**
     * The client's callbacks capture this view model, so the loading flag they set is the one the
     * layout is bound to: true when a page starts, false when it finishes.
     */
    public void setViewModel(TermsViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                viewModel.loading.set(false);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                viewModel.loading.set(true);
            }
        });
    }
}
