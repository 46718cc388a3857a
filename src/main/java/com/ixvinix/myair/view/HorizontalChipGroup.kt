package com.ixvinix.myair.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.ixvinix.myair.binding.HorizontalChipGroupBinding

/**
 * A single-line, horizontally scrolling row of single-choice chips (the pollutants of a station).
 * [setItemsAndSelect] replaces the chips and selects one; selection changes are reported through
 * the callback given with the items.
 */
class HorizontalChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** One chip: [id] is the pollutant type, [name] its name, [displayName] the chip's text. */
    data class ChipItem(val id: String, val name: String, val displayName: CharSequence)

    /**
     * Attached at inflation, so the inflated layout becomes this view's child.
     */
    private val binding = HorizontalChipGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private var items: List<ChipItem> = emptyList()

    /** The item of the checked chip, or null when none is checked. */
    val selectedItem: ChipItem?
        get() = items.firstOrNull { chipFor(it)?.isChecked == true }

    /**
     * Shows [items] as chips and checks the one equal to [selectedItem]. With [notifyInitialSelection]
     * the initial check is reported to [onChipSelectionChanged] like a user's choice; later checks and
     * unchecks always are. [onChipClicked] runs on every tap of a chip.
     */
    fun setItemsAndSelect(
        items: List<ChipItem>?,
        selectedItem: ChipItem?,
        notifyInitialSelection: Boolean = true,
        onChipSelectionChanged: ((Boolean, ChipItem) -> Unit)? = null,
        onChipClicked: (() -> Unit)? = null
    ) {
        clearChips()
        this.items = items.orEmpty()
        val chips = this.items.map { item ->
            Chip(context).apply {
                id = generateViewId()
                text = item.displayName
                tag = item
                isCheckable = true
                // New chips take the group's current enabled state. setEnabled below updates chips
                // that already exist.
                isEnabled = this@HorizontalChipGroup.isEnabled
            }
        }
        chips.forEach { binding.chipGroup.addView(it) }
        // ChipItem is a data class, so the match is by value, not by instance.
        val initial = chips.firstOrNull { it.tag == selectedItem }
        // The chip is checked before any listener exists, so this initial check is not reported.
        if (!notifyInitialSelection) initial?.isChecked = true
        chips.forEach { chip ->
            chip.setOnCheckedChangeListener { _, isChecked ->
                onChipSelectionChanged?.invoke(isChecked, chip.tag as ChipItem)
            }
            chip.setOnClickListener { onChipClicked?.invoke() }
        }
        // The chip is checked after the listeners are set, so the callback reports it as a
        // selection.
        if (notifyInitialSelection) initial?.isChecked = true
        // Posted so the chip's left edge is read after layout; before layout it is 0.
        initial?.let { chip -> binding.scrollView.post { binding.scrollView.smoothScrollTo(chip.left, 0) } }
    }

    /** Removes every chip; [selectedItem] becomes null. */
    fun clearChips() {
        binding.chipGroup.removeAllViews()
        items = emptyList()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until binding.chipGroup.childCount) {
            binding.chipGroup.getChildAt(i).isEnabled = enabled
        }
    }

    /**
     * Every child of chipGroup must be a Chip, or this cast fails.
     */
    private fun chipFor(item: ChipItem): Chip? =
        (0 until binding.chipGroup.childCount)
            .map { binding.chipGroup.getChildAt(it) as Chip }
            .firstOrNull { it.tag == item }
}
