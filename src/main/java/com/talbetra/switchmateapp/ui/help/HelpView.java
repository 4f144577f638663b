/*
 * View contract for the help screen, bound to HelpViewModel; adds no methods.
 */
package com.talbetra.switchmateapp.ui.help;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface HelpView extends MvpVmView<HelpViewModel> {
}
