// Small working replacement for AddSubUtils (not served): a number between "-" and "+" buttons, kept within its minimum, purchase limit and stock; changes and refusals go to its listeners.
package com.jmf.addsubutils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * "+" adds the step unless that passes the stock (warning about the stock) or the purchase limit
 * (warning about the limit); "-" takes the step off unless that goes under the minimum. A number
 * typed in is taken when it is within those bounds, else the same warnings are given.
 */
public class AddSubUtils extends LinearLayout {
    public interface OnChangeValueListener {
        void onChangeValue(int value, int position);
    }

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int max);

        void onWarningForBuyMin(int min);
    }

    private final EditText input;
    private int buyMin = 1;
    private int buyMax = Integer.MAX_VALUE;
    private int inventory = Integer.MAX_VALUE;
    private int step = 1;
    private int current = 1;
    private boolean setting;
    private OnChangeValueListener changeListener;
    private OnWarnListener warnListener;

    public AddSubUtils(Context context) {
        this(context, null);
    }

    public AddSubUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button sub = new Button(context);
        sub.setText("-");
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        Button add = new Button(context);
        add.setText("+");
        addView(sub);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(add);
        show();
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(current - step);
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(current + step);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (setting || s.length() == 0) return;
                try {
                    change(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    show();
                }
            }
        });
    }

    public AddSubUtils setBuyMin(int buyMin) {
        this.buyMin = buyMin;
        return this;
    }

    public AddSubUtils setBuyMax(int buyMax) {
        this.buyMax = buyMax;
        return this;
    }

    public AddSubUtils setInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    public AddSubUtils setStep(int step) {
        this.step = step;
        return this;
    }

    /** Shows number as it is, without checking it; a change goes to the change listener. */
    public AddSubUtils setCurrentNumber(int number) {
        boolean changed = number != current;
        current = number;
        show();
        if (changed && changeListener != null) changeListener.onChangeValue(number, 0);
        return this;
    }

    public AddSubUtils setOnChangeValueListener(OnChangeValueListener listener) {
        changeListener = listener;
        return this;
    }

    public AddSubUtils setOnWarnListener(OnWarnListener listener) {
        warnListener = listener;
        return this;
    }

    public int getNumber() {
        return current;
    }

    private void change(int value) {
        if (value > inventory && inventory < buyMax) {
            if (warnListener != null) warnListener.onWarningForInventory(inventory);
        } else if (value > buyMax) {
            if (warnListener != null) warnListener.onWarningForBuyMax(buyMax);
        } else if (value < buyMin) {
            if (warnListener != null) warnListener.onWarningForBuyMin(buyMin);
        } else {
            current = value;
            show();
            if (changeListener != null) changeListener.onChangeValue(value, 0);
            return;
        }
        show();
    }

    private void show() {
        String text = String.valueOf(current);
        if (text.equals(input.getText().toString())) return;
        setting = true;
        input.setText(text);
        input.setSelection(text.length());
        setting = false;
    }
}
