/*
 * Turns raw bytes read from a BLE device into fields on a BleDevice, and maps discovered GATT
 * services onto the characteristic slots of a BleDeviceProtocolData. parseGattServices runs on
 * service discovery and picks out characteristics by service and characteristic UUID.
 * parseCharacteristic later sends each read value, by its UUID string, to a handler. Each handler
 * decodes fixed byte offsets and writes the results onto the BleDevice it was given. The shared
 * date formatter in the companion is changed on every measurement parse.
 */
package com.ixvinix.myair.location

import android.bluetooth.BluetoothGattService
import android.util.Log
import app.bytes.ByteUtils as ByteUtil
import com.ixvinix.bluetooth.model.BluetoothLeData
import com.ixvinix.myair.ble.BleUuids
import com.ixvinix.myair.db.entity.BleMeasurementData
import com.ixvinix.myair.pollutant.DetectType
import com.ixvinix.myair.service.model.BleDevice
import com.ixvinix.myair.service.model.BleDeviceProtocolData
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.TimeZone

class BleDataParser {

    companion object {
        val TAG: String = BleDataParser::class.java.name
        /**
         * Shared by every call to parseMeasurement, which sets its zone to UTC before each use.
         */
        val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

        /**
         * Each byte becomes hex with no leading zero, so 0x05 gives "5" and 0x1A gives "1A", and
         * the output length varies with the values.
         */
        private fun bytesToHexUnpadded(data: ByteArray): String {
            val sb = StringBuilder()
            for (b in data) {
                sb.append(String.format("%X", b))
            }
            return sb.toString()
        }

        /**
         * Each byte becomes exactly two uppercase hex digits, so {0x05, 0x1A} gives "051A".
         */
        private fun bytesToHex(data: ByteArray): String {
            val sb = StringBuilder()
            for (b in data) {
                sb.append(String.format("%02X", b))
            }
            return sb.toString()
        }

        private fun decodeUtf8(bytes: ByteArray): String {
            return String(bytes, StandardCharsets.UTF_8)
        }

        /**
         * Decodes one measurement record at fixed offsets 0 to 17 and hands it to bleDevice. Any
         * exception, such as one from an array shorter than 18 bytes, reports null instead, so the
         * device gets either a full record or none.
         */
        private fun parseMeasurement(bytes: ByteArray, bleDevice: BleDevice) {
            try {
                val bleMeasurementData = BleMeasurementData()
                bleMeasurementData.setSeqNum(ByteUtil.toHexString(bytes.copyOfRange(0, 2)))

                // Bytes 2..5 are reversed before they are read. The value counts seconds, so it is
                // multiplied by 1000 to get epoch milliseconds for the formatter.
                var tempHex = bytes.copyOfRange(2, 6)
                tempHex.reverse()
                val num = ByteUtil.readUnsignedInt(tempHex)
                val time: Long = 1000 * num
                isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                bleMeasurementData.utcTime = isoDateFormat.format(time)

                Log.d(TAG, "=== ${bleMeasurementData.utcTime}")

                // The zone offset comes from bytes 6..7 as hex text. A first digit of "1" means
                // negative and any other digit gives "+". The second digit is the hours and the
                // last two are the minutes, each padded to two digits, so 5 hours becomes "05".
                val temp = ByteUtil.toHexString(bytes.copyOfRange(6, 8))
                var timezone = "+"
                var temp1 = temp.substring(0, 1)
                if (temp1.equals("1", true)) {
                    timezone = "-"
                }
                temp1 = temp.substring(1, 2)
                val num1 = ByteUtil.parseHexInteger(temp1)

                if (num1 < 10) {
                    timezone += "0$num1"
                } else {
                    timezone += "$num1"
                }

                temp1 = temp.substring(2, 4)
                val num2 = ByteUtil.parseHexInteger(temp1)

                if (num2 < 10) {
                    timezone += "0$num2"
                } else {
                    timezone += "$num2"
                }
                bleMeasurementData.timeZone = timezone

                bleMeasurementData.setVersion(ByteUtil.byteArrayToIntString(bytes.copyOfRange(8, 9)))
                var t = ByteUtil.byteArrayToIntString(bytes.copyOfRange(9, 10))
                val detectTypeFinder = DetectType.finder
                // Byte 9 picks the trigger through toTrigger, and the DetectType finder turns it
                // into the stored code.
                bleMeasurementData.setTrigger(detectTypeFinder.toCode(toTrigger(t)))
                // Power is byte 10 in decimal; a Kotlin Byte is signed, so 0xFF yields "-1".
                t = bytes.copyOfRange(10, 11)[0].toString()
                bleMeasurementData.setPower(t)
                // PM2.5 comes from bytes 11..12, reversed before being read as an unsigned short.
                tempHex = bytes.copyOfRange(11, 13)
                tempHex.reverse()
                t = ByteUtil.readUnsignedShort(tempHex).toString()
                bleMeasurementData.setPM25(t)
                t = ByteUtil.byteArrayToIntString(bytes.copyOfRange(13, 14))
                // Cover is true only when byte 13 reads as "1".
                bleMeasurementData.setCover(t.equals("1", true))
                tempHex = bytes.copyOfRange(14, 16)
                tempHex.reverse()
                // Temperature and humidity both hold tenths: the reversed two bytes are read as an
                // integer and divided by 10, so 235 is stored as "23.5".
                t = ByteUtil.parseHexInteger(ByteUtil.toHexString(tempHex)).toFloat().div(10).toString()
                bleMeasurementData.setTemperature(t)
                tempHex = bytes.copyOfRange(16, 18)
                tempHex.reverse()
                t = ByteUtil.parseHexInteger(ByteUtil.toHexString(tempHex)).toFloat().div(10).toString()
                bleMeasurementData.setHumidity(t)
                bleDevice.setCustomControlCommandResult(bleMeasurementData)
            } catch (e: Exception) {
                bleDevice.setCustomControlCommandResult(null)
            }
        }

        private fun handleBatteryLevel(bytes: ByteArray, bleDevice: BleDevice) {
            val batt = ByteUtil.byteArrayToIntString(bytes)
            bleDevice.setBatteryLevel(batt)
        }

        private fun handleControlPoint(bytes: ByteArray, bleDevice: BleDevice) {
            // Stores the raw control-point reply as two-digit hex, so {0x01, 0x00} gives "0100".
            val s = bytesToHex(bytes)
            bleDevice.setControlPointCommandResult(s);
        }

        private fun handleSensorMeasurement(bytes: ByteArray, bleDevice: BleDevice) {
            parseMeasurement(bytes, bleDevice)
        }

        private fun handleProductInfo(bytes: ByteArray, bleDevice: BleDevice) {
            // Needs at least 20 bytes: 4 for the product data and 16 for the product id, both
            // UTF-8. Bytes after index 19 are ignored.
            if (bytes.size < 20) {
                Log.w(TAG, "Product info too short: ${bytes.size}")
                return
            }
            bleDevice.setProductData(decodeUtf8(bytes.copyOfRange(0, 4)))
            bleDevice.setProductId(decodeUtf8(bytes.copyOfRange(4, 20)))
        }

        /**
         * Synced records use the same layout as live measurements, so both go through
         * parseMeasurement.
         */
        private fun handleSyncSensorMeasurement(bytes: ByteArray, bleDevice: BleDevice) {
            parseMeasurement(bytes, bleDevice)
        }

        private fun handleVersionInfo(bytes: ByteArray, bleDevice: BleDevice) {
            // Needs 14 bytes: protocol version at 0..1, model name at 2..9, software version at
            // 10..11 and hardware version at 12..13.
            if (bytes.size < 14) {
                Log.w(TAG, "Version info too short: ${bytes.size}")
                return
            }
            bleDevice.protocolVersion = bytesToHex(bytes.copyOfRange(0, 2))
            // A dot goes after the first hex digit, so bytes 0x12 0x34 become "1.234". The
            // software version below is built the same way.
            bleDevice.protocolVersion = bleDevice.protocolVersion.substring(0, 1) +
                    "." + bleDevice.protocolVersion.substring(1)

            bleDevice.setModelName(decodeUtf8(bytes.copyOfRange(2, 10)))

            bleDevice.swVersion = bytesToHex(bytes.copyOfRange(10, 12))
            bleDevice.swVersion = bleDevice.swVersion.substring(0, 1) +
                    "." + bleDevice.swVersion.substring(1)

            // Unpadded hex, so bytes 0x02 0x05 give "25".
            bleDevice.hwVersion = bytesToHexUnpadded(bytes.copyOfRange(12, 14))

            var majorVersion: String
            majorVersion = bleDevice.hwVersion.substring(0, 1)
            // The first digit names the build stage: "1" gives EVT, "2" DVT, "3" PVT, and any
            // other digit gives no prefix.
            when (majorVersion) {
                "1" -> majorVersion = "EVT "
                "2" -> majorVersion = "DVT "
                "3" -> majorVersion = "PVT "
                else -> majorVersion = ""
            }
            // Only the second character is kept, so "25" ends up as "DVT 5" and any further digits
            // are dropped.
            bleDevice.hwVersion = majorVersion + bleDevice.hwVersion[1]
        }

        /**
         * "1" maps to USER, "2" to AUTO, and every other value to APP.
         */
        private fun toTrigger(value: String): DetectType {
            var type: DetectType
            when (value) {
                "1" -> {
                    type = DetectType.USER;
                }
                "2" -> {
                    type = DetectType.AUTO;
                }
                else -> {
                    type = DetectType.APP
                }
            }
            return type
        }

        /**
         * Routes by the UUID string in bleLeData.name and ignores names that match none of the
         * six. A matched entry with null data throws.
         */
        fun parseCharacteristic(bleLeData: BluetoothLeData, bleDevice: BleDevice) {
            if (bleLeData.name == BleUuids.uuidServiceB) {
                handleVersionInfo(bleLeData.data!!, bleDevice)
            } else if (bleLeData.name == BleUuids.uuidServiceC) {
                handleProductInfo(bleLeData.data!!, bleDevice)
            } else if (bleLeData.name == BleUuids.uuidServiceE) {
                handleControlPoint(bleLeData.data!!, bleDevice)
            } else if (bleLeData.name == BleUuids.uuidServiceF) {
                handleSensorMeasurement(bleLeData.data!!, bleDevice)
            } else if (bleLeData.name == BleUuids.uuidServiceG) {
                handleSyncSensorMeasurement(bleLeData.data!!, bleDevice)
            } else if (bleLeData.name == BleUuids.uuidServiceI) {
                handleBatteryLevel(bleLeData.data!!, bleDevice)
            }
        }

        /**
         * Keeps only characteristics under three services: version and product under uuidServiceA,
         * control point and both measurements under uuidServiceD, and battery and low battery
         * under uuidServiceH. Services and characteristics with other UUIDs are skipped.
         */
        fun parseGattServices(gattServices: List<BluetoothGattService>): BleDeviceProtocolData {
            val bleDeviceProtocolData = BleDeviceProtocolData()
            for (service in gattServices) {
                val gattCharacteristics = service.characteristics
                val characteristicList = gattCharacteristics.toList()

                if (service.uuid.toString() == BleUuids.uuidServiceA) {
                    for (characteristic in characteristicList) {
                        when (characteristic.uuid.toString()) {
                            BleUuids.uuidServiceB -> {
                                bleDeviceProtocolData.setVersionCharacteristic(characteristic)
                            }
                            BleUuids.uuidServiceC -> {
                                bleDeviceProtocolData.setProductCharacteristic(characteristic)
                            }
                        }
                    }
                } else if (service.uuid.toString() == BleUuids.uuidServiceD) {
                    for (characteristic in characteristicList) {
                        when (characteristic.uuid.toString()) {
                            BleUuids.uuidServiceE -> {
                                bleDeviceProtocolData.setControlPointCharacteristic(characteristic)
                            }
                            BleUuids.uuidServiceF -> {
                                bleDeviceProtocolData.setSensorMeasurementCharacteristic(characteristic)
                            }
                            BleUuids.uuidServiceG -> {
                                bleDeviceProtocolData.setSyncSensorMeasurementCharacteristic(characteristic)
                            }
                        }
                    }
                } else if (service.uuid.toString() == BleUuids.uuidServiceH) {
                    for (characteristic in characteristicList) {
                        when (characteristic.uuid.toString()) {
                            BleUuids.uuidServiceI -> {
                                bleDeviceProtocolData.setBatteryLevelCharacteristic(characteristic)
                            }
                            BleUuids.uuidServiceJ -> {
                                bleDeviceProtocolData.setLowBatteryLevelCharacteristic(characteristic)
                            }
                        }
                    }
                }
            }
            return bleDeviceProtocolData
        }
    }
}
