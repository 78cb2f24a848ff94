/*
 * Shows the logged-in user's stock positions as a paged pull-to-refresh list, with three sortable
 * column headers and a detail dialog for each position. Requests go out through
 * mPresenter.loadInfo(start, limit, sort). Results come back through loadingSuccess or
 * loadingError, which either replace the list (start 0) or append a page, then stop both refresh
 * layouts. The fields start, sort and isRefresh are shared state. Header clicks, pull-downs and
 * the tab becoming visible reset start to 0, while load-more moves it forward only after a
 * successful page. When the login flag is off, the list layout is hidden and the empty layout is
 * shown instead.
 */
package com.dallaza.chenwei.zhymiaoxing.trading.presentiation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.elnotia.data.model.model.DataItem;
import cc.elnotia.data.model.model.DataItemArray;
import cc.elnotia.data.model.model.DataResult;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dm.utils.ViewUtil;
import com.dallaza.chenwei.zhymiaoxing.R;
import com.dallaza.chenwei.zhymiaoxing.base.BaseFragment;
import com.dallaza.chenwei.zhymiaoxing.detail.presention.StockDetailDisplayActivity;
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences;
import com.dallaza.chenwei.zhymiaoxing.trading.adapter.TradingPositionsListAdapter;
import com.dallaza.chenwei.zhymiaoxing.trading.bean.PositionsBean;
import com.dallaza.chenwei.zhymiaoxing.trading.contract.PositionsTradingContract;
import com.dallaza.chenwei.zhymiaoxing.trading.presenter.PositionsTradingPresenter;
import com.dallaza.chenwei.zhymiaoxing.util.NoDoubleItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓列表
 */
public class PositionsTradingFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, PositionsTradingContract.View, View.OnClickListener{

    /**
     * Only assigned in setPresenter; it is null until that call, so code that can run earlier must
     * check it, as setUserVisibleHint does.
     */
    private PositionsTradingContract.Presenter mPresenter;

    private View rootView;
    /**
     * Stays true until onCreateView runs again with a cached rootView; onViewCreated uses it so
     * initView looks up views and attaches listeners only once.
     */
    private boolean isFirst = true;

    private BGARefreshLayout mRefreshPositionsTrading;
    /**
     * Second refresh layout, shown in place of the list when logged out or when the first page is
     * empty; it has this fragment as its delegate, so pulling it also reloads.
     */
    private BGARefreshLayout mLayoutRefreshNull;

    private TextView mTvPositionsTotalAsset;
    private TextView mTvPositionsTotalGain;
    private TextView mTvPositionsTotalStockValue;

    private ListView mListViewPositionsTrading;

    private List<PositionsBean> mData;
    /**
     * Paging offset sent to loadInfo; 0 marks a first page, which makes loadingSuccess replace the
     * list and header totals instead of appending.
     */
    private int start = 0;
    /**
     * Page size; each successful load-more moves start by this amount, e.g. 0, 20, 40.
     */
    private int limit = 20;
    private TradingPositionsListAdapter mAdapter;

    private AlertDialog builder;

    private LinearLayout mLayoutTradingHoldSort;
    private TextView mTvTradingHoldSort;
    private ImageView mIvTradingHoldSort;
    /**
     * Each header keeps two flags. The first says the next click starts or continues a sort on
     * that column, and the Up flag says whether that click takes the first or the second
     * direction. Both start true, the idle state.
     */
    private boolean isHold = true;
    private boolean isHoldUp = true;

    private LinearLayout mLayoutTradingPriceSort;
    private TextView mTvTradingPriceSort;
    private TextView mTvTradingUnitSort;
    private ImageView mIvTradingPriceSort;
    /**
     * Same two-flag cycle as the hold header, for the price column; the change header below
     * follows it too.
     */
    private boolean isPrice = true;
    private boolean isPriceUp = true;

    private LinearLayout mLayoutTradingChangeSort;
    private TextView mTvTradingChangeSort;
    private ImageView mIvTradingChangeSort;
    private boolean isChange = true;
    private boolean isChangeUp = true;

