package com.brimelor.base.bean

/** The kind of material a bean describes, as [code] in the JSON the pay flow carries; the code names no kind yet. */
enum class BeanType(val code: Int)
