/*
 * Shows a paged, sortable stock quote list under an image banner, and keeps one column-header bar
 * in step between a row inside the list and a floating copy that appears once the list headers
 * scroll away. A full reload starts with loadFindBannerInfo, and both banner callbacks then call
 * loadStockListInfo with the shared start, limit, type and sort fields. loadingSuccess either
 * replaces the rows (start 0) or appends a page. Every column click rewrites sort, resets start to
 * 0, restyles both bar copies and resets the other columns' flags, so only one column is
 * highlighted at a time. Pull-to-refresh and load-more arrive through the refresh-layout delegate
 * methods and feed the same presenter calls.
 */
package com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.find.bean.FindBean;
import com.dallaza.chenwei.zhymiaoxing.mine.adapter.MyCollectionAdapter;
import com.dallaza.chenwei.zhymiaoxing.mine.bean.MyCollectionBeanNew;
import com.dallaza.chenwei.zhymiaoxing.quotes.contract.FragmentQuotesContract;
import com.dallaza.chenwei.zhymiaoxing.quotes.presenter.FragmentQuotesPresenter;
import com.dallaza.chenwei.zhymiaoxing.wight.view.LoadQuotesAllBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of FragmentQuotesContract and as the delegate for two BGARefreshLayouts,
 * so every network result and every refresh gesture lands on this one class and its mutable
 * fields.
 */
public class FragmentQuotesAll extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, FragmentQuotesContract.View {
    /**
     * The column controls bound here are the floating bar's copies, clicked through onViewClicked.
     * Their twins in the list's second header row are looked up by hand in initView, and each
     * click handler restyles both sets together.
     */
    @BindView(R.id.mIvChargeAll)
    ImageView mIvChargeAll;
    @BindView(R.id.mIvChengjiaoAll)
    ImageView mIvChengjiaoAll;
    @BindView(R.id.mIvPrice)
    ImageView mIvPrice;
    @BindView(R.id.mIvSortAll)
    ImageView mIvSortAll;
    @BindView(R.id.mLayoutFloatIng)
    LinearLayout mLayoutFloatIng;
    @BindView(R.id.mLayoutQuotesChangeAll)
    LinearLayout mLayoutQuotesChangeAll;
    @BindView(R.id.mLayoutQuotesChengjiaoAll)
    LinearLayout mLayoutQuotesChengjiaoAll;
    @BindView(R.id.mLayoutQuotesPriceAll)
    LinearLayout mLayoutQuotesPriceAll;
    @BindView(R.id.mLayoutQuotesSortAll)
    LinearLayout mLayoutQuotesSortAll;
    /**
     * Empty-state layout, shown in place of mRefreshListQuotesAll whenever a first page comes back
     * empty. It also delegates to this fragment, so pulling on it reloads just as pulling on the
     * list does.
     */
    @BindView(2131231405)
    BGARefreshLayout mLayoutRefreshNull;
    @BindView(R.id.mPriceChengjiao)
    TextView mPriceChengjiao;
    @BindView(R.id.mPriceSort)
    TextView mPriceSort;
    /**
     * Wraps the quote list. It stays hidden until loadingSuccess receives a non-empty first page.
     */
    @BindView(R.id.mRefreshListQuotesAll)
    BGARefreshLayout mRefreshListQuotesAll;
    @BindView(R.id.mTvChargeAll)
    TextView mTvChargeAll;
    @BindView(R.id.mTvQuotesUnitAll)
    TextView mTvQuotesUnitAll;
    /**
     * Shown and hidden together with mLayoutFloatIng by the scroll listener.
     */
    @BindView(R.id.mViewItem)
    View mViewItem;

    /**
     * Cleared only when onCreateView runs while rootView is still cached. It gates the initial
     * load in onCreateView and the one-time setup in onViewCreated, so the headers and listeners
     * are not added twice to the same list.
     */
    private boolean isFirst = true;
    // 切换图片
    private boolean isPriceRefresh = true;
    // 分页起始位置
    private int start = 0;
    // 默认以流通市值倒序
    private int sort = 3;
    /**
     * Page size. start is the offset of the next page and sort is the code sent with it, starting
     * at 3. With limit 20, successive load-more offsets go 0, 20, 40. The click handlers move sort
     * among 1 to 6 and fall back to 3.
     */
    private int limit = 20;

