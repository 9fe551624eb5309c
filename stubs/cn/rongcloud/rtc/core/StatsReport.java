// Stand-in for the media engine's stats report (not served): carries the id, type, time and values it was given.
package cn.rongcloud.rtc.core;

public class StatsReport {
    public static class Value {
        public final String name;
        public final String value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return "[" + name + ": " + value + "]";
        }
    }

    public final String id;
    public final String type;
    public final double timestamp;
    public final Value[] values;

    public StatsReport(String id, String type, double timestamp, Value[] values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("id: ").append(id).append(", type: ").append(type)
                .append(", timestamp: ").append(timestamp).append(", values: ");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(values[i]);
        }
        return sb.toString();
    }
}
