/*
 * Shows the user's saved delivery addresses and returns one of them to the screen that opened this
 * one. onResume and onActivityResult reload the list through ADDRESS_LIST, and each reply is
 * sorted and shown through AddressAdapter. The adapter's callbacks start delete, set-default or
 * edit actions, and delete and set-default replies with code 200 trigger another reload. Tapping a
 * row, pressing back or the header's left button finishes with result code 500. The result intent
 * carries the name, tel, joined address and addr_id of the chosen or default entry.
 */
package cn.rongcloud.zhongxingtong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.SealAction;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;
import cn.rongcloud.zhongxingtong.server.response.AddNewAddress;
import cn.rongcloud.zhongxingtong.server.response.Address;
import cn.rongcloud.zhongxingtong.server.utils.NToast;
import cn.rongcloud.zhongxingtong.server.widget.LoadDialog;
import cn.rongcloud.zhongxingtong.ui.adapter.AddressAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseAdapter2;
import cn.rongcloud.zhongxingtong.ui.adapter.DividerItemDecoration;

import com.aliyun.svideo.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerview;

    AddressAdapter mAdapter;

    /**
     * Taken from the "uid" extra, not from shared preferences. It is used for listing, setting the
     * default and saving.
     */
    private String uid;

    private static final int ADDRESS_LIST = 11;
    private static final int ADDRESS_DETELE = 12;
    private static final int ADDRESS_SETDEFAULT = 13;
    private static final int ADDRESS_UPDATE = 14;
    private OkHttpHelper mHttpHelper;

    /**
     * Replaced by each ADDRESS_LIST reply and sorted in place by showAddress, so its indices match
     * the rows shown. It starts empty so the size checks work before the first reply.
     */
    private List<Address.DataBean.ListBean> address1 = new ArrayList<>();

    // 收货人地址信息
    private String xm, tel, info, area_str;
    /**
     * Like xm, tel, info and area_str, it is filled by updateAddress and read only by the
     * ADDRESS_UPDATE branch of doInBackground. It holds the row's defaultx value.
     */
    private int defaultX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setTitle("收货地址");
        mHeadRightText.setText("添加收货地址");
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setOnClickListener(this);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        initToolbar();
    }

    private void initToolbar() {

    }

    private void toAddActivity() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("uid", uid);
        // onActivityResult ignores both request and result codes, so this flow and the edit flow,
        // which uses request code 0, end in the same reload.
        startActivityForResult(intent, 500);
    }

    @Override
    protected void onResume() {
        // Reloading on each resume keeps the list current. A return from AddressAddActivity runs
        // onActivityResult before onResume, so the list is requested twice.
        initAddress();
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initAddress();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == ADDRESS_LIST) {
            // id is the address id string given by delete or setDefaultAddress. ADDRESS_UPDATE
            // sends the fields cached by updateAddress, with defaultX as its decimal string.
            return new SealAction(this).getAddressList(uid);
        } else if (requestCode == ADDRESS_DETELE) {
            return new SealAction(this).getAddressDelete(id);
        } else if (requestCode == ADDRESS_SETDEFAULT) {
            return new SealAction(this).getAddressDefaule(uid, id);
        } else if (requestCode == ADDRESS_UPDATE) {
            return new SealAction(this).getSaveAddress(uid, tel, xm, area_str, String.valueOf(defaultX), info);
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == ADDRESS_LIST) {
            LoadDialog.dismiss(mContext);
            Address address = (Address) result;
            // The reply's list replaces address1 before showAddress sorts it, so row positions and
            // address1 indices agree.
            address1 = address.getData().getList();
            showAddress(address1);
        }
        if (requestCode == ADDRESS_DETELE) {
            LoadDialog.dismiss(mContext);
            AddNewAddress addNewAddress = (AddNewAddress) result;
            // On any other code nothing is shown and the list stays as it was.
            if (addNewAddress.getCode() == 200) {
                initAddress();
            }
        }
        if (requestCode == ADDRESS_SETDEFAULT) {
            LoadDialog.dismiss(mContext);
            AddNewAddress addNewAddress = (AddNewAddress) result;
            // Only on code 200 is the list reloaded and the server's message toasted.
            if (addNewAddress.getCode() == 200) {
                initAddress();
                ToastUtils.show(mContext, addNewAddress.getMsg());
            }
        }
        if (requestCode == ADDRESS_UPDATE) {
            LoadDialog.dismiss(mContext);
            AddNewAddress addNewAddress = (AddNewAddress) result;
            if (addNewAddress.getCode() == 200) {
                initAddress();
            } else {
                ToastUtils.show(mContext, addNewAddress.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        LoadDialog.dismiss(mContext);
        NToast.shortToast(mContext, "数据获取失败");
    }

    private void initAddress() {
        request(ADDRESS_LIST);
    }

    @Override
    public void onBackPressed() {
        // With no addresses, the caller gets empty name, tel and address with addr_id 0. Otherwise
        // the result is set for every entry whose defaultx is 1, so the last such entry wins. If
        // no entry has it, no result is set here.
        if (address1.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("name", "");
            intent.putExtra("tel", "");
            intent.putExtra("address", "");
            intent.putExtra("addr_id", 0);
            setResult(500, intent);
        } else {
            for (int i = 0; i < address1.size(); i++) {
                if (1 == address1.get(i).getDefaultx()) {
                    String name = address1.get(i).getXm();
                    String tel = address1.get(i).getTel();
                    // area_str and info are joined with no separator, e.g. "PCA" and "No. 5" give
                    // "PCANo. 5".
                    String addres = address1.get(i).getArea_str() + address1.get(i).getInfo();
                    int id = address1.get(i).getId();
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("tel", tel);
                    intent.putExtra("address", addres);
                    intent.putExtra("addr_id", id);
                    setResult(500, intent);
                }
            }
        }
        finish();
        super.onBackPressed();
    }

    private void showAddress(List<Address.DataBean.ListBean> address) {
        // Needs ListBean to be Comparable. It reorders the very list object that address1 refers
        // to.
        Collections.sort(address);

        // The adapter, its listener, the layout manager and the divider are created once, so
        // decorations do not stack on later reloads. Later replies go through refreshData.
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(this, address, new AddressAdapter.AddressLisneter() {
                @Override
                public void setDefault(Address.DataBean.ListBean mAddress) {
                    // The set-default request goes out first; updateAddress then only caches the
                    // row's fields and sends nothing.
                    setDefaultAddress(mAddress);
                    updateAddress(mAddress);
                }

                @Override
                public void setEditAdd(Address.DataBean.ListBean mAddress) {
                    Intent inte = new Intent(AddressListActivity.this, AddressAddActivity.class);
                    // Passes the values AddressAddActivity prefills, with request code 0.
                    // "address" carries area_str alone, while "info" holds the street part.
                    inte.putExtra("name", mAddress.getXm());
                    inte.putExtra("tel", mAddress.getTel());
                    inte.putExtra("address", mAddress.getArea_str());
                    inte.putExtra("addr_id", mAddress.getId());
                    inte.putExtra("info", mAddress.getInfo());
                    startActivityForResult(inte, 0);
                }

                @Override
                public void deleteAdd(Address.DataBean.ListBean mAddress) {
                    delete(mAddress);
                }
            });
            mRecyclerview.setAdapter(mAdapter);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            mAdapter.refreshData(address);
            mAdapter.notifyDataSetChanged();
            mRecyclerview.setAdapter(mAdapter);
        }
        // Set again after every reply. It reads address1 by position, which is the list just
        // handed to the adapter.
        mAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                String name = address1.get(position).getXm();
                String tel = address1.get(position).getTel();
                String addres = address1.get(position).getArea_str() + address1.get(position).getInfo();
                int id = address1.get(position).getId();
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("tel", tel);
                intent.putExtra("address", addres);
                intent.putExtra("addr_id", id);
                setResult(500, intent);
                finish();
            }
        });

    }

    private void delete(Address.DataBean.ListBean address) {
        // The address id goes as a decimal string in request's id slot; doInBackground passes it
        // to getAddressDelete.
        this.request(String.valueOf(address.getId()), ADDRESS_DETELE);
    }

    private void setDefaultAddress(Address.DataBean.ListBean address) {
        this.request(String.valueOf(address.getId()), ADDRESS_SETDEFAULT);
    }

    /**
     * Caches the row's fields for an ADDRESS_UPDATE request; it sends nothing itself.
     */
    public void updateAddress(Address.DataBean.ListBean address) {
        this.xm = address.getXm();
        this.tel = address.getTel();
        this.info = address.getInfo();
        this.area_str = address.getArea_str();
        this.defaultX = address.getDefaultx();
    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        // Builds the same result as onBackPressed, but finishes without calling the superclass
        // back handling.
        if (address1.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("name", "");
            intent.putExtra("tel", "");
            intent.putExtra("address", "");
            intent.putExtra("addr_id", 0);
            setResult(500, intent);
        } else {
            for (int i = 0; i < address1.size(); i++) {
                if (1 == address1.get(i).getDefaultx()) {
                    String name = address1.get(i).getXm();
                    String tel = address1.get(i).getTel();
                    String addres = address1.get(i).getArea_str() + address1.get(i).getInfo();
                    int id = address1.get(i).getId();
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("tel", tel);
                    intent.putExtra("address", addres);
                    intent.putExtra("addr_id", id);
                    setResult(500, intent);
                }
            }
        }
        finish();

    }



    @Override
    public void onClick(View v) {
        // Only the header's right text, labelled in onCreate, is handled. It opens
        // AddressAddActivity for a new address.
        switch (v.getId()) {
            case R.id.text_right:
                toAddActivity();
                break;
        }
    }


}
