/*
 * Marker interface that ties the presenter contract to TermsView and adds no methods.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import com.cyvenix.core.mvp.MvpPresenter;

public interface TermsMvpPresenter extends MvpPresenter<TermsView>{
}
