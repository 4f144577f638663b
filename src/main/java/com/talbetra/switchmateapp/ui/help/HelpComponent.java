package com.talbetra.switchmateapp.ui.help;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.HelpPageBinding;

/**
 * Package-private, UI-scoped component for the help screen. Its view model binds to
 * HelpPageBinding.
 */
@UIScope
interface HelpComponent
    extends UIComponent<HelpPresenter, HelpView, HelpViewModel, HelpPageBinding, HelpComponent> {
}
