package com.talbetra.switchmateapp.ui.help;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityHelpBinding;

/**
 * Package-private, UI-scoped component for the help screen. Its view model binds to
 * ActivityHelpBinding.
 */
@UIScope
interface HelpComponent
    extends UIComponent<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent> {
}
