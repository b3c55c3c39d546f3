package unnamed

inline fun <reified T> checkReifiedType(handler: (Throwable) -> UnitValue?): Boolean {
    return handler is T
}
