/*
 * Reads feature flags from the current settings on each access. getFeature is true only when some
 * feature whose name equals the enum constant's name is enabled.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** The app's features, as the settings turn them on. */
class FeatureManager @Inject constructor(private val settingsService: SettingsService) {
    enum class FeatureType { SOCIAL_SIGN_ON }

    val features: List<Feature>
        get() = settingsService.settings.features

    fun getFeature(type: FeatureType): Single<Boolean> =
        Single.fromCallable { features.any { it.name == type.name && it.enabled } }
}
