package com.plk.bluetoothlesdk;

/**
 * Stand-in for the PLK Bluetooth LE reader SDK's BleException (a device SDK, not served): a checked
 * exception whose message tells what went wrong.
 */
public class BleException extends Exception {

    public BleException(String message) {
        super(message);
    }
}
