/*
 * UI-scoped component contract for the terms screen. It fixes the presenter, view, view model,
 * binding and self type that DaggerTermsComponent implements.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationTermsBinding;

@UIScope
interface TermsComponent extends UIComponent<
    TermsPresenter,
    TermsView,
    TermsViewModel,
    FragmentAuthorizationTermsBinding,
    TermsComponent> {
}