    private boolean isInfo = false;
    //判断是否刷新成功
    private boolean isRefresh = true;
    //判断是否是上拉刷新
    private boolean isUpRefresh = false;
    //默认排序
    private int sort = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and the refresh layouts configured only once; later calls
        // reuse the same view tree, so view fields and listeners survive the view being recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_position_trading, container, false);
            mLayoutRefreshNull = rootView.findViewById(R.id.mLayoutRefreshNull);
            mRefreshPositionsTrading = rootView.findViewById(R.id.mRefreshPositionsTrading);
            initRefresh();
        } else {
            // Marks a reuse, so onViewCreated skips initView and listeners are not attached a
            // second time.
            isFirst = false;
        }
        // A reused rootView may still be attached to its old container, and Android refuses to add
        // a view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The created presenter is not kept here; mPresenter is filled only through setPresenter.
        new PositionsTradingPresenter(this);
        // Each view creation starts from an empty list at offset 0, so the next successful load is
        // handled as a first page.
        mData = new ArrayList<>();
        start = 0;
        // An adapter exists only after an earlier load; in that case it is rebuilt over the new
        // empty list so the ListView and mData point at the same list.
        if (mAdapter != null) {
            mAdapter = new TradingPositionsListAdapter(getContext(), mData);
            mListViewPositionsTrading.setAdapter(mAdapter);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up and listeners set only on the first creation of rootView.
        if (isFirst){
            initView();
        }

        // The login flag picks which layout is shown; only a logged-in user triggers the
        // first-page request with the current sort.
        if (AppDataSharedPreferences.getLogin()){
            mRefreshPositionsTrading.setVisibility(View.VISIBLE);
            mLayoutRefreshNull.setVisibility(View.GONE);
            mPresenter.loadInfo(start,limit,sort);
        }else{
            mRefreshPositionsTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        isInfo = true;
        mTvPositionsTotalAsset = rootView.findViewById(R.id.mTvPositionsTotalAsset);
        // The header totals show 0.00 until loadingSuccess fills them from a first page.
        mTvPositionsTotalAsset.setText("0.00");
        mTvPositionsTotalGain = rootView.findViewById(R.id.mTvPositionsTotalGain);
        mTvPositionsTotalGain.setText("0.00");
        mTvPositionsTotalStockValue = rootView.findViewById(R.id.mTvPositionsTotalStockValue);
        mTvPositionsTotalStockValue.setText("0.00");

        mListViewPositionsTrading = rootView.findViewById(R.id.mListViewPositionsTrading);
        // Clicks arrive through NoDoubleItemListener's onNoDoubleClick; position i indexes mData,
        // the list the adapter is built on, so the tapped row maps to its PositionsBean.
        mListViewPositionsTrading.setOnItemClickListener(new NoDoubleItemListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (builder != null) {
                    builder.dismiss();
                }
                upDialog(mData.get(i));
            }
        });

        //持仓
        mLayoutTradingHoldSort = rootView.findViewById(R.id.mLayoutTradingHoldSort);
        mTvTradingHoldSort = rootView.findViewById(R.id.mTvTradingHoldSort);
        mIvTradingHoldSort = rootView.findViewById(R.id.mIvTradingHoldSort);
        // All three headers share this fragment's onClick, which tells them apart by view id.
        mLayoutTradingHoldSort.setOnClickListener(this);

        //价格
        mLayoutTradingPriceSort = rootView.findViewById(R.id.mLayoutTradingPriceSort);
        mTvTradingPriceSort = rootView.findViewById(R.id.mTvTradingPriceSort);
        mTvTradingUnitSort = rootView.findViewById(R.id.mTvTradingUnitSort);
        mIvTradingPriceSort = rootView.findViewById(R.id.mIvTradingPriceSort);
        mLayoutTradingPriceSort.setOnClickListener(this);

        //涨跌
        mLayoutTradingChangeSort = rootView.findViewById(R.id.mLayoutTradingChangeSort);
        mTvTradingChangeSort = rootView.findViewById(R.id.mTvTradingChangeSort);
        mIvTradingChangeSort = rootView.findViewById(R.id.mIvTradingChangeSort);
        mLayoutTradingChangeSort.setOnClickListener(this);
    }


    /**
     * Both layouts get this fragment as delegate and their own header holder. Both start hidden,
     * and onViewCreated shows one of them once the login state is known.
     */
    private void initRefresh() {
        mRefreshPositionsTrading.setDelegate(this);
        BGANormalRefreshViewHolder bgaRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshPositionsTrading.setRefreshViewHolder(bgaRefreshViewHolder);
        mRefreshPositionsTrading.setVisibility(View.GONE);
        mLayoutRefreshNull.setDelegate(this);
        BGANormalRefreshViewHolder bgaRefreshViewHold = new BGANormalRefreshViewHolder(getContext(), true);
        mLayoutRefreshNull.setRefreshViewHolder(bgaRefreshViewHold);
        mLayoutRefreshNull.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down on either layout lands here. Logged in, the list starts over at offset 0 and
        // isUpRefresh is cleared, so an empty first page shows no toast. Logged out, no request is
        // made, so the empty layout's spinner is stopped here, since no result callback will stop
        // it.
        if (AppDataSharedPreferences.getLogin()) {
            start = 0;
            isUpRefresh = false;
            mPresenter.loadInfo(start, limit, sort);
        } else {
            mLayoutRefreshNull.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With rows on screen, load-more asks for the next page; with none, it asks for the
        // current offset again, and only when logged in.
        if (mData != null && mData.size() > 0) {
            //上次加载成功才翻到下一页
            if (isRefresh) {
                // After a successful page the offset moves on, e.g. 20 to 40. After a failed or
                // empty page it stays, so the same offset is requested again.
                start += limit;
            }
            mPresenter.loadInfo(start, limit, sort);
            return true;
        } else {
            if (AppDataSharedPreferences.getLogin()) {
                // Flags that this request came from the load-more gesture on an empty list, so
                // loadingSuccess shows the no-more-data toast if the list is still empty.
                isUpRefresh = true;
                mPresenter.loadInfo(start, limit, sort);
            }
        }
        return true;
    }

    @Override
    public void loadingSuccess(DataResult result) {
        // A null result takes the final else branch, which shows the empty layout for a first page
        // or holds the offset for a later one.
        if (result != null) {
            List<PositionsBean> list = new ArrayList<>();
            // Each entry of the response's list array is copied field by field into a new
            // PositionsBean, in server order.
            DataItemArray dataItemArray = result.data.getDataItemArray("list");
            for (int i = 0; i < dataItemArray.size(); i++) {
                DataItem dataItem = dataItemArray.getItem(i);
                PositionsBean positionsBean = new PositionsBean();
                positionsBean.setId(dataItem.getString("id"));
                positionsBean.setStockId(dataItem.getString("stockId"));
                positionsBean.setStockName(dataItem.getString("stockName"));
                positionsBean.setStockAvatar(dataItem.getString("stockAvatar"));
                positionsBean.setAvailable(dataItem.getInt("available"));
                positionsBean.setVolume(dataItem.getInt("volume"));
                positionsBean.setCost(dataItem.getString("cost"));
                positionsBean.setPrice(dataItem.getString("price"));
                positionsBean.setCreateTime(dataItem.getLong("createTime"));
                positionsBean.setRise(dataItem.getInt("rise"));
                positionsBean.setPercent(dataItem.getString("percent"));
                positionsBean.setDelta(dataItem.getString("delta"));
                positionsBean.setMeet(dataItem.getBool("meet"));
                positionsBean.setMeetReason(dataItem.getString("meetReason"));
                positionsBean.setMeetTtl(dataItem.getInt("meetTtl"));
                positionsBean.setStockCode(dataItem.getString("stockCode"));
                positionsBean.setStockPercent(dataItem.getString("stockPercent"));
                positionsBean.setStockRise(dataItem.getInt("stockRise"));
                positionsBean.setStage(dataItem.getInt("stage"));
                list.add(positionsBean);
            }
            // Offset 0 means a first page: the header totals and the whole list are replaced. It
            // comes from a pull-down, a sort change, the tab becoming visible or the first view
            // creation.
            if (start == 0) {
                //更新头部汇总
                String totalCost = result.data.getString("totalCost");

                int rise = result.data.getInt("rise");
                if (rise == 2) {
                    mTvPositionsTotalGain.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else if (rise == 0) {
                    mTvPositionsTotalGain.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                } else {
                    mTvPositionsTotalGain.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                // The asset header shows totalCost from the response.
                ViewUtil.bindView(mTvPositionsTotalAsset, totalCost);
                ViewUtil.bindView(mTvPositionsTotalGain, result.data.getString("totalDelta"));
                ViewUtil.bindView(mTvPositionsTotalStockValue, result.data.getString("totalStockValue"));
                // A non-empty first page shows the list layout and gets a new adapter over the new
                // list, instead of a notify on the old one.
                if (list.size() > 0) {
                    mRefreshPositionsTrading.setVisibility(View.VISIBLE);
                    mLayoutRefreshNull.setVisibility(View.GONE);
                    if (mData != null && mData.size() > 0) {
                        mData.clear();
                    }
                    mData = list;
                    mAdapter = new TradingPositionsListAdapter(getContext(), mData);
                    mListViewPositionsTrading.setAdapter(mAdapter);
                    // Marks the page as loaded, so the next load-more moves start forward.
                    isRefresh = true;
                } else {
                    // An empty first page resets the totals to 0.00 and shows the empty layout.
                    // Setting isRefresh false keeps start where it is on the next load-more.
                    isRefresh = false;
                    mTvPositionsTotalAsset.setText("0.00");
                    mTvPositionsTotalGain.setText("0.00");
                    mTvPositionsTotalStockValue.setText("0.00");
                    mRefreshPositionsTrading.setVisibility(View.GONE);
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                    // Here the no-more-data toast shows only when the request came from load-more
                    // on an empty list.
                    if (isUpRefresh) {
                        toast("没有更多数据了");
                    }
                }
            } else {
                // A later page is appended after the current rows. If mAdapter exists it is only
                // notified, because it was created over this same mData list.
                if (list.size() > 0) {
                    mData.addAll(mData.size(), list);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter = new TradingPositionsListAdapter(getContext(), mData);
                        mListViewPositionsTrading.setAdapter(mAdapter);
                    }
                    isRefresh = true;
                } else {
                    // An empty later page leaves start unchanged for the next load-more and tells
                    // the user there is no more data.
                    isRefresh = false;
                    toast("没有更多数据了");
                }
            }
        } else {
            // No result at offset 0 shows the empty layout; at a later offset, start is held for a
            // retry.
            if (start == 0) {
                mRefreshPositionsTrading.setVisibility(View.GONE);
                mLayoutRefreshNull.setVisibility(View.VISIBLE);
            } else {
                isRefresh = false;
                toast("没有更多数据了");
            }
            if (isUpRefresh) {
                toast("没有更多数据了");
            }
        }
        // Both layouts stop both refresh and load-more, because this callback does not know which
        // layout or gesture started the request.
        mRefreshPositionsTrading.endRefreshing();
        mRefreshPositionsTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void loadingError(String message) {
        toast(message);
        // A failed first page shows the empty layout, which can be pulled to retry. A failed later
        // page keeps start, so the next load-more asks for the same offset again.
        if (start == 0) {
            mRefreshPositionsTrading.setVisibility(View.GONE);
            mLayoutRefreshNull.setVisibility(View.VISIBLE);
        } else {
            isRefresh = false;
        }
        // Same four end calls as in loadingSuccess, for the same reason.
        mRefreshPositionsTrading.endRefreshing();
        mRefreshPositionsTrading.endLoadingMore();
        mLayoutRefreshNull.endRefreshing();
        mLayoutRefreshNull.endLoadingMore();
    }

    @Override
    public void setPresenter(PositionsTradingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onLoadData() {

    }

    /**
     * Builds and shows a dialog for one position with its price, change, holding, cost and income.
     * Its buy, sell, detail and meet actions open StockDetailDisplayActivity with a mode string.
     */
    private void upDialog(PositionsBean positionsBean) {
        // Sets a 0.4 dim on the activity window and turns on dimming behind it before the dialog
        // appears.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The dialog is held in this local variable; the close, buy, sell, detail and meet
        // listeners below dismiss this instance.
        AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.trading_dialog_position, null);
        ImageView mTvStockPositionPhotoDialog = inflate.findViewById(R.id.mTvStockPositionPhotoDialog);
        // A query string asking the image host for a 140 by 140 filled resize is appended to the
        // avatar URL before it loads as a circle.
        ViewUtil.bindCircleImageView(mTvStockPositionPhotoDialog, positionsBean.getStockAvatar() + "?x-oss-process=image/resize,m_fill,h_140,w_140");
        inflate.findViewById(R.id.mIvCanclePositionDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView mTvPositionNameAndCodeDialog = inflate.findViewById(R.id.mTvPositionNameAndCodeDialog);
        ViewUtil.bindView(mTvPositionNameAndCodeDialog, positionsBean.getStockName() + " " + positionsBean.getStockCode());

        TextView mTvPositionPriceDialog = inflate.findViewById(R.id.mTvPositionPriceDialog);
        TextView mTvPositionPriceChargeDialog = inflate.findViewById(R.id.mTvPositionPriceChargeDialog);
        TextView mTvPositionChargeDialog = inflate.findViewById(R.id.mTvPositionChargeDialog);
        TextView mTvPositionInComeDialog = inflate.findViewById(R.id.mTvPositionInComeDialog);
        // A rise of 1 or 2 gives colour color_2ec491 and a leading plus on delta and percent, e.g.
        // percent 3.2 shows as +3.2%. A rise of 0 gives color_fa445b with no sign added. Any other
        // rise leaves these colours at the layout defaults and the two change views unbound.
        if (positionsBean.getRise() == 2 || positionsBean.getRise() == 1) {
            mTvPositionInComeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            mTvPositionPriceChargeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            ViewUtil.bindView(mTvPositionPriceChargeDialog, "+" + positionsBean.getDelta());
            mTvPositionPriceDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            mTvPositionChargeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ec491));
            ViewUtil.bindView(mTvPositionChargeDialog, "+" + positionsBean.getPercent() + "%");
        } else if (positionsBean.getRise() == 0) {
            mTvPositionInComeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
            mTvPositionPriceChargeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
            ViewUtil.bindView(mTvPositionPriceChargeDialog, positionsBean.getDelta());
            mTvPositionPriceDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
            mTvPositionChargeDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fa445b));
            ViewUtil.bindView(mTvPositionChargeDialog, positionsBean.getPercent() + "%");
        }
        // Price and income text are bound for every rise value, after the colour choice above.
        ViewUtil.bindView(mTvPositionPriceDialog, positionsBean.getPrice());

        TextView mTvPositionHoldDialog = inflate.findViewById(R.id.mTvPositionHoldDialog);
        ViewUtil.bindView(mTvPositionHoldDialog, positionsBean.getVolume());
        TextView mTvPositionAvailableDialog = inflate.findViewById(R.id.mTvPositionAvailableDialog);
        ViewUtil.bindView(mTvPositionAvailableDialog, positionsBean.getAvailable());
        TextView mTvPositionCostDialog = inflate.findViewById(R.id.mTvPositionCostDialog);
        ViewUtil.bindView(mTvPositionCostDialog, positionsBean.getCost());


        ViewUtil.bindView(mTvPositionInComeDialog, positionsBean.getDelta());

        TextView mTvPositionBuyDialog = inflate.findViewById(R.id.mTvPositionBuyDialog);
        mTvPositionBuyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At stage 3, buy and sell do nothing and the dialog stays open. At other stages
                // they open the detail screen with mode 1 for buy and 2 for sell.
                if (positionsBean.getStage() != 3) {
                    StockDetailDisplayActivity.showClass(getActivity(), String.valueOf(positionsBean.getStockId()), "1");
                    builder.dismiss();
                }
            }
        });
        TextView mTvPositionSellDialog = inflate.findViewById(R.id.mTvPositionSellDialog);
        mTvPositionSellDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positionsBean.getStage() != 3) {
                    StockDetailDisplayActivity.showClass(getActivity(), String.valueOf(positionsBean.getStockId()), "2");
                    builder.dismiss();
                }
            }
        });
        TextView mTvPositionGouDaDialog = inflate.findViewById(R.id.mTvPositionGouDaDialog);
        mTvPositionGouDaDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The buy and sell colour follows the same stage-3 rule as their listeners: color_999999
        // when they do nothing, color_222222 otherwise.
        if (positionsBean.getStage() == 3) {
            mTvPositionBuyDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            mTvPositionSellDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        } else {
            mTvPositionBuyDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            mTvPositionSellDialog.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
        }

        TextView mTvPositionDetailDialog = inflate.findViewById(R.id.mTvPositionDetailDialog);
        // Detail and meet open the detail screen with modes 3 and 4 at every stage, including 3.
        mTvPositionDetailDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockDetailDisplayActivity.showClass(getActivity(), String.valueOf(positionsBean.getStockId()), "3");
                builder.dismiss();
            }
        });
        TextView mTvPositionMeetDialog = inflate.findViewById(R.id.mTvPositionMeetDialog);
        mTvPositionMeetDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockDetailDisplayActivity.showClass(getActivity(), String.valueOf(positionsBean.getStockId()), "4");
                builder.dismiss();
            }
        });
        ImageView mIvItemMyCollectionStatus = inflate.findViewById(R.id.mIvItemMyCollectionStatus);
        // The stage picks the badge: 0, 2 and 3 each show their own drawable, while 1 and any
        // other value hide it.
        int stage = positionsBean.getStage();
        switch (stage) {
            case 0:
                ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_dai);
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
            case 2:
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_purchase);
                break;
            case 3:
                mIvItemMyCollectionStatus.setVisibility(View.VISIBLE);
                ViewUtil.bindView(mIvItemMyCollectionStatus, R.drawable.ic_suo);
                break;
            default:
                mIvItemMyCollectionStatus.setVisibility(View.GONE);
                break;
        }
        ImageView mIvItemMyCollectionType = inflate.findViewById(R.id.mIvItemMyCollectionType);

        // Types 2 and 1 get their own drawables; every other value falls back to ic_cg.
        if (positionsBean.getType() == 2) {
            ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_sd);
        } else if (positionsBean.getType() == 1) {
            ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_zz);
        } else {
            ViewUtil.bindView(mIvItemMyCollectionType, R.drawable.ic_cg);
        }

        builder.setView(inflate);
        builder.show();
    }

    /**
     * Shows a notice dialog with the same window dimming as upDialog; its text colours the rule
     * title between the book-title brackets.
     */
    private void upTransactionDialog() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AlertDialog builder = new AlertDialog.Builder(getContext()).create();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.meet_dialog_date, null);

        inflate.findViewById(R.id.mTvDisMiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView mTvTransaction = inflate.findViewById(R.id.mTvTransaction);
        SpannableStringBuilder spannable = new SpannableStringBuilder("可用秒数大于600秒后可申请履约行权,预约所需时间详情请查看《交易规则》");
        // The span runs from just after 《 up to but not including 》, so only the title inside the
        // brackets gets color_ff5000. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of the span.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5000)), "可用秒数大于600秒后可申请履约行权,预约所需时间详情请查看《交易规则》".indexOf("《") + 1, "可用秒数大于600秒后可申请履约行权,预约所需时间详情请查看《交易规则》".indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTransaction.setText(spannable);
        mTvTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //交易规则
            }
        });
        // Submit casts the parent fragment to TradingFragment and selects its first child, so this
        // fragment must sit inside a TradingFragment for the cast to succeed.
        inflate.findViewById(R.id.mTvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TradingFragment) getParentFragment()).selectFragment(0);
            }
        });
        builder.setView(inflate);
        builder.show();
    }


    /**
     * Called with the fragment's visibility in its pager. When it becomes visible, a logged-in
     * user gets a fresh first page with the current sort. mPresenter is null before setPresenter
     * runs, so the request is skipped then. When logged out, the empty layout is shown if the
     * views already exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppDataSharedPreferences.getLogin()) {
                if (mPresenter != null) {
                    start = 0;
                    isUpRefresh = false;
                    // Passes 0 and 20 directly, the values start and limit hold by default.
                    mPresenter.loadInfo(0, 20, sort);
                }
            } else {
                if (mRefreshPositionsTrading != null && mLayoutRefreshNull != null) {
                    mRefreshPositionsTrading.setVisibility(View.GONE);
                    mLayoutRefreshNull.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each header cycles through three states, one per click. A click on one header resets the
        // other two to idle and grey, so only one column drives the sort. Every click reloads from
        // offset 0.
        switch (v.getId()) {
            case R.id.mLayoutTradingHoldSort:
                // Hold cycle: the first click sends sort 1 with the up arrow, the second sends
                // sort 0 with the down arrow, and the third returns to default sort 4 with the
                // neutral icon.
                if (isHold) {
                    mTvTradingHoldSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff5000));
                    if (isHoldUp) {
                        ViewUtil.bindView(mIvTradingHoldSort, R.drawable.ic_collection_charge_up);
                        isHoldUp = false;
                        start = 0;
                        sort = 1;
                        mPresenter.loadInfo(start, limit, sort);
                    } else {
                        ViewUtil.bindView(mIvTradingHoldSort, R.drawable.ic_collection_charge_down);
                        isHoldUp = true;
                        isHold = false;
                        start = 0;
                        sort = 0;
                        mPresenter.loadInfo(start, limit, sort);
                    }
                } else {
                    mTvTradingHoldSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvTradingHoldSort, R.drawable.ic_collection_charge);
                    isHold = true;
                    start = 0;
                    sort = 4;
                    mPresenter.loadInfo(start, limit, sort);
                }
                // Resets the change and price headers to idle, so their next click starts at the
                // up step.
                isChange = true;
                isChangeUp = true;
                mTvTradingChangeSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingChangeSort, R.drawable.ic_collection_charge);
                isPrice = true;
                isPriceUp = true;
                mTvTradingPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvTradingUnitSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingPriceSort, R.drawable.ic_collection_charge);
                break;
            case R.id.mLayoutTradingPriceSort:
                // Price cycle: sort 3 with the up arrow, then sort 2 with the down arrow, then
                // default sort 4. The price and unit labels are coloured together.
                if (isPrice) {
                    mTvTradingPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                    mTvTradingUnitSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                    if (isPriceUp) {
                        ViewUtil.bindView(mIvTradingPriceSort, R.drawable.ic_collection_charge_up);
                        isPriceUp = false;
                        start = 0;
                        sort = 3;
                        mPresenter.loadInfo(start, limit, sort);
                    } else {
                        ViewUtil.bindView(mIvTradingPriceSort, R.drawable.ic_collection_charge_down);
                        isPriceUp = true;
                        isPrice = false;

                        start = 0;
                        sort = 2;
                        mPresenter.loadInfo(start, limit, sort);
                    }
                } else {
                    mTvTradingPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    mTvTradingUnitSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvTradingPriceSort, R.drawable.ic_collection_charge);
                    isPrice = true;

                    start = 0;
                    sort = 4;
                    mPresenter.loadInfo(start, limit, sort);
                }

                // Resets the hold and change headers to idle and grey.
                isHold = true;
                isHoldUp = true;
                mTvTradingHoldSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingHoldSort, R.drawable.ic_collection_charge);
                isChange = true;
                isChangeUp = true;
                mTvTradingChangeSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingChangeSort, R.drawable.ic_collection_charge);
                break;
            case R.id.mLayoutTradingChangeSort:
                // Change cycle: sort 5 with the up arrow, then sort 4 with the down arrow, then
                // sort 4 again with the neutral icon and idle flags.
                if (isChange) {
                    mTvTradingChangeSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_faa029));
                    if (isChangeUp) {
                        ViewUtil.bindView(mIvTradingChangeSort, R.drawable.ic_collection_charge_up);
                        isChangeUp = false;
                        start = 0;
                        sort = 5;
                        mPresenter.loadInfo(start, limit, sort);
                    } else {
                        ViewUtil.bindView(mIvTradingChangeSort, R.drawable.ic_collection_charge_down);
                        isChangeUp = true;
                        isChange = false;

                        start = 0;
                        sort = 4;
                        mPresenter.loadInfo(start, limit, sort);
                    }
                } else {
                    mTvTradingChangeSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    ViewUtil.bindView(mIvTradingChangeSort, R.drawable.ic_collection_charge);
                    isChange = true;

                    start = 0;
                    sort = 4;
                    mPresenter.loadInfo(start, limit, sort);
                }
                // Resets the hold and price headers, including the unit label, to idle and grey.
                isHold = true;
                isHoldUp = true;
                mTvTradingHoldSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingHoldSort, R.drawable.ic_collection_charge);
                isPrice = true;
                isPriceUp = true;
                mTvTradingPriceSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                mTvTradingUnitSort.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                ViewUtil.bindView(mIvTradingPriceSort, R.drawable.ic_collection_charge);
                break;
        }
    }

}
