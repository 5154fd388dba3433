/*
 * Builds the vehicle query result screen and the emission report detail screen from intent extras
 * alone, so no server is started. It compares their text views with the fixture fields in screen
 * order. In both screens some fields are codes, which the screen replaces with labels before
 * showing them.
 */
package com.example.yunmeibao.yunmeibao.home.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.example.yunmeibao.yunmeibao.R
import com.example.yunmeibao.yunmeibao.ServerTest
import com.example.yunmeibao.yunmeibao.home.moudel.EnvironmentData
import com.example.yunmeibao.yunmeibao.home.moudel.FindCarNumModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class EmissionScreensTest : ServerTest() {

    override val startsServer = false

    @Test
    fun queryResultShowsTheVehicleWithCodeLabels() {
        // The last two fields, "4" and "2", come back as the labels "柴油国5" and "新能源" in the
        // expected list.
        val model = FindCarNumModel("200", "", FindCarNumModel.Data("豫A12345", "解放J6", "LFWSRXRJ1JAD00001", "E0001", "2020-05-01", "4", "2"))
        val activity = Robolectric.buildActivity(EmissionsQueryResultsActivity::class.java,
            Intent().putExtra("findCarNumModel", model)).setup().get()

        val texts = listOf(R.id.car_num_input, R.id.car_num, R.id.car_sbdh, R.id.car_fdj, R.id.car_data, R.id.car_standards, R.id.car_color)
            .map { activity.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("豫A12345", "解放J6", "LFWSRXRJ1JAD00001", "E0001", "2020-05-01", "柴油国5", "新能源"), texts)
    }

    @Test
    fun reportDetailShowsTheReportAndPreviewsItsPictures() {
        val report = EnvironmentData("豫A12345", "2024-03-01", "E0001", "LFWSRXRJ1JAD00001", "2020-05-01", "2024-03-02",
            "复检通过", "9", "5", "http://127.0.0.1:9/license.jpg", "http://127.0.0.1:9/inventory.jpg")
        val activity = Robolectric.buildActivity(EnvironmentDetailActivity::class.java,
            Intent().putExtra("environmentData", report)).setup().get()

        // The ids tv_1 to tv_9 are looked up by name, so the list follows their numbers; a missing
        // name gives 0, and then findViewById fails.
        val texts = (1..9).map { activity.resources.getIdentifier("tv_$it", "id", activity.packageName) }
            .map { activity.findViewById<TextView>(it).text.toString() }
        // The codes "9" and "5" never appear as given; "其他" stands in the fifth and seventh places
        // instead.
        assertEquals(listOf("豫A12345", "2024-03-01", "E0001", "LFWSRXRJ1JAD00001", "其他", "2020-05-01", "其他", "2024-03-02", "复检通过"), texts)
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_1).drawable)

        activity.findViewById<ImageView>(R.id.iv_2).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
