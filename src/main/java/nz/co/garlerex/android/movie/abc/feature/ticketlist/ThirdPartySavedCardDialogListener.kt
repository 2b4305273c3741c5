package nz.co.garlerex.android.movie.abc.feature.ticketlist

/** Handed to the saved cards dialog by its caller, which opens the add card dialog when asked. */
interface ThirdPartySavedCardDialogListener {
    fun openThirdPartyAddCardDialog(ticketName: String, ticketTypeCode: String, loyaltyRecognitionId: String?)
}
