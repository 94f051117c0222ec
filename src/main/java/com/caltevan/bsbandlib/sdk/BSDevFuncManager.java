/*
 * Turns the band's capability reply, a raw byte array, into a BSDevFunc record of device type,
 * firmware version, feature flags and hardware ids. parseDevFunc first requires the array to match
 * the reported read count. It then picks a layout by length: 23 or more bytes give the full
 * record, read field by field with getBit, and exactly 3 bytes give only type and version. Any
 * other length yields null. Fields the parser does not set keep the defaults from the private
 * BSDevFunc constructor, so the defaults are part of the result for short replies.
 */
package com.caltevan.bsbandlib.sdk;

import com.caltevan.bsbandlib.support.Logger;

import java.util.ArrayList;

/**
 * 功能支持工具类
 *
 */
public class BSDevFuncManager {

    static final byte KIND_NONE = 0x00;
    static final byte KIND_FIRST = 0x01;
    static final byte KIND_SECOND = 0x02;
    static final byte KIND_THIRD = 0x03;
    static final byte KIND_FOURTH = 0x04;

    static final byte LEVEL_NONE = 0x00;
    static final byte LEVEL_LOW = 0x01;
    static final byte LEVEL_HIGH = 0x02;

    static final byte FLAG_OFF = 0x00;
    static final byte FLAG_ON = 0x01;

    static final byte MODE_NONE = 0x00;
    static final byte MODE_FIRST = 0x01;
    static final byte MODE_SECOND = 0x02;
    static final byte MODE_THIRD = 0x03;
    static final byte MODE_FOURTH = 0x04;

    static final byte STEP_NONE = 0x00;
    static final byte STEP_FIRST = 0x01;
    static final byte STEP_SECOND = 0x02;
    static final byte STEP_THIRD = 0x03;

    /**
     * SIZE_NONE doubles as the zero default for the byte fields of BSDevFunc.
     */
    static final byte SIZE_NONE = 0x00;
    static final byte OFFSET_16 = 0x10;
    static final byte OFFSET_32 = 0x20;
    static final byte OFFSET_48 = 0x30;

    static final int ZERO_INT = 0x00;
    static final int MAX_UNSIGNED_16 = 0xFFFF;
    static final int ONE_INT = 0x01;

    /**
     * Together with ZERO_INT and ONE_INT, these are the possible results of
     * sleepAlarmMaxSupportSize.
     */
    static final int ALARM_MODE_TWO = 2;
    static final int ALARM_MODE_THREE = 3;

    private static final String LOG_TAG = "BSDevFuncUtil";

    /**
     * One parsed capability record; only parseDevFunc can create it, because the constructor is
     * private, and the package-private fields are written directly by that parser.
     */
    public static class BSDevFunc {

        /**
         * True only for records parsed from a reply of 23 or more bytes; the 3-byte form leaves it
         * false.
         */
        boolean completeCmd;
        /**
         * Stays -1 until a reply is parsed; the WeChat address listeners treat -1 as "type
         * unknown" and fail early.
         */
        int deviceType;
        int verMajor;
        int verMinor;

        boolean screenSupport;
        boolean vibrationSupport;

        boolean sleepAlarmSupport;
        boolean sitAlarmSupport;
        boolean ancsSupport;
        boolean weChatSupport;
        boolean apduSupport;
        boolean raise2AwakeSupport;
        boolean locateSupport;

        boolean remoteModeSupport;
        boolean disconnectAlarmSupport;
        boolean oldAlarmSupport;
        boolean newAlarmSupport;
        boolean multipleSleepAlarmSupport;
        boolean displaySelectionSupport;
        boolean sportsTargetAlarmSupport;
        boolean deviceResetSupport;
        boolean undisturbedSupport;
        boolean newProtocolSportsSupport;
        boolean newSleepDataProtocolSupport;
        boolean healthDataProtocolSupport;

        boolean restingHeartRateSupport;
        boolean dynamicHeartRateSupport;
        boolean bloodPressureSupport;
        boolean bloodOxygenSupport;
        boolean ecgSupport;

        boolean customizedWordDisplaySupport;
        boolean setCardBalanceReadSupport;
        boolean heartRateTestSupport;

