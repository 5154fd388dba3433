/*
 * Runs a safety-notice quiz. initData fills two fixed question banks, picks one at random and
 * shows it in a RecyclerView through QuestionAdapter. Tapping an answer view compares that
 * option's number with the question's trueAnwser; a match calls setTrue("1") and redraws the list,
 * while a miss only shows a toast. The confirm button scans the shown list and stops at the first
 * question whose isTrue() still reports "0". Once every question passes, it either returns
 * RESULT_OK to the caller or, if the launching intent has a non-empty "content" extra, opens the
 * unloading appointment route with that extra.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.content.Intent
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.adapter.QuestionAdapter
import com.example.yunmeibao.yunmeibao.home.moudel.QuestionMoudel
import com.example.yunmeibao.yunmeibao.home.viewmoudel.EmptyDataViewModel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.example.yunmeibao.yunmeibao.weight.BaseTitle
import com.mtjsoft.www.kotlinmvputils.base.BaseActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlin.random.Random

/**
 * Quiz screen. Its answer state lives only in the adapter's data, so both click handlers read
 * comAdapter.data and never the two bank lists.
 */
class QuestionActivity : BaseActivity<EmptyDataViewModel>() {

    //数据适配器
    private val comAdapter: QuestionAdapter by lazy {
        QuestionAdapter()
    }
    /**
     * Bank A holds 24 entries, mixing three-option and two-option questions.
     */
    private val questionListA = ArrayList<QuestionMoudel>()
    /**
     * Bank B holds 20 entries. Each of them leaves the third option label empty and has "1" or "2"
     * as its answer number.
     */
    private val questionListB = ArrayList<QuestionMoudel>()

    override fun providerVMClass() = EmptyDataViewModel::class.java
    override fun layoutResId() = R.layout.activity_question
    override fun processHandlerMsg(msg: Message) {}

    override fun initView() {
        removeAllBaseTopLayout()
        // The title is set on the BaseTitle view from this layout. setOnBack is called on the same
        // view.
        findViewById<BaseTitle>(R.id.base_title).setTitle("安全告知考试题")
        findViewById<BaseTitle>(R.id.base_title).setOnBack()
        //答题和提交事件
        initEvent()
    }

