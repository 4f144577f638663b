/*
 * Encodes a smart-light timer as eight bytes and back: two bytes of minute-of-day, a byte of
 * weekday bits plus an enable bit, then switch state, brightness, and red, green and blue. The
 * schedule fields come from AbstractTimeTask, and the weekday byte uses the same bit layout as the
 * curtain timer. Task lists are packed end to end, eight bytes per task, and split in the same
 * order, each chunk decoded by parseByteDataToTimeTask into a task made by Builder.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Descrip:定时任务class: 绑定的是智能灯的属性
 */
public class SmartLightTimeTask extends AbstractTimeTask<SmartLightTimeTask> {

    private static final String TAG = "SmartLightTimeTask";

    /**
     * Size of one packed light record; list packing and parsing step through buffers by this
     * amount.
     */
    public static final int BYTE_LENGTH = 8;

    private Switch mSwitch; //对应byte数据第3个字节
    private int brightness = 0;//亮度     对应byte数据第4个字节
    /**
     * Colour channels are held as ints but packed to their low byte, so 300 is written as 44.
     */
    private int r = 0;
    private int g = 0;//颜色          对应byte第5、6、7个字节
    private int b = 0;

    /**
     * Builder and parseByteDataToTimeTask create instances through this constructor.
     */
    protected SmartLightTimeTask() {
    }

    public int getBrightness() {
        return brightness;
    }

    //colors长度至少为3， 按rgb顺序
    public void getRGBColor(int[] colors) {
        // Rejects arrays shorter than three; a longer array gets only its first three slots
        // written.
        if (colors.length < 3) {
            throw new IllegalArgumentException("colors length is too small");
        }

        colors[0] = r;
        colors[1] = g;
        colors[2] = b;
    }

