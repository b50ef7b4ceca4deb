/*
 * Immutable entry of Config.services, with the same fields Line has except ping and locked.
 */
package um.model

data class Service(val code: String, val name: String, val desc: String, val conf: String, val type: Int)
