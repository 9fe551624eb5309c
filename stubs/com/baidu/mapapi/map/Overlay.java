// Stand-in for the Baidu map SDK (not served): something on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
