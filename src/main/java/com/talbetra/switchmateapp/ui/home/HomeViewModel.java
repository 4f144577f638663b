/*
 * Declares a view-model type that holds no state and has no members.
 */
package com.talbetra.switchmateapp.ui.home;

import com.cyvenix.core.mvpvm.ViewModel;

public class HomeViewModel implements ViewModel {
}
