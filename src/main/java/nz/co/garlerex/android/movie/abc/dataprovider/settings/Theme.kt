/*
 * Two themes, and UiFlowSettings reads the chosen one, which may be null.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

enum class Theme { LIGHT, DARK }
