/*
 * An injectable class with no members or state.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import com.google.inject.Inject

class VistaSettings @Inject constructor()
