package com.dalritro.pipi.wallpaper.home.bean

/** A group of tags on the home page, as a tag group view shows it; its views read none of its fields. */
class TagGroupBean
