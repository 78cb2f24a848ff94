package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopBannerBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopFenleiBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.bean.ShopshangpinlistBean;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.ShopActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.FragmentShopAdapter;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.HeaderAndFooterWrapper;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.adapter.ShopFemleiAdapter;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.MyGridview;
import com.dallaza.chenwei.zhymiaoxing.wight.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {


    private View rootView;
    private ShopBannerBean bannerBean;
    private ShopFenleiBean fenleiBean;
    private ShopshangpinlistBean shopshangpinlistBean;
    private ShopFemleiAdapter femleiAdapter;
    RecyclerView fenlei;
    private FragmentShopAdapter shopAdapter;
    private List<String> listbanner;
    private List<ShopFenleiBean.DataBean> fenleilist;
    private List<ShopshangpinlistBean.DataBean> shangpinlist;
    private List<View> list;
    private String keyword;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private FragmentShopAdapter mAdapter;
    private String cid = "-1";
    private boolean isFirst = true;
    private int start = 0;
    private int limit = 5;
    @BindView(R.id.mLayoutRefreshShop)
    BGARefreshLayout mLayoutRefreshShop;

    @BindView(R.id.shopsc_edit)
    EditText shopscEdit;
    @BindView(R.id.shopfr_grad)
    MyGridview shopfrGrad;
    Banner mBannerShopFragment;
    @BindView(R.id.shopsc_title)
    TextView shopscTitle;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shop_fragment, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initRefresh();
        } else {
            isFirst = false;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        shopscTitle.setFocusable(true);
        shopscTitle.setFocusableInTouchMode(true);
        shopscTitle.requestFocus();
        getbanner();
        getfenlei();
        getliebiao();
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBannerShopFragment = rootView.findViewById(R.id.mBannerShopFragment);
        fenlei = rootView.findViewById(R.id.shopfr_fenlei);
        mBannerShopFragment.setBannerStyle(1);
        mBannerShopFragment.setImageLoader(new LoadImageView());
        mBannerShopFragment.setBannerAnimation(Transformer.DepthPage);
        mBannerShopFragment.isAutoPlay(true);
        mBannerShopFragment.setDelayTime(1500);
        mBannerShopFragment.setIndicatorGravity(6);
        listbanner = new ArrayList<>();
        fenleilist = new ArrayList<>();
        shangpinlist = new ArrayList<>();
        mAdapter = null;
        setAdapter();
        list = new ArrayList<>();
        list.add(shopscEdit);
        shopscEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        shopscEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                if (event != null || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (event == null || (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                            && KeyEvent.ACTION_DOWN == event.getAction())) {
                        if ("".equals(shopscEdit.getText().toString())) {
                            Toast.makeText(getContext(), "关键字为空", Toast.LENGTH_SHORT).show();
                        } else {
                            start = 0;
                            shangpinlist.clear();
                            getliebiao();
                        }
                    }
                }
                hideSoftKeyboard(getContext(), list);
                return false;

            }


        });
        if (isFirst) shopscEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    start = 0;
                    shangpinlist.clear();
                    getliebiao();
                    hideSoftKeyboard(getContext(), list);
                }

            }
        });
        shopfrGrad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("shopid", shangpinlist.get(i).getId());
                getContext().startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        mLayoutRefreshShop.setDelegate(this);
        mLayoutRefreshShop.setRefreshViewHolder(new BGANormalRefreshViewHolder(this.getContext(),
                true));
        mLayoutRefreshShop.setVisibility(View.VISIBLE);
        mLayoutRefreshShop.setPullDownRefreshEnable(false);
        mLayoutRefreshShop.setIsShowLoadingMoreView(true);
    }

    Unbinder unbinder1;
    Unbinder unbinder2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder1 != null) {
            unbinder1.unbind();
        }
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new FragmentShopAdapter(getContext(), shangpinlist);
            shopfrGrad.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout mLayoutRefreshShop) {
        start = 0;
        shangpinlist.clear();
        getliebiao();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout mLayoutRefreshShop) {
        if (shangpinlist != null && shangpinlist.size() > 0) {
            start = start + limit;
            getliebiao();
        } else {
            start = 0;
            getliebiao();
        }
        return true;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (bannerBean.getData() != null && bannerBean.getData().size() > 0) {
                        for (int i = 0; i < bannerBean.getData().size(); i++) {
                            listbanner.add(bannerBean.getData().get(i).getPic());
                        }
                        mBannerShopFragment.setImages(listbanner);
                        mBannerShopFragment.start();
                        mBannerShopFragment.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Intent intent = new Intent(getContext(), ShopActivity.class);
                                intent.putExtra("shopid", bannerBean.getData().get(position).getId());
                                getContext().startActivity(intent);

                            }
                        });
                    }
                    break;
                case 3:
                    if (fenleiBean.getData().size() > 0) {
                        for (int i = 0; i < fenleiBean.getData().size(); i++) {
                            fenleilist.add(fenleiBean.getData().get(i));
                        }
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                            LinearLayoutManager.HORIZONTAL, false);
                    fenlei.setLayoutManager(manager);
                    femleiAdapter = new ShopFemleiAdapter(getContext(), fenleilist);
                    fenlei.setAdapter(femleiAdapter);
                    femleiAdapter.setOnItemClickLitener(new ShopFemleiAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            shangpinlist.clear();
                            cid = fenleilist.get(position).getId();
                            start = 0;
                            getliebiao();
                        }
                    });
                    break;
                case 5:
                    if (shopshangpinlistBean.getData().size() > 0) {
                        for (int i = 0; i < shopshangpinlistBean.getData().size(); i++) {
                            shangpinlist.add(shopshangpinlistBean.getData().get(i));
                        }
                    }
                    setAdapter();
                    mLayoutRefreshShop.endRefreshing();
                    mLayoutRefreshShop.endLoadingMore();
                    break;
                case 6:
                    setAdapter();
                    mLayoutRefreshShop.endRefreshing();
                    mLayoutRefreshShop.endLoadingMore();
                    break;
            }
        }
    };

    private void getbanner() {
        JSONObject json = new JSONObject();
        HttpUtils.post(getContext(), "http://app.shop-service.example/api.php/Shop/bannerList", json,
                new TextCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        bannerBean = GsonUtil.gsonStr2Object(s, ShopBannerBean.class);
                        Message message = new Message();
                        if (bannerBean.getStatus().equals("0")) {
                            message.what = 1;
                        } else {
                            message.what = 2;
                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onFailure(ResponseException ex) {

                    }
                });

    }

    private void getfenlei() {
        JSONObject json = new JSONObject();
        HttpUtils.post(getContext(), "http://app.shop-service.example/api.php/Shop/cateList", json,
                new TextCallBack() {
                    @Override
                    protected void onSuccess(String s) {
                        Message message = new Message();
                        fenleiBean = GsonUtil.gsonStr2Object(s, ShopFenleiBean.class);
                        if (fenleiBean.getStatus().equals("0")) {
                            message.what = 3;
                        } else {
                            message.what = 4;
                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onFailure(ResponseException ex) {

                    }
                });
    }

    private void getliebiao() {
        final String reqCid = cid;
        JSONObject json = new JSONObject();
        try {
            json.put("start", start);
            json.put("limit", limit);
            json.put("name", shopscEdit.getText().toString());
            json.put("cid", cid);
            Log.e("商城列表json", "" + json);
            HttpUtils.post(getContext(), "http://app.shop-service.example/api.php/Shop/goodsList", json,
                    new TextCallBack() {
                        @Override
                        protected void onSuccess(String s) {
                            Log.e("商城列表text", "" + s);
                            if (!TextUtils.equals(reqCid, cid)) {
                                return;
                            }

                            Message message = new Message();
                            shopshangpinlistBean = GsonUtil.gsonStr2Object(s,
                                    ShopshangpinlistBean.class);
                            if (shopshangpinlistBean.getStatus().equals("0")) {
                                message.what = 5;
                            } else {
                                message.what = 6;
                                Toast.makeText(getContext(), shopshangpinlistBean.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            handler.sendMessage(message);
                        }

                        @Override
                        protected void onFailure(ResponseException ex) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                            handler.sendEmptyMessage(6);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftKeyboard(Context context, List<View> viewList) {
        if (viewList == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : viewList) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View view) {
    }

}
