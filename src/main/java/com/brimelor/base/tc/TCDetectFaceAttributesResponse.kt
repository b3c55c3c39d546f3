/*
 * Outer envelope whose single Response field holds the detailed face attribute result.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

@Keep
data class TCDetectFaceAttributesResponse(val Response: TCDetectFaceAttributesChildResponse)
