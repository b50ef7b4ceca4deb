/*
 * Immutable data class pairing four certificate and TLS strings with a list of Service entries.
 */
package um.model

data class Config(val ca: String, val cert: String, val key: String, val tls: String, val services: List<Service>)
