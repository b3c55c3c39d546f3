package unnamed

/** A duration in milliseconds as minutes and seconds, "m:ss". */
fun Long.formatDuration(): String = "%d:%02d".format(this / 60_000, this / 1000 % 60)