    /**
     * @return get current timetask support cmd type
     */
    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    @Override
    protected List<SmartLightTimeTask> handleDatasToTimeTasks(byte[] datas) {
        if (datas != null) {
            List<SmartLightTimeTask> tasks = new ArrayList<>();
            // Only whole eight-byte records count: 20 bytes give 2 tasks and the last 4 bytes are
            // ignored. A null input returns null.
            int num = datas.length / BYTE_LENGTH;//定时的个数
            DanaLog.d(TAG, "handleDatasToTimeTasks: tasks num = " + num);
            for (int i = 0; i < num; i++) {
                byte[] data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    data[j] = datas[i * BYTE_LENGTH + j];
                }
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(data));
                tasks.add(parseByteDataToTimeTask(data));
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks add data");
            }
            return tasks;
        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartLightTimeTask> tasks) {
        if (tasks != null) {
            DanaLog.d(TAG, "handleTimeTasksToDatas: tasks != null");
            byte[] data;
            // Each task writes one eight-byte slot at offset i * 8; an empty list gives an empty
            // array.
            data = new byte[BYTE_LENGTH * tasks.size()];

            for (int i = 0; i < tasks.size(); i++) {
                DanaLog.d(TAG, "handleTimeTasksToDatas: tasks i = " + i);
                byte[] dd = tasks.get(i).parseTimeTaskToByteData();
                DanaLog.d(TAG, "handleTimeTasksToDatas: parseToByteData");
                System.arraycopy(dd, 0, data, i * BYTE_LENGTH, BYTE_LENGTH);
                DanaLog.d(TAG, "handleTimeTasksToDatas: arrayCopy");
            }
            return data;
        }
        return null;
    }

    /**
     * 将定时的属性和时间转为byte数组 | minutesOfDay | week  |  swithState | brightness |R|G|B|
     * 定时数据采用从高位到高低位存。  八个字节
     * 1. 0到1个字节包含了一天中0到24小时的经过的分钟数。 2. 第2个字节存放周几定时和disable位。 3. 第3个字节存放开关量状态值。 4. 第4个字节存放灯亮度值。 5. 第5到7个字节存放RGB值
     * week（enable）[7-0]星期日到星期一
     */
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        //第1、2个字节表示0到24小时经过的分钟数
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();

        // High byte first: 1439 minutes is 0x059F, so data[0] = 0x05 and data[1] = 0x9F.
        data[1] = (byte) (minutesOfDay & 0xff);
        data[0] = (byte) (minutesOfDay >> 8 & 0xff);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[0] and data[1]");
        //第3个字节 如果是当天执行， 只需要保存enable位
        //否则， 保存控制位  和 enable位
        if (isExecuteOnce()) {
            // Run-once keeps only the enable bit, so the weekday bits read back empty.
            data[2] = (byte) ((isEnable() ? 0x01 : 0x00) & 0xff);
        } else {
            // Written from bit 0 upward, but the bits match the curtain layout: enabled on
            // Saturday and Sunday gives 0x01 | 0x40 | 0x80 = 0xC1. The week list must be non-null
            // here.
            data[2] = (byte) (
                    ((isEnable() ? 0x01 : 0x00) & 0xff)                        //使能位置最低位
                            | ((weekList.contains(Week.MONDAY) ? 0x01 : 0x00) << 1 & 0xff)
                            | ((weekList.contains(Week.TUESDAY) ? 0x01 : 0x00) << 2 & 0xff)
                            | ((weekList.contains(Week.WEDNESDAY) ? 0x01 : 0x00) << 3 & 0xff)
                            | ((weekList.contains(Week.THURSDAY) ? 0x01 : 0x00) << 4 & 0xff)
                            | ((weekList.contains(Week.FRIDAY) ? 0x01 : 0x00) << 5 & 0xff)
                            | ((weekList.contains(Week.SATURDAY) ? 0x01 : 0x00) << 6 & 0xff)
                            | ((weekList.contains(Week.SUNDAY) ? 0x01 : 0x00) << 7 & 0xff)      //最高位置星期日
            );
        }
        // The switch must be set before packing, and its state is cut to its low byte.
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[2]");
        //第4个字节是开关的状态
        data[3] = (byte) (
                (getSwitch().getState())
                        & 0xff
        );
        // Brightness is masked to one byte, so 256 packs as 0 and -1 packs as 255.
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]");
        //第5个字节是亮度的值
        data[4] = (byte) (
                (getBrightness())
                        & 0xff
        );
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]");
        //第6到第8个字节是色彩的值
        int[] r_g_b = new int[3];
        // Channels are read through getRGBColor into a three-slot array, then each is masked to
        // one byte.
        getRGBColor(r_g_b);
        data[5] = (byte) (
                (r_g_b[0])
                        & 0xff
        );
        data[6] = (byte) (
                (r_g_b[1])
                        & 0xff
        );
        data[7] = (byte) (
                (r_g_b[2])
                        & 0xff
        );
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]");
        return data;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    /**
     * No range check is made; values outside 0 to 255 are only trimmed when packed.
     */
    public void setRGBColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public void setSwitch(Switch zhNengDengSwitch) {
        mSwitch = zhNengDengSwitch;
    }

    @Override
    public SmartLightTimeTask parseByteDataToTimeTask(byte[] data) {
        // Only one exact eight-byte record is accepted; other lengths throw.
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        Builder builder = new Builder();
        // Masking with 0xff reads each byte as 0 to 255, so 0xFF decodes as 255 rather than -1.
        builder.setRGBColor(data[5] & 0xff, data[6] & 0xff, data[7] & 0xff);
        builder.setBrightness(data[4] & 0xff);
        // The switch is looked up from the unsigned state byte through Switch.getSwitch.
        builder.setSwitch(Switch.getSwitch(data[3] & 0xff));

        builder.setEnable((data[2] & 0x01) == 0x01);
        List<Week> weekList = new ArrayList<>();
        // Each weekday bit is shifted down and masked to one bit, so the byte's sign extension
        // does not affect the test.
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
        // The 0xff00 and 0xff masks undo sign extension, so 0x05, 0x9F decode back to 1439.
        builder.setMinutesOfDay(
                ((data[0] << 8) & 0xff00) | (data[1] & 0xff)
        );
        // An empty weekday mask marks the task as run-once, which matches how run-once tasks are
        // packed.
        builder.setIsExecuteOnce(weekList.size() == 0);
        builder.setWeekList(weekList);
        return builder.build();
    }

    /**
     * The defaults give an enabled run-once task with brightness and colour at zero; the week list
     * and switch stay null unless set.
     */
    public static class Builder {
        private boolean isExecuteOnce = true;
        private int minutesOfDay;
        private List<Week> weekList;
        private boolean enable = true;

        private Switch mSwitch; //对应byte数据第三个字节
        private int brightness = 0;//亮度
        private int r = 0, g = 0, b = 0;//颜色

        /**
         * Copies every builder field into a new task through its setters.
         */
        public SmartLightTimeTask build(){
            SmartLightTimeTask task = new SmartLightTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);
            task.setRGBColor(r, g, b);
            task.setSwitch(mSwitch);
            task.setBrightness(brightness);
            return task;
        }

        public Builder setRGBColor(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public Builder setSwitch(Switch zhNengDengSwitch) {
            mSwitch = zhNengDengSwitch;
            return this;
        }

        public Builder setBrightness(int brightness) {
            this.brightness = brightness;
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
