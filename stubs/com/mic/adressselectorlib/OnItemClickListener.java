// Small working replacement for the address selector's listener (not served): told the area chosen on a tab and that tab's index.
package com.mic.adressselectorlib;

public interface OnItemClickListener {
    void itemClick(AddressSelector selector, CityInterface city, int tabPosition);
}
