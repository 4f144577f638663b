/*
 * Holds a preset point list result and turns its raw PspInfo entries into PresetPoint objects.
 * setBody stores the entries and records their count. getPresetPointList reads that same body on
 * every call and builds new PresetPoint objects each time, converting the integer flags to
 * booleans.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

import java.util.ArrayList;
import java.util.List;

public class GetPresetPointsResult extends DeviceExtendJsonResult {
    /**
     * Only setBody updates count here, and it does so in step with body.
     */
    int count;
    private Body body;

    public int getCount() {
        return count;
    }

    /**
     * 获取预置点
     *
     * @return 预置点列表
     */
    public List<PresetPoint> getPresetPointList() {
        // Returns a new list on each call. The list is empty, never null, when body or its
        // psp_info is null.
        List<PresetPoint> tmp = new ArrayList<PresetPoint>();

        List<PspInfo> infos = body == null ? null : body.psp_info;
        if (infos != null) {
            PresetPoint point;
            for (PspInfo info : infos) {
                point = new PresetPoint();

                point.setId(info.psp_id);
                point.setName(info.psp_name);

                // Only the exact value 1 maps to true, so psp_default 2 or is_set 0 both give
                // false.
                point.setDefault(info.psp_default == 1);
                point.setValid(info.is_set == 1);

                tmp.add(point);
            }
        }
        return tmp;
    }

    /**
     * 设置body
     *
     * @param infos 预置点列表
     */
    public void setBody(List<PspInfo> infos) {
        // A null argument is ignored, so the earlier body and count stay as they were.
        if (infos != null) {
            body = new Body();

            body.psp_info = infos;

            count = infos.size();
        }
    }

    class Body {
        List<PspInfo> psp_info;
    }


    /**
     * Raw preset entry whose integer flags getPresetPointList turns into the default and valid
     * booleans.
     */
    public static class PspInfo {
        int psp_id;
        int psp_default;
        String psp_name;
        //0表示该预置点没有设置，1为有设置
        int is_set;

        public int getIs_set() {
            return is_set;
        }

        public int getPsp_default() {
            return psp_default;
        }

        public int getPsp_id() {
            return psp_id;
        }

        public String getPsp_name() {
            return psp_name;
        }

        public void setIs_set(int is_set) {
            this.is_set = is_set;
        }

        public void setPsp_default(int psp_default) {
            this.psp_default = psp_default;
        }

        public void setPsp_id(int psp_id) {
            this.psp_id = psp_id;
        }

        public void setPsp_name(String psp_name) {
            this.psp_name = psp_name;
        }

    }

}
