/*
 * Shows the device toggle list, plus the screen's one-off messages and tutorial. The fragment
 * builds its own DaggerToggleComponent from its context and the application component, then
 * receives the presenter and a DeviceToggleAdapter by injection. The adapter is attached to the
 * recycler view once the view exists. Only the first view model passed to setViewModel is wired
 * into the binding and the adapter, together with its items. The tutorial chains three tap-target
 * hints, and each one starts from the previous hint's callback.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.cyvenix.core.util.Functions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesToggleBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import java.util.List;

public class ToggleFragment extends BaseFragment<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent> implements ToggleView {
    /**
     * Assigned by ToggleFragment_MembersInjector during inject and null until then.
     */
    public DeviceToggleAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_devices_toggle;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Uses the injected adapter, so injection must already have happened when the view is
        // created.
        adapter.setItemLayout(R.layout.item_device_toggle);
        binding.recyclerView.setAdapter(adapter);
    }

    public void setViewModel(HomeViewModel viewModel) {
        super.setViewModel(viewModel);
        // Wires only while the binding has no view model yet. A second call therefore does not
        // create another swipe helper or reload the adapter's items; it only reaches the base
        // class.
        if (binding.getViewModel() == null) {
            binding.setViewModel(viewModel);
            adapter.setPresenter(viewModel);
            adapter.updateData(viewModel.items);
        }
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected ToggleComponent buildComponent(ApplicationComponent applicationComponent) {
        DaggerToggleComponent.Builder builder = DaggerToggleComponent.builder();
        builder.setFragmentModule(new ContextModule(getContext()));
        builder.setPresenterModule(new HomeModule());
        // The cast requires the application component to be an AppComponent. Any other
        // ApplicationComponent throws ClassCastException here.
        builder.setComponent((AppComponent) applicationComponent);
        return builder.build();
    }

    @Override
    protected ToggleView getMvpView() {
        return this;
    }

    @Override
    public void showTextMatches(List<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Text matches");
        builder.setMessage(TextUtils.join("\n", list));
        builder.setPositiveButton("OK", null);
        builder.setNeutralButton("Don't hide", null);
        AlertDialog dialog = builder.create();
        // A listener set directly on the shown dialog's neutral button replaces the default
        // close-on-click, so that click only hides the button. The delayed check below treats that
        // hidden button as the signal to keep the dialog open.
        dialog.setOnShowListener(shownDialog -> ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> view.setVisibility(View.GONE)));
        // Closes the dialog after three seconds unless "Don't hide" was pressed
        new Handler().postDelayed(() -> {
            // The post runs three seconds later, after dialog.show below has executed, so the
            // neutral button already exists when it is read.
            if (dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE) {
                dialog.dismiss();
            }
        }, 3000);
        dialog.show();
    }

    @Override
    public void showReadySnackbar(Functions.Function0 action) {
        // Needs the fragment's view. The action runs only when the user taps the snackbar button,
        // never when the snackbar simply times out.
        Snackbar snack = Snackbar.make(getView(), "Your Lumora is ready for use", Snackbar.LENGTH_LONG);
        snack.setAction("Go to Settings", (view) -> action.invoke());
        snack.show();
    }

    // Shows the settings, voice and device hints one after another
    @Override
    public void showTutorial(Functions.Function0 onComplete) {
        // Each step receives the next step as its completion callback, so a hint starts only when
        // the previous one calls back. onComplete reaches the caller only from the device step.
        showSettingsTutorial(() -> showVoiceTutorial(() -> showDeviceTutorial(onComplete::invoke)));
    }

    private void showDeviceTutorial(Functions.Function0 onComplete) {
        View target = binding.recyclerView.getChildAt(0);
        // Goes straight to onComplete when the list has no first child yet, that child has no
        // image_icon, or the fragment is detached. getChildAt(0) is the first laid-out child,
        // which need not be item zero.
        if (target == null || target.findViewById(R.id.image_icon) == null || isDetached()) {
            onComplete.invoke();
        } else {
            showTapTarget(
                    binding.recyclerView.getChildAt(0).findViewById(R.id.image_icon),
                    getString(R.string.text_device),
                    getString(R.string.text_device_description),
                    onComplete
            );
        }
    }

    private void showSettingsTutorial(Functions.Function0 onComplete) {
        // A detached fragment skips the hint but still calls onComplete, so the chain goes on and
        // the caller's callback still runs.
        if (isDetached()) {
            onComplete.invoke();
        } else {
            showTapTarget(
                    binding.leftImage,
                    getString(R.string.title_settings),
                    getString(R.string.text_settings_description),
                    onComplete
            );
        }
    }

    private void showVoiceTutorial(Functions.Function0 onComplete) {
        if (isDetached()) {
            onComplete.invoke();
        } else {
            showTapTarget(
                    binding.rightImage,
                    getString(R.string.title_voice),
                    getString(R.string.text_voice_description),
                    onComplete
            );
        }
    }

    /**
     * All three listener callbacks behave the same way: each runs onClick and then calls
     * view.dismiss(false). This is how the next tutorial step starts.
     */
    private void showTapTarget(View view, String title, String description, final Functions.Function0 onClick) {
        TapTarget target = TapTarget.forView(view, title, description);
        target.outerCircleColor(R.color.duskBlue);
        target.outerCircleAlpha(0.96F);
        target.targetCircleColor(R.color.white);
        target.titleTextSize(20);
        target.titleTextColor(R.color.white);
        target.descriptionTextSize(17);
        target.descriptionTextColor(R.color.white);
        target.textColor(R.color.white);
        target.drawShadow(true);
        // With cancelable(true) the hint can be cancelled, and onTargetCancel below still runs
        // onClick, so cancelling does not stall the tutorial.
        target.cancelable(true);
        target.tintTarget(false);
        target.targetRadius(40);
        TapTargetView.Listener listener = new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                onClick.invoke();
                view.dismiss(false);
            }

            @Override
            public void onTargetCancel(TapTargetView view) {
                onClick.invoke();
                view.dismiss(false);
            }

            @Override
            public void onOuterCircleClick(TapTargetView view) {
                onClick.invoke();
                view.dismiss(false);
            }
        };
        // The hint is shown over the hosting activity rather than only over this fragment's view.
        TapTargetView.showFor(getActivity(), target, listener);
    }
}
