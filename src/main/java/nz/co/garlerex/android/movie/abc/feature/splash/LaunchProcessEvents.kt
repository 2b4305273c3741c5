package nz.co.garlerex.android.movie.abc.feature.splash

/** Progress of the launch and of later invite loading, for the launcher to show. */
sealed class LaunchProcessEvents {
    data class LaunchLoading(val isLoading: Boolean) : LaunchProcessEvents()
    data class InviteFriendsLoading(val isLoading: Boolean) : LaunchProcessEvents()
}
