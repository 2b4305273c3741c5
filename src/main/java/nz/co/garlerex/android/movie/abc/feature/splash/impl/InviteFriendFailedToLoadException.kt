package nz.co.garlerex.android.movie.abc.feature.splash.impl

/** The invite's session could not be loaded. */
class InviteFriendFailedToLoadException(cause: Throwable) : Exception("The invitation could not be loaded", cause)
