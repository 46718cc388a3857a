/*
 * Rebuilds the polluter chip row each time station air data changes. With data, each past polluter
 * becomes a chip, and selecting one logs the choice and fetches its history. With null, the
 * history job is cancelled and a no-info message replaces the chart. Loading is hidden first and
 * the chips are refreshed last.
 */
package com.ixvinix.myair.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.ixvinix.myair.R
import com.ixvinix.myair.service.model.StationAirData
import com.ixvinix.myair.view.HorizontalChipGroup.ChipItem

internal class StationDataObserver(private val fragment: RealTimeMapFragment) : Observer<StationAirData?> {
    override fun onChanged(data: StationAirData?) {
        fragment.onHideLoading()
        if (data != null) {
            // Null when the station has no past polluters, so both items and selection stay null.
            val items = data.pastPolluters?.map { polluter ->
                ChipItem(
                    polluter.type,
                    polluter.name,
                    fragment.getDefaultPolluterDisplay().byType(polluter.type).label(polluter.name)
                )
            }

            val selected = items?.let {
                val selectedType = fragment.onGetViewModel().getSelectedAirMapLiveData().value?.airType
                // Prefers the chip matching the selected air type. For example, chips [A, B] with
                // B selected pick B, and with no match they pick A; an empty list gives null.
                it.firstOrNull { chip -> chip.id == selectedType } ?: it.firstOrNull()
            }

            fragment.onGetBinding().chipGroupPolluter.setItemsAndSelect(
                items,
                selected,
                true,
                { isSelected, chip ->
                    if (isSelected) {
                        fragment.onLogPolluterSelect(chip.id, fragment.getString(R.string.firebase_event_value_history_data))
                        fragment.onGetViewModel().fetchStationHistory(data.stationId, chip.id)
                    }
                },
                { fragment.onExpandSheet() }
            )
        } else {
            fragment.onGetViewModel().cancelHistoryJob()
            fragment.onGetBinding().chipGroupPolluter.clearChips()
            fragment.onGetBinding().tvNoStationInfo.visibility = View.VISIBLE
            fragment.onGetBinding().barChartView.visibility = View.INVISIBLE
            fragment.onGetBinding().viewChartMask.root.visibility = View.GONE
        }
        fragment.updatePolluterChips(true)
    }
}
