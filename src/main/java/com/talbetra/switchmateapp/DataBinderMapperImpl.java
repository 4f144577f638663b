/*
 * Turns Android layout resource ids into data-binding objects for 76 layouts of this app.
 * getDataBinder looks the resource id up in layoutIds to get a local index from 1 to 76 and
 * requires the root view to carry a tag. It then hands indexes 1 to 50 to createFirstGroupBinding
 * and 51 to 76 to createSecondGroupBinding, where a switch checks the tag and constructs the
 * matching BindingImpl. getLayoutId goes the other way, from a root tag string back to the
 * resource id through LayoutTagLookup, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. collectDependencies hands back one further mapper, from the data binding
 * library's base adapters.
 */
package com.talbetra.switchmateapp;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.talbetra.switchmateapp.binding.ActivityDfuBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDiscoveryBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectRoomBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectWifiBindingImpl;
import com.talbetra.switchmateapp.binding.ItemDeviceDiscoveryBindingImpl;
import com.talbetra.switchmateapp.binding.ItemDeviceSelectCubesBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutStepAddBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectCubesBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationLoginBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationVerifyBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationForgotPasswordBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationRegistrationBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationChangePasswordBindingImpl;
import com.talbetra.switchmateapp.binding.ItemOptionBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentCubePlayerBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsZipBindingImpl;
import com.talbetra.switchmateapp.binding.ItemVideoBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentCubeVideoFolderBindingImpl;
import com.talbetra.switchmateapp.binding.DialogCodeInputBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityDebugBindingImpl;
import com.talbetra.switchmateapp.binding.ItemDeviceToggleBindingImpl;
import com.talbetra.switchmateapp.binding.ItemNameBindingImpl;
import com.talbetra.switchmateapp.binding.DialogNameInputBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNameDeviceBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNewDeviceSelectBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDfuBindingImpl;
import com.talbetra.switchmateapp.binding.DialogChooseVersionBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutStepBindingImpl;
import com.talbetra.switchmateapp.binding.DialogNoTappedDeviceBindingImpl;
import com.talbetra.switchmateapp.binding.ItemVersionBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddevicePairingBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsReceptacleBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityAuthorizationBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityCameraBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityHelpBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentHomeProfileBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentHomeChangePassBindingImpl;
import com.talbetra.switchmateapp.binding.ItemDeviceEditBindingImpl;
import com.talbetra.switchmateapp.binding.LayuotWelcomeHomeBindingImpl;
import com.talbetra.switchmateapp.binding.DialogLocationInputBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityHomeBindingImpl;
import com.talbetra.switchmateapp.binding.DialogConfirmationBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutMotionDetectionBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutMotionBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesEditBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesToggleBindingImpl;
import com.talbetra.switchmateapp.binding.ItemWifiBindingImpl;
import com.talbetra.switchmateapp.binding.DialogQualityBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutHeaderBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentCubeLiveBindingImpl;
import com.talbetra.switchmateapp.binding.ItemRecoverableBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentUnknownBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityRecoverableBindingImpl;
import com.talbetra.switchmateapp.binding.ItemRoomBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsLightBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsDeviceInfoBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsAlexaSetupBindingImpl;
import com.talbetra.switchmateapp.binding.DialogChooseOptionBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsBrightBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsDoorbellBindingImpl;
import com.talbetra.switchmateapp.binding.ActivitySettingBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentSettingsCameraBindingImpl;
import com.talbetra.switchmateapp.binding.ActivityAccountVerificationBindingImpl;
import com.talbetra.switchmateapp.binding.ActivitySplashBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentCubePositioningBindingImpl;
import com.talbetra.switchmateapp.binding.LayoutTimerBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNotVisibleBindingImpl;
import com.talbetra.switchmateapp.binding.DialogManageLicationBindingImpl;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationTermsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups and none
 * needs a set-up call before use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 76 in alphabetical order of layout name. 0 is left unused because
   * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder reads 0 as a layout
   * this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTVERIFICATION = 1;
  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;
  private static final int LAYOUT_ACTIVITYAUTHORIZATION = 3;
  private static final int LAYOUT_ACTIVITYCAMERA = 4;
  private static final int LAYOUT_ACTIVITYDEBUG = 5;
  private static final int LAYOUT_ACTIVITYDFU = 6;
  private static final int LAYOUT_ACTIVITYHELP = 7;
  private static final int LAYOUT_ACTIVITYHOME = 8;
  private static final int LAYOUT_ACTIVITYRECOVERABLE = 9;
  private static final int LAYOUT_ACTIVITYSETTING = 10;
  private static final int LAYOUT_ACTIVITYSPLASH = 11;
  private static final int LAYOUT_DIALOGCHOOSEOPTION = 12;
  private static final int LAYOUT_DIALOGCHOOSEVERSION = 13;
  private static final int LAYOUT_DIALOGCODEINPUT = 14;
  private static final int LAYOUT_DIALOGCONFIRMATION = 15;
  private static final int LAYOUT_DIALOGLOCATIONINPUT = 16;
  private static final int LAYOUT_DIALOGMANAGELICATION = 17;
  private static final int LAYOUT_DIALOGNAMEINPUT = 18;
  private static final int LAYOUT_DIALOGNOTAPPEDDEVICE = 19;
  private static final int LAYOUT_DIALOGQUALITY = 20;
  private static final int LAYOUT_DIALOGRESULT = 21;
  private static final int LAYOUT_DIALOGSENSITIVITY = 22;
  private static final int LAYOUT_DIALOGTIMEPICKER = 23;
  private static final int LAYOUT_DIALOGUNKNOWN = 24;
  private static final int LAYOUT_DIALOGUPDATE = 25;
  private static final int LAYOUT_DIALOGWIFIINPUT = 26;
  private static final int LAYOUT_FRAGMENTADDDEVICEDFU = 27;
  private static final int LAYOUT_FRAGMENTADDDEVICEDISCOVERY = 28;
  private static final int LAYOUT_FRAGMENTADDDEVICENAMEDEVICE = 29;
  private static final int LAYOUT_FRAGMENTADDDEVICENEWDEVICESELECT = 30;
  private static final int LAYOUT_FRAGMENTADDDEVICENOTVISIBLE = 31;
  private static final int LAYOUT_FRAGMENTADDDEVICEPAIRING = 32;
  private static final int LAYOUT_FRAGMENTADDDEVICESELECTCUBES = 33;
  private static final int LAYOUT_FRAGMENTADDDEVICESELECTROOM = 34;
  private static final int LAYOUT_FRAGMENTADDDEVICESELECTWIFI = 35;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONCHANGEPASSWORD = 36;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONFORGOTPASSWORD = 37;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONLOGIN = 38;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONREGISTRATION = 39;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONTERMS = 40;
  private static final int LAYOUT_FRAGMENTAUTHORIZATIONVERIFY = 41;
  private static final int LAYOUT_FRAGMENTCUBELIVE = 42;
  private static final int LAYOUT_FRAGMENTCUBEPLAYER = 43;
  private static final int LAYOUT_FRAGMENTCUBEPOSITIONING = 44;
  private static final int LAYOUT_FRAGMENTCUBEVIDEOFOLDER = 45;
  private static final int LAYOUT_FRAGMENTHOMECHANGEPASS = 46;
  private static final int LAYOUT_FRAGMENTHOMEDEVICESEDIT = 47;
  private static final int LAYOUT_FRAGMENTHOMEDEVICESTOGGLE = 48;
  private static final int LAYOUT_FRAGMENTHOMEPROFILE = 49;
  /**
   * Last index of the first group: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * createFirstGroupBinding.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSALEXASETUP = 50;
  /**
   * First index of the second group: (51 - 1) / 50 = 1, so this and every later constant up to 76
   * is built by createSecondGroupBinding.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSBRIGHT = 51;
  private static final int LAYOUT_FRAGMENTSETTINGSCAMERA = 52;
  private static final int LAYOUT_FRAGMENTSETTINGSDEVICEINFO = 53;
  private static final int LAYOUT_FRAGMENTSETTINGSDOORBELL = 54;
  private static final int LAYOUT_FRAGMENTSETTINGSLIGHT = 55;
  private static final int LAYOUT_FRAGMENTSETTINGSRECEPTACLE = 56;
  private static final int LAYOUT_FRAGMENTSETTINGSZIP = 57;
  private static final int LAYOUT_FRAGMENTUNKNOWN = 58;
  private static final int LAYOUT_ITEMDEVICEDISCOVERY = 59;
  private static final int LAYOUT_ITEMDEVICEEDIT = 60;
  private static final int LAYOUT_ITEMDEVICESELECTCUBES = 61;
  private static final int LAYOUT_ITEMDEVICETOGGLE = 62;
  private static final int LAYOUT_ITEMNAME = 63;
  private static final int LAYOUT_ITEMOPTION = 64;
  private static final int LAYOUT_ITEMRECOVERABLE = 65;
  private static final int LAYOUT_ITEMROOM = 66;
  private static final int LAYOUT_ITEMVERSION = 67;
  private static final int LAYOUT_ITEMVIDEO = 68;
  private static final int LAYOUT_ITEMWIFI = 69;
  private static final int LAYOUT_LAYOUTHEADER = 70;
  private static final int LAYOUT_LAYOUTMOTION = 71;
  private static final int LAYOUT_LAYOUTMOTIONDETECTION = 72;
  private static final int LAYOUT_LAYOUTSTEP = 73;
  private static final int LAYOUT_LAYOUTSTEPADD = 74;
  private static final int LAYOUT_LAYOUTTIMER = 75;
  /**
   * Highest index in use. The 76 constants here, the 76 puts into layoutIds and the 76 tag entries
   * in LayoutTagLookup describe the same layouts and must stay in step when one is added or
   * removed.
   */
  private static final int LAYOUT_LAYUOTWELCOMEHOME = 76;

  /**
   * Maps each R.layout resource id (the key) to its local index (the value). The initial capacity
   * of 76 equals the number of puts below, so the array does not have to grow while the static
   * block fills it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(76);

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // reads it. Putting the same resource id twice would keep only the later index.
    layoutIds.put(R.layout.activity_account_verification, LAYOUT_ACTIVITYACCOUNTVERIFICATION);
    layoutIds.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    layoutIds.put(R.layout.activity_authorization, LAYOUT_ACTIVITYAUTHORIZATION);
    layoutIds.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    layoutIds.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    layoutIds.put(R.layout.activity_dfu, LAYOUT_ACTIVITYDFU);
    layoutIds.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_recoverable, LAYOUT_ACTIVITYRECOVERABLE);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    // Dialog layouts take indexes 12 to 26, directly after the eleven activity layouts.
    layoutIds.put(R.layout.dialog_choose_option, LAYOUT_DIALOGCHOOSEOPTION);
    layoutIds.put(R.layout.dialog_choose_version, LAYOUT_DIALOGCHOOSEVERSION);
    layoutIds.put(R.layout.dialog_code_input, LAYOUT_DIALOGCODEINPUT);
    layoutIds.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    layoutIds.put(R.layout.dialog_location_input, LAYOUT_DIALOGLOCATIONINPUT);
    layoutIds.put(R.layout.dialog_manage_lication, LAYOUT_DIALOGMANAGELICATION);
    layoutIds.put(R.layout.dialog_name_input, LAYOUT_DIALOGNAMEINPUT);
    layoutIds.put(R.layout.dialog_no_tapped_device, LAYOUT_DIALOGNOTAPPEDDEVICE);
    layoutIds.put(R.layout.dialog_quality, LAYOUT_DIALOGQUALITY);
    layoutIds.put(R.layout.dialog_result, LAYOUT_DIALOGRESULT);
    layoutIds.put(R.layout.dialog_sensitivity, LAYOUT_DIALOGSENSITIVITY);
    layoutIds.put(R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    layoutIds.put(R.layout.dialog_unknown, LAYOUT_DIALOGUNKNOWN);
    layoutIds.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    layoutIds.put(R.layout.dialog_wifi_input, LAYOUT_DIALOGWIFIINPUT);
    // Fragment layouts take indexes 27 to 58. The boundary between the two factory groups falls
    // inside this run, after fragment_settings_alexa_setup at 50.
    layoutIds.put(R.layout.fragment_adddevice_dfu, LAYOUT_FRAGMENTADDDEVICEDFU);
    layoutIds.put(R.layout.fragment_adddevice_discovery, LAYOUT_FRAGMENTADDDEVICEDISCOVERY);
    layoutIds.put(R.layout.fragment_adddevice_name_device, LAYOUT_FRAGMENTADDDEVICENAMEDEVICE);
    layoutIds.put(R.layout.fragment_adddevice_new_device_select, LAYOUT_FRAGMENTADDDEVICENEWDEVICESELECT);
    layoutIds.put(R.layout.fragment_adddevice_not_visible, LAYOUT_FRAGMENTADDDEVICENOTVISIBLE);
    layoutIds.put(R.layout.fragment_adddevice_pairing, LAYOUT_FRAGMENTADDDEVICEPAIRING);
    layoutIds.put(R.layout.fragment_adddevice_select_cubes, LAYOUT_FRAGMENTADDDEVICESELECTCUBES);
    layoutIds.put(R.layout.fragment_adddevice_select_room, LAYOUT_FRAGMENTADDDEVICESELECTROOM);
    layoutIds.put(R.layout.fragment_adddevice_select_wifi, LAYOUT_FRAGMENTADDDEVICESELECTWIFI);
    layoutIds.put(R.layout.fragment_authorization_change_password, LAYOUT_FRAGMENTAUTHORIZATIONCHANGEPASSWORD);
    layoutIds.put(R.layout.fragment_authorization_forgot_password, LAYOUT_FRAGMENTAUTHORIZATIONFORGOTPASSWORD);
    layoutIds.put(R.layout.fragment_authorization_login, LAYOUT_FRAGMENTAUTHORIZATIONLOGIN);
    layoutIds.put(R.layout.fragment_authorization_registration, LAYOUT_FRAGMENTAUTHORIZATIONREGISTRATION);
    layoutIds.put(R.layout.fragment_authorization_terms, LAYOUT_FRAGMENTAUTHORIZATIONTERMS);
    layoutIds.put(R.layout.fragment_authorization_verify, LAYOUT_FRAGMENTAUTHORIZATIONVERIFY);
    layoutIds.put(R.layout.fragment_cube_live, LAYOUT_FRAGMENTCUBELIVE);
    layoutIds.put(R.layout.fragment_cube_player, LAYOUT_FRAGMENTCUBEPLAYER);
    layoutIds.put(R.layout.fragment_cube_positioning, LAYOUT_FRAGMENTCUBEPOSITIONING);
    layoutIds.put(R.layout.fragment_cube_video_folder, LAYOUT_FRAGMENTCUBEVIDEOFOLDER);
    layoutIds.put(R.layout.fragment_home_change_pass, LAYOUT_FRAGMENTHOMECHANGEPASS);
    layoutIds.put(R.layout.fragment_home_devices_edit, LAYOUT_FRAGMENTHOMEDEVICESEDIT);
    layoutIds.put(R.layout.fragment_home_devices_toggle, LAYOUT_FRAGMENTHOMEDEVICESTOGGLE);
    layoutIds.put(R.layout.fragment_home_profile, LAYOUT_FRAGMENTHOMEPROFILE);
    layoutIds.put(R.layout.fragment_settings_alexa_setup, LAYOUT_FRAGMENTSETTINGSALEXASETUP);
    layoutIds.put(R.layout.fragment_settings_bright, LAYOUT_FRAGMENTSETTINGSBRIGHT);
    layoutIds.put(R.layout.fragment_settings_camera, LAYOUT_FRAGMENTSETTINGSCAMERA);
    layoutIds.put(R.layout.fragment_settings_device_info, LAYOUT_FRAGMENTSETTINGSDEVICEINFO);
    layoutIds.put(R.layout.fragment_settings_doorbell, LAYOUT_FRAGMENTSETTINGSDOORBELL);
    layoutIds.put(R.layout.fragment_settings_light, LAYOUT_FRAGMENTSETTINGSLIGHT);
    layoutIds.put(R.layout.fragment_settings_receptacle, LAYOUT_FRAGMENTSETTINGSRECEPTACLE);
    layoutIds.put(R.layout.fragment_settings_zip, LAYOUT_FRAGMENTSETTINGSZIP);
    layoutIds.put(R.layout.fragment_unknown, LAYOUT_FRAGMENTUNKNOWN);
    // Item layouts take indexes 59 to 69 and are all built by the second group.
    layoutIds.put(R.layout.item_device_discovery, LAYOUT_ITEMDEVICEDISCOVERY);
    layoutIds.put(R.layout.item_device_edit, LAYOUT_ITEMDEVICEEDIT);
    layoutIds.put(R.layout.item_device_select_cubes, LAYOUT_ITEMDEVICESELECTCUBES);
    layoutIds.put(R.layout.item_device_toggle, LAYOUT_ITEMDEVICETOGGLE);
    layoutIds.put(R.layout.item_name, LAYOUT_ITEMNAME);
    layoutIds.put(R.layout.item_option, LAYOUT_ITEMOPTION);
    layoutIds.put(R.layout.item_recoverable, LAYOUT_ITEMRECOVERABLE);
    layoutIds.put(R.layout.item_room, LAYOUT_ITEMROOM);
    layoutIds.put(R.layout.item_version, LAYOUT_ITEMVERSION);
    layoutIds.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    layoutIds.put(R.layout.item_wifi, LAYOUT_ITEMWIFI);
    // Indexes 70 to 76 close the table and, like the items, are built by the second group.
    layoutIds.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    layoutIds.put(R.layout.layout_motion, LAYOUT_LAYOUTMOTION);
    layoutIds.put(R.layout.layout_motion_detection, LAYOUT_LAYOUTMOTIONDETECTION);
    layoutIds.put(R.layout.layout_step, LAYOUT_LAYOUTSTEP);
    layoutIds.put(R.layout.layout_step_add, LAYOUT_LAYOUTSTEPADD);
    layoutIds.put(R.layout.layout_timer, LAYOUT_LAYOUTTIMER);
    layoutIds.put(R.layout.layuot_welcome_home, LAYOUT_LAYUOTWELCOMEHOME);
  }

  /**
   * Builds the binding for local indexes 1 to 50. Each case accepts only the exact tag string the
   * layout's root view carries. Any other tag, including one from a different layout, throws
   * IllegalArgumentException that names the expected layout and the received tag. The binding
   * class names follow the layout names (activity_account_verification gives
   * ActivityAccountVerificationBindingImpl).
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Switches on the local index, not on the resource id, so the cases use the LAYOUT_ constants.
    // Each case either returns a new binding or throws, so control leaves the switch only when no
    // case matches.
    switch(layoutId) {
      case LAYOUT_ACTIVITYACCOUNTVERIFICATION: {
        // With the literal on the left of equals, a null tag gives false instead of a
        // NullPointerException. A tag object that is not a String also fails the comparison and
        // reaches the throw. getDataBinder has already rejected a null tag before calling here.
        if ("layout/activity_account_verification_0".equals(tag)) {
          // Each call constructs a new binding. Nothing here caches one per view, so calling
          // getDataBinder twice for the same root gives two separate binding objects.
          return new ActivityAccountVerificationBindingImpl(bindingComponent, view);
        }
        // Example: a root tagged layout/dialog_quality_0 that reaches this case yields the message
        // "The tag for activity_account_verification is invalid. Received:
        // layout/dialog_quality_0".
        throw new IllegalArgumentException("The tag for activity_account_verification is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          // ActivityAddDeviceBindingImpl is written with its full package because it is not in the
          // import list. It lives in the same binding package as the imported classes, so moving
          // that package means editing this line as well as the imports.
          return new com.talbetra.switchmateapp.binding.ActivityAddDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAUTHORIZATION: {
        if ("layout/activity_authorization_0".equals(tag)) {
          return new ActivityAuthorizationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorization is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new ActivityDebugBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDFU: {
        if ("layout/activity_dfu_0".equals(tag)) {
          return new ActivityDfuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dfu is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new ActivityHelpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECOVERABLE: {
        if ("layout/activity_recoverable_0".equals(tag)) {
          return new ActivityRecoverableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recoverable is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // The first dialog case. Dialog bindings are built the same way as activity bindings, from
      // the component and the root view only.
      case LAYOUT_DIALOGCHOOSEOPTION: {
        if ("layout/dialog_choose_option_0".equals(tag)) {
          return new DialogChooseOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_option is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCHOOSEVERSION: {
        if ("layout/dialog_choose_version_0".equals(tag)) {
          return new DialogChooseVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_version is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCODEINPUT: {
        if ("layout/dialog_code_input_0".equals(tag)) {
          return new DialogCodeInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_code_input is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCONFIRMATION: {
        if ("layout/dialog_confirmation_0".equals(tag)) {
          return new DialogConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLOCATIONINPUT: {
        if ("layout/dialog_location_input_0".equals(tag)) {
          return new DialogLocationInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_location_input is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGMANAGELICATION: {
        if ("layout/dialog_manage_lication_0".equals(tag)) {
          return new DialogManageLicationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_manage_lication is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNAMEINPUT: {
        if ("layout/dialog_name_input_0".equals(tag)) {
          return new DialogNameInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_name_input is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNOTAPPEDDEVICE: {
        if ("layout/dialog_no_tapped_device_0".equals(tag)) {
          return new DialogNoTappedDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_no_tapped_device is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGQUALITY: {
        if ("layout/dialog_quality_0".equals(tag)) {
          return new DialogQualityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quality is invalid. Received: " + tag);
      }
      // Cases 21 to 26, DialogResultBindingImpl through DialogWifiInputBindingImpl, also name
      // their class by full package because the imports do not cover them. A package change has to
      // reach these six lines too.
      case LAYOUT_DIALOGRESULT: {
        if ("layout/dialog_result_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_result is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSENSITIVITY: {
        if ("layout/dialog_sensitivity_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogSensitivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sensitivity is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIMEPICKER: {
        if ("layout/dialog_time_picker_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogTimePickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGUNKNOWN: {
        if ("layout/dialog_unknown_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogUnknownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unknown is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGWIFIINPUT: {
        if ("layout/dialog_wifi_input_0".equals(tag)) {
          return new com.talbetra.switchmateapp.binding.DialogWifiInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wifi_input is invalid. Received: " + tag);
      }
      // Fragment cases begin here. Only fragments up to index 50 belong in this switch;
      // fragment_settings_bright and the fragments after it are cased in createSecondGroupBinding.
      case LAYOUT_FRAGMENTADDDEVICEDFU: {
        if ("layout/fragment_adddevice_dfu_0".equals(tag)) {
          return new FragmentAdddeviceDfuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_dfu is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICEDISCOVERY: {
        if ("layout/fragment_adddevice_discovery_0".equals(tag)) {
          return new FragmentAdddeviceDiscoveryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_discovery is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICENAMEDEVICE: {
        if ("layout/fragment_adddevice_name_device_0".equals(tag)) {
          return new FragmentAdddeviceNameDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_name_device is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICENEWDEVICESELECT: {
        if ("layout/fragment_adddevice_new_device_select_0".equals(tag)) {
          return new FragmentAdddeviceNewDeviceSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_new_device_select is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICENOTVISIBLE: {
        if ("layout/fragment_adddevice_not_visible_0".equals(tag)) {
          return new FragmentAdddeviceNotVisibleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_not_visible is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICEPAIRING: {
        if ("layout/fragment_adddevice_pairing_0".equals(tag)) {
          return new FragmentAdddevicePairingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_pairing is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICESELECTCUBES: {
        if ("layout/fragment_adddevice_select_cubes_0".equals(tag)) {
          return new FragmentAdddeviceSelectCubesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_select_cubes is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICESELECTROOM: {
        if ("layout/fragment_adddevice_select_room_0".equals(tag)) {
          return new FragmentAdddeviceSelectRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_select_room is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDDEVICESELECTWIFI: {
        if ("layout/fragment_adddevice_select_wifi_0".equals(tag)) {
          return new FragmentAdddeviceSelectWifiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevice_select_wifi is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONCHANGEPASSWORD: {
        if ("layout/fragment_authorization_change_password_0".equals(tag)) {
          return new FragmentAuthorizationChangePasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_change_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONFORGOTPASSWORD: {
        if ("layout/fragment_authorization_forgot_password_0".equals(tag)) {
          return new FragmentAuthorizationForgotPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_forgot_password is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONLOGIN: {
        if ("layout/fragment_authorization_login_0".equals(tag)) {
          return new FragmentAuthorizationLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONREGISTRATION: {
        if ("layout/fragment_authorization_registration_0".equals(tag)) {
          return new FragmentAuthorizationRegistrationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_registration is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONTERMS: {
        if ("layout/fragment_authorization_terms_0".equals(tag)) {
          return new FragmentAuthorizationTermsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_terms is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAUTHORIZATIONVERIFY: {
        if ("layout/fragment_authorization_verify_0".equals(tag)) {
          return new FragmentAuthorizationVerifyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorization_verify is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUBELIVE: {
        if ("layout/fragment_cube_live_0".equals(tag)) {
          return new FragmentCubeLiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_live is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUBEPLAYER: {
        if ("layout/fragment_cube_player_0".equals(tag)) {
          return new FragmentCubePlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_player is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUBEPOSITIONING: {
        if ("layout/fragment_cube_positioning_0".equals(tag)) {
          return new FragmentCubePositioningBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_positioning is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUBEVIDEOFOLDER: {
        if ("layout/fragment_cube_video_folder_0".equals(tag)) {
          return new FragmentCubeVideoFolderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cube_video_folder is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMECHANGEPASS: {
        if ("layout/fragment_home_change_pass_0".equals(tag)) {
          return new FragmentHomeChangePassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_change_pass is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEDEVICESEDIT: {
        if ("layout/fragment_home_devices_edit_0".equals(tag)) {
          return new FragmentHomeDevicesEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_devices_edit is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEDEVICESTOGGLE: {
        if ("layout/fragment_home_devices_toggle_0".equals(tag)) {
          return new FragmentHomeDevicesToggleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_devices_toggle is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEPROFILE: {
        if ("layout/fragment_home_profile_0".equals(tag)) {
          return new FragmentHomeProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_profile is invalid. Received: " + tag);
      }
      // Moving a case across the group boundary without changing its constant breaks it. For
      // example, a case for index 51 placed in this switch would never be reached, and
      // getDataBinder would get null from the second group instead.
      case LAYOUT_FRAGMENTSETTINGSALEXASETUP: {
        if ("layout/fragment_settings_alexa_setup_0".equals(tag)) {
          return new FragmentSettingsAlexaSetupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_alexa_setup is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. getDataBinder routes only indexes 1 to 50 here,
    // and each of them has a case above, so with the current tables only a direct call with some
    // other index gets this null.
    return null;
  }

  /**
   * Builds the binding for local indexes 51 to 76 the same way as createFirstGroupBinding: an
   * exact match on the root tag string constructs a new binding, and any other tag throws
   * IllegalArgumentException naming the expected layout and the received tag. getDataBinder sends
   * every index from 51 to 100 here, so each index in that range that layoutIds can produce needs
   * a case in this switch.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The cases follow the order of the constants, starting at 51. Their order inside the switch
    // does not change which case runs.
    switch(layoutId) {
      case LAYOUT_FRAGMENTSETTINGSBRIGHT: {
        if ("layout/fragment_settings_bright_0".equals(tag)) {
          return new FragmentSettingsBrightBindingImpl(bindingComponent, view);
        }
        // Throws instead of returning null. As a result, a view of a layout this mapper owns that
        // carries a tag from another layout surfaces from getDataBinder as an exception, not as a
        // missing binding.
        throw new IllegalArgumentException("The tag for fragment_settings_bright is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSCAMERA: {
        if ("layout/fragment_settings_camera_0".equals(tag)) {
          return new FragmentSettingsCameraBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_camera is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSDEVICEINFO: {
        if ("layout/fragment_settings_device_info_0".equals(tag)) {
          return new FragmentSettingsDeviceInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_device_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSDOORBELL: {
        if ("layout/fragment_settings_doorbell_0".equals(tag)) {
          return new FragmentSettingsDoorbellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_doorbell is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSLIGHT: {
        if ("layout/fragment_settings_light_0".equals(tag)) {
          return new FragmentSettingsLightBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_light is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSRECEPTACLE: {
        if ("layout/fragment_settings_receptacle_0".equals(tag)) {
          return new FragmentSettingsReceptacleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_receptacle is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSETTINGSZIP: {
        if ("layout/fragment_settings_zip_0".equals(tag)) {
          return new FragmentSettingsZipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_zip is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUNKNOWN: {
        // This layout maps to FragmentUnknownBindingImpl. activity_recoverable in the first group
        // maps to ActivityRecoverableBindingImpl. The two are different classes for different
        // layouts and should not be merged.
        if ("layout/fragment_unknown_0".equals(tag)) {
          return new FragmentUnknownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unknown is invalid. Received: " + tag);
      }
      // Index 59 opens the item layouts. item_device_discovery and fragment_adddevice_discovery
      // are different layouts with different tags, so a root tagged for one that reaches the
      // other's case throws.
      case LAYOUT_ITEMDEVICEDISCOVERY: {
        if ("layout/item_device_discovery_0".equals(tag)) {
          return new ItemDeviceDiscoveryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_discovery is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDEVICEEDIT: {
        if ("layout/item_device_edit_0".equals(tag)) {
          return new ItemDeviceEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDEVICESELECTCUBES: {
        if ("layout/item_device_select_cubes_0".equals(tag)) {
          return new ItemDeviceSelectCubesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_select_cubes is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDEVICETOGGLE: {
        if ("layout/item_device_toggle_0".equals(tag)) {
          return new ItemDeviceToggleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_device_toggle is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNAME: {
        if ("layout/item_name_0".equals(tag)) {
          return new ItemNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_name is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMOPTION: {
        if ("layout/item_option_0".equals(tag)) {
          return new ItemOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECOVERABLE: {
        if ("layout/item_recoverable_0".equals(tag)) {
          return new ItemRecoverableBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recoverable is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMROOM: {
        if ("layout/item_room_0".equals(tag)) {
          return new ItemRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_room is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVERSION: {
        if ("layout/item_version_0".equals(tag)) {
          return new ItemVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_version is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVIDEO: {
        if ("layout/item_video_0".equals(tag)) {
          return new ItemVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWIFI: {
        if ("layout/item_wifi_0".equals(tag)) {
          return new ItemWifiBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTHEADER: {
        if ("layout/layout_header_0".equals(tag)) {
          return new LayoutHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTMOTION: {
        if ("layout/layout_motion_0".equals(tag)) {
          return new LayoutMotionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_motion is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTMOTIONDETECTION: {
        if ("layout/layout_motion_detection_0".equals(tag)) {
          return new LayoutMotionDetectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_motion_detection is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSTEP: {
        if ("layout/layout_step_0".equals(tag)) {
          return new LayoutStepBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_step is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTSTEPADD: {
        if ("layout/layout_step_add_0".equals(tag)) {
          return new LayoutStepAddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_step_add is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTIMER: {
        if ("layout/layout_timer_0".equals(tag)) {
          return new LayoutTimerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_timer is invalid. Received: " + tag);
      }
      // Index 76, the highest in use. getDataBinder would also route indexes 77 to 100 to this
      // switch, but they have no case and fall through to the null below.
      case LAYOUT_LAYUOTWELCOMEHOME: {
        if ("layout/layuot_welcome_home_0".equals(tag)) {
          return new LayuotWelcomeHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layuot_welcome_home is invalid. Received: " + tag);
      }
    }
    // Reached for any index without a case, including 77 to 100. The caller gets null here,
    // whereas a wrong tag for a known index throws.
    return null;
  }

  /**
   * Resolves a root view to its binding. If the resource id is not in layoutIds, the index is 0
   * and the method returns null without reading the tag. If the id is known but the view has no
   * tag, it throws RuntimeException. If the id is known but the tag is wrong, the factory throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any resource id missing from
    // the static block comes back as 0 and fails the test below.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so views of layouts this mapper does not own
      // never need one.
      final Object tag = view.getTag();
      // The factories compare the tag against an exact string, so a known layout with no tag is
      // treated as an error here and never reaches them.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one factory method per group
      switch((localizedLayoutId - 1) / 50) {
        // Example: index 50 gives 49 / 50 = 0 and goes to the first factory; index 51 gives 50 /
        // 50 = 1 and goes to the second. Integer division truncates, and subtracting 1 first is
        // what keeps index 50 out of group 1.
        case 0: {
            return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Case 1 covers indexes 51 to 100. There is no case 2, so an index of 101 or more leaves
        // the switch and returns null; a layout added past 100 would need a third factory and a
        // case for it here.
        case 1: {
            return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned both for resource ids missing from layoutIds and for indexes that neither group
    // case covers.
    return null;
  }

  /**
   * Overload that takes an array of root views and reads only views[0]. For a known layout it
   * throws when that first view has no tag. Every path that does not throw returns null, because
   * no binding is constructed in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first, so the views[0] read below cannot go out of bounds on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload. An unknown resource id skips the tag check and
    // goes straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      // Thrown only for a known layout. An untagged first view of an unknown layout passes without
      // error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not the layout was found in layoutIds.
    return null;
  }

  /**
   * Reverses the factory lookup: a root tag string such as layout/item_wifi_0 gives back
   * R.layout.item_wifi. The tag must match in full, including the layout/ prefix and the _0
   * suffix, so item_wifi alone returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTagLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup runs its static block, so the 76-entry map is built on
    // the first non-null lookup, not when this class loads.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // A miss returns a null Integer, and unboxing it would throw NullPointerException, so the miss
    // is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id from BR into its name; for example, BR.vm gives "vm". An id that
   * is not one of the nine registered below gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder class, so its table is built the first time convertBrIdToString runs and not
   * when the mapper itself is created or used for layouts.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 9 matches the nine puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // _all is registered like any other variable id, so convertBrIdToString(BR._all) returns
      // "_all" rather than null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.isLast, "isLast");
      sKeys.put(BR.vm, "vm");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.holder, "holder");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.editIcon, "editIcon");
      sKeys.put(BR.order, "order");
    }
  }

  /**
   * Builds a new single-element list on each call, holding a fresh base adapters mapper. A caller
   * can change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package because its simple name, DataBinderMapperImpl, is the same as
    // this class's name, so importing it would clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the map that only getLayoutId reads, so its static block runs on first use.
   * Each key is the exact root tag string that the factories compare against, and each value is
   * the R.layout id that layoutIds uses as a key, so the two tables describe the same layouts from
   * opposite ends.
   */
  private static class LayoutTagLookup {
    /**
     * HashMap rounds the requested capacity of 76 up to 128 buckets, whose resize threshold at the
     * default load factor of 0.75 is 96. All 76 entries therefore go in without a resize.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(76);
    static {
      // Keys are the same strings that the equals checks in the two factories use. A tag changed
      // in one place but not the other makes getLayoutId and getDataBinder disagree about that
      // layout.
      tagToLayoutId.put("layout/activity_account_verification_0", R.layout.activity_account_verification);
      tagToLayoutId.put("layout/activity_add_device_0", R.layout.activity_add_device);
      tagToLayoutId.put("layout/activity_authorization_0", R.layout.activity_authorization);
      tagToLayoutId.put("layout/activity_camera_0", R.layout.activity_camera);
      tagToLayoutId.put("layout/activity_debug_0", R.layout.activity_debug);
      tagToLayoutId.put("layout/activity_dfu_0", R.layout.activity_dfu);
      tagToLayoutId.put("layout/activity_help_0", R.layout.activity_help);
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_recoverable_0", R.layout.activity_recoverable);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/dialog_choose_option_0", R.layout.dialog_choose_option);
      tagToLayoutId.put("layout/dialog_choose_version_0", R.layout.dialog_choose_version);
      tagToLayoutId.put("layout/dialog_code_input_0", R.layout.dialog_code_input);
      tagToLayoutId.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      tagToLayoutId.put("layout/dialog_location_input_0", R.layout.dialog_location_input);
      tagToLayoutId.put("layout/dialog_manage_lication_0", R.layout.dialog_manage_lication);
      tagToLayoutId.put("layout/dialog_name_input_0", R.layout.dialog_name_input);
      tagToLayoutId.put("layout/dialog_no_tapped_device_0", R.layout.dialog_no_tapped_device);
      tagToLayoutId.put("layout/dialog_quality_0", R.layout.dialog_quality);
      tagToLayoutId.put("layout/dialog_result_0", R.layout.dialog_result);
      tagToLayoutId.put("layout/dialog_sensitivity_0", R.layout.dialog_sensitivity);
      tagToLayoutId.put("layout/dialog_time_picker_0", R.layout.dialog_time_picker);
      tagToLayoutId.put("layout/dialog_unknown_0", R.layout.dialog_unknown);
      tagToLayoutId.put("layout/dialog_update_0", R.layout.dialog_update);
      tagToLayoutId.put("layout/dialog_wifi_input_0", R.layout.dialog_wifi_input);
      tagToLayoutId.put("layout/fragment_adddevice_dfu_0", R.layout.fragment_adddevice_dfu);
      tagToLayoutId.put("layout/fragment_adddevice_discovery_0", R.layout.fragment_adddevice_discovery);
      tagToLayoutId.put("layout/fragment_adddevice_name_device_0", R.layout.fragment_adddevice_name_device);
      tagToLayoutId.put("layout/fragment_adddevice_new_device_select_0", R.layout.fragment_adddevice_new_device_select);
      tagToLayoutId.put("layout/fragment_adddevice_not_visible_0", R.layout.fragment_adddevice_not_visible);
      tagToLayoutId.put("layout/fragment_adddevice_pairing_0", R.layout.fragment_adddevice_pairing);
      tagToLayoutId.put("layout/fragment_adddevice_select_cubes_0", R.layout.fragment_adddevice_select_cubes);
      tagToLayoutId.put("layout/fragment_adddevice_select_room_0", R.layout.fragment_adddevice_select_room);
      tagToLayoutId.put("layout/fragment_adddevice_select_wifi_0", R.layout.fragment_adddevice_select_wifi);
      tagToLayoutId.put("layout/fragment_authorization_change_password_0", R.layout.fragment_authorization_change_password);
      tagToLayoutId.put("layout/fragment_authorization_forgot_password_0", R.layout.fragment_authorization_forgot_password);
      tagToLayoutId.put("layout/fragment_authorization_login_0", R.layout.fragment_authorization_login);
      tagToLayoutId.put("layout/fragment_authorization_registration_0", R.layout.fragment_authorization_registration);
      tagToLayoutId.put("layout/fragment_authorization_terms_0", R.layout.fragment_authorization_terms);
      tagToLayoutId.put("layout/fragment_authorization_verify_0", R.layout.fragment_authorization_verify);
      tagToLayoutId.put("layout/fragment_cube_live_0", R.layout.fragment_cube_live);
      tagToLayoutId.put("layout/fragment_cube_player_0", R.layout.fragment_cube_player);
      tagToLayoutId.put("layout/fragment_cube_positioning_0", R.layout.fragment_cube_positioning);
      tagToLayoutId.put("layout/fragment_cube_video_folder_0", R.layout.fragment_cube_video_folder);
      tagToLayoutId.put("layout/fragment_home_change_pass_0", R.layout.fragment_home_change_pass);
      tagToLayoutId.put("layout/fragment_home_devices_edit_0", R.layout.fragment_home_devices_edit);
      tagToLayoutId.put("layout/fragment_home_devices_toggle_0", R.layout.fragment_home_devices_toggle);
      tagToLayoutId.put("layout/fragment_home_profile_0", R.layout.fragment_home_profile);
      tagToLayoutId.put("layout/fragment_settings_alexa_setup_0", R.layout.fragment_settings_alexa_setup);
      tagToLayoutId.put("layout/fragment_settings_bright_0", R.layout.fragment_settings_bright);
      tagToLayoutId.put("layout/fragment_settings_camera_0", R.layout.fragment_settings_camera);
      tagToLayoutId.put("layout/fragment_settings_device_info_0", R.layout.fragment_settings_device_info);
      tagToLayoutId.put("layout/fragment_settings_doorbell_0", R.layout.fragment_settings_doorbell);
      tagToLayoutId.put("layout/fragment_settings_light_0", R.layout.fragment_settings_light);
      tagToLayoutId.put("layout/fragment_settings_receptacle_0", R.layout.fragment_settings_receptacle);
      tagToLayoutId.put("layout/fragment_settings_zip_0", R.layout.fragment_settings_zip);
      tagToLayoutId.put("layout/fragment_unknown_0", R.layout.fragment_unknown);
      tagToLayoutId.put("layout/item_device_discovery_0", R.layout.item_device_discovery);
      tagToLayoutId.put("layout/item_device_edit_0", R.layout.item_device_edit);
      tagToLayoutId.put("layout/item_device_select_cubes_0", R.layout.item_device_select_cubes);
      tagToLayoutId.put("layout/item_device_toggle_0", R.layout.item_device_toggle);
      tagToLayoutId.put("layout/item_name_0", R.layout.item_name);
      tagToLayoutId.put("layout/item_option_0", R.layout.item_option);
      tagToLayoutId.put("layout/item_recoverable_0", R.layout.item_recoverable);
      tagToLayoutId.put("layout/item_room_0", R.layout.item_room);
      tagToLayoutId.put("layout/item_version_0", R.layout.item_version);
      tagToLayoutId.put("layout/item_video_0", R.layout.item_video);
      tagToLayoutId.put("layout/item_wifi_0", R.layout.item_wifi);
      tagToLayoutId.put("layout/layout_header_0", R.layout.layout_header);
      tagToLayoutId.put("layout/layout_motion_0", R.layout.layout_motion);
      tagToLayoutId.put("layout/layout_motion_detection_0", R.layout.layout_motion_detection);
      tagToLayoutId.put("layout/layout_step_0", R.layout.layout_step);
      tagToLayoutId.put("layout/layout_step_add_0", R.layout.layout_step_add);
      tagToLayoutId.put("layout/layout_timer_0", R.layout.layout_timer);
      // Last entry. A layout added to layoutIds and to a factory also needs its tag here, or
      // getLayoutId returns 0 for it.
      tagToLayoutId.put("layout/layuot_welcome_home_0", R.layout.layuot_welcome_home);
    }
  }
}
