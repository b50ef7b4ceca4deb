/*
 * Data class with two Int fields, a nullable m and a reassignable nullable d.
 */
package um.model

data class Response(val c: Int, val w: Int, val m: String?, var d: String?) {
}
