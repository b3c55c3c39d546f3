package unnamed

/**
 * The steps of a VIP page, run in order by [execute]: its data and events, its clicks, its background video, the
 * VIP state it watches and the products it asks for. A page overrides the steps it has.
 */
interface Executable {
    fun initData() {}
    fun initEvent() {}
    fun bindClicks() {}
    fun playBgVideo() {}
    fun scheduleShowPlayer() {}
    fun observeVipDate() {}
    fun postData() {}

    fun execute() {
        initData()
        initEvent()
        bindClicks()
        playBgVideo()
        scheduleShowPlayer()
        observeVipDate()
        postData()
    }
}
