/*
 * Gathers stateless helpers for screen units, the app version, hex conversion, checksums for
 * device commands, and Bluetooth state checks that show a toast on failure. The hex helpers turn
 * byte arrays into uppercase two-digit hex text and back. The CRC helpers accept either hex text
 * or raw bytes.
 */
package com.fq.bluetooth.Utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fq.bluetooth.R;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.ByteUtils;

public class MyUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前应用版本名
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Stays null when the package lookup fails, so callers may receive null.
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String printHexString(byte[] b) {
        String a = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF makes the byte unsigned, and single digits get a leading zero, so
            // {0x0A, (byte) 0xFF} becomes "0AFF".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            a = a + hex.toUpperCase();
        }
        return a;

    }

    public static byte[] HexString2Bytes(String src) {
        // Each pair of characters forms one byte; with an odd length the last character is
        // ignored.
        byte[] ret = new byte[src.length() / 2];
        byte[] tmp = src.getBytes();
        for (int i = 0; i < ret.length; i++) {
            ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
        }
        return ret;
    }

    public static byte uniteBytes(byte src0, byte src1) {
        // Each character is parsed as one hex digit, and the first is shifted into the high
        // nibble: 'A','5' gives 0xA0 ^ 0x05 = 0xA5.
        byte b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        return (byte) (b0 ^ b1);
    }

    /**
     * 求CRC校验值
     *
     * @param cmd 求CRC校验值的字符串，输入格式要求"AA FF 03..."
     * @return CRC校验值
     */
    public static String getCRC(String cmd) {
        String st = cmd.replace(" ", "");
        int len = st.length();
        // Odd-length hex text, after spaces are removed, yields "0000" without computing anything.
        if (len % 2 != 0) {
            return "0000";
        }
        len = len / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.valueOf(st.substring(i * 2, (i + 1) * 2), 16).intValue();
        }
        return getCRC(data);
    }

    /**
     * 计算并返回crc的十六进制字符串
     *
     * @param data byte数组
     * @return CRC效验码
     */
    public static String getCRC(byte[] data) {
        // This is CRC-16 with start value 0xFFFF and reflected polynomial 0xA001, processed least
        // significant bit first, as in Modbus.
        int iCrc = 0xffff;
        int iLen = data.length;
        for (int i = 0; i < iLen; i++) {
            iCrc ^= data[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                if ((iCrc & 0x01) != 0) {
                    iCrc = (iCrc >> 1) ^ 0xA001;
                } else {
                    iCrc = iCrc >> 1;
                }
            }
        }
        String CRC16 = Integer.toHexString(iCrc).toUpperCase();
        // Pads to four digits on the left, so 0xAB becomes "00AB".
        if (CRC16.length() != 4) {
            StringBuffer s = new StringBuffer("0000");
            CRC16 = s.replace(4 - CRC16.length(), 4, CRC16).toString();
        }
        // Swaps the two bytes so the low byte comes first: "1234" is returned as "3412".
        CRC16 = CRC16.substring(2, 4) + CRC16.substring(0, 2);
        return CRC16;
    }


    public static byte getCheckCode(byte[] datas) {
        byte[] checkCode = new byte[2];
        byte total = 0;
        for (int i = 0; i < datas.length; i++) {
            // total is a byte, so the sum wraps modulo 256, and the value returned is that wrapped
            // byte; for example 0x80 + 0x90 gives 0x10.
            total += datas[i];
        }
        checkCode[0] = (byte) ((total & 0xff00) >> 8);
        checkCode[1] = (byte) (total & 0x00ff);
        return checkCode[1];
    }

    /**
     * 是否打开了蓝牙
     */
    public static boolean isOpenBuleTooth(Context context) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Shows a toast when Bluetooth is off and still returns the adapter's current state.
        if (!mBluetoothAdapter.isEnabled()) {
            ToastUtil.showShort(context, R.string.blue_tooth_no_open);
        }
        return mBluetoothAdapter.isEnabled();
    }

    public static boolean isConnected(Context context, BleGattService gattService) {
        // A null service counts as not connected and triggers a toast.
        if (gattService == null) {
            ToastUtil.showShort(context, R.string.connect_fail_tip);
        }
        return gattService != null;
    }

    public static String byteToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte aData : data) {
                // Each byte becomes the char with its unsigned value, so 0x41 gives 'A'. On any
                // exception the library's own conversion is returned instead.
                sb.append(String.format("%c", aData & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return ByteUtils.byteToString(data);
        }
    }

}
