package com.talbetra.switchmateapp.ui;

import com.talbetra.switchmateapp.R;

public class DeviceIcons {
    /**
     * Uses the inactive artwork: same as getIconRes(type, false).
     */
    public static int getIconRes(int type) {
        return getIconRes(type, false);
    }

    /**
     * Maps a device type code from 0 to 30 to a drawable. Only some types have an "on" variant;
     * for the rest, enabled is ignored.
     */
    public static int getIconRes(int type, boolean enabled) {
        int icon;
        switch (type) {
            case 0:
                icon = R.drawable.ic_add;
                break;
            case 1:
                icon = R.drawable.ic_airconditioner_regular;
                break;
            case 2:
                icon = R.drawable.ic_audioreciever_regular;
                break;
            case 3:
                icon = R.drawable.ic_cablebox_regular;
                break;
            // Types 4 and 6 share one icon.
            case 4:
            case 6:
                icon = R.drawable.ic_coffeemaker_regular;
                break;
            case 5:
                icon = R.drawable.ic_customlight_regular;
                break;
            case 7:
                icon = R.drawable.ic_dvddvr_regular;
                break;
            case 8:
                icon = R.drawable.ic_electricoven_regular;
                break;
            case 9:
                icon = enabled ? R.drawable.ic_fan_on : R.drawable.ic_fan;
                break;
            case 10:
                icon = R.drawable.ic_heater_regular;
                break;
            case 11:
                icon = enabled ? R.drawable.ic_lamp_act : R.drawable.ic_lamp_regular;
                break;
            case 12:
                icon = R.drawable.ic_landscapelight_regular;
                break;
            case 13:
                icon = enabled ? R.drawable.ic_light_on : R.drawable.ic_light;
                break;
            case 14:
                icon = R.drawable.ic_outdoorlight_regular;
                break;
            case 15:
                icon = R.drawable.ic_recessedlight_regular;
                break;
            case 16:
                icon = R.drawable.ic_smallapplience_regular;
                break;
            case 17:
                icon = R.drawable.ic_tv_regular;
                break;
            case 18:
                icon = enabled ? R.drawable.ic_vent_act : R.drawable.ic_vent;
                break;
            case 19:
                icon = enabled ? R.drawable.ic_overheads_act : R.drawable.ic_overheads;
                break;

            case 20:
                icon = enabled ? R.drawable.ic_bed_on : R.drawable.ic_bed;
                break;
            case 21:
                icon = enabled ? R.drawable.ic_ceilingfan_on : R.drawable.ic_ceilingfan;
                break;
            case 22:
                icon = enabled ? R.drawable.ic_ceilinglight_on : R.drawable.ic_ceilinglight;
                break;
            case 23:
                icon = enabled ? R.drawable.ic_chandelier_on : R.drawable.ic_chandelier;
                break;
            case 24:
                icon = enabled ? R.drawable.ic_couch_on : R.drawable.ic_couch;
                break;
            case 25:
                icon = enabled ? R.drawable.ic_kitchen_on : R.drawable.ic_kitchen;
                break;
            case 26:
                icon = enabled ? R.drawable.ic_standing_lamp_on : R.drawable.ic_standing_lamp;
                break;
            case 27:
                icon = enabled ? R.drawable.ic_wall_lamp_on : R.drawable.ic_wall_lamp;
                break;
            case 28:
                icon = enabled ? R.drawable.ic_cctv_active : R.drawable.ic_cctv_regular;
                break;

            case 29:
                icon = enabled ? R.drawable.ic_zip_active : R.drawable.ic_zip;
                break;

            case 30:
                icon = enabled ? R.drawable.ic_doorbell_active : R.drawable.ic_doorbell;
                break;
            // Unknown types give 0, which is never a valid resource id, so callers must check for
            // it before using the result.
            default:
                icon = 0;
        }
        return icon;
    }
}
