package com.dalritro.pipi.wallpaper.vip

/** Where a payment failed; only an unknown failure is told apart so far. */
enum class PayFailScene { UNKNOWN }
