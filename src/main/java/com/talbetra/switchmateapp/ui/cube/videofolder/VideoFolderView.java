/*
 * Screen contract for the video folder: alongside the base view calls, it shows a date picker and
 * reports the chosen year, month and day through a callback.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.util.Functions;

import org.apache.commons.lang3.tuple.Triple;

public interface VideoFolderView extends MvpVmView<VideoFolderViewModel> {

    void showDatePicker(int year, int month, int day, Functions.Function1<Triple<Integer, Integer, Integer>> selectDate);
}
