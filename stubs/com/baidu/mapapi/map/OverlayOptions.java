// Stand-in for the Baidu map SDK (not served): what is put on a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
