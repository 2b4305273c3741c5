package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import com.google.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** Compares the app's version with the minimum and recommended versions of the settings. */
@Singleton
class VersionStatusService @Inject constructor(private val settingsService: SettingsService) {
    private val changes = PublishSubject.create<Unit>()
    private var currentVersion = ""
    private var shownRecommendedVersion: String? = null

    /** The state for the settings as they are on subscribing, then again after each change. */
    val versionState: Observable<VersionState> = changes.startWith(Unit).map { state() }

    fun init(currentVersion: String) {
        this.currentVersion = currentVersion
    }

    /** The user has seen the recommended update: it no longer holds the app up. */
    fun hasShownRecommendAppUpdate() {
        shownRecommendedVersion = settingsService.settings.recommendedVersion
        changes.onNext(Unit)
    }

    private fun state(): VersionState {
        val settings = settingsService.settings
        return when {
            isOlderThan(settings.minimumVersion) -> VersionState.ForceAppUpdate(settings.appUpdateUrl)
            isOlderThan(settings.recommendedVersion) && settings.recommendedVersion != shownRecommendedVersion ->
                VersionState.RecommendAppUpdate(settings.appUpdateUrl)
            else -> VersionState.Ready
        }
    }

    /** Compares dotted versions number by number, missing numbers counting as 0. */
    private fun isOlderThan(version: String?): Boolean {
        val current = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
        val other = version?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
        val difference = (0 until maxOf(current.size, other.size))
                .map { current.getOrElse(it) { 0 } - other.getOrElse(it) { 0 } }
                .firstOrNull { it != 0 }
        return difference != null && difference < 0
    }
}
