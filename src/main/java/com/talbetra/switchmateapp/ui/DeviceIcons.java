/*
 * Turns a LocalSwitchmate sub-type code into a drawable resource id for device icons. The
 * single-argument overload forwards to the two-argument one. That method's switch picks one
 * drawable per code and, for types with paired artwork, uses enabled to choose between the active
 * image and the plain one. Codes without a case get 0 back rather than an exception.
 */
package com.talbetra.switchmateapp.ui;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;

public class DeviceIcons {
    /**
     * Uses the inactive artwork: same as getIconRes(subType, false).
     */
    public static int getIconRes(int subType) {
        return getIconRes(subType, false);
    }

    /**
     * Maps a sub-type code from 0 to 30 to a drawable. Only some types have an "on" variant;
     * for the rest, enabled is ignored.
     */
    public static int getIconRes(int subType, boolean enabled) {
        // Every branch assigns icon before its break, and default covers all other codes, so icon
        // is always definitely assigned at the return.
        int icon;
        // Case labels must be distinct compile-time constants, so two LocalSwitchmate codes
        // sharing a value would stop this switch from compiling.
        switch (subType) {
            case LocalSwitchmate.ADD_NEW:
                icon = R.drawable.ic_add;
                break;
            case LocalSwitchmate.AIR_CONDITIONER:
                icon = R.drawable.ic_airconditioner_regular;
                break;
            case LocalSwitchmate.AUDIO_RECEIVER:
                icon = R.drawable.ic_audioreciever_regular;
                break;
            case LocalSwitchmate.CABLE_BOX:
                icon = R.drawable.ic_cablebox_regular;
                break;
            // COFFEE_MAKER falls through into CUSTOM_RECEPTACLE's branch, so both share one image;
            // for example getIconRes(COFFEE_MAKER, true) and getIconRes(CUSTOM_RECEPTACLE) both
            // give ic_coffeemaker_regular.
            case LocalSwitchmate.COFFEE_MAKER:
            case LocalSwitchmate.CUSTOM_RECEPTACLE:
                icon = R.drawable.ic_coffeemaker_regular;
                break;
            case LocalSwitchmate.CUSTOM_LIGHT:
                icon = R.drawable.ic_customlight_regular;
                break;
            case LocalSwitchmate.DVD_DVR:
                icon = R.drawable.ic_dvddvr_regular;
                break;
            case LocalSwitchmate.ELECTRIC_OVEN:
                icon = R.drawable.ic_electricoven_regular;
                break;
            // FAN is the first code whose result depends on enabled: getIconRes(FAN, true) gives
            // ic_fan_on, while getIconRes(FAN) gives ic_fan.
            case LocalSwitchmate.FAN:
                icon = enabled ? R.drawable.ic_fan_on : R.drawable.ic_fan;
                break;
            // Single-image codes such as HEATER return the same drawable whatever enabled is, so a
            // switched-on heater still shows ic_heater_regular.
            case LocalSwitchmate.HEATER:
                icon = R.drawable.ic_heater_regular;
                break;
            case LocalSwitchmate.LAMP:
                icon = enabled ? R.drawable.ic_lamp_act : R.drawable.ic_lamp_regular;
                break;
            case LocalSwitchmate.LANDSCAPE_LIGHT:
                icon = R.drawable.ic_landscapelight_regular;
                break;
            case LocalSwitchmate.LIGHT:
                icon = enabled ? R.drawable.ic_light_on : R.drawable.ic_light;
                break;
            case LocalSwitchmate.OUTDOOR_LIGHT:
                icon = R.drawable.ic_outdoorlight_regular;
                break;
            case LocalSwitchmate.RECESSED_LIGHT:
                icon = R.drawable.ic_recessedlight_regular;
                break;
            case LocalSwitchmate.SMALL_APPLIANCE:
                icon = R.drawable.ic_smallapplience_regular;
                break;
            case LocalSwitchmate.TELEVISION:
                icon = R.drawable.ic_tv_regular;
                break;
            case LocalSwitchmate.VENT:
                icon = enabled ? R.drawable.ic_vent_act : R.drawable.ic_vent;
                break;
            case LocalSwitchmate.OVERHEADS:
                icon = enabled ? R.drawable.ic_overheads_act : R.drawable.ic_overheads;
                break;

            // From here to the default, every case has an on or active image chosen when enabled
            // is true and a plain image otherwise.
            case LocalSwitchmate.BEDROOM:
                icon = enabled ? R.drawable.ic_bed_on : R.drawable.ic_bed;
                break;
            case LocalSwitchmate.CEILING_FUN:
                icon = enabled ? R.drawable.ic_ceilingfan_on : R.drawable.ic_ceilingfan;
                break;
            case LocalSwitchmate.CEILING_LIGHT:
                icon = enabled ? R.drawable.ic_ceilinglight_on : R.drawable.ic_ceilinglight;
                break;
            case LocalSwitchmate.CHANDELIER:
                icon = enabled ? R.drawable.ic_chandelier_on : R.drawable.ic_chandelier;
                break;
            case LocalSwitchmate.COUCH:
                icon = enabled ? R.drawable.ic_couch_on : R.drawable.ic_couch;
                break;
            case LocalSwitchmate.KITCHEN:
                icon = enabled ? R.drawable.ic_kitchen_on : R.drawable.ic_kitchen;
                break;
            case LocalSwitchmate.LAMP_STAND:
                icon = enabled ? R.drawable.ic_standing_lamp_on : R.drawable.ic_standing_lamp;
                break;
            case LocalSwitchmate.WALL_LAMP:
                icon = enabled ? R.drawable.ic_wall_lamp_on : R.drawable.ic_wall_lamp;
                break;
            // The CAMERA pair uses the cctv drawables, whose names end in active and regular
            // rather than on and off.
            case LocalSwitchmate.CAMERA:
                icon = enabled ? R.drawable.ic_cctv_active : R.drawable.ic_cctv_regular;
                break;

            case LocalSwitchmate.ZIP:
                icon = enabled ? R.drawable.ic_zip_active : R.drawable.ic_zip;
                break;

            case LocalSwitchmate.DOORBELL:
                icon = enabled ? R.drawable.ic_doorbell_active : R.drawable.ic_doorbell;
                break;
            // 0 is never a valid Android resource id, so callers can test for it to spot a code
            // that has no mapped icon.
            default:
                icon = 0;
        }
        return icon;
    }
}
