/*
 * Opens a help screen whose image depends on the stored language setting: the value "0" loads
 * img_meet_help_trans, and any other value loads img_meet_help_sim.
 */
package com.dallaza.chenwei.zhymiaoxing.meet.presention

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.dm.utils.ViewUtil
import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity
import com.dallaza.chenwei.zhymiaoxing.share.AppDataSharedPreferences

class MeetHelpAct : BaseParamActivity() {
    override fun onInitParams(bundle: Bundle?) {
    }

    companion object {
        fun showClass(mActivity: Activity) {
            // Starts with no extras, which fits onInitParams reading nothing.
            mActivity.startActivity(Intent(mActivity, MeetHelpAct::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_meet_help)
        setHeaderTitle("约见帮助")
        // Compared as a string, so a null or unexpected setting falls to the else branch.
        if (AppDataSharedPreferences.getLanguage() == "0") {
            ViewUtil.bindView(
                findViewById<View>(R.id.mIvMeetHelp) as ImageView,
                R.drawable.img_meet_help_trans
            )
        } else {
            ViewUtil.bindView(
                findViewById<View>(R.id.mIvMeetHelp) as ImageView,
                R.drawable.img_meet_help_sim
            )
        }
    }

}
