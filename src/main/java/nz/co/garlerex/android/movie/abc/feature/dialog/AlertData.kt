package nz.co.garlerex.android.movie.abc.feature.dialog

/** An alert for DialogManager.showAlertDialog. */
data class AlertData(val title: String?, val message: String?)
