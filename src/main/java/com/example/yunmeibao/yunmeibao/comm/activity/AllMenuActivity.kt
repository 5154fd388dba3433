/*
 * Shows a screen of four icon grids of service shortcuts, where tapping an entry opens another
 * screen and also reports the tap through the view model. initView fills four lists, attaches a
 * separate adapter to each of four RecyclerViews and hands each adapter its list. initData then
 * installs click listeners that read the tapped entry from the same list by position and branch on
 * its label text. One entry requests a one-key appointment and picks the next screen from the
 * vendor name in the reply. Another launches a WeChat mini program instead of routing within the
 * app.
 */
package com.example.yunmeibao.yunmeibao.comm.activity

import android.os.Message
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.comm.viewmoudel.AllMenuMoudel
import com.example.yunmeibao.yunmeibao.home.adapter.UnloadingForecastAdapter
import com.example.yunmeibao.yunmeibao.home.moudel.MenuData
import com.example.yunmeibao.yunmeibao.home.moudel.OneKeyModel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.example.yunmeibao.yunmeibao.weight.BaseTitle
import com.mtjsoft.www.kotlinmvputils.base.BaseActivity
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

/**
 * The view model comes from providerVMClass, and getViewModel() is called with a safe call, so a
 * null view model skips both network requests silently.
 */
class AllMenuActivity : BaseActivity<AllMenuMoudel>() {

    /**
     * Each lazy adapter is created on first access, which happens in setRecy, so it exists before
     * initView gives it its list.
     */
    private val myIconAdapter1 by lazy { UnloadingForecastAdapter() }
    private val myIconAdapter2 by lazy { UnloadingForecastAdapter() }
    private val myIconAdapter3 by lazy { UnloadingForecastAdapter() }
    private val myIconAdapter4 by lazy { UnloadingForecastAdapter() }

    override fun providerVMClass(): Class<AllMenuMoudel>? {
        return AllMenuMoudel::class.java
    }

    override fun layoutResId(): Int {

        return R.layout.activity_all_menu
    }

    /**
     * Adapters are attached to the RecyclerViews first and only then given data through
     * setNewInstance, once all four lists are filled.
     */
    override fun initView() {
        setTitle()
        setNetError(findViewById<NestedScrollView>(R.id.scroll_view))
        setRecy()

        // Only the label and the icon resource are set; the click handlers match on the label, so
        // it must stay identical to the strings in initData.
        myIconList1.add(MenuData("", "", "", "", "预约卸货", "", R.mipmap.icon_siji_1))
        myIconList1.add(MenuData("", "", "", "", "一键卸货", "", R.mipmap.icon_siji_2))
        myIconList1.add(MenuData("", "", "", "", "卸货管理", "", R.mipmap.icon_siji_3))
        myIconList1.add(MenuData("", "", "", "", "龙岗派单", "", R.mipmap.icon_siji_4))

        myIconList2.add(MenuData("", "", "", "", "预约装货", "", R.mipmap.icon_siji_5))
        myIconList2.add(MenuData("", "", "", "", "装货管理", "", R.mipmap.icon_siji_6))
        myIconList2.add(MenuData("", "", "", "", "我的派单", "", R.mipmap.icon_siji_7))

        myIconList3.add(MenuData("", "", "", "", "轨迹查询", "", R.mipmap.icon_siji_8))
        myIconList3.add(MenuData("", "", "", "", "车辆定位", "", R.mipmap.icon_siji_9))
        myIconList3.add(MenuData("", "", "", "", "停车查询", "", R.mipmap.icon_siji_10))
        myIconList3.add(MenuData("", "", "", "", "排放查询", "", R.mipmap.icon_siji_11))

        myIconList4.add(MenuData("", "", "", "", "商城", "", R.mipmap.icon_siji_12))
        myIconList4.add(MenuData("", "", "", "", "智能派车", "", R.mipmap.icon_siji_13))
        // The adapter receives the same list object that the click listener later indexes by
        // position, so the two stay aligned as long as neither is reordered.
        myIconAdapter1.setNewInstance(myIconList1)
        myIconAdapter2.setNewInstance(myIconList2)
        myIconAdapter3.setNewInstance(myIconList3)
        myIconAdapter4.setNewInstance(myIconList4)
    }

    private fun setTitle() {
        // Clears the base activity's own top bar, so the BaseTitle from this layout becomes the
        // only header on the screen.
        removeAllBaseTopLayout()
        findViewById<BaseTitle>(R.id.base_title).setTitle("更多服务")
        findViewById<BaseTitle>(R.id.base_title).setOnBack()
    }

    private fun setRecy() {
        findViewById<RecyclerView>(R.id.recycle_1).adapter = myIconAdapter1
        findViewById<RecyclerView>(R.id.recycle_2).adapter = myIconAdapter2
        findViewById<RecyclerView>(R.id.recycle_3).adapter = myIconAdapter3
        findViewById<RecyclerView>(R.id.recycle_4).adapter = myIconAdapter4
    }

