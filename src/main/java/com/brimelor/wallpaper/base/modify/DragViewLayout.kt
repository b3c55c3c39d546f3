/*
 * A RelativeLayout that lives in its own window and follows the finger. addToWindow creates the
 * window parameters and adds the view, and it must run before any touch moves the view, because
 * later steps dereference floatLayoutParams with !!. dispatchTouchEvent records the touch point on
 * down and moves the window on every move. When a gesture passed the touch slop, release animates
 * the view to a side edge and turns the up event into a cancel.
 */
package com.brimelor.wallpaper.base.modify

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.RelativeLayout
import kotlin.math.abs
import unnamed.StringDecoder

open class DragViewLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
  var mLastX = 0
  var mLastY = 0
  private var mRawX = 0f
  private var mRawY = 0f
  var yInView = 0f
  private var mXInView = 0f
  var mWidth = 0
  var mHeight = 0
  var mScreenHeight = 0
  var mScreenWidth = 0
  var isDrag = false
  var mTouchSlop = 0
  var floatLayoutParams: WindowManager.LayoutParams? = null
  var mWindowManager: WindowManager

  init {
    mScreenWidth = context.resources.displayMetrics.widthPixels
    mScreenHeight = context.resources.displayMetrics.heightPixels
    mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    mWindowManager = this.context.getSystemService(StringDecoder.decode("")) as WindowManager
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        mLastX = event.rawX.toInt()
        mLastY = event.rawY.toInt()
        // Finger offset inside the view, kept so the view's corner stays the same distance from
        // the finger while dragging.
        yInView = event.y
        mXInView = event.x
        mRawX = event.rawX
        mRawY = event.rawY
      }

      MotionEvent.ACTION_MOVE -> {
        val dx = event.rawX.toInt() - mLastX
        val dy = event.rawY.toInt() - mLastY
        // Only marks the gesture as a drag; the window moves on every move event even below the
        // slop. With a slop of 8, a 10 px step sets isDrag.
        if (abs(dx) > mTouchSlop || abs(dy) > mTouchSlop) {
          isDrag = true
        }
        mRawX = event.rawX
        mRawY = event.rawY
        mLastX = event.rawX.toInt()
        mLastY = event.rawY.toInt()
        updatePosition(false)
      }

      MotionEvent.ACTION_UP -> {
        if (isDrag) {
          animateToEdge()
          isDrag = false
          // Children then receive a cancel instead of an up, so a drag does not also fire their
          // click.
          event.action = MotionEvent.ACTION_CANCEL
        }
      }
    }
    return super.dispatchTouchEvent(event)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  override fun onLayout(
    changed: Boolean,
    l: Int,
    t: Int,
    r: Int,
    b: Int
  ) {
    super.onLayout(changed, l, t, r, b)
    // Size is captured once, at the first layout that gives a nonzero width; later size changes
    // are not picked up.
    if (mWidth == 0) {
      mWidth = width
      mHeight = height
    }
  }

  private fun updatePosition(animate: Boolean) {
    // Finger position minus the in-view offset gives the window's corner: raw x 300 with offset 20
    // gives x 280.
    var x = (mRawX - mXInView).toInt()
    var y = (mRawY - yInView).toInt()
    if (animate) {
      x = if (isOnRightSide) mScreenWidth else 0
    }
    // Keeps the window vertically on screen: with screen height 2000 and view height 150, y is
    // held within 0..1850.
    if (y < 0) {
      y = 0
    }
    if (y > mScreenHeight - mHeight) {
      y = mScreenHeight - mHeight
    }
    floatLayoutParams!!.x = x
    floatLayoutParams!!.y = y
    mWindowManager.updateViewLayout(this, floatLayoutParams)
  }

  // Slides the view to the nearest horizontal screen edge
  private fun animateToEdge() {
    val animator: ValueAnimator
    // With screen width 1080, x 600 lies past 540 and animates to 1080 minus the view width; x 300
    // goes to 0.
    if (floatLayoutParams!!.x < mScreenWidth / 2) {
      animator = ValueAnimator.ofInt(floatLayoutParams!!.x, 0)
    } else {
      animator = ValueAnimator.ofInt(floatLayoutParams!!.x, mScreenWidth - mWidth)
    }
    animator.duration = 200
    animator.addUpdateListener { animation ->
      floatLayoutParams!!.x = (animation.animatedValue as Int)
      mWindowManager.updateViewLayout(this@DragViewLayout, floatLayoutParams)
    }
    animator.start()
  }

  val isOnRightSide: Boolean
    get() = mRawX > mScreenWidth / 2

  fun addToWindow() {
    // Gravity TOP|LEFT set below makes x and y offsets from the top-left corner, matching the raw
    // coordinates used in updatePosition. NOT_TOUCH_MODAL passes touches outside the view to
    // windows behind it, and NOT_FOCUSABLE keeps key input away from it.
    floatLayoutParams = WindowManager.LayoutParams(
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
      WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      PixelFormat.RGBA_8888
    )
    floatLayoutParams!!.gravity = Gravity.TOP or Gravity.LEFT
    floatLayoutParams!!.x = 0
    // Starts 40% down the screen, e.g. y 800 on a 2000 px tall display.
    floatLayoutParams!!.y = (mScreenHeight * 0.4).toInt()
    mWindowManager.addView(this, floatLayoutParams)
  }
}
