/*
 * Serializable holder for one Bluetooth LE result: a uuid, whether it came from a characteristic
 * or a descriptor, a status, a name and a byte payload. Every field starts null and is filled by
 * its setter. getData/setData and getValue/setValue read and write the same data field, so either
 * pair sees what the other stored. The static isReadable, isWritable and isNotifiable methods
 * forward to one shared Companion that tests bits of a properties integer.
 */
package com.ixvinix.bluetooth.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BluetoothLeData implements Serializable{

    /**
     * The one Companion that the static bit-test methods delegate to.
     */
    public static final Companion Companion = new Companion(null);

    // region 私有屬性
    private String uuid;
    private DataType dataType;
    private Integer status;
    /**
     * Backs both accessor pairs; the getters hand back this same array reference, so a caller that
     * changes the bytes changes what this object holds.
     */
    private byte[] data;
    private String name;
    // endregion


    // region 公開屬性
    public final String getUuid() {
        return this.uuid;
    }

    public final DataType getDataType() {
        return this.dataType;
    }

    public final Integer getStatus() {
        return this.status;
    }

    // region setter

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public final void setUnused(Integer count) {
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
    // endregion

    public final String getName() {
        return this.name;
    }

    public final byte[] getData() {
        return this.data;
    }

    /** Same as getData/setData: the handlers read the payload as {@code value}. */
    public final byte[] getValue() {
        return this.data;
    }

    public final void setValue(byte[] value) {
        this.data = value;
    }

    /** Static forms of the Companion's bit tests, as Kotlin callers use them. */
    public static boolean isReadable(int properties) {
        return Companion.isReadable(properties);
    }

    public static boolean isWritable(int properties) {
        return Companion.isWritable(properties);
    }

    public static boolean isNotifiable(int properties) {
        return Companion.isNotifiable(properties);
    }
    // endregion


    public enum DataType {
        CHARACTERISTIC,
        DESCRIPTOR
    }

    public enum Property {
        READ,
        WRITE,
        NOTIFY
    }

    public static final class Companion {
        public final boolean isReadable(int $this$isReadable) {
            // Tests the bit of value 2: properties 10 (binary 1010) gives 10 & 2 = 2, so readable;
            // properties 16 gives 0, so not.
            return ($this$isReadable & 2) != 0;
        }

        public final boolean isWritable(int $this$isWritable) {
            // True when either bit of 12 (value 4 or 8) is set: 10 & 12 = 8, so writable; 2 & 12 =
            // 0, so not.
            return ($this$isWritable & 12) != 0;
        }

        public final boolean isNotifiable(int $this$isNotifiable) {
            // Tests the bit of value 16: 18 & 16 = 16, so notifiable; 10 & 16 = 0, so not.
            return ($this$isNotifiable & 16) != 0;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored and only the private constructor runs; the static
         * Companion field passes null here.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
