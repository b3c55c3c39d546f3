/*
 * Hands the copied destination file to callBack.onSuccess when invoked.
 */
package com.luck.picture.lib

import java.io.File
import unnamed.ResultCallback4

class CopySuccessAction(
    val callBack: ResultCallback4<File, Any>,
    val destFile: File,

    ) : () -> Unit {
    override fun invoke() {
        callBack.onSuccess(destFile)
    }
}
