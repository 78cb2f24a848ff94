/*
 * An Android screen where the user fills in a meeting request for one stock and submits it. It
 * reads a stock id and a meeting-type id from its launch extras and loads the stock's details
 * through MeetDetailNewPresenter. The user then picks a city from a bundled JSON asset, a start
 * time at least three days ahead, a meeting type, and a duration in seconds, either typed or
 * stepped by 600. Two pieces of shared state set the duration bounds in the text watcher, the step
 * buttons and the submit check: timeScope (the chosen type, whose time is the minimum) and the
 * text of tv_can_use_time (the available seconds, the maximum). setTime keeps tv_end_time equal to
 * the start time plus the duration.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presention

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.alibaba.fastjson.JSONArray
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.dm.utils.DataValidation
import com.dm.utils.DateUtils
import com.dm.utils.FileUtil
import com.dm.utils.ViewUtil
import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity
import com.dallaza.chenwei.zhymiaoxing.base.BaseView1
import com.dallaza.chenwei.zhymiaoxing.meet.bean.CityBean
import com.dallaza.chenwei.zhymiaoxing.meet.bean.StockInfoBean
import com.dallaza.chenwei.zhymiaoxing.meet.bean.SubmitBean
import com.dallaza.chenwei.zhymiaoxing.meet.bean.TimeScopeBean
import com.dallaza.chenwei.zhymiaoxing.meet.presenter.MeetDetailNewPresenter
import com.dallaza.chenwei.zhymiaoxing.protocol.MeetRulesActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.act_create_meet.*
import org.joda.time.DateTime
import org.json.JSONObject

class CreateMeetActivity : BaseParamActivity() {


    //传入的股票id
    private var stockId: String? = null
    //传入的点击项目 appionId
    private var appiontId: String? = null

    /**
     * Reads the two extras that showClass writes. A missing key becomes an empty string; a null
     * bundle leaves both fields null, and commitMeet rejects a null stockId.
     */
    override fun onInitParams(bundle: Bundle?) {
        if (bundle != null) {
            stockId = bundle.getString("stockId", "")
            appiontId = bundle.getString("appiontId", "")
        }

    }

    /**
     * Custom right-hand header view; tapping its container opens MeetHelpAct.
     */
    private var view: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_create_meet)
        setHeaderTitle("填写约见详情单")
        view = LayoutInflater.from(getContext()).inflate(R.layout.meet_time_act_right, null)
        mTitleHeaderBar.setCustomizedRightView(view)
        mTitleHeaderBar.rightViewContainer.setOnClickListener { MeetHelpAct.showClass(this) }
        // initView wires the static listeners first. The meeting-type row only gets its click
        // listener once the stock load in initData succeeds, so tapping it does nothing before
        // then.
        initView()
        initData()
    }

    private var mPresenter: MeetDetailNewPresenter? = null

    private fun initData() {
        mPresenter = MeetDetailNewPresenter(this)
        // On success this fills the stock header and may preselect a type. personScope is parsed
        // again on every tap of the type row.
        mPresenter?.loadStockDetailInfo(stockId, object : BaseView1<StockInfoBean> {
            override fun loadingError(msg: String?) {
                Toast.makeText(this@CreateMeetActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun loadingSuccess(result: StockInfoBean?) {
                if (result != null) {
                    setView(result)
                    rel_meet_type.setOnClickListener { showTimeScope(JSONArray.parseArray(result.personScope, TimeScopeBean::class.java)) }
                }
            }
        })
    }

    /**
     * Stays null until a type is chosen, either by matching appiontId in setView or by picking in
     * showTimeScope; every duration control returns early or refuses while it is null.
     */
    private var timeScope: TimeScopeBean? = null
    private fun initView() {

        mTvMeetRules.setOnClickListener { MeetRulesActivity.showClass(this) }
        //选择 预约 的日期
        rel_meet_create_time.setOnClickListener { showTimeCreate() }
        //预约城市
        rel_meet_city.setOnClickListener {
            showCity()
        }
        //预约秒数
        edit_time.addTextChangedListener(object : TextWatcher {
            // Keeps typed seconds inside [timeScope.time, available]. Example: with a minimum of
            // 600 and 3000 available, typing 5000 resets the field to 600 and shows errorEdit. The
            // watcher is detached around setText so the reset does not re-enter this method.
            override fun afterTextChanged(s: Editable?) {
                if (DataValidation.isEmpty(tv_can_use_time.text.toString()))
                    return
                //输入的秒数 实时变动
                val timeTrue = s.toString()
                // Empty or non-numeric text makes toLong throw; the empty catch then skips the
                // summary and end-time update, and the same happens when setTime cannot parse a
                // start time that has not been chosen yet.
                try {
                    if (timeScope != null) {
                        val canUseTime = tv_can_use_time.text.toString().toLong()
                        if (timeScope!!.time > timeTrue.toLong() || timeTrue.toLong() > canUseTime) {
                            //超出范围时重置为约见类型的最短秒数
                            edit_time.removeTextChangedListener(this)
                            edit_time.setText(timeScope!!.time.toString())
                            edit_time.addTextChangedListener(this)
                            showToast(errorEdit)
                        }
                        tv_all_val.setText("${edit_time.text.toString()}秒")
                        setTime()
                    }
                } catch (e: Exception) {

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Steps the duration down by 600 and refuses if the result would fall below the type's
        // minimum. The setText fires the watcher, which refreshes the total and the end time; the
        // button images then look one further step ahead (mTime - 1200).
        img_time_mu.setOnClickListener {
            if (DataValidation.isEmpty(tv_can_use_time.text.toString()))
                return@setOnClickListener
            val time = edit_time.text.toString()
            val timeCount = tv_can_use_time.text.toString()
            val count = timeCount.toLong()
            val mTime = time.toLongOrNull() ?: return@setOnClickListener
            if (timeScope == null)
                return@setOnClickListener
            //减后小于约见的最短时间则不能再减
            if ((mTime - 600) < timeScope!!.time!!) {
                showToast(errorEdit)
                return@setOnClickListener
            } else {
                edit_time.setText((mTime - 600).toString())
                //减减
                val timeAllNum = (mTime - 1200)
                if (timeAllNum < timeScope!!.time) {
                    //减了时间小于约见的最短时间 变灰色
                    ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_no_can)
                }else{
                    ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_can)
                }
                if (timeAllNum > count) {
                    //加加时间大于 总共可用时间 变灰色
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_no_can)
                } else {
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_can)
                }
            }
        }
        // Steps the duration up by 600 and refuses past the available seconds. As with minus, the
        // button images reflect the next step (mTime + 1200).
        img_time_add.setOnClickListener {
            if (DataValidation.isEmpty(tv_can_use_time.text.toString()))
                return@setOnClickListener
            val time = edit_time.text.toString()
            val mTime = time.toLongOrNull() ?: return@setOnClickListener
            val timeCount = tv_can_use_time.text.toString().toLong()
            if (timeScope == null)
                return@setOnClickListener
            // Example: with 3000 available, going from 1800 to 2400 gives a lookahead of 3000, not
            // above 3000, so add stays active; going from 2400 to 3000 gives 3600 and greys it.
            if ((mTime + 600) > timeCount) {
                showToast(errorEdit)
                return@setOnClickListener
            } else {
                edit_time.setText((mTime + 600).toString())
                //加加
                val timeAllNum = (mTime + 1200)
                if (timeAllNum < timeScope!!.time!!) {
                    //加加时间小于约见的最短时间 变灰色
                    ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_no_can)
                }else{
                    ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_can)
                }

                if (timeAllNum > timeCount) {
                    //加加时间大于可用时间
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_no_can)
                } else {
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_can)

                }
            }
        }
        rel_commit.setOnClickListener { commitMeet() }
    }

    /**
     * Checks the fields in a fixed order (city, address of at least 5 characters, start time,
     * non-zero seconds, chosen type, stockId, enough available time), shows a toast for the first
     * failure, and sends nothing unless all of them pass.
     */
    private fun commitMeet() {

        //选择的城市
        val status = tv_meet_address.text.toString()
        if (status.isEmpty()) {
            showToast("请选择城市!")
            return
        }
        val addressInfo = edit_address_info.text.toString()
        if (addressInfo.length < 5) {
            showToast("详细地址不能少于5个字")
            return
        }
        val demand = edit_demand.text.toString()

        //开始时间
        val time = tv_create_time.text.toString()
        if (DataValidation.isEmpty(time.trim())) {
            showToast("请填写预约开始时间")
            return
        }
        // The text comes from getTime, whose format matches sdf, so it parses back to epoch
        // milliseconds.
        val appointmentTime: Long = sdf.parse(tv_create_time.text.toString()).time
        if (appointmentTime == 0L) {
            showToast("请填写预约开始时间")
            return
        }

        val meetTime = edit_time.text.toString().toLongOrNull() ?: 0L
        if (meetTime == 0L) {
            showToast("请填写预约秒数")
            return
        }
        if (timeScope == null) {
            showToast("请选择时间使用范围")
            return
        }
        if (stockId == null) {
            showToast("您选择的页面有误，请重试")
            return
        }


        // City and detailed address are sent together as a JSON string with the keys area and
        // address.
        val addressNO = JSONObject().put("area", status).put("address", addressInfo)
        val timeClock = tv_can_use_time.text.toString().toLong()
        if (timeClock < meetTime) {
            showToast("您的可用时间不足")
            return
        }
        // On success this opens the order detail for the returned id and closes this screen so
        // that back does not return to the form.
        mPresenter?.loadSubmitInfo(addressNO.toString(), demand, appointmentTime, meetTime, timeScope!!.id.toString(), stockId!!, object : BaseView1<SubmitBean> {
            override fun loadingSuccess(result: SubmitBean?) {
                //跳转到详情
                MeetOrderDetailActivity.showClass(this@CreateMeetActivity, result?.id!!)
                finish()
            }

            override fun loadingError(msg: String?) {
                showToast(msg)
            }
        })
    }

    /**
     * Fills the stock header and writes the available seconds as integer text, which later serves
     * as the upper bound. When appiontId matches an entry in personScope, it preselects that type
     * the same way showTimeScope does.
     */
    fun setView(result: StockInfoBean) {
        ViewUtil.bindView(img_stock_icon, result.stockAvatar)
        tv_stockName.text = result.stockName
        tv_stock_code.text = result.stockCode
        // A null available value is shown as "0", which makes every duration above zero exceed the
        // limit.
        if (DataValidation.isEmpty(result.available.toString()) || result.available == null) {
            tv_can_use_time.text = "0"
        } else {
            tv_can_use_time.text = result.available!!.toInt().toString()
        }
        //可以约见的说明
        text_tips.text = Html.fromHtml(result.personTips.toString())

        val mScope = JSONArray.parseArray(result.personScope, TimeScopeBean::class.java)
        if (!DataValidation.isEmpty(appiontId)) {
            for (item in 0..(mScope.size - 1)) {
                val itemInfo = mScope.get(item)
                if(itemInfo.id==appiontId){
                    timeScope = itemInfo
                    tv_meet_type_name.text = itemInfo.name
                    tv_meet_type_sec.text = itemInfo.time.toString()
                    tv_meet_type_sec1.text = "秒"
                    mTvHint.visibility = View.GONE
                    //最初时候 秒数
                    edit_time.setText(itemInfo.time.toString())
                    //总秒数
                    tv_all_val.text = "${itemInfo.time}秒"
                    //减按钮 不可用
                    ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_no_can)
                    //加按钮 是否可点击
                    if (itemInfo.time.toString().toLong() >= tv_can_use_time.text.toString().toLong()) {
                        //时长 过大不可在次增加
                        ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_no_can)
                    } else {
                        ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_can)
                    }

                }
            }
        }
    }

    /**
     * 显示城市选择器
     */
    private fun showCity() {
        //解析json
        val cityBean = getCity()
        // Three-level picker in which city2[i] holds the children of city1[i] and city3[i][j]
        // holds the children of city2[i][j]. The chosen indexes are used to join the three names
        // into one area string.
        if (cityBean.city1 != null) {
            val builder = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    val position = "${cityBean.city1!![options1]}${cityBean.city2!![options1][option2]}${ cityBean.city3!![options1][option2][options3]}"
                    tv_meet_address.text = position
                }
            })
            builder.setTitleText("选择城市")
            val pvOptions = OptionsPickerView<String>(builder)
            pvOptions.setPicker(cityBean.city1?.toList(), cityBean.city2?.toList(), cityBean.city3?.toList())
            pvOptions.show()
        }
    }

    /**
     * Toast text shared by the watcher and both step buttons whenever the duration leaves the
     * allowed range.
     */
    private val errorEdit = "不能小于或者大于选择的类型需要的秒数"

    /**
     * 显示时间范围
     * 约见类型
     */
    fun showTimeScope(result: List<TimeScopeBean>) {
        // Choosing a type resets the duration to that type's minimum. The setText goes through the
        // watcher, so the total and the end time are refreshed for the new value.
        val builder = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                timeScope = result[options1]
                tv_meet_type_name.text = result[options1].name
                tv_meet_type_sec.text = result[options1].time.toString()
                tv_meet_type_sec1.text = "秒"
                mTvHint.visibility = View.GONE
                //时间重置
                edit_time.setText(result[options1].time.toString())
                //总秒数
                tv_all_val.text = "${result[options1].time}秒"
                //减按钮 不可用
                ViewUtil.bindView(img_time_mu, R.drawable.ic_create_meet_no_can)
                //加按钮 是否可点击
                if (result[options1].time.toString().toLong() >= tv_can_use_time.text.toString().toLong()) {
                    //时长 过大不可在次增加
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_no_can)
                } else {
                    ViewUtil.bindView(img_time_add, R.drawable.ic_create_meet_add_can)
                }
            }
        })
        builder.setTitleText("约见类型")
        val mOptionPicker = OptionsPickerView<String>(builder)
        // Only the first column is filled, so options1 indexes result directly.
        mOptionPicker.setNPicker(result.map { it.name }.toList(), null, null)
        mOptionPicker.show()
    }

    /**
     * 选择日期  不能小于三天以后
     */
    private fun showTimeCreate() {
        // The type array shows year, month, day and hour but hides minutes and seconds. Selection
        // is bounded from now plus three days to now plus one year, and the picker opens at the
        // lower bound.
        val timeSelect = TimePickerView.Builder(this, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                tv_create_time.text = getTime(date)
                setTime()
            }
        }).setType(booleanArrayOf(true, true, true, true, false, false))
                .setRangDate(DateTime.now().plusDays(3).toCalendar(Locale.getDefault()), DateTime.now().plusYears(1).toCalendar(Locale.getDefault()))
                .build()
        timeSelect.setDate(DateTime.now().plusDays(3).toCalendar(Locale.getDefault()))
        timeSelect.show()
    }

    /**
     * When DateUtils.compareDateWithNow returns -1, the moment three days from now is used instead
     * of the picked date; otherwise the picked date is kept. Both cases are formatted as
     * yyyy-MM-dd HH:mm.
     */
    private fun getTime(date: Date): String {
        val picker = DateTime.now().plusDays(3).toCalendar(Locale.getDefault())
        return when (DateUtils.compareDateWithNow(date, picker.time)) {
            -1 -> {
                val timeH = DateUtils.timestampToDate(picker.timeInMillis, "yyyy-MM-dd HH:mm")
                timeH
            }
            else -> {
                val timeH = DateUtils.timestampToDate(date.time, "yyyy-MM-dd HH:mm")
                timeH
            }
        }
    }

    /**
     * The pattern equals the one getTime writes, so setTime and commitMeet can parse
     * tv_create_time back.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    //设置结束时间
    private fun setTime() {
        // Example: a 10:00 start with 1800 seconds gives an end of 10:30. Missing or non-numeric
        // seconds count as 0, but an empty start time makes parse throw.
        val mDta = sdf.parse(tv_create_time.text.toString())
        val timeSec = edit_time.text.toString()
        val timeMills = DateTime(mDta).plusSeconds(timeSec.toIntOrNull() ?: 0).toDate()
        tv_end_time.text = sdf.format(timeMills)
    }

    /**
     * 获取城市列表
     */
    private fun getCity(): CityBean {
        // Expects city.json to be an object of first-level names mapping to objects of
        // second-level names, each holding an array of third-level strings. Any other shape makes
        // the casts throw.
        val data = FileUtil.readAssetsFile("city.json", this)
        val mCity = JSONObject(data)
        //一级城市
        val clist1 = mutableListOf<String>()
        //二级城市
        val clist2 = mutableListOf<List<String>>()
        //三级城市
        val clist3 = mutableListOf<MutableList<MutableList<String>>>()
        // The three lists are filled in the same key order, so their indexes stay aligned for the
        // picker.
        val mIt1 = mCity.keys()
        while (mIt1.hasNext()) {
            val key1 = mIt1.next()
            clist1.add(key1)
            val value2 = mCity.get(key1) as JSONObject
            val mList2 = mutableListOf<String>()
            val mList3 = mutableListOf<MutableList<String>>()
            val mIt2 = value2.keys()
            while (mIt2.hasNext()) {
                val key2 = mIt2.next()
                mList2.add(key2)
                val value3 = value2[key2]
                val mContent = toList(value3 as org.json.JSONArray)
                mList3.add(mContent)
            }
            clist2.add(mList2)
            clist3.add(mList3)

        }

        val mCityBean = CityBean()
        mCityBean.city1 = clist1
        mCityBean.city2 = clist2
        mCityBean.city3 = clist3
        return mCityBean
    }

    /**
     * Copies each element into a String list; an element that is not a string makes the cast
     * throw, and an empty array gives an empty list.
     */
    private fun toList(mJson: org.json.JSONArray): MutableList<String> {
        val mContent = mutableListOf<String>()
        if (mJson.length() > 0) {
            for (item in 0..(mJson.length() - 1)) {
                mContent.add(mJson.get(item) as String)
            }
        }
        return mContent
    }

    companion object {
        /**
         * @param mActivity
         * @param stockId 股票id
         * @param appionId 约见类型id
         */
        fun showClass(mActivity: Activity, stockId: String, appionId: String) {
            // The extra keys must match those read in onInitParams, including the spelling
            // appiontId.
            val mIntent = Intent(mActivity, CreateMeetActivity::class.java)
            mIntent.putExtra("stockId", stockId)
            mIntent.putExtra("appiontId", appionId)
            mActivity.startActivity(mIntent)
        }
    }
}
