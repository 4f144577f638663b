/*
 * UI-scoped component contract for the result dialog that ties ResultPresenter, ResultView,
 * ResultViewModel and DialogResultBinding together; DaggerResultComponent implements it.
 */
package com.talbetra.switchmateapp.ui.result;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogResultBinding;

@UIScope
public interface ResultComponent
    extends UIComponent<ResultPresenter, ResultView, ResultViewModel,
        DialogResultBinding,
        ResultComponent> {
}
