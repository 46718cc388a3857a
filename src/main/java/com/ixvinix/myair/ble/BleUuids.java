/*
 * Keeps the BLE service UUIDs, the descriptor UUID and a set of short code strings as public
 * static fields. getUuidName turns a UUID into a readable name using the current field values.
 * BleCommand lists the read, write and notification steps. Nothing in this class maps the commands
 * to UUIDs or codes.
 */
package com.ixvinix.myair.ble;

/**
 * Singleton holder for the BLE UUID strings and short codes used by the device link; every value
 * is a mutable public static (Kotlin callers read it as BleUuids.uuidServiceE), also behind a getter.
 */
public final class BleUuids {

    /**
     * These code strings are not final, so any caller can replace them at runtime, and every
     * getter returns whatever was stored last.
     */
    public static String code10 = "10";

    public static String code11 = "11";

    public static String code14 = "14";

    public static String code15 = "15";

    public static String code17 = "17";

    public static String code21 = "21";

    /**
     * getUuidName names this one the client characteristic configuration descriptor.
     */
    public static String uuidDescriptor = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * The UUIDs A to J share one prefix. getUuidName names them from device information to low
     * battery.
     */
    public static String uuidServiceA = "46494854-4443-5365-7276-696365010000";

    public static String uuidServiceB = "46494854-4443-5365-7276-696365010001";

    public static String uuidServiceC = "46494854-4443-5365-7276-696365010002";

    public static String uuidServiceD = "46494854-4443-5365-7276-696365030000";

    public static String uuidServiceE = "46494854-4443-5365-7276-696365030001";

    public static String uuidServiceF = "46494854-4443-5365-7276-696365030002";

    public static String uuidServiceG = "46494854-4443-5365-7276-696365030003";

    public static String uuidServiceH = "46494854-4443-5365-7276-696365040000";

    public static String uuidServiceI = "46494854-4443-5365-7276-696365040001";

    public static String uuidServiceJ = "46494854-4443-5365-7276-696365040002";

    /**
     * The constructor is private, so INSTANCE is the only object. It exists only to serve the
     * instance getters below, which read the static fields.
     */
    public static final BleUuids INSTANCE = new BleUuids();

    private BleUuids() {
    }

    /**
     * The code name of a known service or characteristic UUID (as in the table above), else the
     * given default.
     */
    public static String getUuidName(String uuid, String defaultName) {
        // The table is rebuilt on every call from the live static fields, so a reassigned UUID is
        // matched under its new value with the same name.
        String[][] names = {
                {uuidServiceA, "Device information"}, {uuidServiceB, "Version"}, {uuidServiceC, "Product"},
                {uuidServiceD, "Measurement"}, {uuidServiceE, "Control point"}, {uuidServiceF, "Sensor measurement"},
                {uuidServiceG, "Sync sensor measurement"}, {uuidServiceH, "Battery"}, {uuidServiceI, "Battery level"},
                {uuidServiceJ, "Low battery"}, {uuidDescriptor, "Client characteristic configuration"}};
        // A linear scan where the first match wins. The comparison ignores case, so an upper-case
        // "46494854-4443-5365-7276-696365040001" still returns "Battery level". A null uuid never
        // matches and falls through to the default.
        for (String[] name : names) {
            if (name[0].equalsIgnoreCase(uuid)) {
                return name[1];
            }
        }
        // The default is returned unchanged and may itself be null.
        return defaultName;
    }

    /**
     * Each getter below returns the matching static field at call time.
     */
    public final String getCode10() {
        return code10;
    }

    public final String getCode11() {
        return code11;
    }

    public final String getCode14() {
        return code14;
    }

    public final String getCode15() {
        return code15;
    }

    public final String getCode17() {
        return code17;
    }

    public final String getCode21() {
        return code21;
    }

    public final String getUuidDescriptor() {
        return uuidDescriptor;
    }

    public final String getUuidServiceA() {
        return uuidServiceA;
    }

    public final String getUuidServiceB() {
        return uuidServiceB;
    }

    public final String getUuidServiceC() {
        return uuidServiceC;
    }

    public final String getUuidServiceD() {
        return uuidServiceD;
    }

    public final String getUuidServiceE() {
        return uuidServiceE;
    }

    public final String getUuidServiceF() {
        return uuidServiceF;
    }

    public final String getUuidServiceG() {
        return uuidServiceG;
    }

    public final String getUuidServiceH() {
        return uuidServiceH;
    }

    public final String getUuidServiceI() {
        return uuidServiceI;
    }

    public final String getUuidServiceJ() {
        return uuidServiceJ;
    }

    /**
     * The command kinds of the device exchange: reads, writes, measurement and sync, and battery
     * notifications.
     */
    public enum BleCommand {
        READ_VERSION,
        READ_PRODUCT,
        READ_BATTERY,
        WRITE_TIME_SYNC,
        WRITE_PROFILE_SYNC,
        WRITE_CALIBRATION,
        WRITE_USER_ACCOUNT,
        MEASUREMENT,
        SYNC_MEASURE_DATA,
        NOTIFICATION_BATTERY,
        NOTIFICATION_LOW_BATTERY
    }

}
