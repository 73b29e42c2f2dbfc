package com.plk.bluetoothlesdk;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the PLK Bluetooth LE reader SDK's BleDevice (a device SDK, not served): a reader
 * found by a scan.
 */
public class BleDevice {

    private final BluetoothDevice device;
    final BluetoothLeManager.Reader reader;

    BleDevice(BluetoothDevice device, BluetoothLeManager.Reader reader) {
        this.device = device;
        this.reader = reader;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
