package unnamed

object StringHolder {
    object SharedStrings {
        private val stringValue01 = StringDecoder.decode("")
        @JvmField
        val stringValue02 = StringDecoder.decode("")
        @JvmField
        val stringValue03 = StringDecoder.decode("")
    }

    /**
     * Each field runs StringDecoder.decode in declaration order while this object initializes, so
     * a decoder failure stops the whole table from loading.
     */
    object StringTable {
        private val stringValue01 = StringDecoder.decode("")
        @JvmField
        val stringValue02 = StringDecoder.decode("")
        @JvmField
        val stringValue03 = StringDecoder.decode("")
        @JvmField
        val stringValue04 = StringDecoder.decode("")
        @JvmField
        val stringValue05 = StringDecoder.decode("")
        @JvmField
        val stringValue06 = StringDecoder.decode("")
        @JvmField
        val stringValue07 = StringDecoder.decode("")
        @JvmField
        val stringValue08 = StringDecoder.decode("")
        @JvmField
        val stringValue09 = StringDecoder.decode("")
        @JvmField
        val stringValue10 = StringDecoder.decode("")
        @JvmField
        val stringValue11 = StringDecoder.decode("")
        @JvmField
        val stringValue12 = StringDecoder.decode("")
        @JvmField
        val stringValue13 = StringDecoder.decode("")
        @JvmField
        val stringValue14 = StringDecoder.decode("")
    }
}
