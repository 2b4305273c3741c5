package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets

/** Removes the subscription ticket of that card. */
fun interface IOnSubscriptionTicketRemoveTap {
    fun remove(cardNumber: String)
}

/** Removes the ticket of the row it is bound to. */
fun interface IOnTicketRemoveTap {
    fun remove()
}