        /**
         * Holds the upper nibble of reply byte 7, so it ranges 0 to 15; the default is 1.
         */
        byte screenType;
        byte language;
        byte socIcId;
        byte seIcId;
        byte boosterIcId;
        byte commProtocol;
        /**
         * Big-endian from reply bytes 13 and 14; the default is 1.
         */
        int manufacturerId;
        /**
         * Twelve upper-case hex digits taken from reply bytes 17 to 22, or empty when no full
         * reply was parsed.
         */
        String bleAddress;


        /**
         * These defaults survive whenever the parser does not overwrite them. A 3-byte reply
         * therefore reports screen, vibration, alarm, sit alarm, ANCS and APDU as supported, and
         * everything else as unsupported.
         */
        private BSDevFunc() {
            deviceType = -1;
            verMajor = -1;
            verMinor = -1;

            screenSupport = true;
            vibrationSupport = true;

            sleepAlarmSupport = true;
            sitAlarmSupport = true;
            ancsSupport = true;
            weChatSupport = false;
            apduSupport = true;
            raise2AwakeSupport = false;
            locateSupport = false;

            remoteModeSupport = false;
            disconnectAlarmSupport = false;
            oldAlarmSupport = false;
            newAlarmSupport = false;
            multipleSleepAlarmSupport = false;
            displaySelectionSupport = false;
            sportsTargetAlarmSupport = false;
            deviceResetSupport = false;
            undisturbedSupport = false;
            newProtocolSportsSupport = false;
            newSleepDataProtocolSupport = false;
            healthDataProtocolSupport = false;
            restingHeartRateSupport = false;
            dynamicHeartRateSupport = false;
            bloodPressureSupport = false;
            bloodOxygenSupport = false;
            ecgSupport = false;

            customizedWordDisplaySupport = false;
            setCardBalanceReadSupport = false;
            heartRateTestSupport = false;

            screenType = 1;
            language = SIZE_NONE;
            socIcId = SIZE_NONE;
            seIcId = SIZE_NONE;
            boosterIcId = SIZE_NONE;
            commProtocol = SIZE_NONE;
            manufacturerId = ONE_INT;
            bleAddress = "";

            completeCmd = false;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getBleAddress() {
            return bleAddress;
        }

        public boolean isAncsSupport() {
            return ancsSupport;
        }

        public boolean isApduSupport() {
            return apduSupport;
        }

        public boolean isScreenSupport() {
            return screenSupport;
        }

        public boolean isSleepAlarmSupport() {

            return sleepAlarmSupport;
        }

        public boolean isSitAlarmSupport() {
            return sitAlarmSupport;
        }

        public boolean isVibrationSupport() {
            return vibrationSupport;
        }

        public boolean isWeChatSupport() {
            return weChatSupport;
        }

        public boolean isRaise2AwakeSupport() {
            return raise2AwakeSupport;
        }

        public boolean isLocateSupport() {
            return locateSupport;
        }

        public boolean isRemoteModeSupport() {
            return remoteModeSupport;
        }

        public boolean isDisconnectAlarmSupport() {
            return disconnectAlarmSupport;
        }

        /**
         * Maps the two alarm flags to a slot count: sleep+new gives 3, sleep only gives 1, new
         * only gives 2, and neither gives 0. For a full reply, sleepAlarmSupport is oldAlarm ||
         * newAlarm, so the result is 3 when the new kind is present, 1 for old only and 0 for
         * none. A 3-byte reply keeps the defaults (sleep true, new false) and gives 1.
         */
        public int sleepAlarmMaxSupportSize() {
            return sleepAlarmSupport ? (newAlarmSupport ? ALARM_MODE_THREE : ONE_INT)
                    : (newAlarmSupport ? ALARM_MODE_TWO : ZERO_INT);
        }

        public boolean isDisplaySelectionSupport() {
            return displaySelectionSupport;
        }

        public boolean isSportsTargetAlarmSupport() {
            return sportsTargetAlarmSupport;
        }

        public boolean isDeviceResetSupport() {
            return deviceResetSupport;
        }

        public boolean isUndisturbedSupport() {
            return undisturbedSupport;
        }

        public boolean isCustomizedWordDisplaySupport() {
            return customizedWordDisplaySupport;
        }

        public boolean isHealthDataProtocolSupport() {
            return healthDataProtocolSupport;
        }

        public boolean isNewSleepDataProtocolSupport() {
            return newSleepDataProtocolSupport;
        }

        public boolean isRestingHeartRateSupport() {
            return restingHeartRateSupport;
        }

        public boolean isDynamicHeartRateSupport() {
            return dynamicHeartRateSupport;
        }

        public boolean isBloodPressureSupport() {
            return bloodPressureSupport;
        }

        public boolean isBloodOxygenSupport() {
            return bloodOxygenSupport;
        }

        public boolean isECGSupport() {
            return ecgSupport;
        }

        public boolean isSetCardBalanceReadSupport() {
            return setCardBalanceReadSupport;
        }

        public boolean isHeartRateTestSupport() {
            return heartRateTestSupport;
        }

        public int getVerMajor() {
            return verMajor;
        }

        public int getVerMinor() {
            return verMinor;
        }

        /**
         * Single-line, tab-separated dump of every field, including the separate old/new alarm
         * flags and the hex-formatted hardware ids; the manufacturer id is padded to four hex
         * digits.
         */
        String toDetailString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[固件类型和版本]:" + String.format("%d-%d.%d",deviceType,verMajor,verMinor));
            buffer.append("\t[屏幕]:" + screenSupport);
            buffer.append("\t[振动]:" + vibrationSupport);
            buffer.append("\t[旧闹钟]:" + oldAlarmSupport);
            buffer.append("\t[新闹钟]:" + newAlarmSupport);
            buffer.append("\t[闹钟最大数量]:" + sleepAlarmMaxSupportSize());
            buffer.append("\t[久坐提醒]:" + sitAlarmSupport);
            buffer.append("\t[ANCS]:" + ancsSupport);
            buffer.append("\t[微信运动]:" + weChatSupport);
            buffer.append("\t[APDU]:" + apduSupport);
            buffer.append("\t[抬手亮屏]:" + raise2AwakeSupport);
            buffer.append("\t[定位广播]:" + locateSupport);
            buffer.append("\t[遥控模式]:" + remoteModeSupport);
            buffer.append("\t[断连提醒]:" + disconnectAlarmSupport);
            buffer.append("\t[屏幕选择]:" + displaySelectionSupport);
            buffer.append("\t[运动目标提醒]:" + sportsTargetAlarmSupport);
            buffer.append("\t[重置设备]:" + deviceResetSupport);
            buffer.append("\t[勿扰模式]:" + undisturbedSupport);
            buffer.append("\t[自定义文字显示]:" + customizedWordDisplaySupport);
            buffer.append("\t[新协议运动]:" + newProtocolSportsSupport);
            buffer.append("\t[新协议睡眠]:" + newSleepDataProtocolSupport);
            buffer.append("\t[健康数据]:" + healthDataProtocolSupport);
            buffer.append("\t[静态心率]:" + restingHeartRateSupport);
            buffer.append("\t[动态心率]:" + dynamicHeartRateSupport);
            buffer.append("\t[血压]:" + bloodPressureSupport);
            buffer.append("\t[血氧]:" + bloodOxygenSupport);
            buffer.append("\t[心电]:" + ecgSupport);
            buffer.append("\t[设置读余额]:" + setCardBalanceReadSupport);
            buffer.append("\t[APP测量心率]:" + heartRateTestSupport);
            buffer.append("\t[蓝牙MAC]:" + bleAddress);
            buffer.append("\t[屏幕类型]:" + String.format("%02X",screenType));
            buffer.append("\t[语言]:" + String.format("%02X",language));
            buffer.append("\t[SOC_IC_ID]:" + String.format("%02X",socIcId));
            buffer.append("\t[SE_IC_ID]:" + String.format("%02X",seIcId));
            buffer.append("\t[BOOSTER_IC_ID]:" + String.format("%02X",boosterIcId));
            buffer.append("\t[commProtocol]:" + String.format("%02X",commProtocol));
            buffer.append("\t[manufacturerID]:" + String.format("%04X",manufacturerId));
            buffer.append("\t[isCompleteCmd]:"+ completeCmd);

            return buffer.toString();
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[固件类型和版本]:" + String.format("%d-%d.%d",deviceType,verMajor,verMinor));
            buffer.append("\n[屏幕]:" + screenSupport);
            buffer.append("\n[振动]:" + vibrationSupport);
            buffer.append("\n[闹钟]:" + sleepAlarmSupport);
            buffer.append("\n[闹钟最大数量]:" + sleepAlarmMaxSupportSize());
            buffer.append("\n[久坐提醒]:" + sitAlarmSupport);
            buffer.append("\n[ANCS]:" + ancsSupport);
            buffer.append("\n[微信运动]:" + weChatSupport);
            buffer.append("\n[APDU]:" + apduSupport);
            buffer.append("\n[抬手亮屏]:" + raise2AwakeSupport);
            buffer.append("\n[定位广播]:" + locateSupport);
            buffer.append("\n[遥控模式]:" + remoteModeSupport);
            buffer.append("\n[断连提醒]:" + disconnectAlarmSupport);
            buffer.append("\n[屏幕选择]:" + displaySelectionSupport);
            buffer.append("\n[运动目标提醒]:" + sportsTargetAlarmSupport);
            buffer.append("\n[重置设备]:" + deviceResetSupport);
            buffer.append("\n[勿扰模式]:" + undisturbedSupport);
            buffer.append("\n[自定义文字显示]:" + customizedWordDisplaySupport);
            buffer.append("\n[健康数据]:" + healthDataProtocolSupport);
            buffer.append("\n[静态心率]:" + restingHeartRateSupport);
            buffer.append("\n[动态心率]:" + dynamicHeartRateSupport);
            buffer.append("\n[血压]:" + bloodPressureSupport);
            buffer.append("\n[血氧]:" + bloodOxygenSupport);
            buffer.append("\n[心电]:" + ecgSupport);
            buffer.append("\n[蓝牙MAC]:" + bleAddress);

            return buffer.toString();
        }
    }

