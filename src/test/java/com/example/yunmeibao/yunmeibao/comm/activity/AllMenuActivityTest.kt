/*
 * Drives the all-menu screen's one-key unloading tile against the test server for two stored user
 * ids. Each test writes user_id to MMKV before building the activity, because the request sent
 * after the tap carries that id. It then taps the second tile of the first grid and waits on the
 * server output and the recorded routes. User "1" gets one route to the notes screen with the last
 * factory and code "200"; user "2" gets none.
 */
package com.example.yunmeibao.yunmeibao.comm.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.RouteRecorder
import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.home.moudel.OneKeyData
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AllMenuActivityTest : ServerTest() {

    private fun openMenu(userId: String): AllMenuActivity {
        MMKV.defaultMMKV().putString("user_id", userId)
        return Robolectric.buildActivity(AllMenuActivity::class.java).setup().get()
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !! fails
     * the test there.
     */
    private fun tap(activity: AllMenuActivity, grid: Int, position: Int) {
        val recycler = activity.findViewById<RecyclerView>(grid)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun oneKeyUnloadingOpensTheNotesOfTheUsersLastFactory() {
        val activity = openMenu("1")
        val grids = listOf(R.id.recycle_1, R.id.recycle_2, R.id.recycle_3, R.id.recycle_4)
        assertEquals(listOf(4, 3, 4, 2), grids.map { activity.findViewById<RecyclerView>(it).adapter!!.itemCount })
        assertEquals(View.VISIBLE, activity.findViewById<RecyclerView>(R.id.recycle_4).getChildAt(1).visibility)

        tap(activity, R.id.recycle_1, 1)

        waitFor { RouteRecorder.asked.isNotEmpty() && serverOutput.any { it.contains("一键卸货") } }
        val postcard = RouteRecorder.asked.single()
        assertEquals("/UI/GYSafeNotesActivity", postcard.path)
        assertEquals("巩义云到", (postcard.extras.getSerializable("OneKeyData") as OneKeyData).vendername)
        assertEquals("200", postcard.extras.getString("code"))
        assertTrue(serverOutput.any { it.contains("\"userId\":\"1\"") && it.contains("\"title\":\"一键卸货\"") })
    }

    @Test
    fun oneKeyUnloadingWithNoAppointmentOpensNothing() {
        val activity = openMenu("2")

        tap(activity, R.id.recycle_1, 1)

        waitFor { serverOutput.any { it.contains("一键卸货") } }
        // The 300 ms pause after the request is logged leaves time for a late answer to start a
        // route before the empty list is checked.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(emptyList<String>(), routes())
    }
}
