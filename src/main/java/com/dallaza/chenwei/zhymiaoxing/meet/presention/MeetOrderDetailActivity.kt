/*
 * Shows the detail page for one meeting order: its stock header, its progress steps, its times,
 * place and remarks, and its progress list. The id comes in as the "stockId" extra through
 * onInitParams, and onCreate asks MeetDetailNewPresenter for the detail. getSuccess() resets the
 * step views with init(), shows the steps named in the order's statusprocess, highlights them
 * through getScape(), and then requests the progress list, which getListScope() feeds into the
 * adapter. The bottom submit button acts on the last loaded status: it opens the cancel dialog or
 * sends a cancel request with code "4". Either path reloads the detail through getSuccess() when
 * it succeeds.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presention

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.dm.utils.DataValidation
import com.dm.utils.DateUtils
import com.dm.utils.ViewUtil
import com.dm.widget.listView.ScrollListView
import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity
import com.dallaza.chenwei.zhymiaoxing.base.BaseView1
import com.dallaza.chenwei.zhymiaoxing.meet.adapter.MeetOrderAdapter
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetListBean
import com.dallaza.chenwei.zhymiaoxing.meet.bean.MeetOrderBean
import com.dallaza.chenwei.zhymiaoxing.meet.presenter.MeetDetailNewPresenter

/**
 * Handles its own clicks: the detail expand and collapse row and the bottom submit button both
 * route to onClick.
 */
class MeetOrderDetailActivity : BaseParamActivity(), View.OnClickListener {

    /**
     * Created in onCreate after initView, so clicks can only reach it once onCreate has finished.
     */
    var mPresenter: MeetDetailNewPresenter? = null
    /**
     * Built once in initView and attached to the order list; getListScope refills it on each
     * successful list load.
     */
    private var mAdapter: MeetOrderAdapter? = null
    /**
     * Read from the "stockId" extra in onInitParams and sent unchanged with every detail, list and
     * cancel request.
     */
    var stockId: String? = null
    /**
     * True while the extra detail section is collapsed, which matches initView hiding that
     * section; each tap on the message row flips it.
     */
    private var isUp = true
    /**
     * Status of the last loaded order; it stays -1 until the first detail load succeeds, so until
     * then the submit button matches no case in onClick and does nothing.
     */
    private var status = -1

    companion object {

        /**
         * Starts this screen with the id under the "stockId" key, the same key onInitParams reads
         * back.
         */
        fun showClass(mActivity: Activity, stockId: String) {
            val intent = Intent(mActivity, MeetOrderDetailActivity::class.java)
            intent.putExtra("stockId", stockId)
            mActivity.startActivity(intent)
        }

    }

