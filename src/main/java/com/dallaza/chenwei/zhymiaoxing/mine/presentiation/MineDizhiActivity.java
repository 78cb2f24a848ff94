/*
 * Shows the signed-in user's saved addresses in a ListView and lets the user pick, edit, add or
 * delete them. getdata posts the user id, and its success callback parses the reply into
 * addreassBean and sends a message to handler. handler copies the entries into the shared list and
 * refreshes the adapter. Because the handler only appends, every reload (each onResume and each
 * successful delete) clears list first. When the activity is started with the "type" extra equal
 * to "1", tapping an entry returns it as a result instead of opening the editor.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ui.activity.BaseActivity;
import com.dm.ui.dialog.DialogCallBack;
import com.dm.ui.dialog.DialogImpl;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.MineAddressAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MineAddreassBean;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.quotes.ShopOrderActivity;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The (BaseActivity) casts on context throughout the class only succeed because this activity is
 * itself a BaseActivity through BaseParamActivity.
 */
public class MineDizhiActivity extends BaseParamActivity {

    @BindView(R.id.mDizhiCallBack)
    LinearLayout mDizhiCallBack;
    @BindView(R.id.Dizhilistlist)
    ListView Dizhilistlist;
    @BindView(R.id.Dizhilistadd)
    TextView Dizhilistadd;
    /**
     * Holds this activity, set in onCreate, so the anonymous listeners and network callbacks can
     * show toasts and the loading view.
     */
    private Context context;
    /**
     * Latest parsed address reply; written in getdata's success callback and read by handler case
     * 1, so it must be assigned before the message is sent.
     */
    private MineAddreassBean addreassBean;
    /**
     * Backing data for the adapter. Click positions index straight into it, so it must hold
     * exactly what the adapter shows.
     */
    private List<MineAddreassBean.DataBean> list;
    /**
     * Created lazily by the first setadapter call and then reused.
     */
    private MineAddressAdapter addressAdapter;

    @Override
    protected void onInitParams(Bundle savedInstanceState) {

    }

    /**
     * Runs after onCreate, so list already exists. Clearing and notifying before fetching keeps
     * entries from piling up when the user returns from the edit or add screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        setadapter();

        getdata();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dizhi);
        ButterKnife.bind(this);
        context = this;
        list = new ArrayList<>();

        // A long press asks for confirmation before calling delete with the id of the pressed
        // entry.
        Dizhilistlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                new DialogImpl().showDialog(getContext(), "", "确认要删除这条消息吗？", "确认", "取消", new DialogCallBack() {
                    @Override
                    public void onClick(int which) {
                        //-1 为点击了确认按钮
                        if (which == -1)
                            delete(list.get(position).getId());
                    }
                }).show();

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        Dizhilistlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The launching intent must carry a "type" extra. "1" means picker mode; any other
                // value opens the editor.
                if (getIntent().getStringExtra("type").equals("1")) {
                    Intent intent = new Intent(context, ShopOrderActivity.class);
                    intent.putExtra("adid", list.get(position).getId());
                    intent.putExtra("adname", list.get(position).getName());
                    intent.putExtra("adphone", list.get(position).getMobile());
                    // Address and where are joined with no separator, e.g. "Main St" + "Unit 5"
                    // gives "Main StUnit 5".
                    intent.putExtra("adcity", list.get(position).getAddress() + list.get(position).getWhere());
                    // setResult followed by finish returns these extras to whichever activity
                    // started this one for a result.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Edit mode passes address and where as separate "city" and "context" extras,
                    // unlike picker mode, which joins them.
                    Intent intent = new Intent(context, MainUpdateAddressActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("phone", list.get(position).getMobile());
                    intent.putExtra("city", list.get(position).getAddress());
                    intent.putExtra("context", list.get(position).getWhere());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Message 1 means status "0" and appends every returned entry. Message 2 means any other
     * status and only hides the loading view. Both hide the spinner that getdata showed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ((BaseActivity) context).dismissLoadingView();
                    // With an empty data list nothing is appended. The list was already cleared
                    // and notified before the fetch, so the view simply shows no rows.
                    if (addreassBean.getData().size() > 0) {
                        for (int i = 0; i < addreassBean.getData().size(); i++) {
                            list.add(addreassBean.getData().get(i));
                        }
                        setadapter();
                    }
                    break;
                case 2:
                    ((BaseActivity) context).dismissLoadingView();
                    break;
            }
        }
    };

    /**
     * The adapter keeps a reference to this same list object, so later changes only need
     * notifyDataSetChanged. Assigning a new list to the field would leave the adapter showing the
     * old one.
     */
    private void setadapter() {
        if (addressAdapter == null) {
            addressAdapter = new MineAddressAdapter(context, list);
            Dizhilistlist.setAdapter(addressAdapter);
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading view, which is hidden again by handler on any server reply or by onFailure
     * when the request fails.
     */
    private void getdata() {
        ((BaseActivity) context).showLoadingView();
        JSONObject object = new JSONObject();
        try {
            object.put("userid", MainContext.getUser_2().getUser().getId());
            HttpUtils.post(context, "http://app.mall.example/api.php/Shop/addressList", object, new TextCallBack() {
                @Override
                protected void onSuccess(String response) {
                    addreassBean = GsonUtil.gsonStr2Object(response, MineAddreassBean.class);
                    Message message = new Message();
                    // Only the exact string "0" counts as success; every other status routes to
                    // message 2.
                    if (addreassBean.getStatus().equals("0"))
                        message.what = 1;
                    else
                        message.what = 2;
                    handler.sendMessage(message);
                }

                @Override
                protected void onFailure(ResponseException exception) {
                    ((BaseActivity) context).dismissLoadingView();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On status "0" this shows the server message and reloads through getdata without hiding the
     * loading view, because getdata shows it again and its handler hides it.
     */
    private void delete(final String id) {
        ((BaseActivity) context).showLoadingView();
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            HttpUtils.post(context, "http://app.mall.example/api.php/Shop/addressDel", object, new TextCallBack() {
                @Override
                protected void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equals("0")) {
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                            // Clearing before the reload empties the view immediately, so the
                            // deleted row is not shown while the refetch runs.
                            list.clear();
                            setadapter();
                            getdata();
                        } else {
                            ((BaseActivity) context).dismissLoadingView();
                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                protected void onFailure(ResponseException exception) {
                    ((BaseActivity) context).dismissLoadingView();
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The back area finishes the activity. The add button opens MainUpdateAddressActivity with an
     * empty "id", whereas the item-click path passes the entry's id.
     */
    @OnClick({R.id.mDizhiCallBack, R.id.Dizhilistadd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mDizhiCallBack:
                finish();
                break;
            case R.id.Dizhilistadd:
                Intent intent = new Intent(context, MainUpdateAddressActivity.class);
                intent.putExtra("id", "");
                startActivity(intent);
                break;
        }
    }
}
