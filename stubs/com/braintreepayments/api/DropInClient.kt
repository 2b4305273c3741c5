// Stand-in for Braintree drop-in (payment service, not part of this project): the called types only. It fetches a
// client token through the ClientTokenProvider and answers unpaid; no payment can be made through it.
package com.braintreepayments.api

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity

class DropInRequest

class DropInResult

interface DropInListener {
    fun onDropInSuccess(dropInResult: DropInResult)
    fun onDropInFailure(error: Exception)
}

interface ClientTokenCallback {
    fun onSuccess(clientToken: String)
    fun onFailure(error: Exception)
}

fun interface ClientTokenProvider {
    fun getClientToken(callback: ClientTokenCallback)
}

class DropInClient(activity: FragmentActivity, private val clientTokenProvider: ClientTokenProvider) {
    private var listener: DropInListener? = null

    fun setListener(listener: DropInListener) {
        this.listener = listener
    }

    /** Like the real drop-in, answers later on the main thread: with the token fetched, it reports no payment made. */
    fun launchDropIn(request: DropInRequest) {
        Handler(Looper.getMainLooper()).post {
            clientTokenProvider.getClientToken(object : ClientTokenCallback {
                override fun onSuccess(clientToken: String) {
                    listener?.onDropInFailure(Exception("No payment made: payments are not available (token $clientToken)"))
                }

                override fun onFailure(error: Exception) {
                    listener?.onDropInFailure(error)
                }
            })
        }
    }
}
