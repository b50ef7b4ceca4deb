package app.log

import com.blankj.utilcode.util.LogUtils

/**
 * Records an analytics event by logging it.
 */
object AnalyticsLogger {
	fun logEvent(event: String) {
		LogUtils.d(event)
	}
}