    /**
     * Passed unchanged to every loadStockListInfo call.
     */
    private int type = 9;
    // 手动切换（false：流通市值倒序）
    private boolean isChange = false;
    // 手动切换（false：流通市值倒序）
    private boolean isChangeUp = false;
    // 涨跌幅
    private boolean isClick = true;
    // 升序
    private boolean isClickUp = true;

    /**
     * Set only when load-more fires while no rows are shown, so an empty answer from that request
     * raises the no-more-data toast. Only pull refresh clears it.
     */
    private boolean isUpRefresh = false;
    /**
     * Gates the offset step in load-more: start advances by limit only while this is true.
     * loadingSuccess sets it true after a page with rows and false after an empty one, and
     * loadingError leaves it alone. So after an empty page or a failure, the next load-more asks
     * for the same offset again.
     */
    private boolean isRefresh = true;

    //成交
    private boolean isChengjiao = false;
    // 升序
    private boolean ischengjiaoup = false;

    /**
     * Second list header, holding the in-list column bar. Added after headView, so it sits at list
     * position 1, which the scroll listener's firstVisibleItem > 1 test relies on.
     */
    View headView1;
    /**
     * First list header, holding the banner, at list position 0.
     */
    private View headView;
    Banner mBanner;
    /**
     * Header-row copies of the floating bar's controls, assigned in initView from headView1. They
     * stay null until initView has run, and the click handlers touch them unconditionally.
     */
    ImageView mIvPriceHeadView1;
    LinearLayout mLayoutQuotesPriceAllHeadView1;
    TextView mTvQuotesUnitAllHeadView1;
    TextView mPriceSortHeadView1;
    ImageView mIvSortAllHeadView1;
    ImageView mIvChargeAllHeadView1;
    TextView mTvChargeAllHeadView1;
    ImageView chengjiaoimgAllHeadView1;
    LinearLayout ChengjiaolinAllHeadView1;
    TextView chengjiaotextAllHeadView1;
    LinearLayout mLayoutQuotesSortAllHeadView1;
    LinearLayout mLayoutQuotesChangeAllHeadView1;


    /**
     * Rows currently shown. A first-page result replaces this list and a later page is appended to
     * it. The adapter is built over this same list, so notifyDataSetChanged is enough after an
     * append.
     */
    private List<MyCollectionBeanNew> mData;
    /**
     * Rebuilt whenever the unit flag changes or a non-empty first page arrives. Only a later page
     * reuses it.
     */
    private MyCollectionAdapter mAdapter;

    /**
     * Assigned only in setPresenter. onCreateView calls it right after constructing
     * FragmentQuotesPresenter, so it must be set by that point or the first load fails.
     */
    private FragmentQuotesContract.Presenter mPresenter;
    /**
     * First visible list position, saved when scrolling stops. It is restored with setSelection
     * after each adapter rebuild, because setting a new adapter returns the list to the top.
     */
    private int position =0;

