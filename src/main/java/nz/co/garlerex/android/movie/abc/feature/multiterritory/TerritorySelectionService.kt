/*
 * Lists the territories from the settings as Territory values, each flagged by whether its name
 * matches the choice stored in a private preferences file.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory

import android.content.Context
import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

data class Territory(val name: String, val isSelected: Boolean)

/** The settings' territories, marked with the one chosen on this device. */
class TerritorySelectionService @Inject constructor(context: Context, private val settingsService: SettingsService) {
    private val preferences = context.getSharedPreferences("territory", Context.MODE_PRIVATE)

    /**
     * The stored choice and the settings are read again for each subscriber; the stream emits one
     * list and never completes. Example: territories A and B with B stored give A unselected and B
     * selected; nothing stored gives all unselected.
     */
    val territoriesSelection: Observable<List<Territory>> = Observable.fromCallable {
        val selected = preferences.getString(KEY_SELECTED, null)
        settingsService.settings.territories.map { Territory(it, it == selected) }
    }.concatWith(Observable.never())

    private companion object {
        const val KEY_SELECTED = "selected"
    }
}
