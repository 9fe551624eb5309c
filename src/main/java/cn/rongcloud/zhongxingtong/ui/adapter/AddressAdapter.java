/*
 * Binds Address entries into template_address rows through SimpleAdapter's convert hook, showing
 * the name, a masked phone, and the area plus detail text. The edit, delete and default-checkbox
 * controls each pass their row's item to the AddressLisneter given to the constructor.
 */
package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.response.Address;

import java.util.List;

public class AddressAdapter extends SimpleAdapter<Address.DataBean.ListBean> {

    /**
     * Receiver for edit, delete and set-default actions, supplied at construction.
     */
    private AddressLisneter lisneter;

    public AddressAdapter(Context context, List<Address.DataBean.ListBean> datas, AddressLisneter lisneter) {
        super(context, R.layout.template_address, datas);
        this.lisneter = lisneter;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final Address.DataBean.ListBean item) {
        viewHoder.getTextView(R.id.txt_name).setText(item.xm);
        viewHoder.getTextView(R.id.txt_phone).setText(replacePhoneNum(item.getTel()));
        viewHoder.getTextView(R.id.txt_address).setText(item.getArea_str() + item.getInfo());
        final TextView editAdd = viewHoder.getTextView(R.id.txt_edit);
        editAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.setEditAdd(item);
            }
        });
        TextView delete = viewHoder.getTextView(R.id.txt_del);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisneter.deleteAdd(item);
            }
        });
        final CheckBox checkBox = viewHoder.getCheckBox(R.id.cb_is_defualt);
        // Clearing the listener first stops the setChecked calls below from firing a listener left
        // on this reused checkbox by an earlier item.
        checkBox.setOnCheckedChangeListener(null);
        final int isDefault = item.getDefaultx();
        if (isDefault == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // A default address gets its label and no listener, so checking it reports nothing. Other
        // addresses call setDefault only when the box becomes checked, not when it is unchecked.
        if (isDefault == 1) {
            checkBox.setText("默认地址");
        } else {
            checkBox.setClickable(true);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (lisneter != null) {
                            item.getDefaultx();
                            lisneter.setDefault(item);
                        }
                    }
                }
            });
        }
    }

    public interface AddressLisneter {
        void setDefault(Address.DataBean.ListBean item);

        void deleteAdd(Address.DataBean.ListBean item);

        void setEditAdd(Address.DataBean.ListBean item);
    }

    /**
     * Keeps the first three characters and everything from index 7 on, masking the four between,
     * so 13812345678 becomes 138****5678. The phone must be non-null and at least 7 characters
     * long, or substring throws.
     */
    public String replacePhoneNum(String phone) {
        String startString = phone.substring(0, phone.length() - phone.substring(3).length());
        String endString = phone.substring(7);
        return startString + "****" + endString;
    }
}
