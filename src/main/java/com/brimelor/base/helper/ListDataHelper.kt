package com.brimelor.base.helper

import unnamed.ExecutableItem

/**
 * Places the ad slots among a list's materials as the pages load: one fixed ad at its configured position
 * ([FixedAdPosProvider]), then one more after every configured number of materials ([N21AdPosProvider]).
 * Positions run on across pages until [reset].
 */
class ListDataHelper {

    enum class ListAdType { FIXED_AD, N21_AD }

    private var placed = 0
    private var fixedPlaced = false
    private var sinceAd = 0

    fun reset() {
        placed = 0
        fixedPlaced = false
        sinceAd = 0
    }

    fun convert(materials: List<ExecutableItem>, createAd: (ListAdType) -> ExecutableItem): List<ExecutableItem> {
        val items = ArrayList<ExecutableItem>()
        for (material in materials) {
            if (!fixedPlaced && placed == FixedAdPosProvider()) {
                items.add(createAd(ListAdType.FIXED_AD))
                fixedPlaced = true
                placed++
                sinceAd = 0
            } else if (fixedPlaced && sinceAd == N21AdPosProvider()) {
                items.add(createAd(ListAdType.N21_AD))
                placed++
                sinceAd = 0
            }
            items.add(material)
            placed++
            sinceAd++
        }
        return items
    }
}
