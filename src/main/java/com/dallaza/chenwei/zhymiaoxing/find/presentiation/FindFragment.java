/*
 * Drives the discover screen: a pull-to-refresh news ListView whose header holds a banner
 * carousel, a vertical broadcast ticker, a hot-search list, a horizontal prediction strip, a
 * shortcut menu and a headline copy of the first news item. Loading runs as a chain: the
 * presenter's banner callback sends handler message 0, which requests broadcasts; their callback
 * sends message 1, which requests a page of news; that callback sends message 2, which fills the
 * list. Hot-search and prediction data come from direct HTTP posts whose callbacks send messages 3
 * to 6. Paging state (start, limit, time) is shared between the refresh callbacks and the handler,
 * and the root view and header are built once and reused when the view is created again. For a
 * logged-in user the server is also asked whether the account is locked, and if it is, the user is
 * logged out.
 */
package com.dallaza.chenwei.zhymiaoxing.find.presentiation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.DataValidation;
import com.dm.utils.DateUtils;
import com.dm.utils.ViewUtil;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.bean.DetailBean;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.ActivityWebView;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.event.EventDetail;
import com.dallaza.chenwei.zhymiaoxing.find.ZixunActivity;
import com.dallaza.chenwei.zhymiaoxing.find.adapter.FanXianhengAdapter;
import com.dallaza.chenwei.zhymiaoxing.find.adapter.FanXianhengsAdapters;
import com.dallaza.chenwei.zhymiaoxing.find.adapter.FindFragmentAdapter;
import com.dallaza.chenwei.zhymiaoxing.find.adapter.FindResouAda;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindHostSeachBean;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindTImePassBean;
import com.dallaza.chenwei.zhymiaoxing.find.contract.FindContract;
import com.dallaza.chenwei.zhymiaoxing.find.presenter.FindPresenter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.BroadCastActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.ContactUsActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.FinancialManagementActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.LoginActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MsgActivity;
import com.dallaza.chenwei.zhymiaoxing.mine.presentiation.MyCollectionActivity;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;
import com.dallaza.chenwei.zhymiaoxing.protocol.CommonProblemActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MaimaiActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;
import com.dallaza.chenwei.zhymiaoxing.search.QuotesSearchActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.util.GsonUtil;
import com.dallaza.chenwei.zhymiaoxing.util.MyListView;
import com.dallaza.chenwei.zhymiaoxing.wight.view.LoadImageView;
import com.dallaza.chenwei.zhymiaoxing.wight.view.VerticalTextview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面
 */