    /**
     * Lays out the views and resets them first, then starts the first detail load; the rest of the
     * screen fills in from the getSuccess() callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_meet_order_detail)
        setHeaderTitle("约见订单详情")
        initView()

        // The presenter has to exist before the load call, since the callbacks from getSuccess()
        // call mPresenter again to chain the list request.
        mPresenter = MeetDetailNewPresenter(this)
        mPresenter?.loadMeetOrderDetailInfo(stockId, getSuccess())


    }

    /**
     * Puts the screen into its empty state before any data arrives: all step views hidden, detail
     * section collapsed, adapter attached and click listeners set.
     */
    private fun initView() {

        init()

        // The detail section starts hidden, which is the state isUp = true stands for.
        findViewById<LinearLayout>(R.id.mLayoutMeetOrderDetail).visibility = View.GONE
        findViewById<LinearLayout>(R.id.mLayoutMeetOrderMessage).setOnClickListener(this)

        // The null check keeps a single adapter instance even if initView were called again.
        if (mAdapter == null) {
            mAdapter = MeetOrderAdapter(this)
            findViewById<ScrollListView>(R.id.mListMeetOrder).adapter = mAdapter
        }

        // post defers the scroll until the view has been laid out, so the page opens at the top
        // even after the embedded list has measured its rows.
        findViewById<ScrollView>(R.id.mScrollMeetOrder).post {
            findViewById<ScrollView>(R.id.mScrollMeetOrder).smoothScrollTo(0, 0)
        }

        findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit)!!.setOnClickListener(this)

    }

    /**
     * Handles the two clickable areas. Taps on any other view match no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mLayoutMeetOrderMessage -> {
                // Toggles the detail section and swaps the arrow icon up or down to match, then
                // flips isUp so the next tap reverses it.
                if (isUp) {
                    findViewById<LinearLayout>(R.id.mLayoutMeetOrderDetail).visibility = View.VISIBLE
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderMessage), R.drawable.ic_forgred_up)
                    isUp = false
                } else {
                    findViewById<LinearLayout>(R.id.mLayoutMeetOrderDetail).visibility = View.GONE
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderMessage), R.drawable.ic_forgred_down)
                    isUp = true
                }
            }
            // What the button does depends on the status from the last load. For 0 or 1 it asks
            // for a cancel reason, and for 3 it sends a request at once. For -1, 2, 4 or 5 it does
            // nothing; getSuccess hides the button for 2, 4 and 5 anyway.
            R.id.mLayoutMeetOrderSubmit -> {
                when (status) {
                    0, 1 -> upDialog()
                    3 -> {
                        // Sends an empty reason with code "4". On success the whole detail is
                        // reloaded, so the steps and the button redraw from the new status; on
                        // failure only the message is shown.
                        mPresenter?.loadCancleMeetInfo("", "4", stockId, object : BaseView1<Any> {
                            override fun loadingSuccess(result: Any?) {
                                mPresenter?.loadMeetOrderDetailInfo(stockId, getSuccess())
                            }

                            override fun loadingError(msg: String?) {
                                showToast(msg)
                            }
                        })

                    }
                }
            }
        }

    }

    /**
     * Uses an empty string as the default when the bundle has no "stockId". If the bundle itself
     * is null, stockId stays null.
     */
    override fun onInitParams(bundle: Bundle?) {
        stockId = bundle?.getString("stockId", "")
    }

    /**
     * Builds a fresh callback on each call. Its success path fills every field of the page and
     * then chains the progress-list request, so each reload after a cancel also refreshes the
     * list.
     */
    fun getSuccess(): BaseView1<MeetOrderBean> {
        return object : BaseView1<MeetOrderBean> {
            override fun loadingSuccess(result: MeetOrderBean?) {
                if (result != null) {
                    // Hides every step label, box and line before the new statusprocess makes some
                    // visible again. init() only changes visibility, so backgrounds and icons set
                    // by an earlier load are left in place.
                    init()
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderStockPhoto), result.stockavatar)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderStockName), result.stockname)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderStockCode), result.stockcode)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderStockProject), result.timescopename)
                    // Colors only the number and leaves the suffix plain. For example, demandtime
                    // 1800 gives "1800秒"; indexOf finds the suffix at 4, so the span covers
                    // characters 0 to 3, which are "1800".
                    val str: String = result.demandtime.toString() + "秒"
                    val builder: SpannableStringBuilder = SpannableStringBuilder(str)
                    val redSpan: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.color_ff5000))
                    builder.setSpan(redSpan, 0, str.indexOf("秒"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderStockCount), builder)
                    // statusprocess is read as a comma list of step codes. For example, "0,1,2"
                    // gives ["0","1","2"], which shows the first three steps with their connecting
                    // lines. A code outside 0 to 5 matches no branch and shows nothing.
                    val itStrs: List<String> = (result.statusprocess.toString() + "").split(",")
                    for (it in itStrs) {
                        when (it) {
                            "0" -> {
                                findViewById<TextView>(R.id.mTvMeetOrderAccepted).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepted).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderAcceptedRight).visibility = View.VISIBLE
                            }
                            "1" -> {
                                findViewById<TextView>(R.id.mTvMeetOrderAccepting).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderAcceptingLeft).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepting).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderAcceptingRight).visibility = View.VISIBLE
                            }
                            "2" -> {
                                findViewById<TextView>(R.id.mTvMeetOrderReservationSuccess).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderReservationSuccessLeft).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderReservationSuccess).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderReservationSuccessRight).visibility = View.VISIBLE
                            }
                            "3" -> {
                                findViewById<TextView>(R.id.mTvMeetOrderMeeting).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderMeetingLeft).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderMeeting).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderMeetingRight).visibility = View.VISIBLE
                            }
                            "4" -> {
                                findViewById<TextView>(R.id.mTvMeetOrderComplete).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderCompleteLeft).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).visibility = View.VISIBLE
                            }
                            "5" -> {
                                // Code "5" reuses the final "complete" slot but relabels its text
                                // as a failed meeting before showing it.
                                ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderComplete), "约见失败")
                                findViewById<TextView>(R.id.mTvMeetOrderComplete).visibility = View.VISIBLE
                                findViewById<View>(R.id.mLineMeetOrderCompleteLeft).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).visibility = View.VISIBLE
                            }

                        }
                    }
                    // Saved so onClick can choose the button action. Each branch below sets the
                    // button's visibility and text, and highlights the steps up to the current
                    // one.
                    status = result.status
                    when (status) {
                        0 -> {
                            ViewUtil.bindView(findViewById<ImageView>(R.id.mIvtMeetOrderAccepted), R.drawable.shape_meet_true)
                            findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepted).setBackgroundResource(R.drawable.shape_meet_20_true)
                            findViewById<View>(R.id.mLineMeetOrderAcceptedRight).setBackgroundResource(R.color.color_ff5000)
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.VISIBLE
                            ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderSubmit), "取消约见")
                            // Statuses 0 to 3 highlight a fixed prefix of steps, for example 3
                            // highlights 0, 1, 2 and 3, whatever statusprocess held.
                            getScape(listOf("0"))
                        }
                        1 -> {
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.VISIBLE
                            ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderSubmit), "取消约见")
                            findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepting).setBackgroundResource(R.drawable.shape_meet_20_true)
                            ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderAccepting), R.drawable.shape_meet_true)
                            findViewById<View>(R.id.mLineMeetOrderAcceptingLeft).setBackgroundResource(R.color.color_ff5000)
                            findViewById<View>(R.id.mLineMeetOrderAcceptingRight).setBackgroundResource(R.color.color_ff5000)
                            getScape(listOf("0", "1"))
                        }
                        2 -> {
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.GONE
                            ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderReservationSuccess), R.drawable.shape_meet_true)
                            findViewById<RelativeLayout>(R.id.mLayoutMeetOrderReservationSuccess).setBackgroundResource(R.drawable.shape_meet_20_true)
                            findViewById<View>(R.id.mLineMeetOrderReservationSuccessLeft).setBackgroundResource(R.color.color_ff5000)
                            findViewById<View>(R.id.mLineMeetOrderReservationSuccessRight).setBackgroundResource(R.color.color_ff5000)

                            getScape(listOf("0", "1", "2"))
                        }
                        3 -> {
                            ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderSubmit), "确认约见完成")
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.VISIBLE
                            ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderMeeting), R.drawable.shape_meet_true)
                            findViewById<RelativeLayout>(R.id.mLayoutMeetOrderMeeting).setBackgroundResource(R.drawable.shape_meet_20_true)
                            findViewById<View>(R.id.mLineMeetOrderMeetingLeft).setBackgroundResource(R.color.color_ff5000)
                            findViewById<View>(R.id.mLineMeetOrderMeetingRight).setBackgroundResource(R.color.color_ff5000)
                            getScape(listOf("0", "1", "2", "3"))
                        }
                        4 -> {
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.GONE
                            ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderComplete), R.drawable.shape_meet_true)
                            findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).setBackgroundResource(R.drawable.shape_meet_20_true)
                            findViewById<View>(R.id.mLineMeetOrderCompleteLeft).setBackgroundResource(R.color.color_ff5000)
                            val completeSteps = listOf("0", "1", "2", "3", "4")
                            // Statuses 4 and 5 highlight the codes from statusprocess itself, not
                            // a fixed list, so the steps reached depend on what the server sent.
                            getScape(itStrs)
                        }
                        5 -> {
                            findViewById<LinearLayout>(R.id.mLayoutMeetOrderSubmit).visibility = View.GONE
                            // Status 5 hides the button and styles only what getScape does for the
                            // codes in itStrs; a "5" there styles the final slot the same way as
                            // "4".
                            getScape(itStrs)
                        }
                    }

                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderNumber), result.id)
                    val timer = DateUtils.timestampToDate(result.appointmenttime, "yyyy-MM-dd HH:mm")
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderTimer), timer)
                    // The end time is the start plus demandtime scaled by 1000. For example,
                    // appointmenttime 1,600,000,000,000 with demandtime 1800 adds 1,800,000.
                    val endTimer = DateUtils.timestampToDate(result.appointmenttime + result.demandtime * 1000, "yyyy-MM-dd HH:mm")
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderFinishTime), endTimer)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderRemarks), "备注:" + result.appointmentdemand)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderCity), result.area)
                    ViewUtil.bindView(findViewById<TextView>(R.id.mTvMeetOrderAddress), result.address)
                }
                // Runs even when result is null, so the progress list is still requested after an
                // empty detail response.
                mPresenter?.loadMeetListInfo(stockId, getListScope())
            }

            override fun loadingError(msg: String?) {
                showToast(msg)
            }
        }
    }

    /**
     * 约见进度列表
     */
    private fun getListScope(): BaseView1<List<MeetListBean>> {
        // A null or empty list leaves the adapter's current rows in place. A non-empty list
        // replaces them all through clear then addAll.
        return object : BaseView1<List<MeetListBean>> {
            override fun loadingSuccess(result: List<MeetListBean>?) {
                if (result != null) {
                    if (!result.isEmpty()) {
                        mAdapter?.clear()
                        mAdapter?.addAll(result)
                    }
                }
            }

            override fun loadingError(msg: String?) {
                showToast(msg)
            }
        }
    }

    /**
     * Highlights each step named in split by giving it the filled icon, the filled box background
     * and the accent color on its connecting lines. Codes not in 0 to 5 are ignored and repeated
     * codes are harmless.
     */
    private fun getScape(split: List<String>) {

        for (it in split) {
            when (it) {
                "0" -> {
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvtMeetOrderAccepted), R.drawable.shape_meet_true)
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepted).setBackgroundResource(R.drawable.shape_meet_20_true)
                    findViewById<View>(R.id.mLineMeetOrderAcceptedRight).setBackgroundResource(R.color.color_ff5000)
                }
                "1" -> {
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepting).setBackgroundResource(R.drawable.shape_meet_20_true)
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderAccepting), R.drawable.shape_meet_true)
                    findViewById<View>(R.id.mLineMeetOrderAcceptingLeft).setBackgroundResource(R.color.color_ff5000)
                    findViewById<View>(R.id.mLineMeetOrderAcceptingRight).setBackgroundResource(R.color.color_ff5000)
                }
                "2" -> {
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderReservationSuccess), R.drawable.shape_meet_true)
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderReservationSuccess).setBackgroundResource(R.drawable.shape_meet_20_true)
                    findViewById<View>(R.id.mLineMeetOrderReservationSuccessLeft).setBackgroundResource(R.color.color_ff5000)
                    findViewById<View>(R.id.mLineMeetOrderReservationSuccessRight).setBackgroundResource(R.color.color_ff5000)
                }
                "3" -> {
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderMeeting), R.drawable.shape_meet_true)
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderMeeting).setBackgroundResource(R.drawable.shape_meet_20_true)
                    findViewById<View>(R.id.mLineMeetOrderMeetingLeft).setBackgroundResource(R.color.color_ff5000)
                    findViewById<View>(R.id.mLineMeetOrderMeetingRight).setBackgroundResource(R.color.color_ff5000)
                }
                "4" -> {
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderComplete), R.drawable.shape_meet_true)
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).setBackgroundResource(R.drawable.shape_meet_20_true)
                    findViewById<View>(R.id.mLineMeetOrderCompleteLeft).setBackgroundResource(R.color.color_ff5000)
                }
                "5" -> {
                    // Code "5" styles the same final slot as "4", so a failed order and a
                    // completed order look the same here; only the label set in getSuccess
                    // differs.
                    ViewUtil.bindView(findViewById<ImageView>(R.id.mIvMeetOrderComplete), R.drawable.shape_meet_true)
                    findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).setBackgroundResource(R.drawable.shape_meet_20_true)
                    findViewById<View>(R.id.mLineMeetOrderCompleteLeft).setBackgroundResource(R.color.color_ff5000)
                }
            }
        }
    }

    /**
     * 取消约见对话框
     */
    private fun upDialog() {
        //设置透明度
        val attr: WindowManager.LayoutParams = getWindow().attributes
        // Changes the activity's own window attributes, not the dialog's, so the dim level stays
        // set on this screen after the dialog closes.
        attr.dimAmount = 0.4f
        getWindow().attributes = attr
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // A new dialog is built on every tap and dismissed only by the cancel link or by a
        // successful request.
        val dialog: AlertDialog = AlertDialog.Builder(context).create()
        // 引入布局
        val view: View = LayoutInflater.from(context).inflate(R.layout.cancle_meet_edit, null)
        val mTvCancle: TextView? = view.findViewById(R.id.mTvCancle)
        val mTvSubmit = view.findViewById<TextView>(R.id.mTvSubmit)
        val mEditCancle = view.findViewById<View>(R.id.mEditCancle) as EditText

        // 取消
        mTvCancle?.setOnClickListener {
            dialog.dismiss()
        }

        // 确定
        mTvSubmit.setOnClickListener {
            val cancle = mEditCancle.text.toString()
            // A reason made only of blanks is rejected with a toast, and the dialog stays open.
            if (DataValidation.isEmpty(cancle.trim())) {
                showToast("请输入取消约见原因")
                return@setOnClickListener
            }
            // Sends the trimmed reason with code "5", the other cancel path next to the "4"
            // request in onClick.
            mPresenter?.loadCancleMeetInfo(mEditCancle.text.toString().trim(), "5", stockId, object : BaseView1<Any> {
                override fun loadingSuccess(result: Any?) {
                    // Closes the dialog before reloading, so the page redraws from the new status
                    // and the button changes with it.
                    dialog.dismiss()
                    mPresenter?.loadMeetOrderDetailInfo(stockId, getSuccess())
                }

                // On failure the dialog stays open with the typed reason, so the user can tap
                // submit again.
                override fun loadingError(msg: String?) {
                    showToast(msg)
                }
            })
        }

        dialog.setView(view)
        dialog.show()
    }

    /**
     * Hides every step label, box and connector line. initView calls it and so does each
     * successful detail load, so getSuccess starts from a blank track before it reveals the steps
     * in statusprocess.
     */
    fun init() {
        findViewById<TextView>(R.id.mTvMeetOrderAccepted).visibility = View.GONE
        findViewById<TextView>(R.id.mTvMeetOrderAccepting).visibility = View.GONE
        findViewById<TextView>(R.id.mTvMeetOrderReservationSuccess).visibility = View.GONE
        findViewById<TextView>(R.id.mTvMeetOrderMeeting).visibility = View.GONE
        findViewById<TextView>(R.id.mTvMeetOrderComplete).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepted).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderAcceptedRight).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderAcceptingLeft).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLayoutMeetOrderAccepting).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderAcceptingRight).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderReservationSuccessLeft).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLayoutMeetOrderReservationSuccess).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderReservationSuccessRight).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderMeetingLeft).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLayoutMeetOrderMeeting).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderMeetingRight).visibility = View.GONE
        findViewById<View>(R.id.mLineMeetOrderCompleteLeft).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLayoutMeetOrderComplete).visibility = View.GONE

    }

}
