/*
 * Abstract data-binding base for a recoverable dialog: it keeps seven layout containers as public
 * fields and a RecoverableDialogViewModel that a subclass setter fills. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding, then stores the layouts. In
 * the shown subclass each layout gets a click listener that reads the model at click time, so
 * setting a new model only changes where later clicks go.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel;

/**
 * Base for the recoverable dialog layout; subclasses implement setRecoverableModel.
 */
public abstract class FragmentUnknownBinding  extends ViewDataBinding {

    // views
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout iconLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    /**
     * The only RelativeLayout of the seven; in the shown subclass its clicks call
     * closeScreenAction, while the other six send result codes to onResultCode.
     */
    public final RelativeLayout closeLayout;
    public final LinearLayout messageLayout;
    // variables
    protected RecoverableDialogViewModel recoverableModel;

    /**
     * Of the sixteen views passed in, only the seven layouts are kept. closeImage, iconImage,
     * linkImage, errorLayout, errorImage, errorText, hintText1, hintText2 and linkText are
     * dropped.
     */
    protected FragmentUnknownBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView closeImage, LinearLayout headerLayout, ImageView iconImage,
                                 LinearLayout bodyLayout, LinearLayout iconLayout, ImageView linkImage,
                                 LinearLayout footerLayout, RelativeLayout errorLayout, LinearLayout actionLayout,
                                 TextView hintText2, RelativeLayout closeLayout, ImageView errorImage,
                                 TextView errorText, TextView hintText1, TextView linkText,
                                 LinearLayout messageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconLayout = iconLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.closeLayout = closeLayout;
        this.messageLayout = messageLayout;
    }

    public abstract void setRecoverableModel(RecoverableDialogViewModel recoverableModel);
}
