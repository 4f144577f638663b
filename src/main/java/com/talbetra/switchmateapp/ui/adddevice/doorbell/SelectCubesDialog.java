/*
 * Shows the cube selection list either as a full-screen dialog or embedded without a dialog, bound
 * to LinkCubesViewModel. Its dependencies come from injectDialog, which sets the presenter, the
 * router and a new adapter. setViewModel then links the view model to both the layout binding and
 * the adapter and attaches the adapter to the recycler view, so inject must have run before
 * setViewModel. The two factory methods differ only in the is_dialog argument, which newScreen
 * always sets to false.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvp.MvpView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectCubesBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class SelectCubesDialog
    extends BaseDialogFragment<
        LinkCubesPresenter,
        SelectCubesView,
        LinkCubesViewModel,
        FragmentAdddeviceSelectCubesBinding,
        SelectCubesComponent>
    implements SelectCubesView {

  /**
   * isDialog is stored under the CAN_UNLINK constant, whose key string is "is_dialog"; the
   * parameter and the key describe the same argument.
   */
  public static ScreenRouterManager.DialogBuilder newDialog(String deviceAddress,
                                                     boolean isDialog) {
    ScreenRouterManager.DialogBuilder builder =
        new ScreenRouterManager.DialogBuilder(new SelectCubesDialog());
    builder.putArg(CAN_UNLINK, isDialog);
    builder.putArg(EXTRA_ADDRESS, deviceAddress);
    return builder;
  }

  /**
   * Same as newDialog(deviceAddress, false).
   */
  public static ScreenRouterManager.DialogBuilder newScreen(String deviceAddress) {
    ScreenRouterManager.DialogBuilder builder =
        new ScreenRouterManager.DialogBuilder(new SelectCubesDialog());
    builder.putArg(CAN_UNLINK, false);
    builder.putArg(EXTRA_ADDRESS, deviceAddress);
    return builder;
  }

  private static final String EXTRA_ADDRESS = "address";
  private static final String CAN_UNLINK = "is_dialog";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses a full-screen style; onPostCreate also stretches the window to match its parent.
    setStyle(STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
  }

  @Override
  protected SelectCubesComponent buildComponent(ApplicationComponent appComponent) {
    // The cast requires the application component to be the app's AppComponent, otherwise it
    // throws ClassCastException; the ContextModule is only null-checked by the builder.
    return DaggerSelectCubesComponent.builder()
        .setUiModule(new ContextModule(getContext()))
        .setApplicationComponent((AppComponent) appComponent)
        .build();
  }

  @Override
  protected SelectCubesView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_adddevice_select_cubes;
  }

  /**
   * The binding and adapter receive the model first, then the adapter takes the items and row
   * layout, and only then is it attached to the recycler view. adapter must already have been set
   * by inject, or the first adapter call throws NullPointerException.
   */
  public void setViewModel(LinkCubesViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);
    adapter.setViewModel(viewModel);
    adapter.updateData(viewModel.items);
    adapter.setItemLayout(R.layout.item_device_select_cubes);
    binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Null until SelectCubesDialogMembersInjector assigns it during inject.
   */
  public SelectCubesAdapter adapter;

  @Override
  protected void inject() {
    getComponent().injectDialog(this);
  }

  @Override
  protected void onPostCreate(ViewModel model) {
    // getDialog is null when the fragment is shown embedded, so the window setup is skipped;
    // ColorDrawable(0) is a fully transparent color, so the window has no visible background.
    if (getDialog() != null) {
      getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
  }

  // Shown embedded (without a dialog), closing is delegated to the host activity.
  @Override
  public void closeScreen() {
    if (getDialog() != null) {
      super.closeScreen();
    } else {
      // With no host activity nothing happens; the host activity must implement MvpView, or the
      // cast throws ClassCastException.
      if (getActivity() != null) {
        ((MvpView) getActivity()).closeScreen();
      }
    }
  }
}
