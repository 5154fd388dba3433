/*
 * Shows a searchable, letter-indexed list of vendors and returns the one the user confirms to the
 * calling screen. loadUnloadFactoryList fetches vendors for the current category and keyword.
 * setData turns them into letter-tagged ItemBeans that feed the RecyclerView, its header
 * decoration and the side letter bar, and two listeners keep the list and the bar in step. Screens
 * opened for result with this activity as caller are closed out in onActivityResult by request
 * code, which sends back the vendor, ischezhou and sometimes signaturePic. A newly confirmed
 * vendor is saved as JSON under the MMKV key unload_factory and is shown again as the history
 * shortcut.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.home.adapter.FactoryAdapter
import com.example.yunmeibao.yunmeibao.home.adapter.UnloadFactoryAdapter
import com.example.yunmeibao.yunmeibao.home.moudel.UnladFactoryData
import com.example.yunmeibao.yunmeibao.home.moudel.UnladFactoryMoudel
import com.example.yunmeibao.yunmeibao.home.viewmoudel.UnloadFactoryModelView
import com.example.yunmeibao.yunmeibao.mine.moudel.PersonalDataModel
import com.example.yunmeibao.yunmeibao.utils.Utils
import com.example.yunmeibao.yunmeibao.weight.CustomDialog
import com.example.yunmeibao.yunmeibao.weight.ItemBean
import com.example.yunmeibao.yunmeibao.weight.LetterSlideBar
import com.example.yunmeibao.yunmeibao.weight.TitleItemDecoration
import com.github.promeg.pinyinhelper.Pinyin
import com.mtjsoft.www.kotlinmvputils.base.BaseActivity
import com.mtjsoft.www.kotlinmvputils.imp.AndCallBackImp
import com.mtjsoft.www.kotlinmvputils.view.StatePager
import com.tencent.mm.opensdk.utils.Log
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_unload_factory.*

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.TreeSet

class UnloadFactoryActivity : BaseActivity<UnloadFactoryModelView>() {

    /**
     * The newly picked vendor: VenderRealNameCallback reads it, and the 20, 50 and 70 result
     * branches return it and save it.
     */
    var unloadFactoryData: UnladFactoryData? = null
    /**
     * The vendor restored from unload_factory in initView; the 40, 60 and 80 result branches
     * return it without saving it again.
     */
    var historyFactoryData: UnladFactoryData? = null

    lateinit var factoryTypeDialog: CustomDialog

    var mStatePager: StatePager? = null

    private var mDecoration: TitleItemDecoration? = null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * Rebuilt by setData on each non-empty load, sorted so that entries under one letter sit
     * together and # entries come last.
     */
    var datas: MutableList<ItemBean>? = null

    private val unloadFactoryAdapter: UnloadFactoryAdapter by lazy {
        UnloadFactoryAdapter()
    }
    /**
     * Lazy, so it is built with whatever venderClassify holds at first use; later picks reach it
     * through setVenderClassify.
     */
    internal val factoryAdapter: FactoryAdapter by lazy {
        FactoryAdapter(venderClassify)
    }

    var unladFactoryMoudel: UnladFactoryMoudel? = null

    var venderClassify: String = ""
    var keyWord: String = ""
    /**
     * Starts as "0" and is overwritten with the msg of a successful check, then sent back as the
     * ischezhou extra.
     */
    var ischezhou: String = "0"

    override fun initView() {
        // An empty stored value hides the history row; otherwise the JSON is parsed into
        // historyFactoryData and its vendername is shown as a tappable shortcut.
        val unloadFactory = MMKV.defaultMMKV().getString("unload_factory", "").toString()
        val isEmpty = StringUtils.isEmpty(unloadFactory)
        if (isEmpty) {
            layout_choose_history.visibility = GONE
        } else if (!isEmpty) {
            layout_choose_history.visibility = VISIBLE
            historyFactoryData = GsonUtils.fromJson(MMKV.defaultMMKV().getString("unload_factory", ""), UnladFactoryData::class.java)
            tv_search_history.text = historyFactoryData!!.vendername
        }

        setNetError(frame_main)

        mDecoration = TitleItemDecoration(this)
        mLayoutManager = LinearLayoutManager(this)

        mLayoutManager!!.orientation = LinearLayoutManager.VERTICAL

        rey_view.layoutManager = mLayoutManager

        rey_view.adapter = unloadFactoryAdapter

        rey_view.addItemDecoration(mDecoration!!)

        tv_search_history.setOnClickListener(SearchHistoryClickListener(this))

        // Clearing resets keyWord and reloads with the current category and an empty keyword.
        img_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                edit_query_suplier.setText("")
                keyWord = ""
                loadUnloadFactoryList(venderClassify, keyWord)
            }
        })

        unloadFactoryAdapter.setOnItemViewClickListener(ItemViewClickListener(this))

        //字母栏 和 RecyclerView的联动
        //当手指触碰字母导航栏的时候，找到adapter里面对应item的position
        mSlideBar.setOnTouchLetterChangeListener(object : LetterSlideBar.OnTouchLetterChangeListener {
            override fun onLetterChange(s: String) {
                // The touched letter's first character is looked up in the adapter, and -1 is
                // taken as no match, so the list stays where it is.
                val position = unloadFactoryAdapter.getPositionForSection(s[0])
                if (position != -1) {
                    mLayoutManager!!.scrollToPositionWithOffset(position, 0)
                }
            }
        })
        //RecyclerView 滚动的时候，找到对应item的位置和它的字母，传递给字母栏显示
        rey_view.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Both values come from findFirstVisibleItemPosition. Together with the direction
                // (dy > 0 means scrolling down), the adapter picks a letter, and an empty letter
                // leaves the bar's highlight unchanged.
                var firstCompletelyVisibleItemPosition = mLayoutManager!!.findFirstVisibleItemPosition()
                val position = mLayoutManager!!.findFirstVisibleItemPosition()
                val letter = unloadFactoryAdapter.getCurrentLetter(firstCompletelyVisibleItemPosition, position, dy > 0)
                if (!TextUtils.isEmpty(letter)) {
                    mSlideBar.setShowLetter(letter)
                }
            }
        })

        factoryAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Picking a category stores its label, passes it to the adapter, reloads with the
                // current keyword and closes the dialog.
                venderClassify = factoryAdapter.data[i].label.toString()
                factoryAdapter.setVenderClassify(venderClassify)
                loadUnloadFactoryList(venderClassify, keyWord)
                factoryTypeDialog.dismiss()
            }
        })
    }

    /**
     * Builds an ItemBean with an icon and an index letter for each vendor and sorts them. The
     * sorted list goes to the header decoration and the adapter, and the distinct letters go to
     * the slide bar.
     */
    private fun setData(data:MutableList<UnladFactoryData>){

        datas = ArrayList<ItemBean>()
        datas!!.clear()
        // The TreeSet with comparatorRule keeps each letter once, in A–Z order with # last; for
        // example, C, A, #, A becomes A, C, #.
        var letters: TreeSet<String> = TreeSet(object : Comparator<String>{
            override fun compare(o1: String, o2: String): Int {
                return comparatorRule(o1,o2)
            }

        })
        for(i in 0..data.size-1){
            // Icons cycle through pic_01 to pic_60: i = 0 gives pic_01, i = 9 gives pic_10 and i =
            // 60 wraps back to pic_01. A missing drawable gives id 0.
            var picId = resources.getIdentifier("pic_" + (if (i % 60 + 1 < 10) "0" else "") + (i % 60 + 1), "drawable", packageName)
            var bean = ItemBean(picId, data.get(i).vendername.toString())
            var vendername = data[i].vendername.toString()
            var firstChar = vendername.substring(0, 1)
            // Only the first character is converted. A Chinese character yields its pinyin, whose
            // first letter becomes the index, while a digit or symbol fails the [A-Z] test and is
            // filed under #.
            var pinyin = Pinyin.toPinyin(firstChar, "")
            var upperPinyin = pinyin.toUpperCase()
            Log.i("TAG", "==>>" + upperPinyin)
            var isLetter:Boolean = Regex("[A-Z]").matches(upperPinyin.substring(0,1))
            if(isLetter){
                bean.setLetters(upperPinyin.substring(0,1).toUpperCase())
            }else{
                bean.setLetters("#")
            }

            datas!!.add(bean)
        }

        // Sorts by index letter alone; Collections.sort is stable, so vendors under the same
        // letter keep the order the server sent.
        Collections.sort(datas, PinyinComparator())
        for(i in 0 .. datas!!.size-1){
            Log.i("TAG", "------->>" + datas!!.get(i).letters)
            letters.add(datas!!.get(i).letters)
            datas!!.get(i).setName(datas!!.get(i).name)
        }
        mSlideBar.requestLayout()
        mSlideBar.setLetters(ArrayList<String>(letters))

        // The decoration and the adapter receive the same sorted list, so headers line up with
        // items.
        mDecoration!!.addData(datas);
        unloadFactoryAdapter.addData(datas)
    }

    /**
     * Wires the search and category controls, sets the title on the base title bar, and makes the
     * first load with an empty category and keyword.
     */
    override fun initData() {
        initEvent()
        removeAllBaseTopLayout()
        base_title.setTitle("卸货厂家")
        base_title.setOnBack()

        loadUnloadFactoryList(venderClassify, keyWord)
    }

    private fun initEvent() {
        tv_type_choose.setOnClickListener(TypeChooseClickListener(this))

        edit_query_suplier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change triggers a reload, and blank text is sent as an empty keyword.
                keyWord = if (StringUtils.isEmpty(s)) "" else s.toString()
                loadUnloadFactoryList(venderClassify, keyWord)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * Sends the fixed venderType 10 and an empty isForcast along with the filters. An empty result
     * shows empty_view and hides the list and the slide bar; otherwise the model is kept and
     * setData builds the list. An error only shows a long toast.
     */
    private fun loadUnloadFactoryList(venderClassify: String, keyWord: String) {
        val map = HashMap<String, String>()
        map["isForcast"] = ""
        map["venderClassify"] = venderClassify
        map["keyWord"] = keyWord
        map["venderType"] = "10"
        viewModel.loadUnloadFactoryList(map, object : AndCallBackImp<UnladFactoryMoudel> {
            override fun onSuccess(data: UnladFactoryMoudel) {
                if (data.data.isEmpty()) {
                    empty_view.visibility = VISIBLE
                    rey_view.visibility = GONE
                    mSlideBar.visibility = GONE
                } else if (!data.data.isEmpty()) {
                    unladFactoryMoudel = data
                    setData(data.data)
                    empty_view.visibility = GONE
                    rey_view.visibility = VISIBLE
                    mSlideBar.visibility = VISIBLE
                }
            }

            override fun onError(data: UnladFactoryMoudel) {
                Utils.ToastNewLong(data.msg)
            }
        })
    }

    override fun providerVMClass(): Class<UnloadFactoryModelView>? {
        return UnloadFactoryModelView::class.java
    }

    /**
     * 自定义字母的比较规则
     * Rule: A-Z 按字母顺序比较，“#” 排在最后
     */
    fun comparatorRule(o1: String, o2: String): Int {
        // For example, ("B", "#") gives -1, ("#", "#") gives 0, and ("A", "C") gives a negative
        // value from String.compareTo.
        return if (o1 == "#") {
            if (o2 == "#") 0 else 1
        } else {
            if (o2 == "#") -1 else o1.compareTo(o2)
        }
    }
     /**
      * A nested, not inner, class cannot reach the activity's comparatorRule, so it carries the
      * same rule and orders ItemBeans by letters alone: A before Z before #.
      */
     class PinyinComparator:Comparator<ItemBean> {
        override fun compare(o1: ItemBean, o2: ItemBean): Int {
            return comparatorRule(o1.letters.toString(), o2.letters.toString())
        }

        private fun comparatorRule(o1: String, o2: String): Int {
            return if (o1 == "#") {
                if (o2 == "#") 0 else 1
            } else {
                if (o2 == "#") -1 else o1.compareTo(o2)
            }
        }
    }

    /**
     * Set on each successful fetch and null before the first one; it is passed to the ID card
     * screen on error code 203.
     */
    var personalDataModel:PersonalDataModel? = null
    /**
     * Reads user_id from MMKV, where an absent key gives an empty id. Errors are ignored, so the
     * previous value is kept.
     */
    private fun getPersonalData(){
        val params = HashMap<String, String>()

        val user_id = MMKV.defaultMMKV().getString("user_id", "")
        params["userId"] = user_id.toString()

        viewModel.getPersonalData(params, object : AndCallBackImp<PersonalDataModel>{
            override fun onSuccess(data: PersonalDataModel) {
                personalDataModel = data
            }

            override fun onError(data: PersonalDataModel) {

            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the data is fetched again after returning from any screen
        // opened here.
        getPersonalData()
    }

    /**
     * Completes the flows the two callbacks start. Code 10 opens the question screen under 20, and
     * 30 opens it under 40. Codes 20, 50 and 70 return the newly picked vendor and save it under
     * unload_factory; 40, 60 and 80 return the remembered vendor without saving. Any result other
     * than RESULT_OK does nothing, so the user stays on the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK && requestCode == 10) {
            ARouter.getInstance().build("/UI/QuestionActivity").navigation(activity, 20)
        }
        if (resultCode == RESULT_OK && requestCode == 20) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", unloadFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            setResult(RESULT_OK, intent)
            // This saved JSON is what initView reads to show the history shortcut next time.
            MMKV.defaultMMKV().putString("unload_factory", GsonUtils.toJson(unloadFactoryData))
            finish()
        }
        if (resultCode == RESULT_OK && requestCode == 30) {
            ARouter.getInstance().build("/UI/QuestionActivity").navigation(activity, 40)
        }
        if (resultCode == RESULT_OK && requestCode == 40) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", historyFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            setResult(RESULT_OK, intent)
            finish()
        }
        if (resultCode == RESULT_OK && requestCode == 50) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", unloadFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            setResult(RESULT_OK, intent)
            MMKV.defaultMMKV().putString("unload_factory", GsonUtils.toJson(unloadFactoryData))
            finish()
        }
        if (resultCode == RESULT_OK && requestCode == 60) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", historyFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            setResult(RESULT_OK, intent)
            finish()
        }
        if (resultCode == RESULT_OK && requestCode == 70) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", unloadFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            // If the screen returned no Intent, signaturePic is simply left out of the result.
            if (data != null) {
                intent.putExtra("signaturePic", data.getStringExtra("signaturePic"))
            }
            setResult(RESULT_OK, intent)
            MMKV.defaultMMKV().putString("unload_factory", GsonUtils.toJson(unloadFactoryData))
            finish()
        }
        if (resultCode == RESULT_OK && requestCode == 80) {
            val intent = Intent()
            intent.putExtra("unloadFactoryData", historyFactoryData)
            intent.putExtra("ischezhou", ischezhou)
            if (data != null) {
                intent.putExtra("signaturePic", data.getStringExtra("signaturePic"))
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_unload_factory
    }

    override fun processHandlerMsg(msg: Message) {
    }
}
