/*
 * Shows a paged list of meet records. The presenter loads rows by offset and limit, and a shared
 * callback fills the adapter. Two pull-to-refresh layouts, one for the list and one for the empty
 * state, swap visibility depending on whether the first page has data. Pull-down goes back to
 * offset 0, and pull-up advances the offset only after a page came back non-empty.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presention

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity
import com.dallaza.chenwei.zhymiaoxing.base.BaseView1
import com.dallaza.chenwei.zhymiaoxing.meet.adapter.MeetDetailAdapter
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetDetailListBean
import com.dallaza.chenwei.zhymiaoxing.meet.presenter.MeetDetailNewPresenter
import kotlinx.android.synthetic.main.act_meet_detail.*

class MeetDetailActivity : BaseParamActivity(), BGARefreshLayout.BGARefreshLayoutDelegate {
    private var mPresenter: MeetDetailNewPresenter? = null
    private var mAdapter: MeetDetailAdapter? = null
    private var start = 0 //记录开始的起点
    private var limit = 20 //每次加载的数量
    // True only after the latest load returned rows; load-more uses it to choose between moving
    // start forward and re-requesting the same page.
    private var isisRefresh = true

    companion object {
        fun showClass(mActivity: Activity) {
            mActivity.startActivity(Intent(mActivity, MeetDetailActivity::class.java))
        }
    }

    override fun onInitParams(bundle: Bundle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_meet_detail)
        setHeaderTitle("约见明细")
        initRefresh()
        initView()
        mPresenter = MeetDetailNewPresenter(this)
        if (mAdapter == null) {
            mAdapter = MeetDetailAdapter(this)
            mListMeetDetail.adapter = mAdapter
        }
        mPresenter?.loadMeetDetailInfo(start, limit, getSuccess())
    }

    private fun initView() {
        mListMeetDetail.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Every row is cast to MeetDetailListBean, and its id is passed on as a string to
                // open the order detail screen.
                val bean = parent.adapter.getItem(position) as MeetDetailListBean
                MeetOrderDetailActivity.showClass(this@MeetDetailActivity, bean.id.toString())
            }
        }
    }

    fun initRefresh() {
        mLayoutRefreshFind.setDelegate(this)
        mLayoutRefreshFind.setRefreshViewHolder(BGANormalRefreshViewHolder(this@MeetDetailActivity, true))
        // Both layouts delegate to this activity, so a pull on either runs the same handlers; the
        // empty-state layout is visible until data arrives.
        mLayoutRefreshFind.visibility = View.GONE
        mLayoutRefreshNull.setDelegate(this)
        mLayoutRefreshNull.setRefreshViewHolder(BGANormalRefreshViewHolder(this@MeetDetailActivity, true))
        mLayoutRefreshNull.visibility = View.VISIBLE

    }

    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
        val count = mAdapter!!.count
        if (count > 0) {
            if (isisRefresh) {
                // Steps by a fixed 20, equal to limit as declared. Example: page at start 0
                // returns rows, the flag is true, start becomes 20; if that page is empty the flag
                // turns false and the next pull-up requests start 20 again.
                start += 20
            }
            mPresenter?.loadMeetDetailInfo(start, limit, getSuccess())
        } else {
            start = 0
            mPresenter?.loadMeetDetailInfo(start, limit, getSuccess())
        }
        // Returning true keeps the load-more indicator running until the callback calls
        // endLoadingMore.
        return true
    }

    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
        start = 0
        mPresenter?.loadMeetDetailInfo(start, limit, getSuccess())
    }

    private fun getSuccess(): BaseView1<List<MeetDetailListBean>?> {
        return object : BaseView1<List<MeetDetailListBean>?> {
            override fun loadingSuccess(result: List<MeetDetailListBean>?) {
                if (result != null && result.isNotEmpty()) {
                    // The callback reads start when the result arrives, so start 0 marks a first
                    // page: old rows are dropped and the list layout replaces the empty state.
                    if (start == 0) {
                        mAdapter?.clear()
                        mLayoutRefreshNull.visibility = View.GONE
                        mLayoutRefreshFind.visibility = View.VISIBLE
                    }
                    mAdapter?.addAll(result)
                    isisRefresh = true
                } else {
                    // An empty first page shows the empty state; an empty later page only shows a
                    // toast and leaves the current rows in place.
                    if (start == 0) {
                        isisRefresh = false
                        mLayoutRefreshNull.visibility = View.VISIBLE
                        mLayoutRefreshFind.visibility = View.GONE
                    } else {
                        isisRefresh = false
                        showToast("没有更多数据了")
                    }
                }
                // All four stop calls run because either layout may have started the request.
                mLayoutRefreshFind.endRefreshing()
                mLayoutRefreshFind.endLoadingMore()
                mLayoutRefreshNull.endRefreshing()
                mLayoutRefreshNull.endLoadingMore()
            }

            override fun loadingError(msg: String?) {
                // A failed load also clears the flag, so the next pull-up retries the same offset.
                isisRefresh = false
                showToast(msg)
                mLayoutRefreshFind.endRefreshing()
                mLayoutRefreshFind.endLoadingMore()
                mLayoutRefreshNull.endRefreshing()
                mLayoutRefreshNull.endLoadingMore()
            }
        }
    }
}
