/*
 * Whether startup login is not asked for, needed, or already done.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

enum class StartupLoginState { NotRequired, Required, LoggedIn }
