package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's OverlayOptions (not served): what an overlay is built from.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
