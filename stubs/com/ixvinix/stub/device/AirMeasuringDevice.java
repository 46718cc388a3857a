/*
 * STAND-IN, NOT THE REAL THING: plays the MyAir air-measuring BLE device, which can't be had here.
 * It holds the device's GATT table and answers the command frames the app writes, as the app's code
 * reads them, with values computed from its own
 * state: battery, firmware, stored records, the air it measures; its firmware-update (SUOTA) service
 * takes a new image and the device restarts on it. It uses android.bluetooth only; test
 * code links it to a BluetoothGatt through Robolectric's Bluetooth shadows (ShadowDeviceLink).
 */
package com.ixvinix.stub.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class AirMeasuringDevice {
    public static final UUID INFO_SERVICE = uuid("010000");
    public static final UUID VERSION = uuid("010001");
    public static final UUID PRODUCT = uuid("010002");
    public static final UUID CONTROL_SERVICE = uuid("030000");
    public static final UUID CONTROL_POINT = uuid("030001");
    public static final UUID MEASUREMENT = uuid("030002");
    public static final UUID SYNC_MEASUREMENT = uuid("030003");
    public static final UUID BATTERY_SERVICE = uuid("040000");
    public static final UUID BATTERY_LEVEL = uuid("040001");
    public static final UUID LOW_BATTERY = uuid("040002");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // the firmware-update (SUOTA) service, published UUIDs
    public static final UUID SUOTA_SERVICE = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
    public static final UUID SUOTA_MEM_DEV = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
    public static final UUID SUOTA_GPIO_MAP = UUID.fromString("724249f0-5ec3-4b5f-8804-42345af08651");
    public static final UUID SUOTA_MEM_INFO = UUID.fromString("6c53db25-47a1-45fe-a022-7c92fb334fd4");
    public static final UUID SUOTA_PATCH_LEN = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
    public static final UUID SUOTA_PATCH_DATA = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
    public static final UUID SUOTA_SERV_STATUS = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");

    public static final String NAME = "MyAir_01";
    public static final String MODEL = "MyAir-S1";
    public static final String PRODUCT_ID = "MA01000000001234";

    private static final int STATUS_OK = 0x00;
    private static final int STATUS_BAD_FRAME = 0x01;
    private static final int STATUS_UNKNOWN_COMMAND = 0x02;

    // firmware: protocol 0.102, software 0.200, hardware DVT 5
    private final byte[] protocolVersion = {0x01, 0x02};
    private byte[] softwareVersion = {0x02, 0x00};
    private final byte[] hardwareVersion = {0x02, 0x05};
    private int battery = 80;
    private int pm25 = 120;
    private int temperatureTenths = 250;
    private int humidityTenths = 600;
    private long clockOffsetMillis;
    private byte[] timeZone = {0x08, 0x00};
    private byte[] autoDetect = {0x00};
    private final int[] lightThresholds = new int[5];
    private String account = "";
    private final List<byte[]> records = new ArrayList<>();
    private int measurements;

    private final List<BluetoothGattService> services = new ArrayList<>();
    /** The clients linked to the device (the app's link, the firmware updater's), each with its subscriptions. */
    private final List<Link> links = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Suota suota = new Suota();

    private static final class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final Set<UUID> notifying = new HashSet<>();

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }
    }

    public AirMeasuringDevice() {
        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(characteristic(VERSION, BluetoothGattCharacteristic.PROPERTY_READ));
        info.addCharacteristic(characteristic(PRODUCT, BluetoothGattCharacteristic.PROPERTY_READ));
        BluetoothGattService control = new BluetoothGattService(CONTROL_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        control.addCharacteristic(characteristic(CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        control.addCharacteristic(characteristic(MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        control.addCharacteristic(characteristic(SYNC_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        BluetoothGattService power = new BluetoothGattService(BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        power.addCharacteristic(characteristic(BATTERY_LEVEL,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        power.addCharacteristic(characteristic(LOW_BATTERY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        services.add(info);
        services.add(control);
        services.add(power);
        services.add(suota.service());
        refreshReadValues();
    }

    private static UUID uuid(String tail) {
        return UUID.fromString("46494854-4443-5365-7276-696365" + tail);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** The GATT table the device serves. */
    public List<BluetoothGattService> getServices() {
        return services;
    }

    /** The air the next measurement finds: PM2.5, temperature and humidity in tenths. */
    public void setAir(int pm25, int temperatureTenths, int humidityTenths) {
        this.pm25 = pm25;
        this.temperatureTenths = temperatureTenths;
        this.humidityTenths = humidityTenths;
    }

    public void setBattery(int battery) {
        this.battery = battery;
        refreshReadValues();
    }

    /** What the app last set: the account (0x17), the light thresholds (0x14), the time zone bytes (0x10). */
    public String getAccount() {
        return account;
    }

    public int[] getLightThresholds() {
        return lightThresholds.clone();
    }

    public byte[] getTimeZone() {
        return timeZone.clone();
    }

    /** The auto-detect profile (0x11): 01 morning rate night rate, or 00. */
    public byte[] getAutoDetect() {
        return autoDetect.clone();
    }

    /** The device's clock (set by time sync 0x10), in UTC milliseconds. */
    public long getClockMillis() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** The records it holds, not yet synced and cleared (0x21). */
    public int getRecordCount() {
        return records.size();
    }

    /** A measurement taken while no app listens (as 0x15 does): its record is kept for a record sync. */
    public void measureAlone() {
        measure();
    }

    private BluetoothGattCharacteristic find(UUID uuid) {
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The readable values: version (B), product (C) and battery level (I). */
    private void refreshReadValues() {
        ByteArrayOutputStream version = new ByteArrayOutputStream();
        version.write(protocolVersion, 0, 2);
        version.write(MODEL.getBytes(StandardCharsets.UTF_8), 0, 8);
        version.write(softwareVersion, 0, 2);
        version.write(hardwareVersion, 0, 2);
        find(VERSION).setValue(version.toByteArray());
        find(PRODUCT).setValue(("A001" + PRODUCT_ID).getBytes(StandardCharsets.UTF_8));
        find(BATTERY_LEVEL).setValue(new byte[]{(byte) battery});
    }

    /**
     * Links the device to a client's GATT: returns the callback to install in the client's place,
     * which passes every event on to the client's callback and lets the device see the writes.
     */
    public BluetoothGattCallback link(BluetoothGatt gatt, BluetoothGattCallback appCallback) {
        links.removeIf(l -> l.gatt == gatt);
        Link link = new Link(gatt, appCallback);
        links.add(link);
        BluetoothGattCallback app = appCallback;
        Set<UUID> notifying = link.notifying;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                links.remove(link);
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    links.add(link);
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                app.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (CONTROL_POINT.equals(c.getUuid()) && c.getValue() != null) {
                    byte[] frame = c.getValue().clone();
                    handler.post(() -> answer(frame));
                }
                if (SUOTA_SERVICE.equals(c.getService().getUuid()) && c.getValue() != null) {
                    byte[] value = c.getValue().clone();
                    handler.post(() -> suota.write(c.getUuid(), value));
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (CCC.equals(d.getUuid())) {
                    byte[] v = d.getValue();
                    if (v != null && v.length > 0 && (v[0] & 0x01) != 0) {
                        notifying.add(d.getCharacteristic().getUuid());
                    } else {
                        notifying.remove(d.getCharacteristic().getUuid());
                    }
                }
                app.onDescriptorWrite(g, d, status);
            }
        };
    }

    private void notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = find(uuid);
        c.setValue(value);
        for (Link link : new ArrayList<>(links)) {
            if (!link.notifying.contains(uuid)) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= 33) {
                link.app.onCharacteristicChanged(link.gatt, c, value);
            } else {
                link.app.onCharacteristicChanged(link.gatt, c);
            }
        }
    }

    /** Reply on the control point: 00 op len 000000 op status [extra]. */
    private void reply(int op, int status, byte... extra) {
        byte[] r = new byte[8 + extra.length];
        r[1] = (byte) op;
        r[2] = (byte) (2 + extra.length);
        r[6] = (byte) op;
        r[7] = (byte) status;
        System.arraycopy(extra, 0, r, 8, extra.length);
        notify(CONTROL_POINT, r);
    }

    /** A command frame: [0]=00 [1]=opcode [2]=payload length [3..5]=000000 [6..]=payload. */
    void answer(byte[] frame) {
        if (frame.length < 6 || frame.length != 6 + (frame[2] & 0xFF)) {
            reply(frame.length > 1 ? frame[1] & 0xFF : 0, STATUS_BAD_FRAME);
            return;
        }
        int op = frame[1] & 0xFF;
        byte[] p = Arrays.copyOfRange(frame, 6, frame.length);
        switch (op) {
            case 0x10: // time sync: 01 year(LE) month day hour min sec weekday tz1 tz2, UTC
                if (p.length != 11) {
                    reply(op, STATUS_BAD_FRAME);
                    return;
                }
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utc.clear();
                utc.set((p[1] & 0xFF) | (p[2] & 0xFF) << 8, p[3] - 1, p[4], p[5], p[6], p[7]);
                clockOffsetMillis = utc.getTimeInMillis() - System.currentTimeMillis();
                timeZone = new byte[]{p[9], p[10]};
                reply(op, STATUS_OK);
                return;
            case 0x11: // auto-detect: 01 morning rate night rate, or 00 (off)
                autoDetect = p;
                reply(op, STATUS_OK);
                return;
            case 0x14: // light thresholds: 01 09 then five uint16 LE
                if (p.length != 12) {
                    reply(op, STATUS_BAD_FRAME);
                    return;
                }
                for (int i = 0; i < 5; i++) {
                    lightThresholds[i] = (p[2 + 2 * i] & 0xFF) | (p[3 + 2 * i] & 0xFF) << 8;
                }
                reply(op, STATUS_OK);
                return;
            case 0x15: // measure: no reply on the control point, readings come on the measurement characteristic
                measure();
                return;
            case 0x17: // user account: 01 then up to 11 ASCII bytes, zero padded
                account = new String(p, 1, p.length - 1, StandardCharsets.US_ASCII).replace("\0", "");
                reply(op, STATUS_OK);
                return;
            case 0x21: // record sync: 01 01 sends the stored records, 00 01 clears them
                if (p.length == 2 && p[0] == 1) {
                    sendRecords();
                } else {
                    records.clear();
                    reply(op, STATUS_OK);
                }
                return;
            default:
                reply(op, STATUS_UNKNOWN_COMMAND);
        }
    }

    /** Two intermediate readings (seq 0000) rising to the air's value, then the final, stored record. */
    private void measure() {
        notify(MEASUREMENT, record(0, pm25 / 3));
        notify(MEASUREMENT, record(0, pm25 * 2 / 3));
        measurements++;
        byte[] last = record(measurements, pm25);
        records.add(last);
        notify(MEASUREMENT, last);
        setBattery(Math.max(0, battery - 1));
        notify(BATTERY_LEVEL, new byte[]{(byte) battery});
        if (battery < 10) {
            notify(LOW_BATTERY, new byte[]{(byte) battery});
        }
    }

    /** An 18-byte record: seq(LE) time(LE s) tz version trigger power pm25(LE) cover temp(LE) humidity(LE). */
    private byte[] record(int seq, int pm) {
        long seconds = (System.currentTimeMillis() + clockOffsetMillis) / 1000;
        byte[] r = new byte[18];
        r[0] = (byte) seq;
        r[1] = (byte) (seq >> 8);
        for (int i = 0; i < 4; i++) {
            r[2 + i] = (byte) (seconds >> (8 * i));
        }
        r[6] = timeZone[0];
        r[7] = timeZone[1];
        r[8] = 1;
        r[9] = 3; // started by the app
        r[10] = (byte) battery;
        r[11] = (byte) pm;
        r[12] = (byte) (pm >> 8);
        r[13] = 0;
        r[14] = (byte) temperatureTenths;
        r[15] = (byte) (temperatureTenths >> 8);
        r[16] = (byte) humidityTenths;
        r[17] = (byte) (humidityTenths >> 8);
        return r;
    }

    /**
     * The count reply, then the records in packets of at most 20 bytes: the first with an 8-byte
     * header (index, total data length uint32 LE at [3..6], record count), the others with a 3-byte
     * header (index). The data ends with the two bytes 00 00 that the app checks.
     */
    private void sendRecords() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] r : records) {
            data.write(r, 0, r.length);
        }
        int length = data.size();
        if (length > 0) {
            data.write(0);
            data.write(0);
        }
        byte[] all = data.toByteArray();
        List<byte[]> packets = new ArrayList<>();
        int at = 0;
        while (at < all.length) {
            boolean first = packets.isEmpty();
            int header = first ? 8 : 3;
            int n = Math.min(20 - header, all.length - at);
            byte[] packet = new byte[header + n];
            packet[0] = (byte) packets.size();
            packet[1] = (byte) (packets.size() >> 8);
            if (first) {
                for (int i = 0; i < 4; i++) {
                    packet[3 + i] = (byte) (length >> (8 * i));
                }
                packet[7] = (byte) records.size();
            }
            System.arraycopy(all, at, packet, header, n);
            packets.add(packet);
            at += n;
        }
        reply(0x21, STATUS_OK, (byte) packets.size(), (byte) (packets.size() >> 8));
        for (byte[] packet : packets) {
            notify(SYNC_MEASUREMENT, packet);
        }
    }
    /** The software version it reports, as the app shows it ("0.200"). */
    public String getSoftwareVersion() {
        String hex = String.format("%02x%02x", softwareVersion[0], softwareVersion[1]);
        return hex.charAt(0) + "." + hex.substring(1);
    }

    /**
     * The firmware-update (SUOTA) service: a memory-device command starts an image (status 0x10),
     * patch data is taken in blocks of the set patch length (status 0x02 after each), end of transfer
     * (FE) checks the image header "<MODEL> FW <version>" (0x02, or 0x12 bad header / 0x15 same image)
     * and reboot (FD) restarts the device on the new image: the links drop and the version it reports
     * is the image's.
     */
    private final class Suota {
        private static final int IMG_STARTED = 0x10;
        private static final int CMP_OK = 0x02;
        private static final int INVAL_IMG_HDR = 0x12;
        private static final int SAME_IMG_ERR = 0x15;
        private static final int INVAL_MEM_TYPE = 0x08;

        private final ByteArrayOutputStream image = new ByteArrayOutputStream();
        private int patchLength = 20;
        private int blockBytes;
        private boolean started;
        private byte[] accepted;

        BluetoothGattService service() {
            BluetoothGattService s = new BluetoothGattService(SUOTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
            s.addCharacteristic(characteristic(SUOTA_MEM_DEV, write | BluetoothGattCharacteristic.PROPERTY_READ));
            s.addCharacteristic(characteristic(SUOTA_GPIO_MAP, write | BluetoothGattCharacteristic.PROPERTY_READ));
            s.addCharacteristic(characteristic(SUOTA_MEM_INFO, BluetoothGattCharacteristic.PROPERTY_READ));
            s.addCharacteristic(characteristic(SUOTA_PATCH_LEN, write | BluetoothGattCharacteristic.PROPERTY_READ));
            s.addCharacteristic(characteristic(SUOTA_PATCH_DATA, write | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
            s.addCharacteristic(characteristic(SUOTA_SERV_STATUS,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY));
            return s;
        }

        private void status(int value) {
            AirMeasuringDevice.this.notify(SUOTA_SERV_STATUS, new byte[]{(byte) value});
        }

        void write(UUID uuid, byte[] value) {
            if (SUOTA_MEM_DEV.equals(uuid) && value.length == 4) {
                int command = value[3] & 0xFF;
                if (command == 0xFE) {
                    endOfTransfer();
                } else if (command == 0xFD) {
                    reboot();
                } else if (command == 0xFF) {
                    started = false;
                    image.reset();
                } else if ((command & 0xF0) == 0x10) { // 0x1m: start an image in memory type m
                    started = true;
                    accepted = null;
                    image.reset();
                    blockBytes = 0;
                    status(IMG_STARTED);
                } else {
                    status(INVAL_MEM_TYPE);
                }
            } else if (SUOTA_PATCH_LEN.equals(uuid) && value.length == 2) {
                patchLength = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
            } else if (SUOTA_PATCH_DATA.equals(uuid) && started) {
                image.write(value, 0, value.length);
                blockBytes += value.length;
                if (blockBytes >= patchLength) {
                    blockBytes = 0;
                    status(CMP_OK);
                }
            }
        }

        /** The image header: "<model> FW <d.ddd>\n"; the version digits are the reported bytes' hex digits. */
        private void endOfTransfer() {
            // No CRC is checked here; a real SUOTA device checks the image CRC at end of transfer
            // and can answer CRC_ERR.
            byte[] bytes = image.toByteArray();
            String text = new String(bytes, 0, Math.min(bytes.length, 32), StandardCharsets.US_ASCII);
            int newline = text.indexOf('\n');
            String[] header = newline < 0 ? new String[0] : text.substring(0, newline).split(" ");
            if (!started || header.length != 3 || !header[0].equalsIgnoreCase(MODEL) || !header[1].equals("FW")
                    || !header[2].matches("\\d\\.\\d{3}")) {
                status(INVAL_IMG_HDR);
                return;
            }
            String digits = header[2].replace(".", "");
            byte[] version = {(byte) Integer.parseInt(digits.substring(0, 2), 16), (byte) Integer.parseInt(digits.substring(2), 16)};
            if (Arrays.equals(version, softwareVersion)) {
                status(SAME_IMG_ERR);
                return;
            }
            accepted = version;
            status(CMP_OK);
        }

        private void reboot() {
            if (accepted != null) {
                softwareVersion = accepted;
                refreshReadValues();
            }
            started = false;
            accepted = null;
            image.reset();
            for (Link link : new ArrayList<>(links)) {
                link.gatt.disconnect();
            }
            links.clear();
        }
    }
}
