/*
 * Tracks the filter selection of one filter dialog. It keeps the keys applied at the last apply,
 * the working selection being edited, the default keys, per-container copies of selected checkbox
 * items, and per container the text of the last selected item. The init block builds all of these
 * from the dialog's isApplied and isDefaultApplied flags. Checkbox and toggle callbacks then edit
 * the working set and the copy map, and each key change reports onSelectionUpdated and
 * onHasChangesChanged to the optional FilterManagerListener. applyFilters makes the working set
 * the new applied set, and the copy-map and text-map updates rely on the parentModalMapKey that
 * init sets on the dialog's items.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.android.zcommons.filters.data.FilterObject.FilterDisplayType
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SearchData.FilterDialogObject
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class FilterApplyListener(
    val filterDialogObject: FilterDialogObject,
    val listener: FilterManagerListener? = null,
) : FilterActionListener<FilterItem>, FilterItemToggleListener<FilterItem>, AppliedKeysProvider {

    /**
     * Maps a container model id to the TextData of the most recently selected item in it; it is
     * passed to onKeysApplied, and clearAllFilters clears it per container.
     */
    val modalMapProvider = ModalMapProviderImpl()

    /**
     * Maps a container model id to serialized copies of its selected items, typed SELECTED. Init
     * seeds it only for checkbox containers, and onCheckBoxChanged adds and removes copies under
     * whatever parent key the item carries. An entry is removed when its list empties, so lookups
     * for an emptied container return null.
     */
    var selectedCheckboxMap = HashMap<String, ArrayList<FilterItem>>()
        private set

    /**
     * These three sets hold the keys each slider group currently has in selectedKeys. Init seeds
     * them from the applied items of containers whose filterType is slider, rating_slider or
     * discount_slider, ignoring case, and each setter below swaps only its own group's keys.
     */
    private val sliderKeys = HashSet<String>()

    private val ratingSliderKeys = HashSet<String>()

    private val discountSliderKeys = HashSet<String>()

    /**
     * Keys as of the last apply, or as of construction; hasPendingChanges compares selectedKeys
     * with this set.
     */
    private val allKeys: HashSet<String>

    /**
     * Keys whose item has isDefaultApplied == true, collected from every item whether applied or
     * not.
     */
    private val defaultKeys = HashSet<String>()

    /**
     * Working selection edited by the callbacks; getSelectedKeys hands out this same instance.
     */
    private val selectedKeys: HashSet<String>

    /**
     * hasPendingChanges is computed afresh on each call, so onHasChangesChanged may receive the
     * same value several times in a row; with no listener this does nothing.
     */
    fun notifyStateChanged() {
        listener?.onSelectionUpdated()
        listener?.onHasChangesChanged(hasPendingChanges())
    }

    /**
     * Intersection of defaults and the working selection, e.g. defaults {a,b} and selected {b,c}
     * give {b}.
     */
    fun getDefaultSelectedKeys(): Set<String> {
        return defaultKeys.filter { key -> selectedKeys.contains(key) }.toSet()
    }

    /**
     * Returns the selected keys that are not defaults, e.g. defaults {a,b} and selected {b,c} give
     * {c}.
     */
    fun getUnselectedKeys(): Set<String> {
        return selectedKeys.filter { key -> !defaultKeys.contains(key) }.toSet()
    }

    /**
     * Returns true when the two sets differ in any way. Equal sizes with different contents are
     * caught by the subtraction: applied {a,b} and selected {a,c} leave {b}, so the result is
     * true.
     */
    fun hasPendingChanges(): Boolean {
        if (selectedKeys.size != allKeys.size) return true
        return allKeys.subtract(selectedKeys).isNotEmpty()
    }

    /**
     * The listener receives the applied keys that were deselected; with applied {a,b} and
     * selected {b,c}, that is {a}. allKeys then becomes the selected keys, and later
     * hasPendingChanges calls compare against that.
     */
    fun applyFilters() {
        // The copy is taken before allKeys is cleared, because a difference computed afterwards
        // would always be empty.
        val deselectedKeys = HashSet(allKeys)
        deselectedKeys.removeAll(selectedKeys)
        allKeys.clear()
        allKeys.addAll(selectedKeys)
        // selectedKeys is passed as the live set. This method sends no onHasChangesChanged, even
        // though hasPendingChanges is now false.
        listener?.onKeysApplied(selectedKeys, deselectedKeys, modalMapProvider.selectedTextMap)
    }

    /**
     * Swaps the group's previous keys in selectedKeys for the new ones, e.g. old {d10} and new
     * {d20} make selectedKeys lose d10 and gain d20. An empty set only removes the old keys.
     */
    fun setDiscountSliderKeys(keys: HashSet<String>) {
        selectedKeys.removeAll(discountSliderKeys)
        discountSliderKeys.clear()
        discountSliderKeys.addAll(keys)
        selectedKeys.addAll(keys)
        notifyStateChanged()
    }

    /**
     * Same swap as setDiscountSliderKeys, for the slider group.
     */
    fun setSliderKeys(keys: HashSet<String>) {
        selectedKeys.removeAll(sliderKeys)
        sliderKeys.clear()
        sliderKeys.addAll(keys)
        selectedKeys.addAll(keys)
        notifyStateChanged()
    }

    /**
     * Same swap as setDiscountSliderKeys, for the rating slider group.
     */
    fun setRatingSliderKeys(keys: HashSet<String>) {
        selectedKeys.removeAll(ratingSliderKeys)
        ratingSliderKeys.clear()
        ratingSliderKeys.addAll(keys)
        selectedKeys.addAll(keys)
        notifyStateChanged()
    }

    /**
     * Returns the live list from the map, or null when the container has no selected copies; no
     * entry is ever stored under a null key.
     */
    fun getSelectedFilterItems(key: String?): MutableList<FilterItem>? {
        return selectedCheckboxMap[key]
    }

    /**
     * Gives zero both for a container with no entry and for a null key.
     */
    fun getSelectedCount(key: String?): Int {
        return selectedCheckboxMap[key]?.size ?: 0
    }

    /**
     * Deselects every item of the container with this model id (direct and sectional items) and
     * returns the items that were selected under it.
     */
    fun clearAllFilters(modelId: String?): List<FilterItem>? {
        // Only the first container with a matching modelID has its direct and sectional keys
        // removed, applied or not. A null modelId matches a container whose modelID is null.
        filterDialogObject.filterContainerList?.firstOrNull { it.modelID == modelId }?.let { container ->
            container.filterItemList?.forEach { item -> item.key?.let { selectedKeys.remove(it) } }
            container.sectionalFilterList?.forEach { section ->
                section.filterItemList?.forEach { item -> item.key?.let { selectedKeys.remove(it) } }
            }
        }
        // Returns the removed list, or null if the container had no selected copies; the map
        // entries are cleared even when no container matched.
        val clearedItems = selectedCheckboxMap.remove(modelId)
        modelId?.let { modalMapProvider.selectedTextMap.remove(it) }
        // Listeners are notified even when nothing was removed.
        notifyStateChanged()
        return clearedItems
    }

    /**
     * Removes the container's stored text only when it equals this item's text, so deselecting one
     * item keeps text stored by another item of the same container. Needs a non-blank parent key
     * and non-null text.
     */
    private fun removeSelectedTextFromMap(data: FilterItem) {
        data.parentModalMapKey?.takeIf { it.isNotBlank() }?.let { mapKey ->
            data.selectedtextData?.let { textData ->
                data.parentModalMapKey?.let { parentKey ->
                    if (textData == modalMapProvider.selectedTextMap[parentKey]) {
                        modalMapProvider.selectedTextMap.remove(parentKey)
                    }
                }
            }
        }
    }

    /**
     * Overwrites any earlier text under the same parent key, so the last selected item's text
     * wins. Items with a blank or null parent key, or with null text, are ignored.
     */
    private fun addSelectedTextToMap(data: FilterItem) {
        data.parentModalMapKey?.takeIf { it.isNotBlank() }?.let { mapKey ->
            data.selectedtextData?.let { textData ->
                modalMapProvider.selectedTextMap[mapKey] = textData
            }
        }
    }

    /**
     * Does nothing when the key is null or the item is already in the requested state, so repeated
     * toggles are ignored. An empty key skips the key change and the notification but still
     * updates the text map.
     */
    override fun onItemToggled(data: FilterItem, isToggled: Boolean) {
        data.key?.let { k ->
            if (selectedKeys.contains(k) != isToggled) {
                if (isToggled) {
                    data.key?.takeIf { it.isNotEmpty() }?.let {
                        selectedKeys.add(it)
                        notifyStateChanged()
                    }
                    addSelectedTextToMap(data)
                } else {
                    data.key?.takeIf { it.isNotEmpty() }?.let {
                        selectedKeys.remove(it)
                        notifyStateChanged()
                    }
                    removeSelectedTextFromMap(data)
                }
                // Applies automatically when the selection differs from the applied set and holds
                // exactly one key, and the dialog has a single radio container with
                // shouldApplyAuto. E.g. with applied {a}, toggling a off leaves {} and nothing is
                // applied; toggling b on then leaves {b}, which differs, so applyFilters runs.
                if (hasPendingChanges() && selectedKeys.size == 1) {
                    if (filterDialogObject.filterContainerList?.size == 1 && filterDialogObject.filterContainerList?.get(0)?.filterType == "radio" &&
                            filterDialogObject.filterContainerList?.get(0)?.shouldApplyAuto == true) {
                        applyFilters()
                    }
                }
            }
        }
    }

    /**
     * Only forwards the click; the selection is not changed.
     */
    override fun onItemSelected(selectedData: FilterItem) {
        listener?.onItemClicked(selectedData)
    }

    /**
     * Returns the live set, not a copy, so a caller's changes alter later hasPendingChanges
     * results.
     */
    override fun getAllKeys(): HashSet<String> {
        return allKeys
    }

    /**
     * Same live-set rule as getAllKeys.
     */
    override fun getSelectedKeys(): HashSet<String> {
        return selectedKeys
    }

    /**
     * This class calls onSelectionUpdated and onHasChangesChanged through notifyStateChanged, and
     * onKeysApplied from applyFilters. It calls the map add and remove callbacks, onItemDeselected
     * and onChangesFinished from onCheckBoxChanged, and onItemClicked from onItemSelected.
     */
    interface FilterManagerListener {
        fun onItemDeselected(item: FilterItem)

        fun onSelectionUpdated()

        fun onHasChangesChanged(hasChanges: Boolean)

        fun onKeysApplied(
            selectedKeys: HashSet<String>,
            allKeys: HashSet<String>,
            selectedTextMap: HashMap<String, TextData>
        )

        fun onItemAddedToMap(item: FilterItem)

        fun onChangesFinished()

        fun onItemRemovedFromMap(item: FilterItem)

        fun onItemClicked(item: FilterItem)
    }

    /**
     * Runs three passes over the containers in order. The first collects applied keys and slider
     * groups, the second sets each item's parentModalMapKey and gathers defaults, and the third
     * copies applied checkbox items into selectedCheckboxMap. The copies are therefore made from
     * items that already carry their parent key.
     */
    init {
        // A key that appears in several containers is kept only once.
        val ids = LinkedHashSet<String>()
        filterDialogObject.filterContainerList?.forEach { item ->
            item.filterItemList?.run {
                filterNot { !it.isApplied }
                    .forEach {
                        it.key?.let { key ->
                            ids.add(key)
                            if ("rating_slider".equals(item.filterType, true)) {
                                ratingSliderKeys.add(key)
                            }
                            if ("slider".equals(item.filterType, true)) {
                                sliderKeys.add(key)
                            }
                            if ("discount_slider".equals(item.filterType, true)) {
                                discountSliderKeys.add(key)
                            }
                        }
                    }
            }
            // Sectional items are grouped into slider sets by their enclosing container's
            // filterType, not by their section.
            item.sectionalFilterList?.forEach { sectionItem ->
                sectionItem.filterItemList?.run {
                    filterNot { !it.isApplied }
                        .forEach {
                            it.key?.let { key ->
                                ids.add(key)
                                if ("rating_slider".equals(item.filterType, true)) {
                                    ratingSliderKeys.add(key)
                                }
                                if ("slider".equals(item.filterType, true)) {
                                    sliderKeys.add(key)
                                }
                                if ("discount_slider".equals(item.filterType, true)) {
                                    discountSliderKeys.add(key)
                                }
                            }
                        }
                }
            }
        }
        // Both sets are separate copies, so editing selectedKeys leaves allKeys untouched; they
        // start equal, so nothing is pending right after construction.
        allKeys = HashSet(ids)
        selectedKeys = HashSet(allKeys)
        filterDialogObject.filterContainerList?.forEach { item ->
            item.filterItemList?.run {
                forEach {
                    // Set on every item, applied or not; this is the key that the copy map and the
                    // text map use for the item's container.
                    it.parentModalMapKey = item.modelID
                    it.key?.let { k ->
                        if (it.isDefaultApplied == true) {
                            defaultKeys.add(k)
                        }
                    }
                }
            }
            item.sectionalFilterList?.forEach { sectionItem ->
                sectionItem.filterItemList?.run {
                    forEach {
                        it.parentModalMapKey = item.modelID
                        it.key?.let { k ->
                            if (it.isDefaultApplied == true) {
                                defaultKeys.add(k)
                            }
                        }
                    }
                }
            }
        }
        filterDialogObject.filterContainerList?.forEach { item ->
            val localArray: ArrayList<FilterItem> = ArrayList()
            item.filterItemList?.run {
                // Copies only the applied items of checkbox containers; a copy that fails to
                // serialize is skipped.
                filterNot { !it.isApplied }.forEach {
                    it.key?.let { k ->
                        if ("checkbox".equals(item.filterType, true)) {
                            copyItemWithType(it, FilterDisplayType.SELECTED)?.let { copiedItem ->
                                localArray.add(copiedItem)
                            }
                        }
                    }
                    // Runs once per item and stores the same list instance each time, so the entry
                    // ends up holding every copied item; no entry is made while the list is empty.
                    item.modelID?.let { k ->
                        if (localArray.isNotEmpty()) {
                            selectedCheckboxMap[k] = localArray
                        }
                    }
                }
            }
            item.sectionalFilterList?.forEach { sectionItem ->
                val localSectionalArray: ArrayList<FilterItem> = ArrayList()
                if (sectionItem.filterItemList != null) {
                    sectionItem.filterItemList?.filter { it.isApplied }?.run {
                        forEach {
                            it.key?.let { k ->
                                if ("checkbox".equals(item.filterType, true)) {
                                    copyItemWithType(it, FilterDisplayType.SELECTED)?.let { copiedItem ->
                                        localSectionalArray.add(copiedItem)
                                    }
                                }
                            }
                        }
                    }
                }
                item.modelID?.let { modelId ->
                    if (localSectionalArray.isNotEmpty()) {
                        // Sectional copies are appended to the container's existing list, so
                        // direct and sectional items share one entry, with direct items first.
                        val existingList = selectedCheckboxMap[modelId] ?: ArrayList<FilterItem>()
                        existingList.addAll(localSectionalArray)
                        selectedCheckboxMap[modelId] = existingList
                    }
                }
            }
        }
    }

    /**
     * Runs in this order: update selectedKeys and notify, update the text map, then the copy map,
     * then onChangesFinished. onSelectionUpdated therefore runs before selectedCheckboxMap
     * reflects the change.
     */
    override fun onCheckBoxChanged(isChecked: Boolean, item: FilterItem) {
        val itemData = item as FilterItem
        if (isChecked) {
            itemData.key?.takeIf { it.isNotEmpty() }?.let {
                selectedKeys.add(it)
                notifyStateChanged()
            }
            addSelectedTextToMap(itemData)
        } else {
            itemData.key?.takeIf { it.isNotEmpty() }?.let {
                selectedKeys.remove(it)
                notifyStateChanged()
            }
            removeSelectedTextFromMap(itemData)
        }
        if (isChecked) {
            // There is no check for an existing copy with the same key, so each checked call
            // appends one more copy. Items without a parent key change only selectedKeys and the
            // text map.
            itemData.parentModalMapKey?.let { key ->
                val localArray = selectedCheckboxMap[key] ?: ArrayList<FilterItem>()
                copyItemWithType(itemData, FilterDisplayType.SELECTED)?.let { copiedItem ->
                    localArray.add(copiedItem)
                    // The entry is keyed by the copy's parent key. When copying fails, nothing is
                    // added and onItemAddedToMap is not sent.
                    selectedCheckboxMap[copiedItem.parentModalMapKey!!] = localArray
                    listener?.onItemAddedToMap(copiedItem)
                }
            }
        } else {
            itemData.parentModalMapKey?.let { key ->
                val localArray = selectedCheckboxMap[key]
                // Matches by key and removes only the first match; onItemRemovedFromMap fires only
                // when a copy was found.
                val itemToRemove = localArray?.firstOrNull { localItem -> localItem.key == itemData.key }
                if (localArray != null && itemToRemove != null) {
                    localArray.remove(itemToRemove)
                    // An emptied list drops its entry, so getSelectedCount then gives 0 and
                    // getSelectedFilterItems gives null.
                    if (localArray.size == 0) {
                        selectedCheckboxMap.remove(key)
                    } else {
                        selectedCheckboxMap[key] = localArray
                    }
                    listener?.onItemRemovedFromMap(itemData)
                }
            }
            // An item typed SELECTED, as the map's copies are, is reset to DEFAULT and reported
            // through onItemDeselected; items of other types are left as they are.
            if (itemData.type == FilterDisplayType.SELECTED) {
                itemData.type = FilterDisplayType.DEFAULT
                listener?.onItemDeselected(itemData)
            }
        }
        // Sent on every call, even when nothing changed.
        listener?.onChangesFinished()
    }

    companion object {
        // Deep-copies the item through Java serialization and sets the given display type on the copy.
        fun copyItemWithType(data: FilterItem, displayType: FilterDisplayType): FilterItem? {
            // Any failure, such as FilterItem or something it references not being serializable,
            // is logged and yields null, and callers in this class skip a null copy. The original
            // item is not modified.
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                ObjectOutputStream(byteArrayOutputStream).writeObject(data)

                val byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                val objectInputStream = ObjectInputStream(byteArrayInputStream)
                val newItem = objectInputStream.readObject() as FilterItem
                newItem.type = displayType
                newItem
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
                null
            }
        }
    }
}
