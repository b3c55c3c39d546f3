package com.pridario.show.mixvideo.adapter

/** The mix video materials' grid: the same adapter as the other flavour's mix video tab. */
typealias MixVideoImgListAdapter = com.oblato.photo.nature.OblaToMixVideoImgListAdapter
