/*
 * Result of the version check: a forced update, a recommended update, or ready.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

sealed class VersionState {
    data class ForceAppUpdate(val url: String?) : VersionState()
    data class RecommendAppUpdate(val url: String?) : VersionState()
    data object Ready : VersionState()
}
