/*
 * Hosts the doorbell settings screen. It builds its DI component from the app-wide component,
 * serves as its own MVP view, and binds the presenter's view model into the layout and its
 * toolbar.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentSettingsDoorbellBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class DoorbellSettingFragment extends BaseFragment<DoorbellSettingPresenter, DoorbellSettingView, DoorbellSettingViewModel, FragmentSettingsDoorbellBinding, DoorbellSettingComponent> implements DoorbellSettingView {

	/**
	 * Returns a builder rather than a fragment; the device address and list position are attached
	 * as arguments under the keys "address" and "position".
	 */
	public static ScreenRouterManager.FragmentBuilder newInstance(String address, int position) {
		ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new DoorbellSettingFragment());
		builder.putArg("address", address);
		builder.putArg("position", position);
		return builder;
	}

	@Override
	protected DoorbellSettingView getMvpView() {
		return this;
	}

	@Override
	protected DoorbellSettingComponent buildComponent(ApplicationComponent applicationComponent) {
		// The cast requires the application component to be an AppComponent, otherwise a
		// ClassCastException is thrown; the ContextModule is only null-checked by the builder.
		return DoorbellSettingComponentImpl.newBuilder()
				.module(new ContextModule(getContext()))
				.appComponent((AppComponent) applicationComponent)
				.build();
	}

	@Override
	public void closeScreen() {
		// Ends the whole host activity, not just this fragment.
		getActivity().finish();
	}

	@Override
	public void setViewModel(DoorbellSettingViewModel viewModel) {
		// The superclass call runs first, then the same view model is bound to the layout and
		// toolbar. Toolbar position 0 and localSwitchmates match the single entry the presenter
		// edits at index 0.
		super.setViewModel(viewModel);
		binding.setViewModel(viewModel);
		binding.toolbar.setEntryModel(viewModel);
		binding.toolbar.setPosition(0);
		binding.toolbar.setItemModel(viewModel.localSwitchmates);
		binding.toolbar.setEnabled(true);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_settings_doorbell;
	}
}
