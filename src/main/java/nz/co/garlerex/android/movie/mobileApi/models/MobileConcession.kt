package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/** A food or drink item: sizes are picked one of, extras any of, ingredients can be left out. */
data class MobileConcession(@SerializedName("ID") val id: String,
                            @SerializedName("Category") val category: String,
                            @SerializedName("Name") val name: String,
                            @SerializedName("Price") val price: Double,
                            @SerializedName("MaxQuantity") val maxQuantity: Int,
                            @SerializedName("Sizes") val sizes: List<String>,
                            @SerializedName("Extras") val extras: List<String>,
                            @SerializedName("Ingredients") val ingredients: List<String>)
