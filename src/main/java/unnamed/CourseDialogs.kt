/*
 * Picks a tutorial CourseType for the current device ROM and shows it in a popup. Each public show
 * method either passes a fixed type or walks a when chain of RomUtils checks, where the first
 * matching branch wins. It then hands the type to showCourseDialog, which builds the popup with a
 * CourseVideoDialog as content. showPermissionCourse is the one path that can end without a
 * dialog: when no ROM check matches, it only logs and toasts. The object keeps no state of its own
 * between calls.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.RomUtils
import com.brimelor.wallpaper.base.CourseType
import com.brimelor.wallpaper.base.CourseVideoDialog
import com.brimelor.wallpaper.base.constants.Tag

object CourseDialogs {

    /**
     * Computed on every read, so the ROM checks run again each time. Null means no branch matched,
     * unlike the show methods below, which fall back to an _HW type.
     */
    private val permissionCourseType: CourseType?
        get() = when {
            RomUtils.isHuawei() -> CourseType.PERMISSION_FOR_DECORATE_HW
            // Compares a decoded string with the ROM name from RomUtils. Because isHuawei is
            // tested first, a device matching both branches gets the _HW type.
            StringDecoder.decode("") == RomUtils.getRomInfo().name -> CourseType.PERMISSION_FOR_DECORATE_HONOR
            RomUtils.isOppo() -> CourseType.PERMISSION_FOR_DECORATE_OPPO
            RomUtils.isVivo() -> CourseType.PERMISSION_FOR_DECORATE_VIVO
            RomUtils.isXiaomi() -> CourseType.PERMISSION_FOR_DECORATE_XM
            else -> null
        }

    /**
     * Every popup is built here: cancelable is false and devInfo passes through unchanged, so
     * callers differ only in the CourseType they choose.
     */
    private fun showCourseDialog(context: Context, type: CourseType, devInfo: Boolean) {
        PopupBuilder.Builder(context)
            .cancelable(false)
            .devInfo(devInfo)
            .content(CourseVideoDialog(context, type))
            .show()
    }

    fun showThemeCourse(context: Context, devInfo: Boolean = false) {
        showCourseDialog(context, CourseType.THEME, devInfo)
    }

    fun showPushWidget(context: Context, devInfo: Boolean = false) {
        // There are only two outcomes. Any ROM that isVivo does not match, including unknown ones,
        // gets PUSH_WIDGET_FOR_XM.
        val type = if (RomUtils.isVivo()) {
            CourseType.PUSH_WIDGET_FOR_VIVO
        } else {
            CourseType.PUSH_WIDGET_FOR_XM
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showNewSuperWidget(context: Context, devInfo: Boolean = false) {
        // A ROM matching none of the four checks falls to NEW_SUPER_WIDGET_FOR_HW, the same type
        // as the first branch. showNewWidget, showNewBluetooth and showFloat follow this pattern
        // with their own types.
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_SUPER_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_SUPER_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_SUPER_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_SUPER_WIDGET_FOR_XM
            else -> CourseType.NEW_SUPER_WIDGET_FOR_HW
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showNewWidget(context: Context, devInfo: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_WIDGET_FOR_XM
            else -> CourseType.NEW_WIDGET_FOR_HW
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showNewBluetooth(context: Context, devInfo: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_BLUETOOTH_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_BLUETOOTH_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_BLUETOOTH_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_BLUETOOTH_FOR_XM
            else -> CourseType.NEW_BLUETOOTH_FOR_HW
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showAccessible(context: Context, devInfo: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.ACCESSIBLE_FOR_HW
            // Uses the same decoded-name comparison as permissionCourseType. It sits after
            // isHuawei, so branch order decides which type wins.
            StringDecoder.decode("") == RomUtils.getRomInfo().name -> CourseType.ACCESSIBLE_FOR_HONOR
            RomUtils.isOppo() -> CourseType.ACCESSIBLE_FOR_OPPO
            RomUtils.isVivo() -> CourseType.ACCESSIBLE_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.ACCESSIBLE_FOR_XM
            else -> CourseType.ACCESSIBLE_FOR_HW
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showWidget(context: Context, devInfo: Boolean = false) {
        // The fallback here is the generic WIDGET type rather than one tied to a vendor check.
        val type = if (RomUtils.isVivo()) {
            CourseType.WIDGET_FOR_VIVO
        } else {
            CourseType.WIDGET
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showCustomIcon(context: Context, devInfo: Boolean = false) {
        showCourseDialog(context, CourseType.CUSTOM_ICON, devInfo)
    }

    fun showPermissionCourse(context: Context, devInfo: Boolean = false) {
        val type = permissionCourseType
        // With no matching ROM the user gets only a message and no popup, so callers cannot count
        // on a dialog appearing.
        if (type == null) {
            Tag.logAndToast(StringDecoder.decode(""))
            return
        }
        // The logged text is the decoded prefix followed by the chosen type's url, and it is sent
        // before the dialog opens.
        Tag.logAndToast(StringDecoder.decode("") + type.url)
        showCourseDialog(context, type, devInfo)
    }

    fun showMulticlassWallpaper(context: Context, devInfo: Boolean = false) {
        showCourseDialog(context, CourseType.MULTICLASS_WALLPAPER, devInfo)
    }

    fun showTextLock(context: Context, devInfo: Boolean = false) {
        showCourseDialog(context, CourseType.TEXT_LOCK, devInfo)
    }

    fun showFloat(context: Context, devInfo: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.FLOAT_FOR_HW
            StringDecoder.decode("") == RomUtils.getRomInfo().name -> CourseType.FLOAT_FOR_HONOR
            RomUtils.isOppo() -> CourseType.FLOAT_FOR_OPPO
            RomUtils.isVivo() -> CourseType.FLOAT_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.FLOAT_FOR_XM
            else -> CourseType.FLOAT_FOR_HW
        }
        showCourseDialog(context, type, devInfo)
    }

    fun showAssorted(context: Context, devInfo: Boolean = false) {
        showCourseDialog(context, CourseType.ASSORTED, devInfo)
    }
}
