package com.brimelor.base.message

import androidx.annotation.Keep

/** The image picker was closed without a pick: the main page may show its ad for it. */
@Keep
class CloseImgSelectMessage
