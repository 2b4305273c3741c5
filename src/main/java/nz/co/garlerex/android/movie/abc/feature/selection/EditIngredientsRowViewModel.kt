package nz.co.garlerex.android.movie.abc.feature.selection

/** The ingredients of an item; each one can be left out and put back. */
class EditIngredientsRowViewModel(val ingredients: List<String>) : IDetailRowViewModel {
    override val rowType = DetailRowType.SMART_MODIFIER
    private val removedIngredients = mutableSetOf<String>()

    fun isIncluded(ingredient: String): Boolean = ingredient !in removedIngredients

    fun toggle(ingredient: String) {
        if (!removedIngredients.remove(ingredient)) removedIngredients.add(ingredient)
    }
}