    private fun initEvent() {
        // Registering these ids lets the adapter send taps on the three answer views to the
        // child-click listener below. An unregistered view would not reach the listener.
        comAdapter.addChildClickViewIds(R.id.question_answer1)
        comAdapter.addChildClickViewIds(R.id.question_answer2)
        comAdapter.addChildClickViewIds(R.id.question_answer3)
        comAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                          view: View,
                                          position: Int) {
                // The tapped view id picks the option number: answer1 is "1", answer2 is "2",
                // answer3 is "3". For example, if trueAnwser is "2", tapping answer1 shows the
                // error toast and tapping answer2 marks the question. A wrong tap does not clear
                // an earlier correct mark, so a question stays marked once answered right.
                when (view.id) {
                    R.id.question_answer1 -> {
                        // position comes from the adapter, so it indexes the same list that is
                        // shown. trueAnwser is compared as a string, so it must hold exactly "1",
                        // "2" or "3" to match.
                        if (comAdapter.data[position].trueAnwser.equals("1")) {
                            comAdapter.data[position].setTrue("1")
                            // Rebinds every row so the changed flag from setTrue shows on screen.
                            comAdapter.notifyDataSetChanged()
                        } else {
                            Utils.ToastNewShort("答案错误 请重新答题")
                        }
                    }
                    R.id.question_answer2 -> {
                        if (comAdapter.data[position].trueAnwser.equals("2")) {
                            comAdapter.data[position].setTrue("1")
                            comAdapter.notifyDataSetChanged()
                        } else {
                            Utils.ToastNewShort("答案错误 请重新答题")
                        }
                    }
                    // In a two-option question the answer number is never "3", so tapping the
                    // third view always ends in the error toast.
                    R.id.question_answer3 -> {
                        if (comAdapter.data[position].trueAnwser.equals("3")) {
                            comAdapter.data[position].setTrue("1")
                            comAdapter.notifyDataSetChanged()
                        } else {
                            Utils.ToastNewShort("答案错误 请重新答题")
                        }
                    }
                }
            }
        })
        // Submit handler. It never grades answers itself; it relies on the per-question flag that
        // the answer taps set.
        findViewById<QMUIRoundButton>(R.id.btn_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // StringUtils.isEmpty treats both a missing extra (null) and an empty string as
                // empty, so either case takes the return-result path.
                if (StringUtils.isEmpty(intent.getStringExtra("content"))) {
                    // Walks the questions in order and returns at the first one still reporting
                    // "0". The toast numbers questions from 1, so index 0 reads as question 1 and
                    // index 4 as question 5. Nothing after the first gap is checked.
                    for (index in 0 until comAdapter.data.size) {
                        if (comAdapter.data[index].isTrue().equals("0")) {
                            Utils.ToastNewShort("第" + (index + 1) + "道题还未作答")
                            return
                        }
                    }
                    Utils.ToastNewShort("恭喜您全部答对了")
                    // Reports success to the activity that started this one. The Intent carries no
                    // extras, so only the result code carries meaning.
                    setResult(RESULT_OK, Intent())
                    finish()
                } else {
                    // Runs the same completeness check as the other branch. Only the action taken
                    // after a full pass is different.
                    for (index in 0 until comAdapter.data.size) {
                        if (comAdapter.data[index].isTrue().equals("0")) {
                            Utils.ToastNewShort("第" + (index + 1) + "道题还未作答")
                            return
                        }
                    }
                    Utils.ToastNewShort("恭喜您全部答对了")
                    // Builds the route and forwards the same "content" string to the next screen.
                    // It then finishes, so pressing back from there skips the quiz.
                    ARouter.getInstance()
                        .build("/UI/AppointmentUnloadingActivity")
                        .withString("content", intent.getStringExtra("content"))
                        .navigation()
                    finish()
                }
            }
        })
    }

    /**
     * Both banks are filled by appending with add, so each call adds its entries after anything
     * already in the lists. The list is shown only after both banks are built.
     */
    override fun initData() {
        // Each entry passes, in order: a stem with a blank, up to three option labels, an answer
        // number as a string, and "0".
        questionListA.add(
            QuestionMoudel(
                "驾驶人员或随车人员禁止在驾驶室外（   ）或动用其他明火，禁止将（   ）等杂物向驾驶室外丢弃。",
                "A:吸烟，生活垃圾",
                "B:逗留，生活垃圾",
                "C:吸烟，物品",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "接到入厂信息后，有序行驶，禁止出现抢行导致（   ）大门的现象。",
                "A:干扰",
                "B:堵塞",
                "C:顺通",
                "2",
                "0"
            )
        )
        questionListA.add(QuestionMoudel("厂区内，车辆行驶速度严禁超过（   ）km/h", "A:5", "B:10", "C:15", "1", "0"))
        questionListA.add(
            QuestionMoudel(
                "司机进厂前必须把反光衣穿好，戴好（   ）以免自身受到伤害。",
                "A:安全帽",
                "B:安全带",
                "C:安全网",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "车辆行驶过程中，要与卸车、装车车辆及相关车辆保持（   ）米的安全距离。",
                "A:1",
                "B:3",
                "C:5",
                "3",
                "0"
            )
        )
        // A two-option question. The third label is empty and the answer is "1", so only answer1
        // can mark it.
        questionListA.add(QuestionMoudel(
            "运输车辆禁止在车辆未停稳、车辆倾斜等情况下冒险装卸车，运煤车辆（   ）以打开马槽用曲线行驶的方法往下甩煤；必须告知其车辆周边的人员远离车辆，防止意外情况发生。",
            "A:不准", "B:可以", "", "1", "0"
        ))
        questionListA.add(QuestionMoudel("煤车上下汽车衡应低速（   ），以确保行车安全。", "A:慢行", "B:快行", "", "1", "0"))
        questionListA.add(QuestionMoudel("汽车卸煤时（   ）进入斗轮机作业区域。", "A:禁止", "B:可以", "", "1", "0"))
        questionListA.add(QuestionMoudel("进入煤场区域人员（   ）吸烟，禁止携带火种。", "A:严禁", "B:可以", "", "1", "0"))

        questionListA.add(QuestionMoudel("离开驾驶室时，应停车（   ）并将车门关闭。", "A:熄火", "B:站稳", "", "1", "0"))
        questionListA.add(
            QuestionMoudel(
                "煤车卸车结束，到达清车底指定区域后，待车辆停稳熄火后，清底人员方可允许上车清底，（   ）同时在同一车辆上进行人工清底和机械作业。清底人员至少与作业机械保持5米以上安全距离。",
                "A:不得",
                "B:可以",
                "",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "煤车到达卸煤区域后，司机负责打开马槽（   ），经煤场调度员确认煤质无异常后，方可进行接卸。",
                "A:先打开接卸侧马槽 ，再开对应侧马槽",
                "B:先开对应侧马槽，再打开接卸侧马槽",
                "",
                "2",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "运煤车辆司机进入卸煤区域后需稳驾慢行，注意煤场人员、建筑物、架空电缆及各设施的安全，车辆卸煤结束后必须（   ）车厢两侧箱门驶入清车底指定区域，否则将进行处罚。如出现碰撞、损毁上述各项设施按价赔偿，对碰撞人员依法处理。出现安全责任事故的，责任由煤炭供应商负责赔偿。",
                "A: 打开",
                "B:关闭",
                "",
                "2",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "装载机与运煤车配合作业时必须由卸煤管理人员统一指挥，（   ）确认做好准备后统一指挥。",
                "A:双方",
                "B:一方",
                "",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "清车底人员必须在车辆停稳、熄火后方可上车进行清底作业，清底人员全部撤离车厢且与车辆有（   ）安全距离时车辆方可启动行驶。",
                "A:5米",
                "B:3米",
                "",
                "1",
                "0"
            )
        )
        // This entry repeats the stem, options and answer of the earlier entry with answer "3", so
        // bank A asks that question twice.
        questionListA.add(
            QuestionMoudel(
                "车辆行驶过程中，要与卸车、装车车辆及相关车辆保持（   ）米的安全距离。",
                "A:1",
                "B:3",
                "C:5",
                "3",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "禁止出现任何违反国家相关法律法规、地方政府要求及厂规厂纪的行为发生；因运输车辆自身或间接造成的伤害、事故等，其运输单位（   ）全部责任。",
                "A:自己承担",
                "B:他人承担",
                "C:不承担",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "发生异常、特殊、(   )等情况，运输车辆及时联系其运输单位相关负责人处理；门岗保安人员在确保安全的情况也可协助处理，并及时报告保安队长和安全监察部主管领导。",
                "A:一般",
                "B:紧急",
                "C:特别",
                "2",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "厂区内不准穿拖鞋、高跟鞋、凉鞋、赤身、赤脚、（   ）进入厂区。",
                "A:半袖、短裤",
                "B:长衣、长裤",
                "C:工作服",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "厂区内对打架斗殴者、偷盗者报当地（   ）处理，责任人及责任车辆严禁再次入厂。",
                "A:消防部门",
                "B:交通部门",
                "C:公安部门",
                "3",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "倒车时，驾驶员应先查明（   ）情况，确认安全后方准倒车。",
                "A:东侧",
                "B:西侧",
                "C:周边",
                "3",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "进入地磅区域严格按照指令配合（   ）人员进行工作。",
                "A:计量",
                "B:保安",
                "C:司机",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "车辆进入作业现场，按照管理人员的指引停放在（   ）位置，进行作业。",
                "A:指定",
                "B:固定",
                "C:相关",
                "1",
                "0"
            )
        )
        questionListA.add(
            QuestionMoudel(
                "对不服从管理的车辆，其相关管理人员可（   ）为其办理相关手续。",
                "A:直接",
                "B:拒绝",
                "C:立即",
                "2",
                "0"
            )
        )

        // Bank B starts here. Its stems use "（）" or "( )" as the blank instead of the wider blank
        // used in bank A.
        questionListB.add(QuestionMoudel(
            "运煤车辆在进入公司厂区前，必须按规定进行苫盖，防止撒遗、污染环境，做好季节性行车安全保障措施和应急物资储备，禁止（）、毒驾、无证驾驶和疲劳驾驶等。", "A:酒驾", "B:喝酒", "", "1", "0"
        ))
        questionListB.add(
            QuestionMoudel(
                "驾驶人员或随车人员禁止在驾驶室外吸烟或动用其他明火，（）将生活垃圾等杂物向驾驶室外丢弃。",
                "A:可以",
                "B:严禁",
                "",
                "2",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "接到入厂信息后，( )行驶，禁止出现抢行导致堵塞大门的现场。",
                "A:随意",
                "B:有序",
                "",
                "2",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "外来车辆在未签订安全告知书前，如无本公司人员陪同的情况下，不得进入（）",
                "A:生产厂区",
                "B:库房",
                "",
                "1",
                "0"
            )
        )
        questionListB.add(QuestionMoudel("厂区内，车辆行驶速度严禁超过（）km/h。", "A:5", "B:20", "", "1", "0"))
        questionListB.add(
            QuestionMoudel(
                "运输路的转弯路段，平交路口提前（），注意瞭望，要做到“一慢、二看、三通过”",
                "A:减速",
                "B:加速",
                "",
                "1",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "车辆行驶过程中，要与卸车、装车车辆及相关车辆保持一定的（）距离。",
                "A:行驶",
                "B:安全",
                "",
                "2",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "进入作业现场，运输车辆按照相关（）人员的指引停放在制定位置，进行作业。",
                "A:所有",
                "B:管理",
                "",
                "2",
                "0"
            )
        )

        questionListB.add(QuestionMoudel("运输车辆禁止在车辆未停稳、车辆倾斜的情况下（）装卸车", "A:冒险", "B:直接", "", "1", "0"))
        questionListB.add(QuestionMoudel("运煤车辆（）以打开马槽用曲线行驶的方法往下甩煤。", "A:不准", "B:可以", "", "1", "0"))
        questionListB.add(QuestionMoudel("司机进厂前必须把（）穿好，戴好安全帽以免自身收到伤害。", "A:背心", "B:反光衣", "", "2", "0"))
        questionListB.add(QuestionMoudel("司机行驶中系好( )、严禁拨打手机。", "A:安全带", "B:安全绳", "", "1", "0"))
        questionListB.add(QuestionMoudel("运输车辆严禁（）、严禁堵门口。", "A:插队", "B:排队", "", "1", "0"))
        // The options are the strings "1000" and "1000-50000", and the answer is "2". They are
        // compared only by option number and never parsed.
        questionListB.add(
            QuestionMoudel(
                "对于违反《运输车辆安全告知书》规定的，一经发现按情节严重给予（）元不等的经济处罚，导致发生人身伤害事故报当地公安部门处理。",
                "A:1000",
                "B:1000-50000",
                "",
                "2",
                "0"
            )
        )
        questionListB.add(QuestionMoudel("运输车辆在签订（）告知书后，需持本告知书方可按规定路线过衡。", "A:安全", "B:承诺", "", "1", "0"))
        questionListB.add(
            QuestionMoudel(
                "运输车辆进入厂区严禁抢道行车、严禁随意停车、严禁鸣笛、严禁（）。",
                "A:吸烟",
                "B:走动",
                "",
                "1",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "运输车辆进入厂区，司机严禁穿（）、高跟鞋、凉鞋、赤身、赤脚、穿半袖、短裤，不准在现场嬉笑打闹。",
                "A:劳保鞋",
                "B:拖鞋",
                "",
                "2",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "运输车辆倒车时，驾驶员应先查明（）情况，确认安全后方准倒车。",
                "A:周边",
                "B:前面",
                "",
                "1",
                "0"
            )
        )
        questionListB.add(
            QuestionMoudel(
                "运输车辆严禁在厂内乱扔（），不得将吃剩餐盒、果皮纸屑、饮料瓶随意丢弃。",
                "A:垃圾杂物",
                "B:物品",
                "",
                "1",
                "0"
            )
        )
        // The last bank B entry. Its answer "1" points to the first label.
        questionListB.add(QuestionMoudel("煤车上下汽车衡应低速（），已确保安全。", "A:慢行", "B:快行", "", "1", "0"));

        // The RecyclerView is given a vertical linear layout and the shared adapter. It gets its
        // data only when one bank is handed over below.
        val recycler = findViewById<RecyclerView>(R.id.rey_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = comAdapter
        //随机两个卷子
        if (Random.nextInt(2) == 0) {
            // setNewData gives the chosen list to the adapter. From then on, comAdapter.data is
            // what the answer and submit handlers index.
            comAdapter.setNewData(questionListA)
        } else {
            comAdapter.setNewData(questionListB)
        }
    }
}
