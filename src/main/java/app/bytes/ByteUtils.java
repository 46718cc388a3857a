/*
 * Static helpers that turn byte arrays into hex or decimal text, read small big-endian integers
 * from bytes, and parse hex text back into bytes. No method keeps state, and the two BLE-named
 * methods just hand off to the general formatters.
 */
package app.bytes;

public class ByteUtils {
    /**
     * Returns "" for null; each byte becomes two uppercase hex digits, with negative bytes shown
     * unsigned, so {0x0A, -1} gives "0AFF".
     */
    public static String toHexString(byte[] byteArray){
        String returnString = "";
        if (byteArray != null){
            for (byte b:byteArray){
                returnString = returnString + String.format("%02X", b);
            }
        }
        return returnString;
    }
    /**
     * Bytes print as signed values with no separator, so {1, -1} gives "1-1"; null gives "".
     */
    public static String toDecimalString(byte[] byteArray){
        String returnString = "";
        if (byteArray != null){
            for (byte b:byteArray){
                returnString = returnString + String.format("%d", b);
            }
        }
        return returnString;
    }


    /**
     * Joins two bytes big-endian, but the result passes through a short and so is sign-extended:
     * 0x12, 0x34 gives 4660, while 0x80, 0x00 gives -32768.
     */
    public static int combineBytes(byte byte1, byte byte2){
        short m_byte1;
        short m_byte2 = (short)(0xff & byte2);
        m_byte1 = (short)((0xff & byte1) << 8);
        m_byte1 = (short)(m_byte1 | m_byte2);
        return m_byte1;
    }

    /**
     * Reads the first four bytes big-endian into a long so high values stay positive: four 0xFF
     * bytes give 4294967295. Arrays shorter than four throw ArrayIndexOutOfBoundsException.
     */
    public static long readUnsignedInt(byte[] data){
        long result = 0;

        for(int i = 0; i < 4; i++){
            result <<= 8;
            result |= (data[i] & 0xFF);
        }
        return result;
    }


    public static int readUnsignedShort(byte[] data){
        int result = 0;
        // The masks keep the result in 0..65535, so {0xFF, 0x01} gives 65281.
        result = ((data[0] << 8) & 0xFF00) | (data[1] & 0xFF);
        return result;
    }


    public static byte[] fromHexString(String hex) {
        // Integer division drops the last character of an odd-length string.
        byte[] bytes = new byte[hex.length() / 2];
        char[] hexChars = hex.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            int pos = i * 2; // two characters form the hex value.
            bytes[i] = (byte) (hexNibble(hexChars[pos]) << 4 | hexNibble(hexChars[pos + 1]));
        }
        return bytes;
    }

    private static byte hexNibble(char nibble) {
        // Either case is accepted; non-hex characters give -1, which corrupts the high nibble; an
        // odd trailing character is ignored.
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(nibble));
    }


    public static Integer parseHexInteger(String hex){
        // Throws NumberFormatException for non-hex text; "FF" gives 255, and a leading minus sign
        // is accepted.
        return Integer.parseInt(hex, 16);
    }

    public static byte[] intToByte(int intValue){
        byte[] result = new byte[1];
        // Only the low 8 bits survive, so 300 becomes 44.
        result[0] = (byte)(intValue & 0xff);
        return result;
    }

    /** The BLE code's name for toHexString: two uppercase hex digits per byte. */
    public static String byteArrayTo2Hex(byte[] byteArray){
        return toHexString(byteArray);
    }

    /** The BLE code's name for toDecimalString. */
    public static String byteArrayToIntString(byte[] byteArray){
        return toDecimalString(byteArray);
    }
}
