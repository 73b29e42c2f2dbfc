package com.plk.bluetoothlesdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the PLK Bluetooth LE card reader SDK's BluetoothLeManager (a device, not served).
 * No reader is in range unless one is given to attach(Reader): a scan then finds it at ADDRESS,
 * connect links to it, the card calls report the card it holds and transceive passes the hex
 * commands to that card. Scan and connect report on the main looper, as a real radio does.
 */
public class BluetoothLeManager {

    /** A reader in range: the UID of the card on it (null when no card is on it) and the card's answers. */
    public interface Reader {
        byte[] uid();

        byte[] transceive(byte[] command);
    }

    /** Address the attached reader is found at; the device's name is its own (set by whoever builds it). */
    public static final String ADDRESS = "00:11:22:33:44:55";

    private static volatile Reader attached;

    /** Puts a reader in range (null takes it away). */
    public static void attach(Reader reader) {
        attached = reader;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled;
    private volatile Reader connected;

    public BluetoothLeManager(Context context) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void startScan(final BluetoothScanListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!enabled) {
                    listener.onScanFailed("Bluetooth is off");
                    return;
                }
                ArrayList<BleDevice> found = new ArrayList<BleDevice>();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                Reader reader = attached;
                if (reader != null && adapter != null) {
                    BleDevice device = new BleDevice(adapter.getRemoteDevice(ADDRESS), reader);
                    found.add(device);
                    listener.onDeviceFound(device);
                }
                listener.onScanFinished(found);
            }
        });
    }

    public void connect(final BleDevice device, final BluetoothCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (device != null && device.reader == attached) {
                    connected = device.reader;
                    callback.onConnected();
                } else {
                    callback.onConnectFailed("device not in range");
                }
            }
        });
    }

    public void disconnect() throws BleException {
        connected = null;
    }

    public void release() {
        connected = null;
    }

    public String activateCard() throws BleException {
        return cardInfo();
    }

    public String searchCard() throws BleException {
        return cardInfo();
    }

    public String findCard() throws BleException {
        return cardInfo();
    }

    /** Sends a hex command to the card and returns its answer in upper-case hex. */
    public String transceive(String command) throws BleException {
        Reader reader = cardReader();
        int n = command.length() / 2;
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = (byte) Integer.parseInt(command.substring(2 * i, 2 * i + 2), 16);
        }
        return hex(reader.transceive(bytes));
    }

    /** The card on the reader: three leading bytes (zero), the UID length in bytes as two decimal digits, the UID. */
    private String cardInfo() throws BleException {
        byte[] uid = cardReader().uid();
        return "000000" + String.format("%02d", uid.length) + hex(uid);
    }

    private Reader cardReader() throws BleException {
        Reader reader = connected;
        if (reader == null) {
            throw new BleException("请先连接上设备！");
        }
        if (reader.uid() == null) {
            throw new BleException("请放上卡片");
        }
        return reader;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
