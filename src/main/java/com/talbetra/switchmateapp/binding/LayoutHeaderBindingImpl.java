/*
 * Turns a DeviceSettingsViewModel (the entry model) and a SwitchmateSettings (the item model) into
 * the look of one receptacle row at a given list position. The row counts as selected when the
 * entry model's selectedPosition equals position. That one comparison decides colors, root
 * background, side-icon and hint visibility, and which click areas respond. The item model's
 * switchmates list, indexed by position, supplies the name, room and icon. The entry model's
 * currentHolder supplies reset and advertisement state, which is read only for the selected row.
 * Clicks reach onItemClick by listener id and go on to callbacks on the two models.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisement;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.ui.DeviceIcons;
import com.talbetra.switchmateapp.ui.setting.automation.SwitchmateSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Row binding for one receptacle in a settings list. Setters and observed fields set bits in
 * dirtyFlags; executeBindings() takes and clears them, then rewrites only the views whose masks were hit.
 */
public class LayoutHeaderBindingImpl extends LayoutHeaderBinding
implements ClickListener.ClickHandler {
  
  // views
  private final RelativeLayout rootLayout;
  private final TextView roomNameText;
  private final ImageView leftIcon;
  private final ImageView switchBackground;
  private final ImageView ringView;
  private final ImageView hintIcon;
  private final ImageView rightIcon;
  // listeners
  private final View.OnClickListener positionClickListener;
  private final View.OnClickListener toggleClickListener;
  private final View.OnClickListener selectClickListener;
  private final View.OnClickListener changeClickListener;
  /**
   * Starts with every bit set so the first pass treats all views as dirty. Low bits: 0x1
   * selectedPosition, 0x2 switchmates, 0x4 currentHolder, 0x8 entryModel, 0x10 enabled, 0x20
   * position, 0x40 itemModel, 0x80 full rebind. Higher bits are derived inside executeBindings().
   */
  private long dirtyFlags = -1;
  
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  private static final SparseIntArray viewsWithIds = null;
  
  /**
   * mapBindings walks root for the twelve bound views and passes them in an array to the private
   * constructor.
   */
  public LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, 
    viewsWithIds));
  }
  
  private LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
    bindings) {
    // Three local fields, matching localFieldId cases 0 to 2 in onFieldChange(int, Object, int).
    super(bindingComponent, root, 3, (FrameLayout) bindings[6], (FrameLayout) bindings[1], 
    (ImageView) bindings[5], (FrameLayout) bindings[9], (TextView) bindings[8]);
    // Each bound view's tag is cleared before setRootTag(root) links the root to this binding.
    this.switchLayout.setTag(null);
    this.iconLayout.setTag(null);
    this.icon.setTag(null);
    this.checkLayout.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.roomNameText = (TextView) bindings[10];
    this.roomNameText.setTag(null);
    this.leftIcon = (ImageView) bindings[11];
    this.leftIcon.setTag(null);
    this.switchBackground = (ImageView) bindings[2];
    this.switchBackground.setTag(null);
    this.ringView = (ImageView) bindings[3];
    this.ringView.setTag(null);
    this.hintIcon = (ImageView) bindings[4];
    this.hintIcon.setTag(null);
    this.rightIcon = (ImageView) bindings[7];
    this.rightIcon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Each ClickListener calls onItemClick with its id. 1 goes on the root, 2 on iconLayout, 3 on
    // switchLayout and 4 on checkLayout.
    this.positionClickListener = new ClickListener(this, 1);
    this.toggleClickListener = new ClickListener(this, 2);
    this.selectClickListener = new ClickListener(this, 3);
    this.changeClickListener = new ClickListener(this, 4);
    // Bit 0x80 lies inside every mask executeBindings() tests, so this forces a full rebind.
    invalidateAll();
  }
  
  /**
   * Bit 0x8 is in the selection and holder masks. A new entry model therefore re-reads
   * selectedPosition and currentHolder, and the next pass moves the registrations onto its
   * observables.
   */
  @Override
  public void setEntryModel(DeviceSettingsViewModel entryModel) {
    this.entryModel = entryModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  
  /**
   * Bit 0x40 appears only in the 0xe2 mask, so a new item model refreshes the icon, room name and
   * label but not colors or clickability.
   */
  @Override
  public void setItemModel(SwitchmateSettings itemModel) {
    this.itemModel = itemModel;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  
  /**
   * Bit 0x20 falls inside every mask, because position feeds both the selection test and the list
   * index.
   */
  @Override
  public void setPosition(Integer position) {
    this.position = position;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  
  /**
   * Bit 0x10 is in 0xbd and 0xb9 but not in 0xa9 or 0xad, so enabled changes only the hint icon's
   * visibility.
   */
  @Override
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True while any bit is still set, until the next executeBindings() clears them.
    synchronized(this) {
      if(this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x80L;
    }
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  /**
   * Local field ids match the updateRegistration calls in executeBindings(): 0 is
   * selectedPosition, 1 switchmates, 2 currentHolder. Returning true lets the base class schedule
   * a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        return onChangeSelectedPosition((ObservableInt) object, fieldId);
      case 1:
        return onChangeSwitchmates((ObservableList<LocalSwitchmate>) object, fieldId);
      case 2:
        return onChangeCurrentHolder((ObservableField<SwitchmateHolder>) object, fieldId);
    }
    return false;
  }
  
  /**
   * Only fieldId 0 marks the row dirty; any other id leaves the flags as they are and returns
   * false. Bit 0x1 is in every mask except 0xe2.
   */
  private boolean onChangeSelectedPosition(ObservableInt entryModelSelectedPosition, int fieldId) {
    switch(fieldId) {
      case 0:
        synchronized(this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  
  /**
   * Bit 0x2 reaches only the 0xe2 mask, so a list change refreshes text and icon without touching
   * selection.
   */
  private boolean onChangeSwitchmates(ObservableList<LocalSwitchmate> itemModelSwitchmates, int
    fieldId) {
    switch(fieldId) {
      case 0:
        synchronized(this) {
          this.dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  
  /**
   * Bit 0x4 is in 0xbd and 0xad, so a holder change reruns the selection test, which leads on to
   * the switch, ring and icon colors.
   */
  private boolean onChangeCurrentHolder(ObservableField<SwitchmateHolder>
    entryModelCurrentHolder, int fieldId) {
    switch(fieldId) {
      case 0:
        synchronized(this) {
          this.dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  
  /**
   * The pass runs in stages, each guarded by a mask of the snapshot: selection, list item, holder,
   * hint, advertisement, color overrides, then view writes. Later stages test bits that earlier
   * stages OR into the local copy, so the stages must keep this order.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Fields are read once into locals so that the whole pass uses one consistent set of values.
    DeviceSettingsViewModel entryModel = this.entryModel;
    final Boolean enabled = this.enabled;
    final Integer position = this.position;
    SwitchmateSettings itemModel = this.itemModel;
    // 0xbd covers every input of the selection test except switchmates and itemModel.
    long selectionFlags = 0xbdL & dirtyFlags;
    int selectedPosition;
    if(selectionFlags != 0) {
      ObservableInt entryModelSelectedPosition;
      if(entryModel != null) {
        // read entryModel.selectedPosition
        entryModelSelectedPosition = entryModel.selectedPosition;
      } else {
        entryModelSelectedPosition = null;
      }
      // This moves local field 0 onto the current selectedPosition, or drops it when that is null,
      // so later changes come back through onFieldChange.
      updateRegistration(0, entryModelSelectedPosition);
      if(entryModelSelectedPosition != null) {
        selectedPosition = entryModelSelectedPosition.get();
      } else {
        // A missing entry model or field counts as 0. With a null position, which also unboxes to
        // 0, the row then counts as selected.
        selectedPosition = 0;
      }
    } else {
      selectedPosition = 0;
    }
    int positionValue;
    int unselected;
    int labelColor;
    boolean selected;
    boolean rootClickable;
    int roomNameColor;
    Drawable rootBackground;
    int sideIconVisibility;
    visibilityBlock:
    {
      defaultsBlock:
      {
        if((0xffL & dirtyFlags) != 0) {
          // safeUnbox maps a null position to 0, and this same value is used as the list index
          // below.
          positionValue = ViewDataBinding.safeUnbox(position);
          if(selectionFlags != 0) {
            // Example: selectedPosition 2 with position 3 gives unselected = 1; position 2 gives
            // 0.
            if(selectedPosition != positionValue) {
              unselected = 1;
            } else {
              unselected = 0;
            }
            if((dirtyFlags & 0xa9L) != 0) {
              dirtyFlags |= unselected != 0 ? 2048L : 1024L;
            }
            // The bits set on the equal branch are the only way into the holder, switch-drawable,
            // ring and icon-stroke paths below. Reset and advertisement state is therefore read
            // only for the selected row.
            if((0xadL & dirtyFlags) != 0) {
              if(unselected != 0) {
                dirtyFlags = dirtyFlags | 0x20000L | 0x200000L | 0x800000000L;
              } else {
                dirtyFlags = dirtyFlags | 0x10000L | 0x100000L | 0x400000000L;
              }
            }
            // 0x400000 is set only when the positions match, and it lets the hint stage read
            // enabled.
            if((dirtyFlags & 0xb9L) != 0) {
              if(unselected != 0) {
                dirtyFlags |= 0x800000L;
              } else {
                dirtyFlags |= 0x400000L;
              }
            }
            if((dirtyFlags & 0xa9L) != 0) {
              TextView labelView = this.label;
              labelColor = unselected != 0 ? ViewDataBinding.getColorFromResource(labelView, R.color.gray)
                  : ViewDataBinding.getColorFromResource(labelView, R.color.darkGreyBlue);
            } else {
              labelColor = 0;
            }
          } else {
            unselected = 0;
            labelColor = 0;
          }
          // The same comparison is made again here. Its results feed the root background and
          // clickability, the room name color and the side icons.
          long selectedFlags = dirtyFlags & 0xa9L;
          if(selectedFlags != 0) {
            if(selectedPosition == positionValue) {
              selected = true;
            } else {
              selected = false;
            }
            if(selectedFlags != 0) {
              long flagsWithSelection;
              long selectionBit;
              if(selected) {
                flagsWithSelection = dirtyFlags | 0x200L | 0x8000000L | 0x80000000L | 0x200000000L;
                selectionBit = 137438953472L;
              } else {
                flagsWithSelection = dirtyFlags | 0x100L | 0x4000000L | 0x40000000L | 0x100000000L;
                selectionBit = 68719476736L;
              }
              dirtyFlags = flagsWithSelection | selectionBit;
            }
            rootClickable = !selected;
            roomNameColor = selected ? ViewDataBinding.getColorFromResource(this.roomNameText, R.color.darkGreyBlue)
                : ViewDataBinding.getColorFromResource(this.roomNameText, R.color.gray);
            // A selected row gets no background and no root click, which leaves its three inner
            // areas live. An unselected row shows bg_receptacle_disabled and responds only to the
            // root click.
            rootBackground = selected ? null
                : ViewDataBinding.getDrawableFromResource(this.rootLayout, R.drawable.bg_receptacle_disabled);
            // Leaving defaultsBlock skips the zero defaults and reaches sideIconVisibility = 0, so
            // both side icons are VISIBLE on the selected row.
            if(selected) {
              break defaultsBlock;
            }
            // side icons are hidden for items that are not selected
            sideIconVisibility = 8;
            break visibilityBlock;
          }
        } else {
          positionValue = 0;
          unselected = 0;
          labelColor = 0;
        }
        // Reached only when no bit of 0xa9 is set. These values are then never written, because
        // the view writes below need the same mask.
        rootBackground = null;
        roomNameColor = 0;
        selected = false;
        rootClickable = false;
      }
      sideIconVisibility = 0;
    }
    String roomName;
    int iconRes;
    String name;
    // Whenever switchmates is non-null, positionValue must be a valid index into it. A null item
    // model, list or entry leaves the name and room name null and passes sub-type 0 to getIconRes.
    if((dirtyFlags & 0xe2L) != 0) {
      ObservableList<LocalSwitchmate> switchmates;
      if(itemModel != null) {
        // read itemModel.switchmates
        switchmates = itemModel.switchmates;
      } else {
        switchmates = null;
      }
      // This moves local field 1 onto the current list, so list changes come back through
      // onFieldChange.
      updateRegistration(1, switchmates);
      LocalSwitchmate switchmate;
      if(switchmates != null) {
        // read itemModel.switchmates.get(position)
        switchmate = switchmates.get(positionValue);
      } else {
        switchmate = null;
      }
      Room room;
      int subType;
      if(switchmate != null) {
        room = switchmate.getRoom();
        name = switchmate.getName();
        subType = switchmate.getSubType();
      } else {
        subType = 0;
        room = null;
        name = null;
      }
      roomName = room != null ? room.getName() : null;
      iconRes = DeviceIcons.getIconRes(subType);
    } else {
      iconRes = 0;
      roomName = null;
      name = null;
    }
    SwitchmateHolder holder;
    boolean reset;
    // Only bits from the selected branch lead here, so an unselected row skips reading
    // currentHolder in this pass.
    if((dirtyFlags & 0x400110000L) != 0) {
      ObservableField<SwitchmateHolder> currentHolder;
      if(entryModel != null) {
        // read entryModel.currentHolder
        currentHolder = entryModel.currentHolder;
      } else {
        currentHolder = null;
      }
      updateRegistration(2, currentHolder);
      if(currentHolder != null) {
        // read entryModel.currentHolder.get()
        holder = currentHolder.get();
      } else {
        holder = null;
      }
      // A missing holder or device counts as not reset.
      Device device;
      if(holder != null) {
        device = holder.getDevice();
      } else {
        device = null;
      }
      if(device != null) {
        reset = device.isReset();
      } else {
        reset = false;
      }
      // Each consumer gets one of two bits. The not-reset bits 0x1000, 0x4000000000 and
      // 0x10000000000 send the ring, switch and icon to the advertisement stage; the reset bits
      // leave them to the auth overrides.
      if((dirtyFlags & 0x100000L) != 0) {
        if(reset) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0x10000L) != 0) {
        if(reset) {
          dirtyFlags |= 0x8000000000L;
        } else {
          dirtyFlags |= 0x4000000000L;
        }
      }
      if((dirtyFlags & 0x400000000L) != 0) {
        if(reset) {
          dirtyFlags |= 0x20000000000L;
        } else {
          dirtyFlags |= 0x10000000000L;
        }
      }
    } else {
      holder = null;
      reset = false;
    }
    boolean hintHidden;
    // For the selected row the hint is hidden exactly when enabled is true. A null enabled counts
    // as false, so the hint shows.
    if((dirtyFlags & 0x400000L) != 0) {
      hintHidden = ViewDataBinding.safeUnbox(enabled);
    } else {
      hintHidden = false;
    }
    long hintFlags = dirtyFlags & 0xb9L;
    int hintVisibility;
    // An unselected row always hides the hint. Example: with position 3, selectedPosition 2 and
    // enabled false, the hint is GONE; with position 2 and enabled false, it is VISIBLE.
    if(hintFlags != 0) {
      if(unselected != 0) {
        hintHidden = true;
      }
      if(hintFlags != 0) {
        dirtyFlags |= hintHidden ? 524288L : 262144L;
      }
      if(hintHidden) {
        hintVisibility = 8;
      } else {
        hintVisibility = 0;
      }
    } else {
      hintVisibility = 0;
    }
    int advertisementIconStroke;
    Drawable switchDrawable;
    int ringStrokeColor;
    // Runs only for a selected row whose device is not reset. A null advertisement counts as not
    // visible.
    if((dirtyFlags & 0x14000001000L) != 0) {
      DeviceAdvertisement advertisement;
      if(holder != null) {
        // read entryModel.currentHolder.get().advertisement
        advertisement = holder.getAdvertisement();
      } else {
        advertisement = null;
      }
      // A hidden advertisement picks swm_stroke_out and bg_swm_solid_out; a visible one picks
      // swm_stroke_on and bg_swm_solid_off.
      boolean advertisementHidden = !(advertisement != null ? advertisement.isVisible() : false);
      if((dirtyFlags & 0x10000000000L) != 0) {
        dirtyFlags |= advertisementHidden ? 32768L : 16384L;
      }
      if((dirtyFlags & 0x4000000000L) != 0) {
        dirtyFlags |= advertisementHidden ? 33554432L : 16777216L;
      }
      if((dirtyFlags & 0x1000L) != 0) {
        dirtyFlags |= advertisementHidden ? 536870912L : 268435456L;
      }
      if((dirtyFlags & 0x10000000000L) != 0) {
        ImageView target;
        int colorRes;
        if(advertisementHidden) {
          target = this.icon;
          colorRes = R.color.swm_stroke_out;
        } else {
          target = this.icon;
          colorRes = R.color.swm_stroke_on;
        }
        advertisementIconStroke = ViewDataBinding.getColorFromResource(target, colorRes);
      } else {
        advertisementIconStroke = 0;
      }
      if((dirtyFlags & 0x4000000000L) != 0) {
        if(advertisementHidden) {
          switchDrawable = ViewDataBinding.getDrawableFromResource(this.switchBackground, R.drawable.bg_swm_solid_out);
        } else {
          switchDrawable = ViewDataBinding.getDrawableFromResource(this.switchBackground, R.drawable.bg_swm_solid_off);
        }
      } else {
        switchDrawable = null;
      }
      if((dirtyFlags & 0x1000L) != 0) {
        ImageView target;
        int colorRes;
        if(advertisementHidden) {
          target = this.ringView;
          colorRes = R.color.swm_stroke_out;
        } else {
          target = this.ringView;
          colorRes = R.color.swm_stroke_on;
        }
        ringStrokeColor = ViewDataBinding.getColorFromResource(target, colorRes);
      } else {
        ringStrokeColor = 0;
      }
    } else {
      ringStrokeColor = 0;
      switchDrawable = null;
      advertisementIconStroke = 0;
    }
    // For the selected row, reset replaces the advertisement results with swm_stroke_auth for the
    // ring and bg_swm_solid_auth for the switch. When the guarding bit is clear, the value is
    // zeroed.
    if((dirtyFlags & 0x100000L) != 0) {
      if(reset) {
        ringStrokeColor = ViewDataBinding.getColorFromResource(this.ringView, R.color.swm_stroke_auth);
      }
    } else {
      ringStrokeColor = 0;
    }
    if((dirtyFlags & 0x10000L) != 0) {
      if(reset) {
        switchDrawable = ViewDataBinding.getDrawableFromResource(this.switchBackground, R.drawable.bg_swm_solid_auth);
      }
    } else {
      switchDrawable = null;
    }
    // The icon stroke is 0 unless the selected-row bit is set. It is then swm_stroke_auth when
    // reset, or else the advertisement color.
    int iconStrokeColor = (dirtyFlags & 0x400000000L) != 0
        ? reset ? ViewDataBinding.getColorFromResource(this.icon, R.color.swm_stroke_auth) : advertisementIconStroke : 0;
    // Precedence, highest first: unselected (gray circle, gray ring, white icon tint), then reset,
    // then advertisement. When 0xad is clear all three are zeroed, and they are not written below
    // either.
    long stateFlags = dirtyFlags & 0xadL;
    if(stateFlags != 0) {
      if(unselected != 0) {
        switchDrawable = ViewDataBinding.getDrawableFromResource(this.switchBackground, R.drawable.bg_circle_gray);
      }
      if(unselected != 0) {
        ringStrokeColor = ViewDataBinding.getColorFromResource(this.ringView, R.color.gray);
      }
      if(unselected != 0) {
        iconStrokeColor = ViewDataBinding.getColorFromResource(this.icon, R.color.white);
      }
    } else {
      ringStrokeColor = 0;
      switchDrawable = null;
      iconStrokeColor = 0;
    }
    // ViewBindingAdapter.setOnClick attaches the listener and sets clickability from its last
    // argument. The three inner areas respond only on the selected row, and the root only on an
    // unselected one.
    if((dirtyFlags & 0xa9L) != 0) {
      ViewBindingAdapter.setOnClick(this.switchLayout, this.selectClickListener, selected);
      ViewBindingAdapter.setOnClick(this.iconLayout, this.toggleClickListener, selected);
      ViewBindingAdapter.setOnClick(this.checkLayout, this.changeClickListener, selected);
      ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
      ViewBindingAdapter.setOnClick(this.rootLayout, this.positionClickListener, rootClickable);
      this.roomNameText.setTextColor(roomNameColor);
      this.leftIcon.setVisibility(sideIconVisibility);
      this.rightIcon.setVisibility(sideIconVisibility);
      this.label.setTextColor(labelColor);
    }
    // Text and icon depend only on the list item, so they are written under 0xe2 regardless of
    // selection.
    if((dirtyFlags & 0xe2L) != 0) {
      ViewBindings.setImageResourceIfSet(this.icon, iconRes);
      TextViewBindingAdapter.setText(this.roomNameText, roomName);
      TextViewBindingAdapter.setText(this.label, name);
    }
    // Guarded by the same 0xad value as the color computation, so tints and drawable are written
    // only when they were just recomputed.
    if(stateFlags != 0) {
      ViewBindings.tintImage(this.icon, iconStrokeColor);
      ImageViewBindingAdapter.setImageDrawable(this.switchBackground, switchDrawable);
      ViewBindings.tintImage(this.ringView, ringStrokeColor);
    }
    if((dirtyFlags & 0xb9L) != 0) {
      this.hintIcon.setVisibility(hintVisibility);
    }
  }
  
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int callbackId, View callbackView) {
    // Each case reads the fields at click time, not the values from the last bind. Case 1 passes
    // position, possibly null, to the entry model's onPositionChanged; a null model or callback
    // does nothing. Cases 2 to 4 give itemModel.run the onToggled, onSelected or onChanged
    // callback together with position.
    switch(callbackId) {
      case 1:
        DeviceSettingsViewModel viewModel = entryModel;
        Integer localPosition = position;
        boolean viewModelNotNull = viewModel != null;
        if(viewModelNotNull) {
          Functions.Function1<Integer> function1 = viewModel.onPositionChanged;
          boolean function1NotNull = function1 != null;
          if(function1NotNull){
            function1.invoke(localPosition);
          }
        }
        break;
      case 2:
        Integer localPosition1 = position;
        SwitchmateSettings localItemModel1 = itemModel;
        boolean itemModel1NotNull = localItemModel1 != null;
        if(itemModel1NotNull){
          localItemModel1.run(localItemModel1.onToggled, localPosition1);
        }
        break;
      case 3:
        Integer localPosition2 = position;
        SwitchmateSettings localItemModel2 = itemModel;
        boolean itemModel2NotNull = localItemModel2 != null;
        if(itemModel2NotNull){
          localItemModel2.run(localItemModel2.onSelected, localPosition2);
        }
        break;
      case 4:
        Integer localPosition3 = position;
        SwitchmateSettings localItemModel3 = itemModel;
        boolean itemModel3NotNull = localItemModel3 != null;
        if(itemModel3NotNull){
          localItemModel3.run(localItemModel3.onChanged, localPosition3);
        }
        break;
      default:
        break;
    }
  }
}
