// Small working replacement for the performance monitor's name converter (not served): the name a report gives a page (an activity's class name).
package com.ali.telescope.base.plugin;

public interface INameConverter {
    String convert(String name);
}
