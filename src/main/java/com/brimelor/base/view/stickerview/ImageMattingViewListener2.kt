/*
 * Callback that hands its stored BaseWaterMarkItem to applyItemTwo when the element is an
 * ImageMattingView.Item; it ignores any other element or null.
 */
package com.brimelor.base.view.stickerview

import unnamed.BaseWaterMarkItem

class ImageMattingViewListener2(private val item: BaseWaterMarkItem?) : ElementContainerView.ErrorListener<ElementContainerView.Element?> {
    override fun accept(element: ElementContainerView.Element?) {
        if (element is ImageMattingView.Item) {
            element.applyItemTwo(item)
        }
    }
}
