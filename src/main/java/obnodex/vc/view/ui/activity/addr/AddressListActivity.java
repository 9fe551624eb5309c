/*
 * Shows the user's delivery addresses in a list and lets them pick, add, edit, delete or mark one
 * as default. initAddress fetches the list for the uid passed in the Intent, parses it with Gson
 * and hands it to showAddress, which sorts it and creates or refreshes the adapter. Each write
 * request (delete, setDefaultAddress, updateAddress) reloads the list through initAddress when the
 * server answers code 200. Returning from the add or edit screen also reloads it. Tapping a row
 * sends the chosen address back to the caller with result code 500 and closes the screen.
 */
package obnodex.vc.view.ui.activity.addr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.ui.activity.BaseActivity;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obnodex.http.OkHttpHelper;
import obnodex.http.SpotsCallBack;
import cn.rongcloud.zhongxingtong.server.response.AddNewAddress;
import cn.rongcloud.zhongxingtong.server.response.Address;
import obnodex.utils.ToastUtils;
import cn.rongcloud.zhongxingtong.ui.adapter.AddressAdapter;
import cn.rongcloud.zhongxingtong.ui.adapter.DividerItemDecoration;
import cn.rongcloud.zhongxingtong.ui.adapter.BaseAdapter2;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerview;
    /**
     * Created on the first showAddress call; later loads reuse it, so the layout manager and
     * divider decoration are added only once.
     */
    AddressAdapter mAdapter;
    private OkHttpHelper mHttpHelper;
    /**
     * The last list loaded from the server; the row click handler reads from it by position.
     */
    private List<Address.DataBean.ListBean> addressList;
    /**
     * User id from the launching Intent, sent with the fetch, set-default and save requests.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setTitle("收货地址");
        mHeadRightText.setText("添加收货地址");
        mHeadRightText.setVisibility(View.VISIBLE);
        // The header's right text acts as the add button; onClick routes it to toAddActivity.
        mHeadRightText.setOnClickListener(this);
        // Binding happens before the first load, so mRecyclerview is set by the time results
        // arrive.
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        initToolbar();
        initAddress();
    }

    private void initToolbar() {

    }

    private void toAddActivity() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("uid", uid);
        // Request code 500 is not checked on return; onActivityResult reloads for any result.
        startActivityForResult(intent, 500);
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the list is fetched again after onCreate's
        // first load and after each later resume.
        initAddress();
        super.onResume();
    }

    /**
     * Request and result codes are ignored, so both the add screen (500) and the edit screen (0)
     * trigger a reload on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //修改地址后刷新
        initAddress();
    }

    private void initAddress() {

        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("uid", uid);
        // Fetch errors are swallowed, so the previous list stays on screen.
        mHttpHelper.getInstance().get("https://api.shop.example/app/my_goods/get_addr", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object addresses) {

                // The callback delivers an untyped object; its string form is parsed again into
                // Address.
                String addstr = addresses.toString();

                Gson gson = new Gson();

                Address address = gson.fromJson(addstr, Address.class);

                // If the reply has no data block, getData() is null and this call throws.
                addressList = address.getData().getList();

                showAddress(addressList);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {

            }
        });


    }

    /**
     * Sorts the list in place using ListBean's compareTo, so addressList, the same object, is left
     * in display order.
     */
    private void showAddress(List<Address.DataBean.ListBean> address) {
        //排序
        Collections.sort(address);

        if (mAdapter == null) {
            mAdapter = new AddressAdapter(this, address, new AddressAdapter.AddressLisneter() {
                @Override
                public void setDefault(Address.DataBean.ListBean address) {
                    // Sends two separate requests: one marks the default and the other saves the
                    // record. Each reloads the list on success, so the list can refresh twice, in
                    // either order.
                    setDefaultAddress(address);
                    //刷新列表
                    updateAddress(address);
                }

                @Override
                public void setEditAdd(Address.DataBean.ListBean address) {

                    // Opens the add screen prefilled with this address; the addr_id extra tells it
                    // which record to edit.
                    Intent inte =new Intent(AddressListActivity.this,AddressAddActivity.class);
                    inte.putExtra("name", address.getXm());
                    inte.putExtra("tel", address.getTel());
                    inte.putExtra("address", address.getArea_str());
                    inte.putExtra("addr_id", address.getId());
                    inte.putExtra("info", address.getInfo());
                    AddressListActivity.this.startActivityForResult(inte, 0);
                }

                @Override
                public void deleteAdd(Address.DataBean.ListBean address) {

                    delete(address);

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

        // The listener is set again on every load; it reads rows from addressList rather than from
        // the adapter.
        mAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = addressList.get(position).getXm();
                String tel = addressList.get(position).getTel();
                // Area text and street info are joined with no separator between them.
                String fullAddress = addressList.get(position).getArea_str() + addressList.get(position).getInfo();
                int id = addressList.get(position).getId();

                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("tel", tel);
                intent.putExtra("address", fullAddress);
                intent.putExtra("addr_id", id);
                // Result code 500 plus name, tel, full address and addr_id is how the calling
                // screen learns the choice.
                setResult(500, intent);

                finish();
            }
        });

    }


    //删除地址
    private void delete(Address.DataBean.ListBean address) {

        Map<String, Object> params = new HashMap<String, Object>(1);
        // Only addr_id is sent; uid is not part of this request.
        params.put("addr_id", address.getId());

        mHttpHelper.getInstance().post("https://api.shop.example/app/my_goods/del_addr", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object baseRespMsg) {
                Gson gson = new Gson();

                AddNewAddress addNewAddress = gson.fromJson(baseRespMsg.toString(), AddNewAddress.class);
                // Only code 200 counts as success; any other code in a normal reply is dropped
                // with no message.
                if (addNewAddress.getCode() == 200) {
                    initAddress();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                // Server-side failures show the server's own message.
                ToastUtils.show(errmsg);

            }
        });
    }

    //设置默认地址
    private void setDefaultAddress(Address.DataBean.ListBean address) {


        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("uid", uid);
        params.put("addr_id", address.getId());
        mHttpHelper.getInstance().post("https://api.shop.example/app/my_goods/add_defaule_addr", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object baseRespMsg) {

                Gson gson = new Gson();

                AddNewAddress addNewAddress = gson.fromJson(baseRespMsg.toString(), AddNewAddress.class);
                if (addNewAddress.getCode() == 200) {
                    initAddress();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                ToastUtils.show(errmsg);

            }
        });

    }

    /**
     * Posts every field of the bean to save_addr, including the defaultx value it currently holds.
     * On code 200 it reloads; otherwise it shows the reply's msg.
     */
    public void updateAddress(Address.DataBean.ListBean address) {
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("uid", uid);
        params.put("addr_id", address.getId());
        params.put("xm", address.getXm());
        params.put("tel", address.getTel());
        params.put("defaultX", address.getDefaultx());
        params.put("info", address.getInfo());
        params.put("area_str", address.getArea_str());

        mHttpHelper.getInstance().post("https://api.shop.example/app/my_goods/save_addr", params, new SpotsCallBack<Object>(this) {
            @Override
            public void onSuccess(Response response, Object baseRespMsg) {
                Gson gson = new Gson();

                AddNewAddress addNewAddress = gson.fromJson(baseRespMsg.toString(), AddNewAddress.class);
                if (addNewAddress.getCode() == 200) {
                    initAddress();
                } else {
                    ToastUtils.show(addNewAddress.getMsg());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtils.show("修改地址错误");
            }

            @Override
            public void onServerError(Response response, int code, String errmsg) {
                ToastUtils.show(errmsg);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the header's right text is handled; clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.text_right:
                toAddActivity();
                break;
        }
    }
}
