/*
 * Data class holding a single list of strings named bypass_apps.
 */
package um.model

data class Pass(val bypass_apps: List<String>)
