package com.brimelor.base.view.stickerview.bean

/** The kind of watermark a sticker shows. */
enum class WaterMarkType {
    RECORD
}
