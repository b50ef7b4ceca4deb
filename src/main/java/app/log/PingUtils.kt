package app.log

import java.util.concurrent.TimeUnit

object PingUtils {
    /** Fails with -1, which LineAdapter's `ping > 0` rule shows without signal bars. */
    const val FAILED = -1

    /** Round-trip time in ms of the first reply of the system's ping, or FAILED. */
    fun ping(host: String, count: Int, timeoutSeconds: Int): Int {
        return try {
            val process = ProcessBuilder("ping", "-n", "-c", count.toString(), "-W", timeoutSeconds.toString(), host)
                .redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor((count + 1L) * timeoutSeconds, TimeUnit.SECONDS)
            val time = Regex("time[=<]([0-9.]+) ms").find(output)?.groupValues?.get(1) ?: return FAILED
            // Sub-millisecond replies count as 1 ms, so a reachable host always has ping > 0.
            maxOf(1, time.toDouble().toInt())
        } catch (e: Exception) {
            FAILED
        }
    }
}
