package com.plk.bluetoothlesdk;

/**
 * Stand-in for the PLK Bluetooth LE reader SDK's BluetoothCallback (a device SDK, not served): what
 * a connection attempt reports, on the main thread.
 */
public interface BluetoothCallback {

    void onConnected();

    void onConnectFailed(String error);

    void onDisconnected();
}
