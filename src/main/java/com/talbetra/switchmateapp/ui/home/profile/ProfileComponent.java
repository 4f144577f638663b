/*
 * UI-scoped component contract tying the profile presenter, view, view model and layout binding
 * together; DaggerProfileComponent implements it.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentHomeProfileBinding;

@UIScope
interface ProfileComponent extends UIComponent<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent> {

}
