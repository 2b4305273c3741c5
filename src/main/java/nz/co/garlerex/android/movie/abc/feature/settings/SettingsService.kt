/*
 * Holds the app settings that Gson parses from the settings.json asset. They are read once when
 * the singleton is built and again on each reloadSettings call. Callers read the settings
 * property, which holds the last parsed result.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import android.content.Context
import com.google.gson.Gson
import com.google.inject.Inject
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature

/** The app settings, as assets/settings.json holds them. */
data class Settings(val features: List<Feature> = emptyList(),
                    val minimumVersion: String? = null,
                    val recommendedVersion: String? = null,
                    val appUpdateUrl: String? = null,
                    val loginRequired: Boolean = false,
                    val loginAtStartup: Boolean = false,
                    val cinemaSelectionRequired: Boolean = false,
                    val territories: List<String> = emptyList(),
                    val landingFlow: String? = null,
                    val theme: Theme? = null)

/** Reads the app settings from assets/settings.json. */
@Singleton
class SettingsService @Inject constructor(private val context: Context) {
    /**
     * This is read eagerly during construction, so a missing settings.json makes assets.open throw
     * while the service is being built.
     */
    var settings: Settings = read()
        private set

    fun reloadSettings() {
        // Replaces the whole Settings object; references taken from settings earlier still point
        // to the old one.
        settings = read()
    }

    /**
     * use closes the reader even when Gson throws while parsing.
     */
    private fun read(): Settings = context.assets.open("settings.json").reader().use {
        Gson().fromJson(it, Settings::class.java)
    }
}
