// Small working replacement for the Android-PickerView wheel item (not served): the text a picker shows for an option.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
