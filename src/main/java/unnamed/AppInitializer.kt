package unnamed

/** The launcher's preparation once the app may start: the ad layer starts loading ahead. */
object AppInitializer {
    fun init() {
        AdPreloader.getInstance().start()
    }
}
