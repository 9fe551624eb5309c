// Stand-in for the Baidu map SDK (not served): a change of a map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus getMapStatus() {
        return status;
    }
}
