/*
 * Checks FactoryRuleAdapter rows and CustomAttachPopup inside a bare Activity, with no server. The
 * rule rows are bound through a real RecyclerView and read back. The popup is shown beside a
 * button, dismissed by tapping its text, then shown again with forty lines to test its height cap.
 */
package com.example.yunmeibao.yunmeibao.weight

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.home.activity.FactoryRuleAdapter
import com.example.yunmeibao.yunmeibao.home.moudel.RuleData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

/** The two parts that other screens of the larger program show. */
class PartsTest : ServerTest() {

    override val startsServer = false

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun factoryRuleRowsShowNameIntroAndPicture() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val adapter = FactoryRuleAdapter()
        adapter.setNewInstance(mutableListOf(RuleData("", "巩义云到", "进厂须穿反光衣"), RuleData(null, "智能", "限速5公里")))
        list.adapter = adapter
        activity.setContentView(list)
        waitFor { list.childCount == 2 }

        val row = list.getChildAt(1)
        assertEquals("智能", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("限速5公里", row.findViewById<TextView>(R.id.tv_intro).text.toString())
        // A picture is expected on the second row although its picture field is null.
        assertNotNull(row.findViewById<ImageView>(R.id.iv_unit_open).drawable)
    }

    @Test
    fun attachPopupShowsBesideAViewAndATapDismissesIt() {
        val anchor = Button(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(anchor) })
        val popup = CustomAttachPopup(activity)

        popup.show(anchor)
        waitFor { popup.isShown }
        val text = popup.findViewById<TextView>(R.id.popupContent)
        text.performClick()
        waitFor { !popup.isShown }

        // Forty lines stand taller than the cap, so the shown height is 400 pixels rather than the
        // full measured height.
        text.text = (1..40).joinToString("\n") { "厂家$it" }
        popup.show(anchor)
        waitFor { popup.height > 0 }
        assertEquals(400, popup.height)
    }
}
