/*
 * Renders one emissions-report record passed in through the Intent. initView only sets up the
 * title bar. initData deserializes an EnvironmentData, fills the tv_ text views, maps the
 * fuel-type and plate-color codes to labels, and loads two images. The two image URLs are also
 * kept in a list, so tapping either thumbnail opens a preview of both, starting at the tapped one.
 * The Handler message hook is left empty.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.app.Activity
import android.os.Message
import android.widget.ImageView
import android.widget.TextView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.moudel.EnvironmentData
import com.example.yunmeibao.yunmeibao.home.viewmoudel.PoundDetailViewMoudel
import com.example.yunmeibao.yunmeibao.utils.GlideUtils
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.example.yunmeibao.yunmeibao.weight.BaseTitle
import com.mtjsoft.www.kotlinmvputils.base.BaseActivity

class EnvironmentDetailActivity : BaseActivity<PoundDetailViewMoudel>() {

    /**
     * Set once in initData from the "environmentData" extra; every later read uses !!, so each one
     * throws if the field is still null.
     */
    private var environmentData: EnvironmentData? = null
    /**
     * Source list for the image preview; its order must match the indices passed by the click
     * listeners below.
     */
    private var images = ArrayList<String>()

    override fun initView() {
        removeAllBaseTopLayout()
        findViewById<BaseTitle>(R.id.base_title).setTitle("排放上报详情")
        findViewById<BaseTitle>(R.id.base_title).setOnBack()
    }

    override fun initData() {
        // A missing extra makes this cast of null to a non-null type throw, so the activity cannot
        // show anything without it.
        environmentData = intent.getSerializableExtra("environmentData") as EnvironmentData

        findViewById<TextView>(R.id.tv_1).setText(environmentData!!.platenum)
        findViewById<TextView>(R.id.tv_2).setText(environmentData!!.createDate)
        findViewById<TextView>(R.id.tv_3).setText(environmentData!!.engineNumber)
        findViewById<TextView>(R.id.tv_4).setText(environmentData!!.vehicleIdentificationNumber)
        findViewById<TextView>(R.id.tv_6).setText(environmentData!!.registerDate)
        findViewById<TextView>(R.id.tv_8).setText(environmentData!!.updateDate)
        findViewById<TextView>(R.id.tv_9).setText(environmentData!!.remark)

        // Codes "1" to "9" give tv_5 a label. Unknown or null codes match no branch and leave the
        // layout's text in place.
        when(environmentData!!.fuelType){
            "1" ->{
                findViewById<TextView>(R.id.tv_5).setText("柴油国6")
            }
            "2" ->{
                findViewById<TextView>(R.id.tv_5).setText("汽油国6")
            }
            "3" ->{
                findViewById<TextView>(R.id.tv_5).setText("天然气国6")
            }
            "4" ->{
                findViewById<TextView>(R.id.tv_5).setText("柴油国5")
            }
            "5" ->{
                findViewById<TextView>(R.id.tv_5).setText("天然气国5")
            }
            "6" ->{
                findViewById<TextView>(R.id.tv_5).setText("汽油国5")
            }
            "7" ->{
                findViewById<TextView>(R.id.tv_5).setText("国4及以下")
            }
            "8" ->{
                findViewById<TextView>(R.id.tv_5).setText("电动")
            }
            "9" ->{
                findViewById<TextView>(R.id.tv_5).setText("其他")
            }
        }

        // Codes "1" to "5" label tv_7. Any other value falls through with no change.
        when(environmentData!!.plateColor){
            "1" ->{
                findViewById<TextView>(R.id.tv_7).setText("黄色")
            }
            "2" ->{
                findViewById<TextView>(R.id.tv_7).setText("新能源")
            }
            "3" ->{
                findViewById<TextView>(R.id.tv_7).setText("白色")
            }
            "4" ->{
                findViewById<TextView>(R.id.tv_7).setText("黑色")
            }
            "5" ->{
                findViewById<TextView>(R.id.tv_7).setText("其他")
            }
        }

        // Both thumbnails are loaded through GlideUtils from URLs in the record, with
        // certificate_pic passed as the last argument.
        GlideUtils.loadImg(mContext, environmentData!!.vehicleLicense, findViewById<ImageView>(R.id.iv_1),R.mipmap.certificate_pic)
        GlideUtils.loadImg(mContext, environmentData!!.inventory, findViewById<ImageView>(R.id.iv_2),R.mipmap.certificate_pic)

        // Index 0 is vehicleLicense and index 1 is inventory, matching iv_1 and iv_2 below. Adding
        // them in another order would make each thumbnail open the other picture first.
        images.add(environmentData!!.vehicleLicense)
        images.add(environmentData!!.inventory)

        findViewById<ImageView>(R.id.iv_1).setOnClickListener {
            // The cast requires mContext to be an Activity instance; if it were any other Context,
            // this tap would throw ClassCastException.
            Utils.previewImg(mContext as Activity, images, 0)
        }

        findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            Utils.previewImg(mContext as Activity, images, 1)
        }

    }

    override fun providerVMClass(): Class<PoundDetailViewMoudel>? = PoundDetailViewMoudel::class.java

    override fun layoutResId(): Int = R.layout.activity_environ_detail

    override fun processHandlerMsg(msg: Message) {
    }

}
