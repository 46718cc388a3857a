package com.ixvinix.myair.ble;

/**
 * Singleton holder for the BLE UUID strings and short codes used by the device link; every value
 * is a mutable static behind a read-only getter.
 */
public final class BleUuids {

    private static String code10 = "10";

    private static String code11 = "11";

    private static String code14 = "14";

    private static String code15 = "15";

    private static String code17 = "17";

    private static String code21 = "21";

    /**
     * Standard Client Characteristic Configuration descriptor, written to switch notifications on
     * for a characteristic.
     */
    private static String uuidDescriptor = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * The service strings share one base and differ only in the trailing groups, so the first
     * differing digits mark the group and the last ones the member.
     */
    private static String uuidServiceA = "46494854-4443-5365-7276-696365010000";

    private static String uuidServiceB = "46494854-4443-5365-7276-696365010001";

    private static String uuidServiceC = "46494854-4443-5365-7276-696365010002";

    private static String uuidServiceD = "46494854-4443-5365-7276-696365030000";

    private static String uuidServiceE = "46494854-4443-5365-7276-696365030001";

    private static String uuidServiceF = "46494854-4443-5365-7276-696365030002";

    private static String uuidServiceG = "46494854-4443-5365-7276-696365030003";

    private static String uuidServiceH = "46494854-4443-5365-7276-696365040000";

    private static String uuidServiceI = "46494854-4443-5365-7276-696365040001";

    private static String uuidServiceJ = "46494854-4443-5365-7276-696365040002";

    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    public static final BleUuids INSTANCE = new BleUuids();

    private BleUuids() {
    }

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
     * Commands the BLE layer can issue or receive; names are matched by identity, so reordering is
     * safe only where no ordinal is stored.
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
