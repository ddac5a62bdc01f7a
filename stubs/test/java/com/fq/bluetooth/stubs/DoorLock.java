/*
 * Stand-in for the door lock, a Bluetooth LE device, built on Robolectric's Bluetooth shadows. It
 * advertises a scan record the app's filter takes (item 2 starts 46 51, item 4 is the name),
 * accepts GATT connections, offers service fff0 with fff1 (notify) and fff2 (write), and answers
 * each frame written to fff2 with an 11-byte notification on fff1 that it computes from its own
 * state: AA 0B cmd d3 d4 d5 d6 battery d8 check 0D.
 */
package com.fq.bluetooth.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.fq.bluetooth.Utils.MyUtils;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * start() names the shadow device, routes its GATT connections to accept() and queues the scan
 * record, so it has to run before the app's scan begins. accept() builds the fff0 service on the
 * connecting shadow and wraps the app's callback. Each write to fff2 is passed on to the app
 * first; then, on a later pass of the main looper, it goes through answer(), and the reply reaches
 * the app as a change on fff1 only if the link is still up. The connection itself is announced
 * through the same looper. answer() logs every frame before checking it, drops malformed ones, and
 * reads or changes udid and name, which tests can also set directly.
 */
public class DoorLock {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final int LOW_BATTERY = 20;

    public final String mac;
    public String name;
    public int battery;
    /** The owner's user id as 8 hex digits, its UDID; null while nobody has bound it. */
    public String udid;
    /** Every frame written to fff2, as hex. */
    public final List<String> frames = new ArrayList<>();
    private ShadowBluetoothGatt connection;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DoorLock(String mac, String name, int battery) {
        this.mac = mac;
        this.name = name;
        this.battery = battery;
    }

    /** Advertises to LE scans and accepts connections. Bluetooth must be on. */
    public DoorLock start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertise(adapter, device, concat(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xF0, (byte) 0xFF,
                        0x04, (byte) 0xFF, 0x46, 0x51, 0x01, 0x02, 0x0A, 0x00},
                item(0x09, name.getBytes(StandardCharsets.US_ASCII))));
        return this;
    }

    /** Puts a scan record on the air for the scans that start from now on. */
    public static void advertise(BluetoothAdapter adapter, BluetoothDevice device, byte[] scanRecord) {
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(scanRecord), -50, 0));
    }

    public static byte[] item(int type, byte[] data) {
        return concat(new byte[]{(byte) (data.length + 1), (byte) type}, data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(a);
        out.writeBytes(b);
        return out.toByteArray();
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                byte[] frame = c.getValue().clone();
                handler.post(() -> {
                    byte[] reply = answer(frame);
                    if (reply != null && shadow.isConnected()) {
                        notify.setValue(reply);
                        app.onCharacteristicChanged(g, notify, reply);
                    }
                });
            }
        });
        connection = shadow;
        handler.post(() -> shadow.notifyConnection(mac));
    }

    /** The reply to one frame, or null for a frame the lock refuses without a word. */
    byte[] answer(byte[] frame) {
        frames.add(MyUtils.printHexString(frame));
        int n = frame.length;
        if (n < 11 || (frame[0] & 0xFF) != 0xAA || (frame[1] & 0xFF) != n || frame[n - 1] != 0x0D || MyUtils.getCheckCode(Arrays.copyOf(frame, n - 2)) != frame[n - 2]) {
            return null;
        }
        int cmd = frame[2] & 0xFF;
        String hex = MyUtils.printHexString(frame);
        String userId = hex.substring(2 * (n - 8), 2 * (n - 4));
        String crc = hex.substring(2 * (n - 4), 2 * (n - 2));
        boolean crcOk = udid != null && crc.equals(MyUtils.getCRC(udid + userId));
        byte low = battery < LOW_BATTERY ? (byte) 0xAA : 0x00;
        byte[] r = new byte[11];
        r[0] = (byte) 0xAA;
        r[1] = 0x0B;
        r[2] = (byte) cmd;
        r[7] = (byte) battery;
        switch (cmd) {
            case 0x01:
                r[3] = udid == null ? (byte) 0x55 : (byte) 0xAA;
                r[5] = low;
                break;
            case 0x02:
                boolean bound = udid == null && crc.equals(MyUtils.getCRC(userId + userId));
                if (bound) {
                    udid = userId;
                }
                r[4] = bound ? (byte) 0xAA : 0x55;
                r[6] = low;
                break;
            case 0x03:
            case 0x05:
            case 0x06:
            case 0x10:
            case 0x11:
                if (!crcOk) {
                    return null;
                }
                r[5] = cmd == 0x03 ? low : (byte) 0xBB;
                break;
            case 0x04:
                if (crcOk) {
                    name = new String(frame, 3, 9, StandardCharsets.UTF_8).replace("\0", "");
                }
                r[4] = crcOk ? (byte) 0xAA : 0x55;
                r[6] = low;
                break;
            case 0x07:
                r[5] = crcOk ? (byte) 0xBB : 0x55;
                break;
            case 0xF1:
                byte[] id = MyUtils.HexString2Bytes(udid == null ? "00000000" : udid);
                System.arraycopy(id, 0, r, 3, 4);
                break;
            case 0xF0:
                udid = null;
                r[3] = (byte) 0xAA;
                break;
            default:
                return null;
        }
        r[9] = MyUtils.getCheckCode(Arrays.copyOf(r, 9));
        r[10] = 0x0D;
        return r;
    }
}
