package com.example.yunmeibao.yunmeibao

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Collections

/**
 * Starts the backend's stand-in (stubs/server) at the app's base url for each test and stops it
 * after; what it prints is kept in [serverOutput].
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    private var server: Process? = null
    val serverOutput: MutableList<String> = Collections.synchronizedList(ArrayList())

    open val startsServer = true

    @Before
    fun startServer() {
        RouteRecorder.asked.clear()
        if (!startsServer) return
        val app = RuntimeEnvironment.getApplication()
        val port = android.net.Uri.parse(app.getString(R.string.base_url)).port
        server = ProcessBuilder("node", File("stubs/server/server.js").absolutePath, port.toString())
            .redirectErrorStream(true).start()
        Thread { server!!.inputStream.bufferedReader().forEachLine { serverOutput.add(it) } }.start()
        waitFor { serverOutput.isNotEmpty() }
    }

    @After
    fun stopServer() {
        server?.destroy()
        server?.waitFor()
    }

    /** Runs the main looper until [done], as the app's answers arrive on it. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The routes asked for, by path. */
    fun routes() = RouteRecorder.asked.map { it.path }
}
