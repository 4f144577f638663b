/*
 * Abstract data binding for a layout with an image view and a web view. The constructor hands
 * setup to ViewDataBinding and keeps both views as public final fields. setViewModel is left to a
 * subclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talbetra.switchmateapp.ui.authorization.terms.TermsViewModel;

/**
 * This terms layout binding exposes its image and web views; setViewModel attaches the
 * TermsViewModel.
 */
public abstract class FragmentAuthorizationTermsBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it binds and when it handles clicks. It stays null until
   * setViewModel runs.
   */
  protected TermsViewModel mViewModel;

  public final ImageView imageView;

  public final WebView webView;

  protected FragmentAuthorizationTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.webView = webView;
  }

  public abstract void setViewModel(TermsViewModel viewModel);
}
