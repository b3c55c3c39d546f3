/*
 * Reports a failed copy by calling callBack.onFailure with null.
 */
package com.luck.picture.lib

import java.io.File
import unnamed.ResultCallback4

class CopyFailureAction(
    val callBack: ResultCallback4<File, Any>
) : () -> Unit {
    override fun invoke() {
        callBack.onFailure(null);
    }
}
