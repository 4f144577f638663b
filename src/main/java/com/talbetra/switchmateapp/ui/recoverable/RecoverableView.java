/*
 * View contract for the recoverable screen, tied to RecoverableViewModel and adding no methods.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface RecoverableView extends MvpVmView<RecoverableViewModel> {

}