    static ArrayList<Integer> customWordIds;


    /**
     * readCount must equal cmd.length, otherwise the result is null. A length of 23 or more gives
     * a complete record, with byte 23 read only when present; exactly 3 gives a partial one;
     * lengths 0 to 2 and 4 to 22 return null.
     */
    static BSDevFunc parseDevFunc(byte[] cmd, int readCount) {
        Logger.i(LOG_TAG, "createDevFuncTable--->" + Logger.toHex(cmd, "cmd") + " Length:" + readCount);

        if (cmd == null || cmd.length != readCount) {
            return null;
        }
        BSDevFunc devFunc = null;

        // Full layout: bytes 0 to 3 carry type and version, 4 to 7 feature bits, 8 to 12
        // single-byte ids, 13 to 14 the manufacturer, 17 to 22 the address, and optional byte 23
        // the health flags. Bytes 15 and 16 are not read.
        if (cmd.length >= 23) {
            devFunc = new BSDevFunc();
            devFunc.completeCmd = true;
            // Byte 3 is the high byte and byte 0 the low byte. The & 0xFF00 undoes sign extension
            // of the shifted byte, e.g. cmd[3]=0x80 gives 0xFFFF8000 & 0xFF00 = 0x8000. With
            // cmd[0]=0x05 and cmd[3]=0x01 the type is 0x0105 = 261.
            devFunc.deviceType = (cmd[3]<<8 & 0xFF00) | (cmd[0] & 0xFF);
            devFunc.verMajor = cmd[1] & 0xFF;
            devFunc.verMinor = cmd[2] & 0xFF;
            // Byte 4, bits 0 to 7 in order: screen, vibration, old alarm, sit alarm, ANCS, WeChat,
            // APDU, raise-to-wake.
            devFunc.screenSupport = getBit(cmd[4],0) == 1;
            devFunc.vibrationSupport = getBit(cmd[4],1) == 1;
            devFunc.oldAlarmSupport = getBit(cmd[4],2) == 1;
            devFunc.sitAlarmSupport = getBit(cmd[4],3) == 1;
            devFunc.ancsSupport = getBit(cmd[4],4) == 1;
            devFunc.weChatSupport = getBit(cmd[4],5) == 1;
            devFunc.apduSupport = getBit(cmd[4],6) == 1;
            devFunc.raise2AwakeSupport = getBit(cmd[4],7) == 1;
            // Byte 5, bits 0 to 7: locate, remote mode, disconnect alarm, new alarm, display
            // selection, sports target alarm, device reset, undisturbed.
            devFunc.locateSupport = getBit(cmd[5],0) == 1;
            devFunc.remoteModeSupport = getBit(cmd[5],1) == 1;
            devFunc.disconnectAlarmSupport = getBit(cmd[5],2) == 1;
            devFunc.newAlarmSupport = getBit(cmd[5],3) == 1;
            devFunc.displaySelectionSupport = getBit(cmd[5],4) == 1;
            devFunc.sportsTargetAlarmSupport = getBit(cmd[5],5) == 1;
            devFunc.deviceResetSupport = getBit(cmd[5],6) == 1;
            devFunc.undisturbedSupport = getBit(cmd[5],7) == 1;
            // Derived rather than read; it must come after both alarm bits are set, or it would
            // combine stale defaults.
            devFunc.sleepAlarmSupport = devFunc.oldAlarmSupport || devFunc.newAlarmSupport;
            // The new alarm kind is the one with several slots (3F 0C / 3F 8C by index).
            devFunc.multipleSleepAlarmSupport = devFunc.newAlarmSupport;
            // Byte 6 contributes bits 1 to 3 only; bit 0 is not read.
            devFunc.customizedWordDisplaySupport = getBit(cmd[6],1) == 1;
            devFunc.setCardBalanceReadSupport = getBit(cmd[6],2) == 1;
            devFunc.heartRateTestSupport = getBit(cmd[6],3) == 1;
            // Byte 7 is split: the shift sign-extends, and the 0x0F mask keeps just the top
            // nibble, e.g. 0xA5 gives screen type 0x0A. The low bits 0 to 2 of the same byte are
            // protocol flags.
            devFunc.screenType = (byte) ((cmd[7] >> 4)& 0x0F);
            devFunc.newProtocolSportsSupport = getBit(cmd[7],0) == 1;
            devFunc.newSleepDataProtocolSupport = getBit(cmd[7],1) == 1;
            devFunc.healthDataProtocolSupport = getBit(cmd[7],2) == 1;
            // Bytes 8 to 12 are stored as-is; masking and casting back to byte leaves the value
            // unchanged.
            devFunc.language = (byte) (cmd[8] & 0xFF);
            devFunc.socIcId = (byte) (cmd[9] & 0xFF);
            devFunc.seIcId = (byte) (cmd[10] & 0xFF);
            devFunc.boosterIcId = (byte) (cmd[11] & 0xFF);
            devFunc.commProtocol = (byte) (cmd[12] & 0xFF);
            // Unlike deviceType, this pair is plain big-endian over adjacent bytes: 0x12, 0x34
            // gives 0x1234.
            devFunc.manufacturerId = (cmd[13]<<8 & 0xFF00) | (cmd[14] & 0xFF);

            StringBuffer buffer = new StringBuffer();
            // Six address bytes become 12 characters, each byte as two hex digits, e.g. 0xA1 then
            // 0x0B gives "A10B".
            for (int i = 17; i < 23; i++){
                buffer.append(String.format("%02x",(cmd[i] & 0xFF)).toUpperCase());
            }
            devFunc.bleAddress = buffer.toString();
            // A 23-byte reply ends here, so the health flags keep their false defaults.
            if (cmd.length < 24){
                return devFunc;
            }
            // Byte 23, bits 0 to 4: resting heart rate, dynamic heart rate, blood pressure, blood
            // oxygen, ECG.
            devFunc.restingHeartRateSupport = getBit(cmd[23],0) == 1;
            devFunc.dynamicHeartRateSupport = getBit(cmd[23],1) == 1;
            devFunc.bloodPressureSupport = getBit(cmd[23],2) == 1;
            devFunc.bloodOxygenSupport = getBit(cmd[23],3) == 1;
            devFunc.ecgSupport = getBit(cmd[23],4) == 1;
        } else if (cmd.length == 3) {
            devFunc = new BSDevFunc();
            devFunc.completeCmd = false;
            devFunc.deviceType = cmd[0] & 0xFF;
            devFunc.verMajor = cmd[1] & 0xFF;
            devFunc.verMinor = cmd[2] & 0xFF;
        }
        return devFunc;
    }
    /**
     * Returns bit pos of b as 0 or 1; e.g. b=0x0A gives 1 at pos 1 and 0 at pos 2. Out-of-range
     * positions give -1 (above 7) or 0 (below 0). Callers compare with 1, so both out-of-range
     * cases read as false.
     */
    private static byte getBit(byte b, int pos){
        if (pos > 7){
            return -1;
        }else if (pos < 0){
            return 0;
        }else{
            return (byte) ((b >> pos)&0x01);

        }
    }

}
