package nz.co.garlerex.android.movie.abc.feature.title

import androidx.annotation.StringRes
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager

/** Shows a screen's title on the activity in front. */
class TitleManager @Inject constructor(private val dialogManager: DialogManager) {
    fun displayTitle(@StringRes titleRes: Int) {
        dialogManager.currentActivity?.setTitle(titleRes)
    }
}
