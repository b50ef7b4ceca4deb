package app.events

import com.blankj.utilcode.util.BusUtils

/**
 * Does the part of BusUtils' Gradle plugin: tells BusUtils which method each tag reaches, so that
 * BusUtils.post(tag) calls it on every registered instance of that class.
 */
object BusRegistry {
    private val routes = listOf(
        arrayOf("refresh", "um.ui.line.LineFragment", "refresh", "", ""),
        arrayOf("unlock", "um.ui.line.LineFragment", "unlock", "java.lang.String", "conf"),
        arrayOf("vip", "um.ui.line.LineFragment", "vip", "", ""),
        arrayOf("vip", "um.ui.home.HomeActivity", "updateView", "", ""),
        arrayOf("left_time", "um.ui.home.HomeActivity", "updateLeftTimeTv", "", ""),
        arrayOf("connect", "um.ui.home.HomeActivity", "connectVpn", "", ""),
        arrayOf("connect", "um.ui.line.LineActivity", "connectVpn", "", ""),
        arrayOf("change_server", "um.ui.home.HomeActivity", "changeServer", "", "")
    )

    private var registered = false

    fun register() {
        // BusUtils is one per process: the routes go in once.
        if (registered) return
        registered = true
        val method = BusUtils::class.java.getDeclaredMethod(
            "registerBus4Test", String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType
        )
        method.isAccessible = true
        for ((tag, className, funName, paramType, paramName) in routes) {
            method.invoke(null, tag, className, funName, paramType, paramName, false, "POSTING", 0)
        }
    }
}
