// Small working replacement for the address selector's item (not served): an area's name and id.
package com.mic.adressselectorlib;

public interface CityInterface {
    String getCityName();

    String getCityId();
}