public class FindFragment extends BaseFragment implements FindContract.View, BGARefreshLayout.BGARefreshLayoutDelegate
        , View.OnClickListener {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.mIvFindFragmentMsg)
    ImageView mIvFindFragmentMsg;
    /**
     * Unread-message badge; shown only for a positive count (see loadSuccess), and hidden whenever
     * the user is logged out or a request fails.
     */
    @BindView(R.id.mLayoutSmallRed)
    TextView mLayoutSmallRed;
    @BindView(R.id.mIvFindFragmentSearch)
    ImageView mIvFindFragmentSearch;
    /**
     * Refresh layout around the news list; hidden until a first page with items arrives, and
     * swapped with mLayoutRefreshNull by loadingContentSuccess.
     */
    @BindView(R.id.mLayoutRefreshFind)
    BGARefreshLayout mLayoutRefreshFind;
    @BindView(R.id.mListFindFragment)
    ListView mListFindFragment;
    Unbinder unbinder;

    /**
     * Layout shown instead of the list when there is no news; it also delegates to this fragment,
     * so pulling it starts the same reload.
     */
    @BindView(R.id.mLayoutRefreshNull)
    BGARefreshLayout mLayoutRefreshNull;

    /**
     * Cached inflated view kept across onCreateView calls, so the header and the data already
     * loaded survive when the view is created again.
     */
    private View rootView;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first inflation binds views and sets up refresh; later calls reuse rootView and
        // set isFirst false, so onViewCreated does not rebuild the header.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initRefresh();//下拉刷新
        } else {
            isFirst = false;
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        context = getContext();
        // mPresenter is used right after this, so setPresenter must have received the new
        // presenter by then.
        new FindPresenter(this);
        // Every data list starts empty again each time the view is created; the handler cases
        // later append to these lists or replace them.
        mBroadData = new ArrayList<>();
        mData = new ArrayList<>();
        mBannerData = new ArrayList<>();
        henglist = new ArrayList<>();
        mBroadCastList = new ArrayList<>();
        mListData = new ArrayList<>();
        mylist = new ArrayList<>();
        //首次默认加载广播和Banner
        isUpRefresh = false;
        // Starts the load chain. Its success callback sends message 0, which leads on to
        // broadcasts and then news. isUpRefresh is cleared first, so an empty first page does not
        // show the no-more-data toast.
        mPresenter.loadFindBannerInfo(0, 10, "110");
        hostseach();
        timepass();
        // The lock check needs a stored user id, so it runs only when the login flag is set.
        if (AppDataSharedPreferences.getLogin())
            Islock();
        // Anchors news paging to the current time; handler case 1 sends this value with start and
        // limit, so it must be set before that message is handled.
        time = DateUtils.nowDateToTimestamp();
        // This second binding is the one released in onDestroyView.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }


    Unbinder unbinder1;
    private View headView;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isFirst is true only for the first view of this fragment instance, so the header and its
        // listeners are built once and then reused with the cached rootView.
        if (isFirst) {
            // Inflated without a parent because handler case 2 attaches it to the ListView as a
            // header, and only after news arrives.
            headView = LayoutInflater.from(getContext()).inflate(R.layout.find_fragment_headview, null);
            mBannerFindFragment = headView.findViewById(R.id.mBannerFindFragment);
            mVerticalTvFindFragment = headView.findViewById(R.id.mVerticalTvFindFragment);
            hengs = headView.findViewById(R.id.find_recyss);
            mTvSold = headView.findViewById(R.id.mTvSold);
            hangqing = headView.findViewById(R.id.find_flhangqing);
            zixun = headView.findViewById(R.id.find_flzixun);
            jiaoyi = headView.findViewById(R.id.find_fljiaoyi);
            guanzhu = headView.findViewById(R.id.find_flguanzhu);
            mingxing = headView.findViewById(R.id.find_flmingxing);
            qianbao = headView.findViewById(R.id.find_flqianbao);
            bangzhu = headView.findViewById(R.id.find_bangzhu);
            kefu = headView.findViewById(R.id.find_kefu);
            myListView = headView.findViewById(R.id.find_mylist);
            //第一个头条资讯
            zixuntype = headView.findViewById(R.id.xzzixun_type);
            zicontex = headView.findViewById(R.id.xzmTvFindItemTitle);
            zicontext = headView.findViewById(R.id.xzmTvFindItemContext);
            zximg = headView.findViewById(R.id.xzmIvFindItemPhoto);
            zxtime = headView.findViewById(R.id.xzmTvFindItemTime);
            zilook = headView.findViewById(R.id.xzlook);
            zizan = headView.findViewById(R.id.xzzan);
            zilin = headView.findViewById(R.id.findzx_lin);
            // The eight menu entries and the headline block all route to onClick, which switches
            // on the view id.
            hangqing.setOnClickListener(this);
            zixun.setOnClickListener(this);
            jiaoyi.setOnClickListener(this);
            guanzhu.setOnClickListener(this);
            mingxing.setOnClickListener(this);
            qianbao.setOnClickListener(this);
            bangzhu.setOnClickListener(this);
            kefu.setOnClickListener(this);
            zilin.setOnClickListener(this);
            //设置字体加粗
            mTvSold.getPaint().setFakeBoldText(true);
            //设置广告条样式
            mBannerFindFragment.setBannerStyle(1);
            //设置加载图片的类
            mBannerFindFragment.setImageLoader(new LoadImageView());
            mBannerFindFragment.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播
            mBannerFindFragment.isAutoPlay(true);
            //设置轮播时间
            mBannerFindFragment.setDelayTime(5000);
            mBannerFindFragment.setIndicatorGravity(6);
            mVerticalTvFindFragment.setText(15, 5, ContextCompat.getColor(getContext(), R.color.color_222222));
            mVerticalTvFindFragment.setTextStillTime(3000);
            mVerticalTvFindFragment.setAnimTime(300);
        }
        //条目点击进入详情
        mListFindFragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //第0项是头部
                if (position < 1) {
                    return;
                }
                // ListView positions count the header, so the news index is the position minus
                // one; tapping position 3 opens mListData.get(2). The detail page receives a
                // Gson-serialised DetailBean holding the title, the detail URL ending in the item
                // id, and the id itself.
                DetailBean bean = new DetailBean();
                DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                parameterBean.setTitle("发现");
                parameterBean.setUrl("http://app.sample-host.example/api.php/Notification/findNewsDetail/id/" + mListData.get(position - 1).getId());
                parameterBean.setId(mListData.get(position - 1).getId());
                bean.setParameter(parameterBean);
                String result = new Gson().toJson(bean);
                ActivityWebView.showClass(getActivity(), result, true);
            }
        });
    }

    /**
     * 热搜
     */
    private FindHostSeachBean seachBean;
    /**
     * Hot-search entries. Handler case 3 appends each answer to this list, and pull-to-refresh
     * only requests again while the list is empty.
     */
    private MyListView myListView;
    private List<FindHostSeachBean.DataBean> mylist;
    FindResouAda mylistada;

    /**
     * 热搜
     */
    private void setmylisada() {
        // The adapter is created on the first hot-search result and kept; later results only call
        // notifyDataSetChanged on it.
        if (mylistada == null) {
            mylistada = new FindResouAda(context, mylist, getActivity());
            myListView.setAdapter(mylistada);
        } else {
            mylistada.notifyDataSetChanged();
        }
    }

    /**
     * Views of the header's headline block, filled from the first news item in handler case 2.
     */
    private TextView zixuntype, zxtime, zicontex, zicontext, zilook, zizan;
    private ImageView zximg;
    private LinearLayout zilin;

    private RecyclerView hengs;
    FanXianhengAdapter fanXianhengAdapter;
    /**
     * Prediction items. Handler case 5 appends each answer here and then attaches a new adapter to
     * the horizontal strip.
     */
    private List<FindTImePassBean.DataBean> henglist;
    FindTImePassBean tImePassBean;
    FanXianhengsAdapters fanXianhengsAdapters;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made at the end of onCreateView; rootView itself stays cached for
        // reuse.
        unbinder1.unbind();
    }

    //轮播图容器
    Banner mBannerFindFragment;
    //播放实体类
    private ArrayList<String> mBroadData;
    //轮播图
    private List<String> mData;
    //跑马灯
    VerticalTextview mVerticalTvFindFragment;
    //更新
    TextView mTvSold;

    /**
     * 刷新初始化
     */
    private void initRefresh() {
        // Both layouts delegate to this fragment and only one is visible at a time: the empty one
        // at first, until loadingContentSuccess swaps them when news arrives or is missing.
        mLayoutRefreshFind.setDelegate(this);
        mLayoutRefreshFind.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshFind.setVisibility(View.GONE);
        //控件下拉刷新使用
        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        // Holds the presenter for every later request; onResume and onHiddenChanged check it for
        // null before use.
        mPresenter = presenter;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void loadingBannerSuccess(List<FindBean.BannerListBean> result) {
        // An empty or null banner result keeps the previous images, but message 0 is still sent,
        // so the chain goes on to broadcasts and news.
        if (result != null && result.size() > 0) {
            mBannerData = result;
            if (mData.size() > 0) {
                mData.clear();
            }
            // Rebuilds mData in the same order as mBannerData, so a banner click position indexes
            // both lists alike.
            for (int i = 0; i < result.size(); i++) {
                mData.add(result.get(i).getBanner());
            }
        }
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void loadingContentSuccess(List<FindBean.DiscoverListBean> result) {
        // The outcome depends on the paging offset. With items and start 0, the list is replaced
        // and shown. With items and start above 0, the items are appended. With no items and start
        // 0, the empty layout is shown. With no items on a later page, a toast says there is no
        // more.
        if (result != null && result.size() > 0) {
            if (start == 0) {
                if (mData != null && mData.size() > 0) {
                    mData.clear();
                }
                mListData = result;
                if (mListData.size() > 0) {
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    mLayoutRefreshFind.setVisibility(View.VISIBLE);
                    // Message 2 reloads the adapter and the headline from mListData. That list is
                    // non-empty here, so get(0) there is valid.
                    mHandler.sendEmptyMessage(2);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    mLayoutRefreshFind.setVisibility(View.GONE);
                }
            } else {
                if (result.size() > 0) {
                    // Inserting at index size appends the new page after the loaded items; for
                    // example, 20 loaded plus 20 more gives 40, which message 2 then renders again
                    // in full.
                    mListData.addAll(mListData.size(), result);
                    mHandler.sendEmptyMessage(2);
                    isRefresh = true;
                } else {
                    isRefresh = false;
                    toast("没有更多数据了");
                }
            }
        } else {
            if (start == 0) {
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mLayoutRefreshFind.setVisibility(View.GONE);
            } else {
                isRefresh = false;
                toast("没有更多数据了");
            }
            // isUpRefresh is set only when load-more ran without a list, so after such a request
            // an empty answer also tells the user that nothing more exists.
            if (isUpRefresh) {
                toast("没有更多数据了");
            }
        }
        // Both layouts are closed whichever one is visible, so no spinner stays open on the hidden
        // one.
        mLayoutRefreshFind.endRefreshing();
        mLayoutRefreshFind.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingBroadSuccess(List<FindBean.BroadListBean> result) {
        // As with banners, an empty result keeps the old titles, but message 1 still follows, so
        // news is requested regardless.
        if (result != null && result.size() > 0) {
            mBroadCastList = result;
            if (mBroadData.size() > 0) {
                mBroadData.clear();
            }
            for (int i = 0; i < result.size(); i++) {
                mBroadData.add(result.get(i).getBroadcastTitle());
            }
        }
        mHandler.sendEmptyMessage(1);
    }


    @Override
    public void loadingError(String errormsg) {
        // Any failed presenter request hides the badge and closes the refresh and load-more
        // indicators on both layouts.
        mLayoutSmallRed.setVisibility(View.GONE);
        toast(errormsg);
        mLayoutRefreshFind.endRefreshing();
        mLayoutRefreshFind.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadSuccess(String result) {
        // Badge rule: an empty or non-positive count hides the badge, 1 to 9 shows the number, and
        // above 9 shows 9+. For example, 3 shows 3 and 15 shows 9+. The text must be a decimal
        // integer, because Integer.parseInt throws on anything else.
        if (DataValidation.isEmpty(result) || Integer.parseInt(result) <= 0) {
            mLayoutSmallRed.setVisibility(View.GONE);
        } else {
            mLayoutSmallRed.setVisibility(View.VISIBLE);
            if (Integer.parseInt(result) > 9) {
                mLayoutSmallRed.setText("9+");
            } else {
                mLayoutSmallRed.setText(result);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge on each resume for logged-in users and hides it otherwise.
        if (mPresenter != null) {
            if (AppDataSharedPreferences.getLogin()) {
                mPresenter.loadInfoRed();
            } else {
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        }
        // Restarts the ticker that onPause stopped, but only once broadcasts have been loaded.
        if (mVerticalTvFindFragment != null && mBroadCastList != null && mBroadCastList.size() > 0) {
            mVerticalTvFindFragment.startAutoScroll();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        //使在viewpager中即使设置了很大的pagelimit也能停止跑马灯
        mVerticalTvFindFragment.stopAutoScroll();
        mVerticalTvFindFragment.clearAnimation();
    }

    /**
     * Timestamp that anchors news paging; it is reset only on pull-to-refresh, or when load-more
     * starts over from an empty list.
     */
    private long time;
    /**
     * Paging offset and page size sent with each news request; start moves in steps of limit, for
     * example 0, 20, 40.
     */
    private int start = 0, limit = 20;
    private boolean isRefresh = true, isUpRefresh = false;
    /**
     * Cleared in onCreateView when a cached rootView is reused, which stops onViewCreated from
     * building the header again.
     */
    private boolean isFirst = true;

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting start to 0 makes the next news answer replace the list. The news request
        // itself comes at the end of the banner and broadcast chain started just below.
        start = 0;
        time = DateUtils.nowDateToTimestamp();
        isUpRefresh = false;
        mPresenter.loadFindBannerInfo(0, 10, "110");
        // Hot search and predictions are appended, not replaced, by their handler cases, so they
        // are requested again only while their lists are still empty.
        if (mylist.size() == 0) {
            mylist.clear();
            hostseach();
        }
        if (henglist.size() == 0) {
            henglist.clear();
            timepass();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //首页没有数据进这个方法说明是刷新成功没有数据,所以从第一页开始
        if (mListData != null && mListData.size() > 0) {
            // With a list already shown, the next page follows the last one: start 20 becomes 40,
            // and the timestamp from the first page is kept.
            start += limit;
            mPresenter.loadFindContentInfo(time, limit, start);
        } else {
            // With no list, load-more starts over from the first page with a new timestamp and
            // sets isUpRefresh, so an empty answer is reported with a toast.
            start = 0;
            isUpRefresh = true;
            time = DateUtils.nowDateToTimestamp();
            mPresenter.loadFindContentInfo(time, limit, start);
        }
        // Returning true keeps the load-more indicator open; loadingContentSuccess or loadingError
        // closes it.
        return true;
    }

    @OnClick({R.id.mIvFindFragmentMsg, R.id.mIvFindFragmentSearch})
    public void onViewClicked(View view) {
        // Both buttons first log the same event to both analytics agents. The message icon opens
        // the inbox only for logged-in users; otherwise it hides the badge and opens login.
        switch (view.getId()) {
            case R.id.mIvFindFragmentMsg:
                MobclickAgent.onEvent(getContext(), "index6");
                TCAgent.onEvent(getContext(), "index6");
                if (AppDataSharedPreferences.getLogin()) {
                    MsgActivity.showClass(getActivity());
                } else {
                    mLayoutSmallRed.setVisibility(View.GONE);
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            case R.id.mIvFindFragmentSearch:
                MobclickAgent.onEvent(getContext(), "index5");
                TCAgent.onEvent(getContext(), "index5");
                QuotesSearchActivity.showClass(mActivity);
                break;
        }
    }

    private FindContract.Presenter mPresenter;
    ///轮播图控件数据 广告标识
    private List<FindBean.BannerListBean> mBannerData;
    //跑马灯
    private List<FindBean.BroadListBean> mBroadCastList;
    //mHandler
    private Handler mHandler = new Handler() {
        // Handles both the load chain and the views filled by the HTTP callbacks. Message codes: 0
        // banner, 1 broadcasts, 2 news list, 3 and 4 hot search shown or hidden, 5 and 6
        // prediction strip shown or hidden.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://广告
                    // Images are set only for a non-empty result, but the broadcast request below
                    // runs in every case, so the chain always moves on from here.
                    if (mBannerData != null && mBannerData.size() > 0) {
                        mBannerFindFragment.setImages(mData);
                        //开始轮播
                        mBannerFindFragment.start();
                        //轮播图点击
                        mBannerFindFragment.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // position indexes mBannerData, whose order matches the images in
                                // mData.
                                StockDetailDisplayActivity.showClass(getActivity(), mBannerData.get(position).getStockId(), "3");
                            }
                        });
                    }
                    //请求滚播数据
                    mPresenter.loadFindBroadInfo(0, 3);
                    break;
                case 1://滚播
                    // Likewise, the news request below runs whether or not broadcasts came back.
                    // It uses the shared start and time, so after a refresh that reset start to 0
                    // it fetches the first page.
                    if (mBroadCastList != null && mBroadCastList.size() > 0) {
                        mVerticalTvFindFragment.setTextList(mBroadData);
                        mVerticalTvFindFragment.startAutoScroll();
                        mVerticalTvFindFragment.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                BroadCastActivity.showClass(getActivity());
                            }
                        });
                    }
                    //请求列表数据
                    mPresenter.loadFindContentInfo(time, limit, start);
                    break;
                case 2://列表内容
                    // Removing the header before adding it keeps exactly one header, since this
                    // case runs again on every page and every refresh.
                    if (mListFindFragment.getHeaderViewsCount() > 0) {
                        mListFindFragment.removeHeaderView(headView);
                    }
                    mListFindFragment.addHeaderView(headView);
                    // The adapter is created once. Each run clears it and adds the whole of
                    // mListData, so appended pages are shown through a full reload.
                    if (mAdapter == null) {
                        mAdapter = new FindFragmentAdapter(getContext());
                        mListFindFragment.setAdapter(mAdapter);
                    }
                    mAdapter.clear();
                    mAdapter.addAll(mListData);
                    //加载第一个咨询
                    zixuntype.setText(mListData.get(0).getMinPicKey());
                    // The first news item is also copied into the header's headline block, and
                    // clicking that block opens it through onClick.
                    zxtime.setText(mListData.get(0).getCreateTime());
                    zicontex.setText(mListData.get(0).getTitle());
                    zicontext.setText(mListData.get(0).getBrief());
                    ViewUtil.bindRoundImageView(zximg, mListData.get(0).getMinPic());
                    zilook.setText(mListData.get(0).getFlow());
                    zizan.setText(mListData.get(0).getColl());
                    break;
                case 3://热搜
                    // Each hot-search answer is appended to mylist rather than swapped in; the
                    // adapter is set up or notified only when the answer has entries.
                    if (seachBean.getData().size() > 0) {
                        for (int i = 0; i < seachBean.getData().size(); i++) {
                            mylist.add(seachBean.getData().get(i));
                        }
                        setmylisada();
                    }
                    break;
                case 4:
                    myListView.setVisibility(View.GONE);
                    break;
                case 5:
                    // Prediction entries are appended to henglist, and a new horizontal layout
                    // manager and adapter are attached on each run. A click opens the stock detail
                    // for the tapped entry's id.
                    if (tImePassBean.getData().size() > 0) {
                        for (int i = 0; i < tImePassBean.getData().size(); i++) {
                            henglist.add(tImePassBean.getData().get(i));
                        }
                        LinearLayoutManager ms = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        hengs.setLayoutManager(ms);
                        fanXianhengsAdapters = new FanXianhengsAdapters(getActivity(), henglist);
                        hengs.setAdapter(fanXianhengsAdapters);
                        fanXianhengsAdapters.setOnItemClickLitener(new FanXianhengsAdapters.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                StockDetailDisplayActivity.showClass(getActivity(), henglist.get(position).getId(), "3");
                            }
                        });
                    }

                    break;
                case 6:
                    hengs.setVisibility(View.GONE);

                    break;
            }
        }
    };
    //适配器
    private List<FindBean.DiscoverListBean> mListData;
    private FindFragmentAdapter mAdapter;


    /**
     * 隐藏发生改变
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show do not receive onResume, so the badge is refreshed
        // here when the page becomes visible again.
        if (!hidden && mPresenter != null) {
            if (AppDataSharedPreferences.getLogin()) {
                mPresenter.loadInfoRed();
            } else {
                mLayoutSmallRed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 功能菜单
     */
    private LinearLayout hangqing, zixun, jiaoyi, mingxing, guanzhu, qianbao, bangzhu, kefu;

    @Override
    public void onClick(View v) {
        // Casting requires the host activity to be a MainActivity: the quotes and roadshow entries
        // switch its tabs, and the trading entry reads its type and then clears it.
        MainActivity context = (MainActivity) getActivity();
        boolean islogin = AppDataSharedPreferences.getLogin();
        switch (v.getId()) {
            case R.id.findzx_lin:
                //资讯跳网页
                DetailBean bean = new DetailBean();
                DetailBean.ParameterBean parameterBean = new DetailBean.ParameterBean();
                parameterBean.setTitle("发现");
                // mListData.get(0) exists here, because the header holding this block is attached
                // only by handler case 2, which runs only after a non-empty news page.
                parameterBean.setUrl("http://app.sample-host.example/api.php/Notification/findNewsDetail/id/" + mListData.get(0).getId());
                parameterBean.setId(mListData.get(0).getId());
                bean.setParameter(parameterBean);
                String result = new Gson().toJson(bean);
                ActivityWebView.showClass(getActivity(), result, true);
                break;
            case R.id.find_flhangqing:
                //行情
                context.selectFragmentmQuotes();
                break;
            case R.id.find_flzixun:
                //资讯
                startActivity(new Intent(getContext(), ZixunActivity.class));
                break;
            case R.id.find_fljiaoyi:
                //交易
                Intent intent2 = new Intent(getContext(), MaimaiActivity.class);
                // The trading screen receives the type held by MainActivity, and that type is
                // cleared right after the launch, so it applies to this one opening.
                intent2.putExtra("type", context.getIntType());
                startActivity(intent2);
                context.setType("");
                break;
            // Favourites and wallet need login. Logged-out users are sent to the login screen
            // instead, and the analytics event is logged only for logged-in users.
            case R.id.find_flguanzhu:
                //自选

                if (islogin) {
                    MyCollectionActivity.showClass(getActivity());
                    MobclickAgent.onEvent(getContext(), "user11");
                    TCAgent.onEvent(getContext(), "user11");
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }

                break;
            case R.id.find_flmingxing:
                //路演
                context.selectFragmentShop();
                break;
            case R.id.find_flqianbao:
                //钱包
                if (islogin) {
                    MobclickAgent.onEvent(getContext(), "user5");
                    TCAgent.onEvent(getContext(), "user5");
                    FinancialManagementActivity.showClass(getActivity());
                } else {
                    LoginActivity.showClass(getActivity(), 0);
                }
                break;
            case R.id.find_bangzhu:
                //帮助
                Log.e("+++++++", "_+_+_+_+_+_+_+_+");
                MobclickAgent.onEvent(getContext(), "user7");
                TCAgent.onEvent(getContext(), "user7");
                CommonProblemActivity.showClass(getActivity());
                break;
            case R.id.find_kefu:
                //客服
                MobclickAgent.onEvent(getContext(), "user9");
                TCAgent.onEvent(getContext(), "user9");
                ContactUsActivity.showClass(getActivity());
                break;
        }
    }

    /**
     * 热门搜索
     */

    private void hostseach() {
        // Posts an empty JSON body. A failed request sends no message, so the hot-search list
        // keeps its current state.
        JSONObject jsonObject = new JSONObject();
        HttpUtils.post(context, "http://app.sample-host.example/api.php/Market/hotList", jsonObject, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                // The parsed bean is kept in seachBean because handler case 3 reads it when the
                // message is handled. Status 0 sends message 3 to add the entries; any other
                // status sends message 4 to hide the list.
                seachBean = GsonUtil.gsonStr2Object(json, FindHostSeachBean.class);
                Message message = new Message();
                if (seachBean.getStatus() == 0) {
                    message.what = 3;
                } else {
                    message.what = 4;
                }
                mHandler.sendMessage(message);
            }

            @Override
            protected void onFailure(ResponseException e) {
            }
        });
    }

    /**
     * 先知预测
     */
    private void timepass() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Always asks for the first 20 predictions, regardless of the news paging fields.
            jsonObject.put("start", 0);
            jsonObject.put("limit", 20);
            HttpUtils.post(context, "http://app.sample-host.example/api.php/Market/sjmmList", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String json) {
                    // Stored in tImePassBean for handler case 5. Status 0 sends message 5 to fill
                    // the strip; any other status sends message 6 to hide it.
                    tImePassBean = GsonUtil.gsonStr2Object(json, FindTImePassBean.class);
                    Message message = new Message();
                    if (tImePassBean.getStatus() == 0) {
                        message.what = 5;
                    } else {
                        message.what = 6;
                    }
                    mHandler.sendMessage(message);
                }

                @Override
                protected void onFailure(ResponseException e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断用户是否被锁定
     */
    private void Islock() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Needs the stored user, which is why Islock is called only when the login flag is
            // set.
            jsonObject.put("id", MainContext.getUser_2().getUser().getId());
            HttpUtils.post(context, "http://app.sample-host.example/api.php/User/islock", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String json) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(json);
                        // Any status other than the string 0 marks the account as locked. The user
                        // is told, sent to the contact page, and logged out: the login flag is
                        // cleared, the token blanked and the stored user emptied.
                        if (!jsonObject1.getString("status").equals("0")) {
                            Toast.makeText(context, "检测到该账号已被锁定，请联系客服或者尝试重新登录", Toast.LENGTH_SHORT).show();
                            ContactUsActivity.showClass(getActivity());
                            AppDataSharedPreferences.setLogin(false);
                            UserInfoBean userInfoBean = MainContext.getUser_2();
                            userInfoBean.setToken("");
                            MainContext.setUser(userInfoBean);
                            AppDataSharedPreferences.setUser("");
                            // Other subscribers learn of the forced logout through this EventBus
                            // event.
                            EventBus.getDefault().post(new EventDetail(686));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                protected void onFailure(ResponseException e) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
