/*
 * Shows a text view whose header title, text, size and color come from the extras that showClass
 * puts on the launching intent; onInitParams reads them back under the same keys, falling back to
 * an empty string, 14 and black.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presentiation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.dallaza.chenwei.zhymiaoxing.R
import com.dallaza.chenwei.zhymiaoxing.base.BaseParamActivity
import kotlinx.android.synthetic.main.activity_text.*

class TextActivity : BaseParamActivity() {

    // These defaults hold when no bundle is given; onCreate applies whatever the fields contain
    // when it runs.
    var textTop: String = ""
    var textStr: String = ""
    var textSize: Float = 14f
    var textColor: Int = Color.BLACK


    override fun onInitParams(bundle: Bundle?) {
        if (bundle != null) {
            textTop = bundle.getString("textTop", "")
            textStr = bundle.getString("textStr", "")
            textSize = bundle.getFloat("textSize", 14f)
            textColor = bundle.getInt("textColor", Color.BLACK)
        }
    }

    // The extra keys here must match those read in onInitParams.
    fun showClass(mActivity: Activity, textTop: String, textStr: String, textSize: Float, textColor: Int) {
        val intent = Intent(mActivity, TextActivity::class.java)
        intent.putExtra("textTop", textTop)
        intent.putExtra("textStr", textStr)
        intent.putExtra("textSize", textSize)
        intent.putExtra("textColor", textColor)
        mActivity.startActivity(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        setHeaderTitle(textTop)
        mTvTextView.text = textStr
        mTvTextView.textSize = textSize
        mTvTextView.setTextColor(textColor)
    }
}
