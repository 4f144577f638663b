/*
 * Encodes a curtain timer as six bytes and back: two bytes of minute-of-day, one byte of weekday
 * bits plus an enable bit, then track state, track number and track state value. Lists of tasks
 * are packed end to end, six bytes per task, and split again in the same order, each chunk decoded
 * by parseByteDataToTimeTask. Decoded tasks are built through Builder, which calls the protected
 * constructor.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartCurtainTimeTask extends AbstractTimeTask<SmartCurtainTimeTask> {

    public static final int BYTE_LENGTH = 6;
    private static final  String TAG = "SmartCurtainTimeTask";
    private CurtainTrack curtainTrack;

    protected SmartCurtainTimeTask() {
    }

    public CurtainTrack getCurtainTrack() {
        return curtainTrack;
    }

    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMARTCURTAIN_DEFINITE_TIME;
    }

    @Override
    protected List<SmartCurtainTimeTask> handleDatasToTimeTasks(byte[] datas) {
        if (datas != null) {
            List<SmartCurtainTimeTask> tasks = new ArrayList<>();
            // Only whole six-byte records count, and leftover bytes are dropped, so 13 bytes yield
            // 2 tasks. A null input returns null, and an empty one returns an empty list.
            int num = datas.length / BYTE_LENGTH;//定时的个数
            for (int i = 0; i < num; i++) {
                byte[] data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    data[j] = datas[i * BYTE_LENGTH + j];
                }
                tasks.add(parseByteDataToTimeTask(data));
            }
            return tasks;
        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartCurtainTimeTask> tasks) {
        if (tasks != null) {
            byte[] data;
            // Each task's own array fills one six-byte slot at offset i * 6; an empty list gives
            // an empty array.
            data = new byte[BYTE_LENGTH * tasks.size()];
            for (int i = 0; i < tasks.size(); i++) {
                byte[] dd = tasks.get(i).parseTimeTaskToByteData();
                System.arraycopy(dd, 0, data, i * BYTE_LENGTH, BYTE_LENGTH);
            }
            return data;
        }
        return null;
    }

    // 六个字节: | minutesOfDay (2) | week（enable）[7-0]星期日到星期一 | TrackState | track_no | track_state_val |
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        //第1、2个字节表示0到24小时经过的分钟数
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();

        DanaLog.d(TAG, "parseTimeTaskToByteData: data = " + Arrays.toString(data));

        // High byte first: 510 minutes is 0x01FE, giving data[0] = 0x01 and data[1] = 0xFE; bits
        // above 16 are dropped.
        data[1] = (byte) (minutesOfDay & 0xff);
        data[0] = (byte) (minutesOfDay >> 8 & 0xff);

    //第3个字节 如果是当天执行， 只需要保存enable位
    //否则， 保存控制位  和 enable位
    if (isExecuteOnce()) {
      // A run-once task writes only the enable bit, so every weekday bit is zero; the decoder
      // relies on that to read it back as run-once.
      data[2] = (byte) ((isEnable() ? 0x01 : 0x00) & 0xff);
    } else {
      // Bit 0 is enable and bits 1 to 7 are Monday to Sunday, so an enabled task on Monday and
      // Friday gives 0x01 | 0x02 | 0x20 = 0x23. The week list must be non-null on this path.
      data[2] = (byte) (
          ((weekList.contains(Week.SUNDAY) ? 0x01 : 0x00) << 7 & 0xff)      //最高位置星期日
              | ((weekList.contains(Week.SATURDAY) ? 0x01 : 0x00) << 6 & 0xff)
              | ((weekList.contains(Week.FRIDAY) ? 0x01 : 0x00) << 5 & 0xff)
              | ((weekList.contains(Week.THURSDAY) ? 0x01 : 0x00) << 4 & 0xff)
              | ((weekList.contains(Week.WEDNESDAY) ? 0x01 : 0x00) << 3 & 0xff)
              | ((weekList.contains(Week.TUESDAY) ? 0x01 : 0x00) << 2 & 0xff)
              | ((weekList.contains(Week.MONDAY) ? 0x01 : 0x00) << 1 & 0xff)
              | ((isEnable() ? 0x01 : 0x00) & 0xff)                        //使能位置最低位
      );
    }
    //第4个字节是窗帘轨道的状态
    CurtainTrack curtainTrack = getCurtainTrack();
    // The curtain track must be set before packing, and any state other than OPEN is written as
    // the CLOSE state code.
    data[3] = (byte) (
        (curtainTrack.getTrackState() == CurtainTrack.TrackState.OPEN ? CurtainTrack.TrackState.OPEN.getState() : CurtainTrack.TrackState.CLOSE.getState())
            & 0xff
    );
    //第5个字节是窗帘的轨道号
    data[4] = (byte) (
        (curtainTrack.getTrackNo())
            & 0xff
    );
    //第6个字节是轨道的状态值
    data[5] = (byte) (
        (curtainTrack.getTrackStateValue())
            & 0xff
    );
    return data;
  }

  public void setCurtainTrack(CurtainTrack curtainTrack) {
    this.curtainTrack = curtainTrack;
  }

  @Override
  public SmartCurtainTimeTask parseByteDataToTimeTask(byte[] data) {
        // Accepts exactly one six-byte record; shorter or longer input throws.
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        DanaLog.d(TAG, "parseByteDataToTimeTask: data = " + Arrays.toString(data));
        Builder builder = new Builder();


        //build CurtainTrack
        CurtainTrack curtainTrack = new CurtainTrack();
        //最后一个字节表示轨道的状态值
        curtainTrack.setTrackStateValue(data[5] & 0xff);
        //窗帘轨道编号为第5个字节
        curtainTrack.setTrackNo(data[4] & 0xff);
        //窗帘状态定义在第4个字节中
        curtainTrack.setTrackState((data[3] & 0xff) == 0x01 ? CurtainTrack.TrackState.OPEN : CurtainTrack.TrackState.CLOSE);
        // Only a state byte of exactly 0x01 is read as OPEN; any other value becomes CLOSE.
        builder.setCurtainTrack(curtainTrack);

        //通过定时集合的位关系， 去找到是否有哪天执行
        builder.setEnable((data[2] & 0x01) == 0x01);
        List<Week> weekList = new ArrayList<>();
        // Each bit is shifted down and masked with 0x01, so the sign extension of a negative byte
        // such as 0x80 does not leak into the test.
        if (((data[2] >> 1) & 0x01) == 0x01) {
            weekList.add(Week.MONDAY);
        }
        if (((data[2] >> 2) & 0x01) == 0x01) {
            weekList.add(Week.TUESDAY);
        }
        if (((data[2] >> 3) & 0x01) == 0x01) {
            weekList.add(Week.WEDNESDAY);
        }
        if (((data[2] >> 4) & 0x01) == 0x01) {
            weekList.add(Week.THURSDAY);
        }
        if (((data[2] >> 5) & 0x01) == 0x01) {
            weekList.add(Week.FRIDAY);
        }
        if (((data[2] >> 6) & 0x01) == 0x01) {
            weekList.add(Week.SATURDAY);
        }
        if (((data[2] >> 7) & 0x01) == 0x01) {
            weekList.add(Week.SUNDAY);
        }
        // Masking the shifted high byte with 0xff00 and the low byte with 0xff stops sign
        // extension, so 0x01, 0xFE decode back to 510.
        builder.setMinutesOfDay(
            ((data[0] << 8) & 0xff00) | (data[1] & 0xff)
        );
        // Run-once is inferred from an empty weekday mask, so a repeating task saved with no
        // weekdays decodes as run-once.
        builder.setIsExecuteOnce(weekList.size() == 0);
        builder.setWeekList(weekList);
        return builder.build();
    }

    /**
     * Starts as a run-once, enabled task; the week list and curtain track stay null unless set.
     */
    public static class Builder{
        private boolean isExecuteOnce = true;
        private int minutesOfDay;
        private List<Week> weekList;
        private boolean enable = true;
        private CurtainTrack curtainTrack;

        public SmartCurtainTimeTask build(){
            SmartCurtainTimeTask task = new SmartCurtainTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);
            task.setCurtainTrack(curtainTrack);
            return task;
        }

      public Builder setCurtainTrack(CurtainTrack curtainTrack) {
        this.curtainTrack = curtainTrack;
        return this;
      }

      public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setIsExecuteOnce(boolean isExecuteOnce) {
            this.isExecuteOnce = isExecuteOnce;
            return this;
        }

        public Builder setMinutesOfDay(int minutesOfDay) {
            this.minutesOfDay = minutesOfDay;
            return this;
        }

        public Builder setWeekList(List<Week> weekList) {
            this.weekList = weekList;
            return this;
        }
    }
}
