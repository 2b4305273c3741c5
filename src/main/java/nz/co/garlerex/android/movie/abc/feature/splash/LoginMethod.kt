/*
 * The two kinds of login a login page can be opened with.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

enum class LoginMethod { SSO_LOGIN, LOYALTY_LOGIN }
