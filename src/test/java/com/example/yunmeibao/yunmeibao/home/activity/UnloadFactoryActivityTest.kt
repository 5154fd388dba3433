/*
 * Tests the unloading-factory picker against the test server, with the user id and an optional
 * last-chosen factory put in MMKV before the activity is built. The helpers lay the list out tall
 * enough to read every row by name and to tap one. Each flow then ends in a returned result, a
 * route, a dialog or a toast. A picked factory may be returned at once, sent through a notes route
 * and a quiz (request codes 10 and 20), returned from history after code 60, or stopped by a card
 * check that routes or toasts.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.RouteRecorder
import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.home.moudel.UnladFactoryData
import com.example.yunmeibao.yunmeibao.mine.moudel.PersonalDataModel
import com.example.yunmeibao.yunmeibao.weight.LetterSlideBar
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UnloadFactoryActivityTest : ServerTest() {

    private val all = listOf("安阳钢铁", "巩义云到", "河南京能滑州热电有限责任公司", "邯郸热电", "临清云到", "曲阜云到系统",
        "新乡热电厂", "智能", "3号储煤场")

    /**
     * The history is stored as JSON under "unload_factory" before building, since the screen reads
     * it on start. Waiting also for personalDataModel makes sure the profile is loaded before any
     * row is tapped.
     */
    private fun open(userId: String, history: UnladFactoryData? = null): UnloadFactoryActivity {
        MMKV.defaultMMKV().putString("user_id", userId)
        if (history != null) MMKV.defaultMMKV().putString("unload_factory", GsonUtils.toJson(history))
        val activity = Robolectric.buildActivity(UnloadFactoryActivity::class.java).setup().get()
        waitFor { rows(activity).isNotEmpty() && activity.personalDataModel != null }
        return activity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rey_view)

    /** The names of all rows, laid out on a list tall enough to hold them. */
    private fun rows(activity: Activity): List<String> {
        val list = list(activity)
        // A RecyclerView makes children only for rows that fit, so a 480 by 5000 pixel layout is
        // forced to bring all nine rows into view; a shorter one would return only the top ones.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    private fun tapRow(activity: Activity, name: String) {
        val list = list(activity)
        // Called only for its layout, so that the row wanted has a child view to click; first
        // throws if no row has that name.
        rows(activity)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }.performClick()
    }

    private fun search(activity: Activity, keyWord: String, expected: List<String>) {
        activity.findViewById<EditText>(R.id.edit_query_suplier).setText(keyWord)
        waitFor { rows(activity) == expected }
    }

    /**
     * Searches depth-first and gives the first RecyclerView found in the view tree, or null when
     * there is none.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }

    private fun visibility(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun pickingAFactoryReturnsIt() {
        val activity = open("1")
        assertEquals(all, rows(activity))
        assertEquals(View.GONE, visibility(activity, R.id.layout_choose_history))

        tapRow(activity, "安阳钢铁")

        waitFor { activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // "安阳钢铁" comes back with id "6" and ischezhou "1", and is saved as the new history.
        assertEquals("6", (result.getSerializableExtra("unloadFactoryData") as UnladFactoryData).id)
        assertEquals("1", result.getStringExtra("ischezhou"))
        assertTrue(MMKV.defaultMMKV().getString("unload_factory", "")!!.contains("安阳钢铁"))
    }

    @Test
    fun touchingALetterScrollsToItsFirstRow() {
        val activity = open("1")
        val bar = activity.findViewById<LetterSlideBar>(R.id.mSlideBar)

        // H is the third letter of A G H L Q X Z #.
        val y = bar.paddingTop + 13 * bar.resources.displayMetrics.scaledDensity * 1.5f * 2.5f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, y, 0))
        // The first H row, "河南京能滑州热电有限责任公司", is at position 2, after the A and G rows.
        waitFor { (list(activity).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 2 }
    }

    @Test
    fun searchReplacesTheRowsAndShowsTheEmptyState() {
        val activity = open("1")

        search(activity, "云到", listOf("巩义云到", "临清云到", "曲阜云到系统"))
        // A keyword with no match leaves the last rows in the adapter; only the empty view is
        // shown, and the list and letter bar are hidden.
        search(activity, "没有这家", listOf("巩义云到", "临清云到", "曲阜云到系统"))
        waitFor { visibility(activity, R.id.empty_view) == View.VISIBLE }
        assertEquals(View.GONE, visibility(activity, R.id.rey_view))
        assertEquals(View.GONE, visibility(activity, R.id.mSlideBar))

        activity.findViewById<View>(R.id.img_clear).performClick()
        waitFor { visibility(activity, R.id.rey_view) == View.VISIBLE }
        assertEquals("", activity.findViewById<EditText>(R.id.edit_query_suplier).text.toString())
        assertEquals(all, rows(activity))
    }

    @Test
    fun categoryFiltersTheRowsAndKeepsTheKeyword() {
        val activity = open("1")
        search(activity, "云到", listOf("巩义云到", "临清云到", "曲阜云到系统"))

        activity.findViewById<View>(R.id.tv_type_choose).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogList = findList(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // The category dialog has two entries. The second sets venderClassify to "焦化厂", and with
        // "云到" still applied only "临清云到" is left.
        assertEquals(2, dialogList.adapter!!.itemCount)
        dialogList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        waitFor { rows(activity) == listOf("临清云到") }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("焦化厂", activity.venderClassify)
    }

    @Test
    fun aFactoryWithNotesGoesThroughTheQuizAndIsSaved() {
        val activity = open("1")
        tapRow(activity, "河南京能滑州热电有限责任公司")
        waitFor { RouteRecorder.asked.isNotEmpty() }
        assertEquals(listOf("/UI/SafeNotesActivity"), routes())

        // The notes screen's result is faked with request code 10, which must start the quiz for
        // result with code 20. An OK from the quiz then returns factory "1" and saves it.
        shadowOf(activity).callOnActivityResult(10, Activity.RESULT_OK, null)
        val quiz = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QuestionActivity::class.java.name, quiz.intent.component!!.className)
        assertEquals(20, quiz.requestCode)

        shadowOf(activity).callOnActivityResult(20, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("1", (shadowOf(activity).resultIntent.getSerializableExtra("unloadFactoryData") as UnladFactoryData).id)
        assertTrue(MMKV.defaultMMKV().getString("unload_factory", "")!!.contains("河南京能"))
    }

    @Test
    fun theHistoryFactoryIsCheckedAgainAndReturned() {
        val activity = open("1", UnladFactoryData("2", "巩义云到"))
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_choose_history))
        val history = activity.findViewById<TextView>(R.id.tv_search_history)
        assertEquals("巩义云到", history.text.toString())

        history.performClick()
        waitFor { RouteRecorder.asked.isNotEmpty() }
        assertEquals(listOf("/UI/GYSafeNotesActivity"), routes())

        // The history factory is checked again by route, and an OK on request code 60 returns it
        // with id "2".
        shadowOf(activity).callOnActivityResult(60, Activity.RESULT_OK, null)
        assertEquals("2", (shadowOf(activity).resultIntent.getSerializableExtra("unloadFactoryData") as UnladFactoryData).id)
    }

    @Test
    fun failedChecksRouteToTheMissingCardsOrOnlyToast() {
        var activity = open("2")
        tapRow(activity, "安阳钢铁")
        waitFor { RouteRecorder.asked.isNotEmpty() }
        assertEquals(listOf("/UI/DriverCardActivity"), routes())
        assertEquals("UnloadFactoryActivity", RouteRecorder.asked[0].extras.getString("from"))

        // The recorded routes outlive the first activity, so they are cleared before user "3"
        // opens a second one.
        RouteRecorder.asked.clear()
        activity = open("3")
        tapRow(activity, "安阳钢铁")
        waitFor { RouteRecorder.asked.isNotEmpty() }
        assertEquals(listOf("/UI/IdCardSubActivity"), routes())
        assertEquals("3", (RouteRecorder.asked[0].extras.getSerializable("personal") as PersonalDataModel).data!!.id)

        RouteRecorder.asked.clear()
        // For "邯郸热电" the check only toasts: no route is asked and the screen stays open.
        tapRow(activity, "邯郸热电")
        waitFor { ShadowToast.getTextOfLatestToast() == "邯郸热电暂不接受预约" }
        assertEquals(emptyList<String>(), routes())
        assertFalse(activity.isFinishing)
    }
}
