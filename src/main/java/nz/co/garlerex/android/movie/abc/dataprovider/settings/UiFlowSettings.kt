package nz.co.garlerex.android.movie.abc.dataprovider.settings

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** How the screens look, as the app settings give it. */
class UiFlowSettings @Inject constructor(private val settingsService: SettingsService) {
    val theme: Theme?
        get() = settingsService.settings.theme
}
