/*
 * Shows the vehicle record returned by a plate-number lookup. initData reads a serialized
 * FindCarNumModel from the launching Intent and stores it in findCarNumModel. initView then copies
 * its data fields into the layout's text views and turns the fuel-type and plate-color string
 * codes into display labels. Because initView dereferences the field with !!, it depends on
 * initData having assigned it first; otherwise the screen fails with NullPointerException.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.os.Message
import android.widget.TextView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.comm.viewmoudel.NoCommonViewMoudel
import com.example.yunmeibao.yunmeibao.home.moudel.FindCarNumModel
import com.example.yunmeibao.yunmeibao.weight.BaseTitle
import com.mtjsoft.www.kotlinmvputils.base.BaseActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class EmissionsQueryResultsActivity : BaseActivity<NoCommonViewMoudel>() {

    /**
     * Holds the lookup result; it is public and nullable and stays null until initData reads the
     * Intent extra.
     */
    var findCarNumModel: FindCarNumModel? = null

    override fun initView() {
        removeAllBaseTopLayout()
        findViewById<BaseTitle>(R.id.base_title).setTitle("查询结果")
        findViewById<BaseTitle>(R.id.base_title).setOnBack()

        // Each !! throws NullPointerException if the model was never set, so every one of these
        // fields depends on the extra having been read.
        findViewById<TextView>(R.id.car_num_input).setText(findCarNumModel!!.data.platenum)
        findViewById<TextView>(R.id.car_num).setText(findCarNumModel!!.data.brandType)
        findViewById<TextView>(R.id.car_sbdh).setText(findCarNumModel!!.data.vehicleIdentificationNumber)
        findViewById<TextView>(R.id.car_fdj).setText(findCarNumModel!!.data.engineNumber)
        findViewById<TextView>(R.id.car_data).setText(findCarNumModel!!.data.registerDate)

        // Codes "1" through "9" each select one label. Any other value, including null, matches no
        // branch, so car_standards keeps whatever text the layout gave it.
        when(findCarNumModel!!.data.fuelType){
            "1" ->{
                findViewById<TextView>(R.id.car_standards).setText("柴油国6")
            }
            "2" ->{
                findViewById<TextView>(R.id.car_standards).setText("汽油国6")
            }
            "3" ->{
                findViewById<TextView>(R.id.car_standards).setText("天然气国6")
            }
            "4" ->{
                findViewById<TextView>(R.id.car_standards).setText("柴油国5")
            }
            "5" ->{
                findViewById<TextView>(R.id.car_standards).setText("天然气国5")
            }
            "6" ->{
                findViewById<TextView>(R.id.car_standards).setText("汽油国5")
            }
            "7" ->{
                findViewById<TextView>(R.id.car_standards).setText("国4及以下")
            }
            "8" ->{
                findViewById<TextView>(R.id.car_standards).setText("电动")
            }
            "9" ->{
                findViewById<TextView>(R.id.car_standards).setText("其他")
            }

        }

        // Plate color follows the same scheme with codes "1" through "5". An unmatched code leaves
        // car_color unchanged.
        when(findCarNumModel!!.data.plateColor){
            "1" ->{
                findViewById<TextView>(R.id.car_color).setText("黄色")
            }
            "2" ->{
                findViewById<TextView>(R.id.car_color).setText("新能源")
            }
            "3" ->{
                findViewById<TextView>(R.id.car_color).setText("白色")
            }
            "4" ->{
                findViewById<TextView>(R.id.car_color).setText("黑色")
            }
            "5" ->{
                findViewById<TextView>(R.id.car_color).setText("其他")
            }

        }

        findViewById<QMUIRoundButton>(R.id.btn_commit).setOnClickListener { }

    }

    override fun initData() {
        // The extra must be stored under the key "findCarNumModel". If it is missing, casting null
        // to the non-null type throws. If it holds a different Serializable, the cast throws
        // ClassCastException.
        findCarNumModel = intent.getSerializableExtra("findCarNumModel") as FindCarNumModel
    }

    override fun providerVMClass(): Class<NoCommonViewMoudel>? = NoCommonViewMoudel::class.java

    override fun layoutResId(): Int = R.layout.activity_emissions_query_results

    override fun processHandlerMsg(msg: Message) {
    }

}
