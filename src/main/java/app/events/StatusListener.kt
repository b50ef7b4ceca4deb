package app.events

/**
 * Receives the VPN engine's state reports (CONNECTED, DISCONNECTED...).
 */
interface StatusListener {
    fun newStatus(uuid: String?, state: String?, message: String?, level: String?)
}
