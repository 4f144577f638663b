/*
 * Turns cloud recording data into list rows. VideoItem keeps a start time and a preformatted
 * duration, and onBindViewHolder puts the item and the shared view model into each row binding.
 * setViewModel must run before rows bind, or each row receives a null view model.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import android.content.Context;

import com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter;
import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.binding.ItemVideoBinding;
import com.talbetra.switchmateapp.model.Time;

import java.util.Calendar;

/**
 * Binds each VideoItem, together with the one shared screen view model, into rows of the
 * ItemVideoBinding layout.
 */
public class VideoListAdapter extends BaseListAdapter<VideoListAdapter.VideoItem, ItemVideoBinding> {

    /**
     * Null until setViewModel is called; every row binding receives this same object.
     */
    private VideoFolderViewModel viewModel;

    VideoListAdapter() {}

    @Override
    public void onBindViewHolder(ViewHolder<ItemVideoBinding> holder, int position) {
        holder.getBinding().setCubeDetailViewModel(getItem(position));
        holder.getBinding().setCubeBindingViewModel(viewModel);
    }

    public void setViewModel(VideoFolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class VideoItem {
        private long startTime;
        private String durationText;

        public VideoItem(String deviceId, long startTime, long duration) {
            // The duration is treated as milliseconds and truncated to whole seconds before
            // formatting.
            this.durationText = formatDuration(duration / 1000);
            this.startTime = startTime;
        }

        public String getStartTimeText(Context context) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            Time time = new Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            // Hour and minute come from the default time zone, and Time.getString builds the final
            // text using the context.
            return time.getString(context);
        }

        public long getStartTime() {
            return startTime;
        }

        public String getDurationText() {
            return durationText;
        }

        private String formatDuration(long time) {
            // Example: 3,725 seconds gives 5 seconds, 2 minutes and 1 hour, so 01:02:05. Hours
            // wrap at 24, so 90,000 seconds prints 01:00:00.
            long seconds = time % 60;
            long minutes = time / 60 % 60;
            long hours = time / (60 * 60) % 24;
            return String.format("%02d", hours) + ":" +
                    String.format("%02d", minutes) + ":" +
                    String.format("%02d", seconds);
        }


    }

}
