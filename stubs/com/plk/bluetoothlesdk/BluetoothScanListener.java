package com.plk.bluetoothlesdk;

import java.util.ArrayList;

/**
 * Stand-in for the PLK Bluetooth LE reader SDK's BluetoothScanListener (a device SDK, not served):
 * what a scan reports, on the main thread.
 */
public interface BluetoothScanListener {

    void onDeviceFound(BleDevice bleDevice);

    void onScanFinished(ArrayList<BleDevice> bleDevicesList);

    void onScanFailed(String message);
}
