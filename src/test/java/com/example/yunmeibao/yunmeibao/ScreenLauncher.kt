/*
 * Drives each screen in turn under Robolectric. launch stores the user id, then show builds and
 * sets up each activity and runs the main looper until the activity is ready. It then renders the
 * decor view into a bitmap saved as a PNG and prints the visible texts found by walking the view
 * tree. Screens that read extras get hand-built FindCarNumModel or EnvironmentData objects in
 * their intents.
 */
package com.example.yunmeibao.yunmeibao

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.yunmeibao.yunmeibao.comm.activity.AllMenuActivity
import com.example.yunmeibao.yunmeibao.home.activity.EmissionsQueryResultsActivity
import com.example.yunmeibao.yunmeibao.home.activity.EnvironmentDetailActivity
import com.example.yunmeibao.yunmeibao.home.activity.QuestionActivity
import com.example.yunmeibao.yunmeibao.home.activity.UnloadFactoryActivity
import com.example.yunmeibao.yunmeibao.home.moudel.EnvironmentData
import com.example.yunmeibao.yunmeibao.home.moudel.FindCarNumModel
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: Robolectric stands in for Android. With the server stand-in running and a user
 * logged in, as the larger program's login screen leaves it, this starts each screen, writes its
 * screenshot to target/screens/ and prints the texts it shows. Run: mvn -B test -Dtest=ScreenLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLauncher : ServerTest() {

    @Test
    fun launch() {
        // Screens read user_id from MMKV's default store for their requests, so it is set before
        // any screen starts.
        MMKV.defaultMMKV().putString("user_id", "1")
        show(AllMenuActivity::class.java, Intent())
        // Waits until the factory list has rows, that is, until the backend answer has arrived on
        // the main looper; an unset adapter counts as zero.
        show(UnloadFactoryActivity::class.java, Intent()) { (it.findViewById<RecyclerView>(R.id.rey_view).adapter?.itemCount ?: 0) > 0 }
        show(QuestionActivity::class.java, Intent())
        // Both models are Serializable, so they travel in the Intent as extras under these keys.
        show(EmissionsQueryResultsActivity::class.java, Intent().putExtra("findCarNumModel",
            FindCarNumModel("200", "", FindCarNumModel.Data("豫A12345", "解放J6", "LFWSRXRJ1JAD00001", "E0001", "2020-05-01", "1", "1"))))
        show(EnvironmentDetailActivity::class.java, Intent().putExtra("environmentData",
            EnvironmentData("豫A12345", "2024-03-01", "E0001", "LFWSRXRJ1JAD00001", "2020-05-01", "2024-03-02", "复检通过",
                "1", "1", "http://127.0.0.1:9/license.jpg", "http://127.0.0.1:9/inventory.jpg")))
    }

    private fun show(screen: Class<out Activity>, intent: Intent, ready: (Activity) -> Boolean = { true }) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // anything is drawn.
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        waitFor { ready(activity) }
        waitFor { true }
        val root = activity.window.decorView
        // The bitmap has the decor view's own size; a width or height of zero would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${screen.simpleName}.png")
        // Creates target/screens on first use. The file is named after the activity's simple name,
        // so each run overwrites the last.
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${screen.simpleName} (${file.path}): " + texts(root).joinToString(" | "))
    }

    /**
     * Walks the tree depth-first in child order, so texts print in tree order. A view that isn't
     * VISIBLE drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are left out; buttons and edit fields are TextViews and count too.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
