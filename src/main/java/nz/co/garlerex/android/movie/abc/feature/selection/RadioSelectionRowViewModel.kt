package nz.co.garlerex.android.movie.abc.feature.selection

/** One choice of a group: the rows built with the same group list exclude each other. */
class RadioSelectionRowViewModel(
    override val title: String,
    private val group: MutableList<RadioSelectionRowViewModel>
) : IRadioSelectionRowViewModel {
    override val rowType = DetailRowType.RADIO_SELECTION
    override var isSelected = false
        private set

    init {
        group.add(this)
    }

    override fun select() {
        group.forEach { it.isSelected = it === this }
    }
}
