package app.log

import java.util.Locale

object TimeFormatter {
    /** Elapsed milliseconds as hours and minutes, e.g. 3900000 -> "01:05". */
    fun formatHourMinute(ms: Long): String {
        val minutes = ms / 60000
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60)
    }
}
