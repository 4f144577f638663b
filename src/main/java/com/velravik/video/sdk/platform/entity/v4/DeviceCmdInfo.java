/*
 * Describes what a device can be commanded to do: its ID, product types, a configuration string, a
 * ProductConfig and a list of DeviceCmd entries. Each DeviceCmd names one supported control
 * command, its argument type, its allowed integer, decimal or enumerated values, and a list of
 * CmdRestrict restriction entries. All nested types are inner, non-static classes, so each
 * instance is bound to an enclosing instance, and serializing one also serializes the object that
 * encloses it.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

public class DeviceCmdInfo implements Serializable {
    private static final long serialVersionUID = 5323484298167595129L;

    private String deviceId;  //设备ID
    private List<DeviceCmd> deviceCmdList; //设备能力列表
    private List<ProductType> productType; // 设备类型
    /**
     * A plain string, separate from the ProductConfig object below. The two are set independently.
     */
    private String deviceConfig; // 设备配置信息
    private ProductConfig productConfig;   //设备模块配置信息

    public String getDeviceId() {
        return deviceId;
    }

    public List<DeviceCmd> getDeviceCmdList() {
        return deviceCmdList;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public List<ProductType> getProductType() {
        return productType;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceCmdList(List<DeviceCmd> deviceCmdList) {
        // Stored without copying, so later changes to the passed list show through
        // getDeviceCmdList.
        this.deviceCmdList = deviceCmdList;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    public void setProductType(List<ProductType> productType) {
        this.productType = productType;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    /**
     * Inner, not static. Creating one outside DeviceCmdInfo needs an enclosing instance, as in
     * info.new DeviceCmd(), and it holds a hidden reference to that instance.
     */
    public class DeviceCmd implements Serializable {
        private static final long serialVersionUID = 2066941839770126653L;

        protected List<ProductType> prodectType;
        /**
         * The command itself. CmdRestrict holds a SupportControlCmd of its own, so a restriction
         * can name a command other than the one it sits under.
         */
        protected SupportControlCmd supportCmd;   // 设置或查询状态命令
        protected DeviceCmdArgType deviceCmdArgType;
        /**
         * The three range fields are independent slots, and any, all or none may be set. Nothing
         * in this class checks them against deviceCmdArgType.
         */
        protected IntRange integerRange;  //整型取值范围
        protected DoubleRange doubleRange;  // 浮点型取值范围
        protected EnumRange enumRange;       //枚举型取值类型
        protected List<CmdRestrict> cmdRestrict;  //命令限制条件列表
        public List<ProductType> getProdectType() {
            return prodectType;
        }

        public SupportControlCmd getSupportCmd() {
            return supportCmd;
        }

        public void setSupportCmd(SupportControlCmd supportCmd) {
            this.supportCmd = supportCmd;
        }
        public void setProdectType(List<ProductType> prodectType) {
            this.prodectType = prodectType;
        }

        public DeviceCmdArgType getDeviceCmdArgType() {
            return deviceCmdArgType;
        }

        public void setDeviceCmdArgType(DeviceCmdArgType deviceCmdArgType) {
            this.deviceCmdArgType = deviceCmdArgType;
        }

        public IntRange getIntegerRange() {
            return integerRange;
        }

        public void setIntegerRange(IntRange integerRange) {
            this.integerRange = integerRange;
        }

        public DoubleRange getDoubleRange() {
            return doubleRange;
        }

        public void setDoubleRange(DoubleRange doubleRange) {
            this.doubleRange = doubleRange;
        }

        public EnumRange getEnumRange() {
            return enumRange;
        }

        public void setEnumRange(EnumRange enumRange) {
            this.enumRange = enumRange;
        }

        public List<CmdRestrict> getCmdRestrict() {
            return cmdRestrict;
        }

        public void setCmdRestrict(List<CmdRestrict> cmdRestrict) {
            this.cmdRestrict = cmdRestrict;
        }

        /**
         * Leaves out the cmdRestrict list, so print that separately when debugging restrictions.
         */
        @Override
        public String toString() {
            return "DeviceCmd [prodectType=" + prodectType + ", supportCmd="
                    + supportCmd + ", deviceCmdArgType=" + deviceCmdArgType + ", integerRange="
                    + integerRange + ", doubleRange=" + doubleRange + ", enumRange="
                    + enumRange
                    + "]";
        }


        /**
         * Nested two levels deep as inner classes, so it is created as cmd.new CmdRestrict(). It
         * carries a reference to its DeviceCmd and, through it, to the DeviceCmdInfo.
         */
        public class CmdRestrict implements Serializable {
            private static final long serialVersionUID = 9031645325002475854L;

            protected SupportControlCmd supportCmd;   // 设置或查询状态命令
            /**
             * A primitive int that defaults to 0 when never set, which cannot be told apart from a
             * real index of 0.
             */
            protected int restrictArgIndex; //受限控制命令索引
            /**
             * Boxed Double, so it can be null when absent, unlike restrictArgIndex.
             */
            protected Double restrictArgValue; //受限控制参数值
            /**
             * Boxed doubles as well, and the list is stored and returned as the same object.
             */
            protected List<Double> suportArgValues; //支持的控制参数值
            public SupportControlCmd getSupportCmd() {
                return supportCmd;
            }

            public int getRestrictArgIndex() {
                return restrictArgIndex;
            }

            public Double getRestrictArgValue() {
                return restrictArgValue;
            }

            public List<Double> getSuportArgValues() {
                return suportArgValues;
            }

            public void setRestrictArgValue(Double restrictArgValue) {
                this.restrictArgValue = restrictArgValue;
            }

            public void setSuportArgValues(List<Double> suportArgValues) {
                this.suportArgValues = suportArgValues;
            }

            public void setSupportCmd(SupportControlCmd supportCmd) {
                this.supportCmd = supportCmd;
            }

            public void setRestrictArgIndex(int restrictArgIndex) {
                this.restrictArgIndex = restrictArgIndex;
            }

            @Override
            public String toString() {
                return "CmdRestrict [supportCmd=" + supportCmd + ", restrictArgIndex=" + restrictArgIndex
                        + ", restrictArgValue=" + restrictArgValue + ", suportArgValues=" + suportArgValues
                        + "]";
            }
        }

        /**
         * Whole-number bounds and step, held as long. Values are stored as given, with no check
         * that minVal is at most maxVal or that the step is positive.
         */
        public class IntRange implements Serializable {
            private static final long serialVersionUID = -8108715534710538927L;

            private long minVal;
            private long maxVal;
            private long stepLength;

            public long getMinVal() {
                return minVal;
            }

            public long getMaxVal() {
                return maxVal;
            }

            public long getStepLength() {
                return stepLength;
            }

            public void setMinVal(long minVal) {
                this.minVal = minVal;
            }

            public void setMaxVal(long maxVal) {
                this.maxVal = maxVal;
            }

            public void setStepLength(long stepLength) {
                this.stepLength = stepLength;
            }

            @Override
            public String toString() {
                return "IntRange [minVal=" + minVal + ", maxVal=" + maxVal
                        + ", stepLength=" + stepLength + "]";
            }
        }

        /**
         * Decimal counterpart of IntRange with the same three fields as doubles, also stored
         * unchecked.
         */
        public class DoubleRange implements Serializable {

            private static final long serialVersionUID = -3384217796853342278L;

            private double minVal;
            private double maxVal;
            private double stepLength;

            public double getMinVal() {
                return minVal;
            }

            public double getMaxVal() {
                return maxVal;
            }

            public double getStepLength() {
                return stepLength;
            }


            public void setMinVal(double minVal) {
                this.minVal = minVal;
            }

            public void setMaxVal(double maxVal) {
                this.maxVal = maxVal;
            }

            public void setStepLength(double stepLength) {
                this.stepLength = stepLength;
            }

            @Override
            public String toString() {
                return "DoubleRange [minVal=" + minVal + ", maxVal=" + maxVal
                        + ", stepLength=" + stepLength + "]";
            }
        }

        /**
         * Holds the allowed values as a list of Integers rather than a minimum and maximum. Order
         * and duplicates are kept as supplied.
         */
        public class EnumRange implements Serializable {
            private static final long serialVersionUID = 6337931584866028154L;

            private List<Integer> enumRangeValue;

            public List<Integer> getEnumRangeValue() {
                return enumRangeValue;
            }


            public void setEnumRangeValue(List<Integer> enumRangeValue) {
                this.enumRangeValue = enumRangeValue;
            }

            @Override
            public String toString() {
                return "EnumRange [enumRangeValue=" + enumRangeValue + "]";
            }
        }
    }

}
