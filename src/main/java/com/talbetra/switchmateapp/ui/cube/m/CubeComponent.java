/*
 * UI-scoped injection component type that ties CameraPresenter, CubeView, CubeViewModel and
 * FragmentCubeLiveBinding together under the UIComponent contract.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentCubeLiveBinding;

@UIScope
public interface CubeComponent extends UIComponent<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent> {
}
