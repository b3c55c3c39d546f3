/*
 * Adds a leading margin to the first item and a trailing margin to the last, so that in a
 * horizontal list the end items can sit in the middle of the RecyclerView. getItemOffsets defers
 * the work with view.post until the child has been laid out. applyOffset then sets the child's
 * margins from an offset that is computed once and kept in centerOffset.
 */
package com.brimelor.wallpaper.base.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brimelor.wallpaper.base.constants.Tag

import unnamed.StringDecoder

class HorizontalDecoration: RecyclerView.ItemDecoration() {
   private var centerOffset = 0

   override fun getItemOffsets(outRect: Rect, view : View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      Tag.loggerE(StringDecoder.decode("") + position + StringDecoder.decode("") + parent.childCount)
      val params = view.layoutParams as RecyclerView.LayoutParams
      val itemCount = parent.adapter!!.itemCount
      view.post {
         applyOffset(this, parent, view, position, params, itemCount, outRect, state)
      }
   }

   /**
    * Position 0 is checked first, so a single-item list gets only the left margin; middle items
    * are zeroed because a recycled view may still carry an end margin.
    */
   private fun applyOffset(decoration :HorizontalDecoration, parent : RecyclerView, v : View, position : Int, lp : RecyclerView.LayoutParams, itemCount : Int, outRect : Rect, state: RecyclerView.State) {
      val fixOffset = decoration.getCachedOffset(parent, v)
      decoration.centerOffset = fixOffset

      when (position) {
         0 -> lp.setMargins(fixOffset, 0, 0, 0)
         itemCount - 1 -> lp.setMargins(0, 0, fixOffset, 0)
         else -> lp.setMargins(0, 0, 0, 0)
      }

      v.layoutParams = lp
      super.getItemOffsets(outRect, v, parent, state)
   }

   private fun getCachedOffset(rv: RecyclerView, child: View): Int {
      // Recomputed only while the cached value is not positive; once it is set, later size changes
      // keep the first value.
      if (centerOffset <= 0) {
         centerOffset = calculateCenterOffset(rv, child)
      }
      return centerOffset
   }

   fun calculateCenterOffset(rv: RecyclerView, child: View): Int {
      val rightWidth = if (rv.width != 0) rv.width else rv.measuredWidth
      child.measuredWidth
      val childWidth = child.width
      // Half the list width minus half the child width: a 1080px list and a 300px child give 390,
      // which centres that child at the list end.
      return rightWidth / 2 - childWidth / 2
   }

}
