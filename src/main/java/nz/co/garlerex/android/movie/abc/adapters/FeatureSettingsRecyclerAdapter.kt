/*
 * Lists features in a RecyclerView, one row per Feature, showing its name, whether its
 * availability varies by cinema, and the cinema ids it is available at. The ids header and the ids
 * text are hidden when the id list is null or empty. Each bind sets their visibility in every
 * branch, because a recycled holder keeps whatever state its last bind left.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.featuremanager.Feature

class FeatureSettingsRecyclerAdapter(private val features: List<Feature>) : RecyclerView.Adapter<FeatureSettingsRecyclerAdapter.FeatureSettingsViewHolder>() {
    override fun getItemCount(): Int {
        return features.count()
    }

    override fun onBindViewHolder(holder: FeatureSettingsViewHolder, position: Int) {
        val featureSettings = features[position]

        holder.tvFeatureName.text = featureSettings.name

        val varyByCinema = if (featureSettings.availabilityVariesByCinema) "Availability Varies by Cinema: YES" else "Availability Varies by Cinema: NO"
        holder.tvAvailabilityVariesByCinema.text = varyByCinema

        featureSettings.perCinemaAvailabilityCinemaIds?.apply {
            if (isNotEmpty()) {
                holder.tvCinemaIdsHeader.visibility = View.VISIBLE
                holder.tvCinemaIds.visibility = View.VISIBLE

                val cinemaIdsBuilder = StringBuilder()
                // Joins the ids with a comma and a space. For example, [3, 7, 12] gives "Available
                // cinema Ids: 3, 7, 12".
                indices.forEach {
                    if (it == 0) {
                        cinemaIdsBuilder.append(this[it])
                    } else {
                        val cinemaIdString = ", ${this[it]}"
                        cinemaIdsBuilder.append(cinemaIdString)
                    }
                }
                holder.tvCinemaIds.text = "Available cinema Ids: $cinemaIdsBuilder"
            } else {
                holder.tvCinemaIdsHeader.visibility = View.GONE
                holder.tvCinemaIds.visibility = View.GONE
            }
        } ?: run {
            holder.tvCinemaIdsHeader.visibility = View.GONE
            holder.tvCinemaIds.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureSettingsViewHolder {
        return FeatureSettingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_feature_settings, parent, false))
    }

    /**
     * Looks up the four TextViews once per holder, so binding does not search the view tree again.
     */
    class FeatureSettingsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvFeatureName: TextView = view.findViewById(R.id.tvFeatureName)
        var tvAvailabilityVariesByCinema: TextView = view.findViewById(R.id.tvAvailabilityVariesByCinema)
        var tvCinemaIdsHeader: TextView = view.findViewById(R.id.tvCinemaIdsHeader)
        var tvCinemaIds: TextView = view.findViewById(R.id.tvCinemaIds)
    }
}
