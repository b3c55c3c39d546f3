/* Stand-in for drake BRV (not served): which way a divider runs. */
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