    override fun initData() {

        // Every listener follows the same pattern: look up the entry at the clicked position,
        // route by its label, then log the tap.
        myIconAdapter1.setOnItemClickListener { adapter, view, position ->
            var data = myIconList1.get(position)
            // The when has no else branch, so an unmatched label opens nothing but is still passed
            // to operateRecord below.
            when (data.menu_name) {
                "预约卸货" -> ARouter.getInstance().build("/UI/AppointmentUnloadingActivity").navigation()

                "一键卸货" -> oneKeyAppointment()

                "卸货管理" -> ARouter.getInstance().build("/UI/UnloadingManagerActivity").navigation()

                "龙岗派单" -> Utils.goNext("/UI/NetBusinessMangerActivity")
            }
            // Runs after the navigation call for every tap in this grid, including the one-key
            // branch, whose own request completes asynchronously.
            operateRecord(data.menu_name)
        }
        myIconAdapter2.setOnItemClickListener { adapter, view, position ->
            var data = myIconList2.get(position)
            when (data.menu_name) {
                "预约装货" -> ARouter.getInstance().build("/UI/AppointmentLoadingActivity").navigation()
                "装货管理" -> ARouter.getInstance().build("/UI/DispatchManagerActivity").navigation()
                "我的派单" -> ARouter.getInstance().build("/UI/MyDispatchActivity").navigation()
            }
            operateRecord(data.menu_name)
        }
        myIconAdapter3.setOnItemClickListener { adapter, view, position ->
            var data = myIconList3.get(position)
            when (data.menu_name) {
                "轨迹查询" -> ARouter.getInstance().build("/UI/TravelCarActivity").withString("type", "0").withString("title", "轨迹查询").navigation()
                "车辆定位" -> ARouter.getInstance().build("/UI/CarLocationActivity").navigation()
                "停车查询" -> ARouter.getInstance().build("/UI/CarStopTimeActivity").withString("type", "1").withString("title", "停车查询").navigation()
                "排放查询" -> ARouter.getInstance().build("/UI/QueryDischargeActivity").navigation()
            }
            operateRecord(data.menu_name)
        }
        myIconAdapter4.setOnItemClickListener { adapter, view, position ->
            var data = myIconList4.get(position)
            when (data.menu_name) {
                "商城" -> {
                    // A new WeChat API object is created on each tap. The request names the mini
                    // program to open, and sendReq hands it to WeChat without going through
                    // ARouter.
                    val api: IWXAPI = WXAPIFactory.createWXAPI(this@AllMenuActivity, "YOUR_WECHAT_APP_ID")
                    val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" //小程序原始id
                    // Requests the release build of the mini program rather than a test or preview
                    // build.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //拉起小程序的类型
                    api.sendReq(req)
                }

                "智能派车" -> ARouter.getInstance().build("/UI/PaicheActivity").navigation()
            }
            operateRecord(data.menu_name)
        }
    }

    /**
     * Declared after the methods but initialised when the activity is constructed, so the lists
     * are empty, not null, by the time initView appends to them.
     */
    var myIconList1 = ArrayList<MenuData>()
    var myIconList2 = ArrayList<MenuData>()
    var myIconList3 = ArrayList<MenuData>()
    var myIconList4 = ArrayList<MenuData>()

    /**
     * 一键预约
     */
    private fun oneKeyAppointment() {
        var map = mutableMapOf<String, String>()
        // MMKV returns the given empty-string default when no user_id has been stored, and the
        // string template turns a null result into the text "null".
        map["userId"] = "${MMKV.defaultMMKV().getString("user_id", "")}"
        // Navigation happens only in onSuccess, once the response arrives, so the tap handler
        // returns right away.
        getViewModel()?.oneKeyAppointment(map, object : AndCallBackImp<OneKeyModel> {
            override fun onSuccess(data: OneKeyModel) {
                // The vendor name selects which safety-notes screen opens. Each route receives the
                // response body as a Serializable extra and the response code as a string.
                when (data.data.vendername) {
                    "智能" -> {
                        ARouter.getInstance().build("/UI/ZQSafeNotesActivity")
                            .withSerializable("OneKeyData", data.data)
                            .withString("code", data.code)
                            .navigation()
                    }
                    "曲阜云到系统" -> {
                        ARouter.getInstance().build("/UI/QFSafeNotesActivity")
                            .withSerializable("OneKeyData", data.data)
                            .withString("code", data.code).navigation()
                    }

                    "临清云到" -> {
                        ARouter.getInstance().build("/UI/LQSafeNotesActivity")
                            .withSerializable("OneKeyData", data.data)
                            .withString("code", data.code).navigation()
                    }

                    "巩义云到" -> {
                        ARouter.getInstance().build("/UI/GYSafeNotesActivity")
                            .withSerializable("OneKeyData", data.data)
                            .withString("code", data.code).navigation()
                    }

                    else -> {
                        // Any unlisted vendor name goes to the same screen as the plain
                        // unloading-appointment menu item, but with the one-key data attached.
                        ARouter.getInstance().build("/UI/AppointmentUnloadingActivity")
                            .withSerializable("OneKeyData", data.data)
                            .withString("code", data.code).navigation()
                    }
                }

            }

            // On failure nothing is shown and no navigation happens.
            override fun onError(data: OneKeyModel) {

            }
        })
    }

    /**
     * 操作记录
     */
    private fun operateRecord(title: String) {
        // Sends the user id, phone number, stored menu role and the tapped label. Each value falls
        // back to an empty string when its MMKV key is missing.
        var map = mutableMapOf<String, String>()
        map["userId"] = "${MMKV.defaultMMKV().getString("user_id", "")}"
        map["mobile"] = "${MMKV.defaultMMKV().getString("user_phone", "")}"
        map["title"] = title
        map["role"] = "${MMKV.defaultMMKV().getString("menuRole", "")}"
        // The result is discarded in both callbacks, so logging never affects navigation.
        getViewModel()?.operateRecord(map, object : AndCallBackImp<String> {
            override fun onSuccess(data: String) {

            }

            override fun onError(data: String) {

            }
        })
    }

    /**
     * No messages are handled here, so handler messages sent to this activity do nothing.
     */
    override fun processHandlerMsg(msg: Message) {

    }

}
