/*
 * One callback for whoever reacts when an order times out.
 */
package nz.co.garlerex.android.movie.abc.interfaces

interface IOrderTimeOutAction {
    fun handleOrderTimeOut()
}
