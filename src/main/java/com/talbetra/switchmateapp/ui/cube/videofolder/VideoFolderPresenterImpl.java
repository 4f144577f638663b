/*
 * Loads one device's cloud recordings for a chosen day and keeps the screen's view model in step.
 * The constructor wires the view model's callbacks to this presenter, and setIntentExtras stores
 * the device id. The first attach loads today's recordings, and each date picked through the view
 * reloads. A load runs on the io scheduler and delivers on main, replacing the items list; a
 * failure clears the list and offers a retry-or-close dialog. The year, month and day fields hold
 * the selected date, shared by the picker, the load and its retry.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.velravik.player.content.UniqueId;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.DateHelper;
import com.talbetra.switchmateapp.ui.cube.player.CubePlayerFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;

@UIScope
public class VideoFolderPresenterImpl extends BasePresenter<VideoFolderView, VideoFolderViewModel>
        implements VideoFolderPresenter {

    /**
     * Derived from the class, so every instance passes the same request id to getCloudRecordList.
     */
    private static final int requestId = VideoFolderPresenterImpl.class.hashCode();

    private final ScreenRouterManager router;
    private final RxSchedulers schedulers;
    private final Context context;
    private final ResourcesProvider resourcesProvider;
    private UniqueId uniqueId;
    private String videoName;

    /**
     * Starts at the current date, with month zero-based as Calendar defines it; updateDate
     * overwrites all three on each selection.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @Inject
    public VideoFolderPresenterImpl(VideoFolderViewModel viewModel, ScreenRouterManager router,
                                    RxSchedulers schedulers, @ApplicationContext Context context,
                                    ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.router = router;
        this.schedulers = schedulers;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        // The callbacks call getView() each time they run, so they act on whichever view is
        // attached at that moment.
        viewModel.onClose = () -> getView().closeScreen();
        // The picker opens on the stored date, and the chosen triple is routed back through
        // selectDate.
        viewModel.onDateClick = () -> getView().showDatePicker(year, month, day, selected ->
                selectDate(selected.getLeft(), selected.getMiddle(), selected.getRight()));
        viewModel.onItemOpen = this::openVideo;
        viewModel.onItemDownload = this::downloadVideo;
        viewModel.onItemDelete = this::deleteVideo;
    }

    private void selectDate(int year, int month, int day) {
        long date = updateDate(year, month, day);
        // A date that is today shows the localized today string. Any other date uses MM/dd/yyyy,
        // which shows the zero-based month one higher, so month 0 prints as 01.
        if (DateUtils.isToday(date)) {
            viewModel.title.set(resourcesProvider.getString(R.string.text_today));
        } else {
            viewModel.title.set(new SimpleDateFormat("MM/dd/yyyy").format(new Date(date)));
        }
        loadVideos(date);
    }

    @Override
    protected void onAttach(boolean initial) {
        super.onAttach(initial);
        // Only the first attach loads, so later re-attaches keep the list already shown.
        if (initial) {
            selectDate(year, month, day);
        }
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        super.setIntentExtras(extras);
        // loadVideos and openVideo read uniqueId, so the extras must carry an id before a date is
        // loaded; a null bundle throws here.
        uniqueId = new UniqueId.DeviceId(extras.getString("id"));
        videoName = extras.getString("name");
    }

    private long updateDate(int year, int month, int day) {
        // The calendar keeps the current time of day, and only year, month and day are replaced
        // before DateHelper.adjustTime produces the value used for the request.
        Calendar cal = Calendar.getInstance();
        this.year = year;
        cal.set(Calendar.YEAR, year);
        this.month = month;
        cal.set(Calendar.MONTH, month);
        this.day = day;
        cal.set(Calendar.DAY_OF_MONTH, day);
        return DateHelper.adjustTime(cal.getTimeInMillis());
    }

    private void openVideo(VideoListAdapter.VideoItem videoItem) {
        // Casts the device id to String, the same cast loadVideos uses for its request.
        router.openScreen(CubePlayerFragment.newInstance((String) uniqueId.getUniqueId(),
                videoName,
                videoItem.getStartTimeText(context),
                videoItem.getDurationText(),
                videoItem.getStartTime()));
    }

    private void deleteVideo(VideoListAdapter.VideoItem videoItem) {

    }

    private void downloadVideo(VideoListAdapter.VideoItem videoItem) {

    }

    private void loadVideos(long date) {
        // The request runs on io. The filter drops results that arrive while detached, and take(1)
        // completes after the first result kept, so one load updates the screen at most once, on
        // the main thread. A null record list becomes an empty one, and the loading flag is true
        // from subscription until the stream ends, on either success or error.
        Velravik.get().getCloudService()
                .getCloudRecordList(requestId, (String) uniqueId.getUniqueId(), 1, date, 1, Integer.MAX_VALUE)
                .subscribeOn(schedulers.io())
                .compose(latestCache())
                .filter(data -> isAttached())
                .take(1)
                .observeOn(schedulers.main())
                .map(GetCloudRecordListResult::getCloudRecordList)
                .map(o -> o == null ? new ArrayList<CloudRecord>() : o)
                .flatMap(o -> Observable.from(o)
                        .<VideoListAdapter.VideoItem>map(cloudRecord -> new VideoListAdapter.VideoItem(
                                cloudRecord.getDeviceId(),
                                cloudRecord.getStartTime(),
                                cloudRecord.getLength()))
                        .toList())
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnTerminate(() -> viewModel.loading.set(false))
                .doOnError(throwable -> viewModel.items.clear())
                .subscribe(items -> {
                    // Clearing before addAll replaces the previous day's entries rather than
                    // appending to them. On error, retry recomputes the request time from the
                    // stored fields, so it repeats the latest selected date, while the negative
                    // choice closes the screen.
                    viewModel.items.clear();
                    viewModel.items.addAll(items);
                }, throwable -> handleLoadError(() -> loadVideos(updateDate(year, month, day)),
                        () -> getView().closeScreen(), throwable)
                );
    }

    private void handleLoadError(Functions.Function0 onRetry, Functions.Function0 onNegative, Throwable throwable) {
        // The error is logged even when detached; with no attached view, no dialog opens and
        // neither callback runs.
        Timber.d(throwable);
        if (!isAttached()) return;
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.error_load_videos),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_retry)))
                .filter(data -> isAttached())
                .subscribe(
                        dialogResult -> {
                            // A failed result runs onNegative and any other result runs onRetry; a
                            // dialog error also falls back to onNegative, and results arriving
                            // after detaching are filtered out.
                            if (dialogResult.isFailed()) {
                                onNegative.invoke();
                            } else {
                                onRetry.invoke();
                            }
                        },
                        dialogError -> onNegative.invoke()
                );
    }

}
