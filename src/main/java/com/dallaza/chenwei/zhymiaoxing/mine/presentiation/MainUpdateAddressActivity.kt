/*
 * Edits a shipping address whose name, phone, city and detail fields start from the launching
 * intent's extras. Tapping the choose control opens the system contact picker, and
 * onActivityResult copies the chosen contact's name and phone back into the form. Tapping the city
 * field parses a bundled JSON file into three index-aligned lists and shows a three-level picker
 * that writes the joined names into the field. Saving checks the four fields in turn and, only
 * when all are filled, sends them with the intent's id extra through MainUpdateInfo, closing the
 * screen on success.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View

import com.bigkoo.pickerview.OptionsPickerView
import com.dm.ui.activity.BaseActivity
import com.dm.utils.DataValidation
import com.dm.utils.FileUtil
import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.meet.bean.CityBean
import com.dallaza.chenwei.zhymiaoxing.mine.presenter.MainUpdateInfo
import kotlinx.android.synthetic.main.activity_main_address.*

import org.json.JSONArray
import org.json.JSONObject

class MainUpdateAddressActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_address)
        Mineinadd_city.text=intent.getStringExtra("city")
        Mineinadd_name.setText(intent.getStringExtra("name"))
        Mineinadd_phone.setText(intent.getStringExtra("phone"))
        Mineinadd_contex.setText(intent.getStringExtra("context"))
        Mineinadd_xuanze.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                lianxi()
            }
        })
        Mineinadd_city.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showCity()
            }
        })
        Mineinadd_baocun.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                baocun()
            }
        })
        Mineinadd_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Rebuilds the city data from the assets file on every tap. The three selected positions index
     * the nested lists directly, and the names are joined with no separator: with city1 [A], city2
     * [[B]] and city3 [[[C, D]]], picking 0, 0, 1 writes ABD into the field.
     */
    private fun showCity() {
        val lookupPicker = getCity()
        if (lookupPicker.city1 != null) {
//条件选择器
            val pvOptions = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    val city = lookupPicker.city1!![options1] + lookupPicker.city2!![options1][option2] + lookupPicker.city3!![options1][option2][options3]
                    Mineinadd_city?.text = city
                }
            }).setTitleText("选择城市").build<Any>()
//设置三级联动数据
            pvOptions.setPicker(lookupPicker.city1?.toList(), lookupPicker.city2?.toList(), lookupPicker.city3?.toList())
            pvOptions.show()
        }
    }

    /**
     * Copies a JSON array of strings into a list; an empty array gives an empty list, and any
     * element that is not a String makes the cast throw.
     */
    private fun toList(jsonArray: JSONArray): List<String> {
        val list = ArrayList<String>()
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.get(i) as String)
            }
        }
        return list
    }

    /**
     * Expects a JSON object whose keys are first-level names, each mapping to an object whose keys
     * are second-level names, each mapping to an array of third-level names. Both loops fill the
     * lists in one pass, so city2[i] and city3[i] belong to city1[i], and city3[i][j] belongs to
     * city2[i][j]; this alignment is what lets showCity index all three lists with the picker's
     * positions.
     */
    private fun getCity(): CityBean {
        val json = FileUtil.readAssetsFile("city.json",this)
        val city1 = JSONObject(json)
        val s1 = ArrayList<String>()
        val s2 = ArrayList<List<String>>()
        val s3 = ArrayList<List<List<String>>>()
        city1.keys().forEach {
            s1.add(it)
            val s2j = city1[it] as JSONObject
            val s2_1 = ArrayList<String>()
            val s3_2_1 = ArrayList<List<String>>()
            s2j.keys().forEach {
                s2_1.add(it)
                val s3_3 = toList(s2j[it] as JSONArray)
                s3_2_1.add(s3_3)
            }
            s2.add(s2_1)
            s3.add(s3_2_1)
        }
        val bean = CityBean()
        bean.city1 = s1
        bean.city2 = s2
        bean.city3 = s3
        return bean
    }

    /**
     * Checks name, phone, city and detail in that order; the first empty one shows its prompt and
     * stops, so Info runs only when all four are filled.
     */
    private fun baocun()
    {
        if (DataValidation.isEmpty(Mineinadd_name.text.toString())) {
            showToast("请输入收货人姓名")
            return
        }
        if (DataValidation.isEmpty(Mineinadd_phone.text.toString())) {
            showToast("请输入手机号")
            return
        }
        if (DataValidation.isEmpty(Mineinadd_city.text.toString())) {
            showToast("请选择城市")
            return
        }
        if (DataValidation.isEmpty(Mineinadd_contex.text.toString())) {
            showToast("请输入详细地址")
            return
        }
        Info()
    }

    /**
     * On success the screen closes; on failure it stays open with the entered values, so the save
     * can be tried again.
     */
    private fun Info()
    {
        showToast(intent.getStringExtra("id"))
        MainUpdateInfo.info(this, Mineinadd_name.text.toString(), Mineinadd_phone.text.toString(), Mineinadd_city.text.toString(), Mineinadd_contex.text.toString(),intent.getStringExtra("id"), object :MainUpdateInfo.Jieguo{
            override fun Success() {
                showToast("添加成功")
                finish()
            }

            override fun Failure() {
                showToast("添加失败")
            }
        })
    }

    private fun lianxi()
    {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(intent, 0)
    }

    /**
     * Any OK result is handled as a contact pick, since the request code is not checked. The
     * picked contact's id is read from its URI, then that contact's phone rows are queried; each
     * row overwrites both fields, so the last number found stays, and a contact with no phone rows
     * leaves the form unchanged. Exceptions are only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                val resolver = this.contentResolver
                val cursor = this.managedQuery(data?.data, null, null, null, null)
                cursor.moveToFirst()
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val cursors = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )
                while (cursors!!.moveToNext()) {
                    val phoneContent: String = cursors.getString(cursors.getColumnIndex("data1"))
                    Mineinadd_phone.setText(phoneContent)
                    Mineinadd_name.setText(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)))
                }
                cursors.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
