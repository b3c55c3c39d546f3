/*
 * Checks how ListDataHelper mixes ads into pages of materials, encoding each item as m (material),
 * F (fixed ad) or N (other ad). With listFixedAd_sm = 2 and listN21Ad_sm = 3, the fixed ad comes
 * after the second material, then another ad follows every three more materials, the count carries
 * across pages, and reset() starts it over.
 */
package com.brimelor.base.helper

import com.brimelor.base.ad.bean.AppConfigBean
import com.brimelor.base.helper.ListDataHelper.ListAdType
import com.brimelor.wallpaper.base.bean.EmptyMultiItemBean
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AppStateManager
import unnamed.ExecutableItem

class ListDataHelperTest {

    private fun materials(count: Int) = List(count) { EmptyMultiItemBean(100) }

    private fun kinds(items: List<ExecutableItem>) = items.joinToString("") {
        when (it.itemType) { 1 -> "F"; 2 -> "N"; else -> "m" }
    }

    @Test
    fun theFixedAdComesAtItsPositionThenAnAdAfterEveryConfiguredNumberOfMaterialsAcrossPages() {
        AppStateManager.appConfig = AppConfigBean(listFixedAd_sm = 2, listN21Ad_sm = 3)
        val helper = ListDataHelper()
        val ad = { type: ListAdType -> EmptyMultiItemBean(if (type == ListAdType.FIXED_AD) 1 else 2) }

        assertEquals("mmFmmm", kinds(helper.convert(materials(5), ad)))
        // The first page ended with three materials after F, so the second page opens with N
        // before its three materials.
        assertEquals("Nmmm", kinds(helper.convert(materials(3), ad)))
        helper.reset()
        assertEquals("mmFm", kinds(helper.convert(materials(3), ad)))
    }
}
