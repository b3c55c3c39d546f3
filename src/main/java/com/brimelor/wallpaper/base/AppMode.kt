package com.brimelor.wallpaper.base

/** How the app earns: by ads (IAA) or by in-app purchases (IAP). */
enum class AppMode {
    IAA,
    IAP
}