    @BindView(R.id.mListQuotesAll)
    ListView mListQuotesAll;
    /**
     * Cached inflated layout, reused across onCreateView calls until onDestroyView clears it.
     */
    private View rootView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only once. If the root is still cached, this call is a re-creation, so the
        // first-time load and setup are skipped.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quotes_all, container, false);
        } else {
            isFirst = false;
        }
        // Binding runs on every call, including reuse, so the @BindView fields always point into
        // the current root.
        unbinder = ButterKnife.bind(this, rootView);

        // 防止多次创建又冲突
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent. Detaching a reused root from its old container avoids
        // the IllegalStateException Android throws when a child that already has a parent is added
        // again.
        if(parent!=null) {
            parent.removeView(rootView);
        }

        // 创建 Presenter，并由其回调 setPresenter
        new FragmentQuotesPresenter(this);

        // A fresh empty list on every call. A load-more before any result therefore takes the
        // empty branch and asks for the current offset instead of advancing it.
        mData = new ArrayList<>();

        // 首次创建时加载一次数据
        if(isFirst) {
            // The banner is loaded first; its success and error callbacks both chain into the list
            // load with the same start, limit and sort.
            start = 0;
            mPresenter.loadFindBannerInfo(start, limit, "120");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only on first creation. Adding the headers again would duplicate the banner
        // and the column bar inside the list.
        if(isFirst) {
            initRefresh();
            initView();
        }
    }

    /**
     * Builds the two list headers and wires the header-row click handlers and the scroll listener
     * that toggles the floating bar. The three column handlers here repeat the sort, change and
     * chengjiao cases of onViewClicked step for step, so an edit to one copy must be mirrored in
     * the other to keep both bars behaving alike.
     */
    private void initView(){
        // 加上两个HeadView
        headView = LayoutInflater.from(getContext()).inflate(R.layout.quotes_all_headview, null);
        // Style, image loader (built over mPresenter, so it must already be set), transition,
        // auto-play every 5000 ms and indicator gravity are configured once here. The images
        // themselves arrive later in loadingBannerSuccess.
        mBanner = (Banner)headView.findViewById(R.id.mBanner);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new LoadQuotesAllBannerView(mPresenter));
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //自动轮播播放时间间隔
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
        // Added first, so ListView places it at position 0 and headView1 at position 1.
        mListQuotesAll.addHeaderView(headView);

        headView1 = LayoutInflater.from(getContext()).inflate(R.layout.list_headview1_all, null);
        mLayoutQuotesPriceAllHeadView1 = (LinearLayout)headView1.findViewById(R.id.mLayoutQuotesPriceAllHeadView1);
        mIvPriceHeadView1 = (ImageView)headView1.findViewById(R.id.mIvPriceHeadView1);
        mTvQuotesUnitAllHeadView1 = (TextView)headView1.findViewById(R.id.mTvQuotesUnitAllHeadView1);
        mLayoutQuotesSortAllHeadView1 = (LinearLayout)headView1.findViewById(R.id.mLayoutQuotesSortAllHeadView1);
        mPriceSortHeadView1 = (TextView)headView1.findViewById(R.id.mPriceSortHeadView1);
        mIvSortAllHeadView1 = (ImageView)headView1.findViewById(R.id.mIvSortAllHeadView1);
        mLayoutQuotesChangeAllHeadView1 = (LinearLayout)headView1.findViewById(R.id.mLayoutQuotesChangeAllHeadView1);
        mTvChargeAllHeadView1 = (TextView)headView1.findViewById(R.id.mTvChargeAllHeadView1);
        mIvChargeAllHeadView1 = (ImageView)headView1.findViewById(R.id.mIvChargeAllHeadView1);
        //成交
        chengjiaoimgAllHeadView1 = (ImageView)headView1.findViewById(R.id.mIvChengjiaoAllHeadView1);
        chengjiaotextAllHeadView1 = (TextView)headView1.findViewById(R.id.mChengjiaoSortHeadView1);
        ChengjiaolinAllHeadView1 = (LinearLayout)headView1.findViewById(R.id.mLayoutQuotesChengjiaoAllHeadView1);
        mListQuotesAll.addHeaderView(headView1);

        // 切换数据显示单位
        mLayoutQuotesPriceAllHeadView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag true means seconds are shown, so a click switches to hours and clears the
                // flag; the next click returns to seconds. The floating and header copies always
                // get the same icon and text.
                if (isPriceRefresh) {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    ViewUtil.bindView(mIvPriceHeadView1, R.drawable.ic_collection_hours);
                    mTvQuotesUnitAll.setText("单价：元/小时");
                    mTvQuotesUnitAllHeadView1.setText("单价：元/小时");
                    isPriceRefresh = false;
                } else {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    ViewUtil.bindView(mIvPriceHeadView1, R.drawable.ic_collection_seconds);
                    mTvQuotesUnitAll.setText("单价：元/秒");
                    mTvQuotesUnitAllHeadView1.setText("单价：元/秒");
                    isPriceRefresh = true;
                }
                // The adapter takes the unit flag at construction, so a new one is built over the
                // same rows and setSelection restores the saved scroll position. With no rows yet,
                // only the labels change.
                if(mData!=null&&mData.size()>0) {
                    mAdapter = new MyCollectionAdapter(getContext(), mData, isPriceRefresh,getActivity());
                    mListQuotesAll.setAdapter(mAdapter);
                    mListQuotesAll.setSelection(position);
                }
            }
        });

        // 切换显示"列表"顺序(流通市值)
        mLayoutQuotesSortAllHeadView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-step cycle on the sort column. From the reset state (isChange false,
                // isChangeUp false), a click requests sort 2 with the up arrow. The next click
                // requests sort 1 with the down arrow and sets isChange. The third click returns
                // to sort 3 with the neutral icon. Each step restarts at offset 0.
                if(!isChange) {
                    if(!isChangeUp) {
                        // 手动切换（false：流通市值倒序）
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge_up);
                        ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 2;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                        isChangeUp = true;
                    } else {
                        // 手动切换（false：流通市值倒序）
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge_down);
                        ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge_down);
                        start = 0;
                        sort = 1;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                        isChangeUp = false;
                        isChange = true;
                    }
                } else {
                    // 手动切换（false：流通市值倒序）
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                    ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                    isChange = false;
                }

                // 其他控件还原
                mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);
                mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);
                // Resets the change and chengjiao flags to their first-step values, so the next
                // click on either column starts its cycle from the beginning.
                isClick = true;
                isClickUp = true;
                isChengjiao = false;
                ischengjiaoup = false;
            }
        });

        mLayoutQuotesChangeAllHeadView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle on the change column. From (isClick true, isClickUp true), a click
                // requests sort 4 with the up arrow. The next shows the down arrow, requests sort
                // 3 and moves to (false, true). The third clears the highlight, requests sort 3
                // again and returns to (true, true).
                if(isClick) {
                    if(isClickUp) {
                        mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge_up);
                        ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge_up);
                        isClickUp = false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    } else {
                        mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge_down);
                        ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge_down);
                        isClick = false;
                        isClickUp = true;
                        start = 0;

                        sort = 3;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    }
                } else {
                    // 恢复默认排序
                    mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                    ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                    isClick = true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                }
                // 其他控件还原
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);
                mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);
                // The sort and chengjiao columns go back to their first step.
                isChange = false;
                isChangeUp = false;
                isChengjiao = false;
                ischengjiaoup = false;
            }
        });

        ChengjiaolinAllHeadView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle on the chengjiao column. From (isChengjiao false, ischengjiaoup false), a
                // click highlights the column and requests sort 5 with the up arrow. The next
                // requests sort 6 with the down arrow and sets isChengjiao. The third clears the
                // highlight and requests sort 3.
                if(!isChengjiao) {
                    chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    if (!ischengjiaoup) {
                        ischengjiaoup = true;
                        chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge_up);
                        mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge_up);
                        start = 0;

                        sort = 5;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    } else {
                        ischengjiaoup = false;
                        isChengjiao = true;
                        start = 0;
                        sort = 6;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                        chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge_down);
                        mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge_down);
                    }
                } else {
                    isChengjiao = false;
                    chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);
                    mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);
                    ischengjiaoup = false;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                }
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                // The sort and change columns go back to their first step.
                isChange = false;
                isChangeUp = false;
                isClick = true;
                isClickUp = true;
            }
        });

        // 实现Listview滚动时固定
        mListQuotesAll.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saved only when the list comes to rest, so position holds where the user
                // stopped, ready for setSelection after an adapter rebuild.
                if(scrollState == SCROLL_STATE_IDLE) {
                    // 记录当前第一个可见项的位置
                    position = mListQuotesAll.getFirstVisiblePosition();  //第几项

                }
            }

            // Called on every scroll frame. A firstVisibleItem of 2 or more means the row at
            // position 1, the in-list column bar, is off screen, so the floating copy takes its
            // place. For example, a value of 0 or 1 keeps the floating bar hidden.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚过两个HeadView后显示悬浮布局
                if(firstVisibleItem > 1) {
                    mLayoutFloatIng.setVisibility(View.VISIBLE);
                    mViewItem.setVisibility(View.VISIBLE);
                } else {
                    mLayoutFloatIng.setVisibility(View.GONE);
                    mViewItem.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both refresh layouts delegate to this fragment, so a pull on the list or on the empty-state
     * view reaches the same refresh and load-more callbacks. The list starts hidden and the empty
     * view visible until the first non-empty page arrives.
     */
    private void initRefresh() {
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshListQuotesAll.setDelegate(this);
        mRefreshListQuotesAll.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mRefreshListQuotesAll.setVisibility(View.GONE);

        mLayoutRefreshNull.setDelegate(this);
        mLayoutRefreshNull.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mLayoutRefreshNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes the next onCreateView inflate a new root. isFirst is left as it
        // is, so it stays true unless a cached root was reused, and the new root is loaded and set
        // up again.
        rootView = null;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull refresh restarts from offset 0 and clears isUpRefresh. It then reloads the banner,
        // whose callback reloads the list with the current sort.
        start = 0;
        isUpRefresh = false;
        mPresenter.loadFindBannerInfo(start, limit, "120");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows present, the offset advances by limit once per successful page: start 0 with
        // 20 rows becomes 20, then 40 after the next non-empty page. With no rows, the current
        // offset is requested again and isUpRefresh is set. Returning true leaves the layout in
        // its loading-more state until loadingSuccess or loadingError calls endLoadingMore.
        if(mData!=null&&mData.size()>0) {
            if(isRefresh) {
                start += limit;
                isRefresh = false;
            }
            mPresenter.loadStockListInfo(start,limit,type,sort);
            return true;
        } else {
            isUpRefresh = true;
            mPresenter.loadStockListInfo(start,limit,type,sort);
            return true;
        }
    }

    /**
     * Click handler for the floating bar's four columns. Each case mirrors the matching header-row
     * listener in initView and restyles both copies.
     */
    @OnClick({R.id.mLayoutQuotesPriceAll, R.id.mLayoutQuotesSortAll, R.id.mLayoutQuotesChangeAll, R.id.mLayoutQuotesChengjiaoAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutQuotesPriceAll:
                if(isPriceRefresh) {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_hours);
                    ViewUtil.bindView(mIvPriceHeadView1, R.drawable.ic_collection_hours);
                    mTvQuotesUnitAll.setText("单价：元/小时");
                    mTvQuotesUnitAllHeadView1.setText("单价：元/小时");
                    isPriceRefresh = false;
                } else {
                    ViewUtil.bindView(mIvPrice, R.drawable.ic_collection_seconds);
                    ViewUtil.bindView(mIvPriceHeadView1, R.drawable.ic_collection_seconds);
                    mTvQuotesUnitAll.setText("单价：元/秒");
                    mTvQuotesUnitAllHeadView1.setText("单价：元/秒");
                    isPriceRefresh = true;
                }
                // The rebuild is needed because the unit flag is fixed per adapter instance;
                // position brings the list back to where it was.
                if(mData!=null&&mData.size()>0) {
                    mAdapter = new MyCollectionAdapter(getContext(), mData, isPriceRefresh,getActivity());
                    mListQuotesAll.setAdapter(mAdapter);
                    mListQuotesAll.setSelection(position);
                }
                break;
            case R.id.mLayoutQuotesSortAll:
                // Same cycle as the header sort listener: sort 2, then 1, then back to 3.
                if(!isChange) {
                    if(!isChangeUp) {
                        // 手动切换（false：流通市值倒序）
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge_up);
                        ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge_up);
                        start = 0;
                        sort = 2;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                        isChangeUp = true;
                    } else {
                        // 手动切换（false：流通市值倒序）
                        mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge_down);
                        ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge_down);
                        start = 0;
                        sort = 1;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                        isChangeUp = false;
                        isChange = true;
                    }
                } else {
                    // 手动切换（false：流通市值倒序）
                    mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                    ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                    isChange = false;
                }

                // 其他控件还原
                mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);
                mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);
                // The change and chengjiao columns are reset so their next click starts at the
                // first step.
                isClick = true;
                isClickUp = true;
                isChengjiao = false;
                ischengjiaoup = false;
                break;
            case R.id.mLayoutQuotesChangeAll:
                // Same cycle as the header change listener: sort 4, then 3 with the down arrow,
                // then 3 with the neutral icon.
                if(isClick) {
                    if(isClickUp) {
                        mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge_up);
                        ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge_up);
                        isClickUp = false;
                        start = 0;
                        sort = 4;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    } else {
                        mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                        mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                        ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge_down);
                        ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge_down);
                        isClick = false;
                        isClickUp = true;
                        start = 0;

                        sort = 3;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    }
                } else {
                    // 恢复默认排序
                    mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                    ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                    isClick = true;
                    start = 0;
                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                }
                // 其他控件还原
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);
                mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);
                // The sort and chengjiao columns are reset to their first step.
                isChange = false;
                isChangeUp = false;
                isChengjiao = false;
                ischengjiaoup = false;
                break;
            case R.id.mLayoutQuotesChengjiaoAll:

                // Same cycle as the header chengjiao listener: sort 5, then 6, then 3.
                if(!isChengjiao) {
                    chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.faa029));
                    if (!ischengjiaoup){

                        ischengjiaoup = true;


                        chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge_up);

                        mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge_up);
                        start = 0;

                        sort = 5;
                        mPresenter.loadStockListInfo(start,limit,type,sort);
                    }else {
                        //是升序
                        //变为降序
                        ischengjiaoup = false;
                        isChengjiao = true;

                        start = 0;
                        sort = 6;
                        mPresenter.loadStockListInfo(start,limit,type,sort);

                        chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge_down);

                        mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge_down);
                    }

                }else{

                    isChengjiao = false;
                    chengjiaotextAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mPriceChengjiao.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));

                    chengjiaoimgAllHeadView1.setImageResource(R.drawable.ic_collection_charge);

                    mIvChengjiaoAll.setImageResource(R.drawable.ic_collection_charge);

                    ischengjiaoup = false;
                    start = 0;

                    sort = 3;
                    mPresenter.loadStockListInfo(start,limit,type,sort);
                }

                // 其他控件还原
                mPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mPriceSortHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvSortAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvSortAllHeadView1, R.drawable.ic_collection_charge);
                mTvChargeAll.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvChargeAllHeadView1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvChargeAll, R.drawable.ic_collection_charge);
                ViewUtil.bindView(mIvChargeAllHeadView1, R.drawable.ic_collection_charge);
                // The sort and change columns are reset to their first step.
                isChange = false;
                isChangeUp = false;
                isClick = true;
                isClickUp = true;

                break;

        }
    }

    /**
     * The only place mPresenter is assigned; every load call in this class goes through the
     * instance stored here.
     */
    @Override
    public void setPresenter(FragmentQuotesContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void loadingSuccess(List<MyCollectionBeanNew> mData) {
        // Start 0 means this result answers a reload or a sort change, so it replaces the shown
        // rows. Any other offset means a load-more page, which is appended.
        if(start==0) {
            if(this.mData!=null&&this.mData.size()>0) {
                // The old list is emptied before the field is pointed at the incoming list.
                this.mData.clear();
            }
            // The incoming list itself becomes the backing list; the adapter built below wraps it.
            this.mData = mData;
            // Non-empty first page: swap the empty view for the list, build an adapter with the
            // current unit flag and restore the saved position.
            if(this.mData!=null&&this.mData.size()>0) {
                mLayoutRefreshNull.setVisibility(View.GONE);
                mRefreshListQuotesAll.setVisibility(View.VISIBLE);
                mAdapter = new MyCollectionAdapter(getContext(), this.mData, isPriceRefresh,getActivity());
                mListQuotesAll.setAdapter(mAdapter);
                mListQuotesAll.setSelection(position);
                isRefresh = true;
            } else {
                // 是否由上拉加载过来的，是：提示，否：什么都没有
                if(isUpRefresh) {
                    toast("没有更多数据了");
                }
                // Empty first page: show the empty-state layout. Setting isRefresh false keeps the
                // next load-more at this same offset.
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
                mRefreshListQuotesAll.setVisibility(View.GONE);
                isRefresh = false;
            }
        } else {
            // Here mData is the incoming page parameter, not the field, and its rows are appended
            // at the end of the field's list. For example, 20 shown rows plus 20 arriving give 40,
            // and the existing adapter is notified.
            if(mData!=null&&mData.size()>0) {
                this.mData.addAll(this.mData.size(), mData);

                if(mAdapter!=null) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // No adapter exists yet because no first page was ever shown, so one is
                    // created over the combined rows.
                    mAdapter = new MyCollectionAdapter(getContext(), this.mData, isPriceRefresh,getActivity());
                    mListQuotesAll.setAdapter(mAdapter);
                }
                isRefresh = true;
            } else {
                // Empty page at a non-zero offset: with isRefresh false, the next load-more asks
                // for the same offset again.
                isRefresh = false;
                toast("没有更多数据了");
            }
        }

        // Both layouts are stopped, whichever one started the gesture, because the request does
        // not record which layout triggered it.
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
        mRefreshListQuotesAll.endRefreshing();
        mRefreshListQuotesAll.endLoadingMore();
    }

    /**
     * Leaves start, sort and isRefresh unchanged, so a later load-more retries the offset that
     * failed. Only the spinners on both layouts are stopped, each behind a null check.
     */
    @Override
    public void loadingError(String message) {
        toast(message);
        if(mLayoutRefreshNull != null) {
            mLayoutRefreshNull.endRefreshing();
            mLayoutRefreshNull.endLoadingMore();
        }

        if(mRefreshListQuotesAll != null) {
            mRefreshListQuotesAll.endRefreshing();
            mRefreshListQuotesAll.endLoadingMore();
        }
    }

    @Override
    public void loadingBannerSuccess(final List<FindBean.BannerListBean> result) {
        // A null result hides the banner. A non-null but empty list skips both branches and leaves
        // the banner's visibility as it was.
        if(result != null) {
            if(result!=null&&result.size()>0) {
                final List<FindBean.BannerListBean> filteredList = new ArrayList<>();
                // Entries whose stage is "4", "5" or "6" are dropped. For example, stages "1",
                // "4", "2" give two slides, and tapping slide 1 opens the bean with stage "2".
                for (FindBean.BannerListBean bean : result) {
                    // 跳过 stage 为 4、5、6 的条目
                    if (bean.getStage().equals("4")|bean.getStage().equals("5")|bean.getStage().equals("6")) {
                        continue;
                    }
                    filteredList.add(bean);
                }
                // If every entry was filtered out, the banner is hidden rather than showing an
                // empty carousel.
                if (filteredList.size() == 0) {
                    mBanner.setVisibility(View.GONE);
                } else {
                    mBanner.setVisibility(View.VISIBLE);
                    mBanner.setImages(filteredList);
                    mBanner.start();
                    // The click listener reads filteredList, the same list passed to setImages, so
                    // the tapped index maps to the slide shown. Its position parameter shadows the
                    // scroll-position field.
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Opens the detail screen for the slide's stock id, with the fixed
                            // argument "3".
                            StockDetailDisplayActivity.showClass(getActivity(), filteredList.get(position).getStockId(),"3");
                        }
                    });
                }
            }
        } else {
            mBanner.setVisibility(View.GONE);
        }
        // Runs whatever the banner outcome, so the list request follows every banner success
        // callback.
        mPresenter.loadStockListInfo(start,limit,type,sort);
    }

    @Override
    public void loadingBannerError(String message) {
        // A banner failure hides the banner and still goes on to the list load with the current
        // offset and sort.
        toast(message);
        mBanner.setVisibility(View.GONE);
        mPresenter.loadStockListInfo(start,limit,type,sort);
    }

    /**
     * Left empty: loading in this fragment starts from onCreateView and the refresh delegates
     * instead of from this hook.
     */
    @Override
    protected void onLoadData() {

    }
}
