/*
 * Adds a result callback carrying the chosen quality to the MVVM view contract.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface QualityView extends MvpVmView<QualityViewModel> {
  void onResult(Integer video_quality_mode);
}
