package unnamed

/** The base of the watermark classes that are never made themselves. */
open class WaterMarkBaseClass
