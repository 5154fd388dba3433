/*
 * Runs the safety quiz screen with no server, answering rows through its QuestionAdapter data. A
 * full set of right answers makes submit toast, set RESULT_OK and finish. A wrong pick toasts at
 * once, and submit then names the first question as unanswered. With a "content" extra, a full
 * pass opens the unloading appointment route and passes the content on.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.RouteRecorder
import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.home.adapter.QuestionAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class QuestionActivityTest : ServerTest() {

    override val startsServer = false

    /**
     * Answer n maps to options[n - 1], so trueAnwser is expected to be "1", "2" or "3"; any other
     * value makes the tap throw.
     */
    private val options = listOf(R.id.question_answer1, R.id.question_answer2, R.id.question_answer3)

    private fun open(intent: Intent = Intent()): QuestionActivity =
        Robolectric.buildActivity(QuestionActivity::class.java, intent).setup().get()

    private fun tap(activity: Activity, position: Int, option: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rey_view)
        // A row has a view holder only once it is laid out, so the list is scrolled to it and the
        // tap waits for the holder.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(options[option - 1]).performClick()
    }

    private fun answerAll(activity: Activity) {
        val questions = (activity.findViewById<RecyclerView>(R.id.rey_view).adapter as QuestionAdapter).data
        questions.forEachIndexed { i, question -> tap(activity, i, question.trueAnwser.toInt()) }
        assertTrue(questions.all { it.isTrue() == "1" })
    }

    @Test
    fun allRightAnswersReturnOk() {
        val activity = open()
        answerAll(activity)

        activity.findViewById<View>(R.id.btn_sure).performClick()

        assertEquals("恭喜您全部答对了", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongAndMissingAnswersKeepTheQuizOpen() {
        val activity = open()
        val question = (activity.findViewById<RecyclerView>(R.id.rey_view).adapter as QuestionAdapter).data[0]
        // Picks option 2 when the right answer is 1 and option 1 otherwise, so the choice is
        // always wrong.
        tap(activity, 0, if (question.trueAnwser == "1") 2 else 1)
        assertEquals("答案错误 请重新答题", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.btn_sure).performClick()

        // Question 1 was answered, but wrongly, yet submit calls it unanswered, so a wrong choice
        // does not count as an answer.
        assertEquals("第1道题还未作答", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withContentItOpensTheUnloadingAppointment() {
        val activity = open(Intent().putExtra("content", "预约内容"))
        answerAll(activity)

        activity.findViewById<View>(R.id.btn_sure).performClick()

        assertEquals(listOf("/UI/AppointmentUnloadingActivity"), routes())
        assertEquals("预约内容", RouteRecorder.asked[0].extras.getString("content"))
        assertTrue(activity.isFinishing)
    }
}
