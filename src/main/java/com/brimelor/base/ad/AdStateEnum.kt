package com.brimelor.base.ad

/** Where an AdController is in its load and show. */
enum class AdStateEnum { INITIAL, LOADED, LOAD_FAILED, TIMEOUT, SHOWED, SHOW_FAILED, CLOSE, FINISH }
