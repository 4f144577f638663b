package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoListAdapter;

/**
 * Binds the cube video-folder layout: list visibility, title and loading footer from the view
 * model, plus two click targets.
 */
public class FragmentCubeVideoFolderBindingImpl extends FragmentCubeVideoFolderBinding implements ClickListener.ClickHandler {
  private final View.OnClickListener showClickListener;
  private final View.OnClickListener hideClickListener;
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tb_back_image, 8);
    sViewsWithIds.put(R.id.tb_back_text, 9);
  }
  // views
  private final android.widget.FrameLayout rootFrame;
  private final android.widget.LinearLayout backLayout;
  private final android.widget.TextView titleText;
  private final android.view.View separatorView;
  private final android.widget.LinearLayout contentLayout;
  private final android.widget.FrameLayout footerFrame;

  public FragmentCubeVideoFolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // 10 slots: 8 and 9 are the id-only views listed in sViewsWithIds, 0 to 7 the views used in
    // the constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCubeVideoFolderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 matches the three localFieldId cases handled in onFieldChange(int, Object, int).
    super(bindingComponent, root, 3
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[9]
      , (android.support.v7.widget.RecyclerView) bindings[5]
      );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.backLayout = (android.widget.LinearLayout) bindings[2];
    this.backLayout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleText.setTag(null);
    this.separatorView = (android.view.View) bindings[4];
    this.separatorView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[6];
    this.contentLayout.setTag(null);
    this.footerFrame = (android.widget.FrameLayout) bindings[7];
    this.footerFrame.setTag(null);
    this.cubeLayout.setTag(null);
    this.cubeRecycler.setTag(null);
    setRootTag(root);
    // listeners
    hideClickListener = new ClickListener(this, 2);
    showClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setCubeViewModel(VideoFolderViewModel cubeViewModel) {
    // The field is assigned before the flag so the next pass reads the new model. 0x8 is in all
    // three masks, so items, title and loading are all re-read.
    this.cubeViewModel = cubeViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (FragmentCubeVideoFolderBindingImpl.this) {
        // Any set bit, including the 0x10 full-refresh bit, means a pass is pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (FragmentCubeVideoFolderBindingImpl.this) {
        // Replaces rather than ORs. The all-ones start value and any pending bits collapse to
        // 0x10, which lies inside every mask in executeBindings() (0x19, 0x1a, 0x1c). One pass then refreshes
        // every view, and it is the only pass that attaches the click listeners.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases 0, 1 and 2 match the first argument of the updateRegistration(0, ...), updateRegistration(1, ...) and updateRegistration(2, ...) calls in
    // executeBindings(). Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeModelItems((android.databinding.ObservableList<VideoListAdapter.VideoItem>) object, fieldId);
      case 1 :
        return onChangeModelTitle((android.databinding.ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeModelLoading((android.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelItems(android.databinding.ObservableList<VideoListAdapter.VideoItem> ModelItems, int fieldId) {
    // Only field id 0 marks the items bit dirty; any other id is reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTitle(android.databinding.ObservableField<String> ModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelLoading(android.databinding.ObservableBoolean ModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int modelItemsEmpty1Int0 = 0;
    java.lang.String modelTitleGet = null;
    android.databinding.ObservableList<VideoListAdapter.VideoItem> modelItems = null;
    com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel cubeViewModel = this.cubeViewModel;
    boolean modelItemsEmpty = false;
    int modelItemsEmpty1Int1 = 0;
    android.databinding.ObservableField<java.lang.String> modelTitle = null;
    boolean modelLoadingGet = false;
    int modelLoadingVisibilityInt0 = 0;
    android.databinding.ObservableBoolean modelLoading = null;

    synchronized(this) {
        // Snapshot and clear under the lock, so a change that lands while this pass runs sets bits
        // for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each mask is one source bit plus view model (0x8) plus full refresh (0x10): 0x19 items, 0x1a
    // title, 0x1c loading. A change to one observable recomputes only its own group.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
          // read cubeViewModel.items
          modelItems = ((cubeViewModel) != null) ? cubeViewModel.items : null;
          updateRegistration(0, modelItems);
          // read cubeViewModel.items.isEmpty()
          modelItemsEmpty = ((modelItems) != null) ? modelItems.isEmpty() : false;
        if((dirtyFlags & 0x19L) != 0) {
          if(modelItemsEmpty) {
              dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
          }
        }
        // read cubeViewModel.items.isEmpty() ? View.VISIBLE : View.GONE
        modelItemsEmpty1Int1 = ((modelItemsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read cubeViewModel.items.isEmpty() ? View.GONE : View.VISIBLE
        modelItemsEmpty1Int0 = ((modelItemsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x1aL) != 0) {
          // read cubeViewModel.title
          modelTitle = ((cubeViewModel) != null) ? cubeViewModel.title : null;
          updateRegistration(1, modelTitle);
        // With no title field, modelTitleGet stays null and is still passed to the text setter
        // below.
        if (modelTitle != null) {
            // read cubeViewModel.title.get()
            modelTitleGet = modelTitle.get();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
          // read cubeViewModel.loading
          modelLoading = ((cubeViewModel) != null) ? cubeViewModel.loading : null;
          updateRegistration(2, modelLoading);
        // A null view model or loading field leaves modelLoadingGet false, so the footer is GONE.
        if (modelLoading != null) {
            // read cubeViewModel.loading.get()
            modelLoadingGet = modelLoading.get();
        }
        if((dirtyFlags & 0x1cL) != 0) {
          if(modelLoadingGet) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }
        // read cubeViewModel.loading.get() ? View.VISIBLE : View.GONE
        modelLoadingVisibilityInt0 = modelLoadingGet? android.view.View.VISIBLE : android.view.View.GONE;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {
      // Attached only on a full refresh (0x10). The listeners read cubeViewModel at click time,
      // so swapping the model needs no rewiring.
      this.backLayout.setOnClickListener(hideClickListener);
      this.cubeLayout.setOnClickListener(showClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // Empty list shows contentLayout and hides the separator and list; a non-empty list does the
      // reverse.
      this.separatorView.setVisibility(modelItemsEmpty1Int0);
      this.contentLayout.setVisibility(modelItemsEmpty1Int1);
      this.cubeRecycler.setVisibility(modelItemsEmpty1Int0);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      this.footerFrame.setVisibility(modelLoadingVisibilityInt0);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // Source 1 is showClickListener on cubeLayout and calls onClose; source 2 is
      // hideClickListener on backLayout and calls onDateClick. A null model or callback makes the
      // click a no-op.
      case 1: {
        // cubeViewModel
        com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel cubeViewModel = this.cubeViewModel;
        // cubeViewModel != null
        boolean cubeViewModelJavaLangObjectNull = false;
        // cubeViewModel.onClose
        Functions.Function0 cubeViewModelOnClose = null;
        // cubeViewModel.onClose != null
        boolean cubeViewModelOnCloseJavaLangObjectNull = false;



        cubeViewModelJavaLangObjectNull = (cubeViewModel) != (null);
        if (cubeViewModelJavaLangObjectNull) {


            cubeViewModelOnClose = cubeViewModel.onClose;

            cubeViewModelOnCloseJavaLangObjectNull = (cubeViewModelOnClose) != (null);
            if (cubeViewModelOnCloseJavaLangObjectNull) {
                cubeViewModelOnClose.invoke();
            }
        }
        break;
      }
      case 2: {
        // cubeViewModel
        com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderViewModel cubeViewModel = this.cubeViewModel;
        // cubeViewModel != null
        boolean cubeViewModelJavaLangObjectNull = false;
        // cubeViewModel.onDateClick != null
        boolean cubeViewModelOnDateClickJavaLangObjectNull = false;
        // cubeViewModel.onDateClick
        Functions.Function0 cubeViewModelOnDateClick = null;



        cubeViewModelJavaLangObjectNull = (cubeViewModel) != (null);
        if (cubeViewModelJavaLangObjectNull) {


            cubeViewModelOnDateClick = cubeViewModel.onDateClick;

            cubeViewModelOnDateClickJavaLangObjectNull = (cubeViewModelOnDateClick) != (null);
            if (cubeViewModelOnDateClickJavaLangObjectNull) {
                cubeViewModelOnDateClick.invoke();
            }
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): cubeViewModel.items
      flag 1 (0x2L): cubeViewModel.title
      flag 2 (0x4L): cubeViewModel.loading
      flag 3 (0x8L): cubeViewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): cubeViewModel.items.isEmpty() ? View.GONE : View.VISIBLE
      flag 6 (0x40L): cubeViewModel.items.isEmpty() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): cubeViewModel.items.isEmpty() ? View.GONE : View.VISIBLE
      flag 8 (0x100L): cubeViewModel.items.isEmpty() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): cubeViewModel.loading.get() ? View.VISIBLE : View.GONE
      flag 10 (0x400L): cubeViewModel.loading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
