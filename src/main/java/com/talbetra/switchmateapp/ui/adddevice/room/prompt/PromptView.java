/*
 * View contract the prompt presenter calls when the user confirms or declines.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface PromptView extends MvpVmView<PromptViewModel> {
  void confirm();
  void decline();
}
