/*
 * Immutable record of twelve fields: six Boolean enable_ flags, five Long values and the Int
 * c_days.
 */
package um.model

/**
 * All properties are val, so a changed status needs a new instance or copy().
 */
data class Status(val last_bonus: Long, val last_signin: Long, val c_days: Int, val r_secs: Long, val u_secs: Long, val enable_rate: Boolean, val enable_facebook_share: Boolean, val enable_feedback_bonus: Boolean, val enable_signin: Boolean, val enable_rewarded_video: Boolean, val enable_ad: Boolean, val s_expiry: Long)
