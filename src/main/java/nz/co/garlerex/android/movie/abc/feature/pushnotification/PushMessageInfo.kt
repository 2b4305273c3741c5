package nz.co.garlerex.android.movie.abc.feature.pushnotification

/** A loyalty push message the user opened. */
data class PushMessageInfo(val title: String?, val message: String?)
