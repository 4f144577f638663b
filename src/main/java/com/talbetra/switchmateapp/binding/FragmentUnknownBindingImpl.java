/*
 * Builds and drives the data binding for a dialog layout with seven clickable layouts. Each layout
 * sends its clicks to its own numbered ClickListener. The constructor maps the view tree into a
 * 17-slot array, clears the binding tags and calls invalidateAll. The first executeBindings pass
 * then attaches all seven listeners. After that, every click comes back through onItemClick with
 * the listener's number. Each number either runs the model's closeScreenAction or passes a fixed
 * integer to its onResultCode. The model is read from the recoverableModel field at click time,
 * not at bind time, so setRecoverableModel changes behaviour without rebinding any view.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel;

/**
 * Each ClickListener is built with this handler and a number from 1 to 7. A click on its view
 * calls back into onItemClick with that number, and the number alone selects the action.
 */
public class FragmentUnknownBindingImpl extends FragmentUnknownBinding implements ClickListener.ClickHandler {
  /**
   * There is one listener per clickable layout. All are final, created once in the constructor and
   * attached in executeBindings.
   */
  private final View.OnClickListener clickListener6;
  private final View.OnClickListener clickListener3;
  private final View.OnClickListener clickListener4;
  private final View.OnClickListener clickListener7;
  private final View.OnClickListener clickListener1;
  private final View.OnClickListener clickListener2;
  private final View.OnClickListener clickListener5;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views are found by resource id rather than by binding tag, so they land in slots 8 to 16
   * of the bindings array. Slot 0 is the root and slots 1 to 7 are the seven clickable layouts.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.my_toolbar, 8);
    sViewsWithIds.put(R.id.tb_back_image, 9);
    sViewsWithIds.put(R.id.tb_back_text, 10);
    sViewsWithIds.put(R.id.tb_app_bar_title, 11);
    sViewsWithIds.put(R.id.text1, 12);
    sViewsWithIds.put(R.id.text2, 13);
    sViewsWithIds.put(R.id.light_image, 14);
    sViewsWithIds.put(R.id.bright_image, 15);
    sViewsWithIds.put(R.id.camera_image, 16);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  public FragmentUnknownBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into an array of 17 view slots, which the private
    // constructor then casts by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentUnknownBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 matches the empty switch in onFieldChange; this layout observes no fields.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[15]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.TextView) bindings[11]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.LinearLayout) bindings[5]
      );
    // Clears the tags that mapBindings used to find each bound view, so they no longer carry
    // binding markers.
    this.actionLayout.setTag(null);
    this.closeLayout.setTag(null);
    this.messageLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.bodyLayout.setTag(null);
    this.iconLayout.setTag(null);
    this.footerLayout.setTag(null);
    // The root is slot 0 and is not passed to the superclass, so this class keeps its own
    // reference.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener6 = new ClickListener(this, 6);
    clickListener3 = new ClickListener(this, 3);
    clickListener4 = new ClickListener(this, 4);
    clickListener7 = new ClickListener(this, 7);
    clickListener1 = new ClickListener(this, 1);
    clickListener2 = new ClickListener(this, 2);
    clickListener5 = new ClickListener(this, 5);
    // This runs last so that all seven listeners exist before the first executeBindings pass
    // attaches them.
    invalidateAll();
  }

  @Override
  public void setRecoverableModel(RecoverableDialogViewModel recoverableModel) {
    // onItemClick reads this field on each click. Storing it is all a click needs in order to use
    // the new model.
    this.recoverableModel = recoverableModel;
    synchronized(this) {
        // Bit 0x1 is never tested in executeBindings(), so a new model triggers no view update. The click
        // handlers read recoverableModel on every click and pick up the new model.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners and schedules a binding pass instead of updating views here.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock the setters and executeBindings use, so it sees a
    // consistent value.
    synchronized (FragmentUnknownBindingImpl.this) {
        // Any set bit, 0x1 included, counts as pending even though executeBindings() then changes nothing for
        // it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (FragmentUnknownBindingImpl.this) {
        // Replaces the all-ones start value with 0x2, the only bit executeBindings() acts on.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is ever registered for observation, so no local field can change and this always
    // returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and clears them inside the lock. A flag set while this pass
    // runs is then left for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2. Listeners are therefore attached on the first pass after
    // construction or a full invalidate, and a model change never replaces them.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionLayout.setOnClickListener(clickListener7);
      this.closeLayout.setOnClickListener(clickListener1);
      this.messageLayout.setOnClickListener(clickListener5);
      this.headerLayout.setOnClickListener(clickListener3);
      this.bodyLayout.setOnClickListener(clickListener4);
      this.iconLayout.setOnClickListener(clickListener6);
      this.footerLayout.setOnClickListener(clickListener2);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // The remaining cases work as follows: 1 (closeLayout) runs closeScreenAction, 2
    // (footerLayout) passes 0, 3 (headerLayout) passes 1, 4 (bodyLayout) passes 4 and 5
    // (messageLayout) passes 3. An unknown number falls through and does nothing.
    switch(sourceId) {
      case 6: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;



        // With no model set, the click is ignored silently.
        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            // A model without an onResultCode callback also ignores the click.
            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                // iconLayout carries listener 6, so this case passes 5.
                recoverableModelOnResultCode.invoke(5);
            }
        }
        break;
      }
      // footerLayout carries listener 2 and reports 0 as its result.
      case 2: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                recoverableModelOnResultCode.invoke(0);
            }
        }
        break;
      }
      // closeLayout carries listener 1. It is the only case that uses closeScreenAction and passes
      // no argument.
      case 1: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.closeScreenAction != null
        boolean recoverableModelCloseScreenActionJavaLangObjectNull = false;
        // recoverableModel.closeScreenAction
        Functions.Function0 recoverableModelCloseScreenAction = null;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelCloseScreenAction = recoverableModel.closeScreenAction;

            recoverableModelCloseScreenActionJavaLangObjectNull = (recoverableModelCloseScreenAction) != (null);
            if (recoverableModelCloseScreenActionJavaLangObjectNull) {
                // Runs with no argument; a null closeScreenAction skips the click instead.
                recoverableModelCloseScreenAction.invoke();
            }
        }
        break;
      }
      case 7: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                // actionLayout carries listener 7, so this case passes 2, not 7.
                recoverableModelOnResultCode.invoke(2);
            }
        }
        break;
      }
      // headerLayout carries listener 3 and reports 1.
      case 3: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                recoverableModelOnResultCode.invoke(1);
            }
        }
        break;
      }
      // bodyLayout carries listener 4 and reports 4, the only case where number and result match.
      case 4: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                recoverableModelOnResultCode.invoke(4);
            }
        }
        break;
      }
      // messageLayout carries listener 5 and reports 3.
      case 5: {
        // recoverableModel
        com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel recoverableModel = this.recoverableModel;
        // recoverableModel != null
        boolean recoverableModelJavaLangObjectNull = false;
        // recoverableModel.onResultCode
        Functions.Function1<Integer> recoverableModelOnResultCode = null;
        // recoverableModel.onResultCode != null
        boolean recoverableModelOnResultCodeJavaLangObjectNull = false;



        recoverableModelJavaLangObjectNull = (recoverableModel) != (null);
        if (recoverableModelJavaLangObjectNull) {


            recoverableModelOnResultCode = recoverableModel.onResultCode;

            recoverableModelOnResultCodeJavaLangObjectNull = (recoverableModelOnResultCode) != (null);
            if (recoverableModelOnResultCodeJavaLangObjectNull) {
                recoverableModelOnResultCode.invoke(3);
            }
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recoverableModel
      flag 1 (0x2L): null
    flag mapping end*/
}
