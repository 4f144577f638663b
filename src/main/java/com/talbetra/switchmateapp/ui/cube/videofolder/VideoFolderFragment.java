/*
 * Hosts the video folder screen. It builds its CubeVideoComponent from the application component,
 * receives the presenter and adapter through injectFragment, and binds the presenter's view model
 * to the layout and its RecyclerView. The presenter drives it back through VideoFolderView,
 * closing the screen or showing a date picker whose choice returns through a callback.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.app.DatePickerDialog;
import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentCubeVideoFolderBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import javax.inject.Inject;

import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;

public class VideoFolderFragment extends BaseFragment<VideoFolderPresenterImpl, VideoFolderView, VideoFolderViewModel, FragmentCubeVideoFolderBinding, CubeVideoComponent>
        implements VideoFolderView {

    /**
     * Filled by injectFragment with a new adapter from this fragment's component; setViewModel
     * dereferences it, so injection must happen first.
     */
    @Inject
    public VideoListAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cube_video_folder;
    }

    @Override

    protected void inject() {
        // Only injectFragment fills the adapter as well as the presenter, which is why the generic
        // inject overloads are not used.
        getComponent().injectFragment(this);
    }


    @Override
    protected CubeVideoComponent buildComponent(ApplicationComponent appComponent) {
        // The cast throws ClassCastException if the application component is not an AppComponent;
        // the ContextModule is only null-checked by the builder.
        return DaggerCubeVideoComponent.builder()
                .setModule(new ContextModule(getContext()))
                .setComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    protected VideoFolderView getMvpView() {
        return getVideoFolderView();
    }

    protected VideoFolderView getVideoFolderView() {
        return this;
    }

    @Override
    public void setViewModel(VideoFolderViewModel viewModel) {
        super.setViewModel(viewModel);
        // Binding happens only while the layout has no view model, so a repeat call does not
        // rewire the adapter or reset the recycler.
        if (binding.getCubeViewModel() == null) {
            binding.setCubeViewModel(viewModel);
            adapter.updateData(viewModel.items);
            adapter.setItemLayout(R.layout.item_video);
            adapter.setViewModel(viewModel);
            binding.cubeRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void closeScreen() {
        // Closing is performed as a back press on the host activity, so it follows that activity's
        // back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void showDatePicker(int year, int month, int day, Functions.Function1<Triple<Integer, Integer, Integer>> selectDate) {
        // The dialog reports a zero-based month, as Calendar does, so the triple can go straight
        // back into the presenter's date fields.
        new DatePickerDialog(getContext(), (view, pickedYear, monthOfYear, dayOfMonth) -> {
            selectDate.invoke(new ImmutableTriple<>(pickedYear, monthOfYear, dayOfMonth));
        }, year, month, day).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ScreenRouterManager.FragmentBuilder newInstance(String id, String name, String address) {
        ScreenRouterManager.FragmentBuilder fragmentBuilder = new ScreenRouterManager.FragmentBuilder(new VideoFolderFragment());
        // The id and name keys match those read by VideoFolderPresenterImpl.setIntentExtras, so
        // renaming one requires changing the other.
        fragmentBuilder.putArg("id", id);
        fragmentBuilder.putArg("name", name);
        fragmentBuilder.putArg("address", address);
        return fragmentBuilder;
    }

}
