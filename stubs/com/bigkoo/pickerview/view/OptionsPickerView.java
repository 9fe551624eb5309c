// Small working replacement for the Android-PickerView options picker (not served): a dialog with up to three linked wheels over the options it was given; "确定" calls the listener back with the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/** The second wheel shows the options under the first wheel's choice, the third those under the second's. */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String title, final OnOptionsSelectListener listener) {
        // This is a centred plain Dialog of Android NumberPicker wheels with fixed button texts,
        // unlike the library's own wheel views shown at the bottom of the screen.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        final Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), submit);
                }
            }
        });
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(wheels[0], this.options1);
        fillSecond();
    }

    public void show() {
        dialog.show();
    }

    private void fillSecond() {
        List<T> list = options2 == null || wheels[0].getValue() >= options2.size() ? null : options2.get(wheels[0].getValue());
        fill(wheels[1], list);
        fillThird();
    }

    private void fillThird() {
        List<List<T>> under = options3 == null || wheels[0].getValue() >= options3.size() ? null : options3.get(wheels[0].getValue());
        fill(wheels[2], under == null || wheels[1].getValue() >= under.size() ? null : under.get(wheels[1].getValue()));
    }

    /** Shows items on wheel (hidden when there are none), turned to the first. */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
