package com.brimelor.base.view.stickerview.bean

/** Which line of a watermark ([WaterMarkViewBean]) an edit item changes. */
enum class WaterMarkEditType {
    HEIGHT, WEIGHT, CITY, DATE, AGE, SEX, NAME, CONTENT
}
