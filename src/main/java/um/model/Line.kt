/*
 * Mutable, serializable record with Service's five fields plus ping and locked.
 */
package um.model

import java.io.Serializable

/**
 * Every property is var, so a Line can be edited in place; locked defaults to true when omitted.
 */
data class Line(var code: String, var name: String, var desc: String, var conf: String, var type: Int, var ping: Int, var locked: Boolean = true) : Serializable {
}
