/*
 * Converts between strings, byte streams and hexadecimal text. readStreamToString drains a stream
 * into memory and drops newlines. hexToString and stringToHex map each byte to two uppercase hex
 * digits and back using the platform default charset, while bytesToHex emits lowercase digits.
 */
package lib.ys.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HexUtils {
    private static final String TAG = HexUtils.class.getSimpleName();

    private static final int BUFFER_SIZE = 1024;

    public static String readStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // An available() of 0 can mean only that no bytes are ready yet, so a fixed 1024-byte
        // buffer is read until end of stream.
        if (in.available() == 0) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;

            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

        } else {
            // Otherwise the buffer is sized to the bytes available now, and reading continues with
            // it until end of stream.
            byte[] data = new byte[in.available()];
            int len;

            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
        }

        // Decodes with the platform default charset; only \n is removed, so the \r of a \r\n pair
        // stays.
        String str = new String(out.toByteArray());
        return str.replaceAll("\n", ""); // 删除换行符
    }

    public static InputStream openStringStream(String string) throws Exception {
        // ISO-8859-1 turns each char up to 0xFF into exactly one byte.
        byte[] buf = string.getBytes("ISO-8859-1");
        return new ByteArrayInputStream(buf);
    }

    public static String hexToString(String hex) {
        String hexString = "0123456789ABCDEF";

        if (null == hex || "".equals(hex)) {
            return null;
        }

        char[] hexs = hex.toCharArray();
        // Two hex digits make one byte, so "4A61" yields 2 bytes, and an odd trailing digit is
        // ignored.
        byte[] bytes = new byte[hex.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            // High digit times 16 plus low digit, matched without regard to case: "4a" gives 4 *
            // 16 + 10 = 74.
            n = hexString.indexOf(Character.toUpperCase(hexs[2 * i])) * 16;
            n += hexString.indexOf(Character.toUpperCase(hexs[2 * i + 1]));
            bytes[i] = (byte) (n & 0xff);
        }

        return new String(bytes);

    }

    public static String stringToHex(String string) {
        String hexString = "0123456789ABCDEF";
        char[] hexs = hexString.toCharArray();

        // 将每个字节转化成两位16进制字符
        StringBuilder sb = new StringBuilder("");
        byte[] bytes = string.getBytes();
        int bit;
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps the high nibble of the sign-extended byte before the shift, so (byte)
            // 0xE4 gives index 14, 'E', and the low nibble then gives '4'.
            bit = (bytes[i] & 0x0f0) >> 4;
            sb.append(hexs[bit]);
            bit = bytes[i] & 0x0f;
            sb.append(hexs[bit]);
        }

        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            // The 0xFF mask avoids sign extension, and a single-digit result gets a leading zero,
            // so 5 becomes "05".
            hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }

        return result;
    }


}
