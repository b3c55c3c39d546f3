/*
 * Shows a two-column, paged grid of materials for one category or subject, reports page, exposure
 * and click events, and sends taps to detail or feature screens. `loadData` and pull-to-refresh go
 * through `refreshData`, which resets `page` to 1 and calls `loadPage`. `loadPage` asks
 * `WallpaperRepository` for the page by subject id or by category. The repository answers through
 * the `MaterialView` callbacks `execHomeItemList` or `onRequestFailed`, which replace or append
 * adapter data and advance `page` only after a full page. The `with...` builders must run before
 * the fragment is initialized, because `scene`, `showHeader` and `category` are read by the lazy
 * adapter, `initOnce` and `loadPage`. Grid taps and banner taps share `execOperationBannerClk` for
 * redirect entries, and other taps go to `openDetail`.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.brimelor.base.helper.ListDataHelper
import com.brimelor.base.message.ModelCateSwitchMessage
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.bean.EmptyMultiItemBean
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.age_change.AgeChangeExecAct
import com.dalritro.pipi.wallpaper.functions.dual_face_change.detail.DualFaceDetailActivity
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangeDetailAct
import com.dalritro.pipi.wallpaper.functions.img2video.page.I2VListActivity
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.list.LastNameAvatarListActivity
import com.dalritro.pipi.wallpaper.functions.portrait_driver.PortraitDriverAct
import com.dalritro.pipi.wallpaper.home.ItemExposureOnScrollListener
import com.dalritro.pipi.wallpaper.home.adapter.EffectListAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HomeBannerAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import com.dalritro.pipi.wallpaper.home.bean.RedirectInfo
import com.dalritro.pipi.wallpaper.home.subject.EffectsSubjectListAct
import kotlinx.android.synthetic.main.fragment_home_item_list.*
import org.greenrobot.eventbus.EventBus
import unnamed.AppStateManager
import unnamed.DeviceConfig
import unnamed.EventTracker2
import unnamed.ExecutableItem
import com.airbnb.lottie.LottieCompositionFactory as LottieLoader
import unnamed.MaterialView
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.WallpaperRepository
import unnamed.isEmptyString

/**
 * Implements `MaterialView` so that the repository, which is built with `this`, can deliver list
 * and banner results back to the fragment.
 */
class HomeItemFragment : BaseFragment(), MaterialView {

    /**
     * When this is null, `loadPage` requests nothing outside the subject scene, and
     * `buildMaterialList` falls back to an empty `CategoryBean`.
     */
    private var category: CategoryBean? = null

    /**
     * The adapter is lazy, so it takes the value of `scene` at its first access; a later
     * `withScene` call never reaches it.
     */
    private val adapter by lazy { EffectListAdapter(requireActivity(), scene) }
    private val homePresenter by lazy { WallpaperRepository(this) }
    /**
     * One-based number of the next page to request. `refreshData` resets it, and
     * `execHomeItemList` increments it only after a full page arrives.
     */
    private var page = 1
    /**
     * The same 26 sets the request size, the full-page test in `execHomeItemList` and the
     * load-more preload threshold in `initOnce`.
     */
    private val pageSize = 26
    /**
     * Reset before the first page is converted, so nothing it holds carries over from an earlier
     * load into a refreshed list.
     */
    private val listDataHelper = ListDataHelper()
    
    /**
     * Read only in the `SUBJECT_LIST` scene; a null id is sent to the repository as an empty
     * string.
     */
    private var subjectId: String? = null

    /**
     * The builder methods return `this` so that configuration can be chained before the fragment
     * is attached.
     */
    fun withCategory(category: CategoryBean?): HomeItemFragment {
        this.category = category
        return this
    }
    
    fun withSubjectId(id: String): HomeItemFragment {
        this.subjectId = id
        return this
    }

    fun withShowHeader(show: Boolean): HomeItemFragment {
        this.showHeader = show
        return this
    }

    /**
     * Only replaces the category. No reload happens until `refreshData` runs again.
     */
    fun setCategory(category: CategoryBean?) {
        this.category = category
    }

    fun getCategory() = category

    fun withScene(scene: FunctionScene): HomeItemFragment {
        this.scene = scene
        return this
    }

    /**
     * Decides which rows count for exposure reporting. Only `MaterialBean` rows with `itemType` 0
     * are eligible, keyed by `videoNo`, and a null `videoNo` becomes an empty key. Placeholder
     * rows from `createListItem` fail the cast and return `false`.
     */
    private val itemExposureOnScrollListener = object : ItemExposureOnScrollListener<String>() {
        override fun getExposureInfo(position: Int): Pair<Boolean, String?> {
            val item = adapter.getItemOrNull(position) as? MaterialBean ?: return Pair(false, null)
            val key = item.videoNo ?: ""
            return Pair(item.itemType == 0, key)
        }

        // Looks the row up again by position at report time and returns quietly if it is no longer
        // a `MaterialBean`.
        override fun onItemExposed(position: Int, key: String) {
            val item = adapter.getItemOrNull(position) as? MaterialBean ?: return
            
            trackPage(
                StringDecoder.decode(""),
                modelCode = StringDecoder.decode(""),
                videoNo = item.videoNo ?: "",
                modelName = item.name ?: "",
                faceType = item.faceType
            )
        }

        // Counts only the adapter's data list, not the banner header view.
        override fun getDataCount(): Int {
            return adapter.data.size
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_item_list

    /**
     * The callback can arrive after the view is gone, hence the guard. Both the refresh and the
     * load-more spinners are stopped, and `page` is left as it was, so the next refresh or
     * load-more asks for the same page again.
     */
    override fun onRequestFailed(code: Int) {
        if (view == null) return
        srlHomeTab.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * Page 1 replaces the whole list and ends the pull-to-refresh. Any later page is appended. The
     * view guard protects the synthetic view references.
     */
    override fun execHomeItemList(materials: List<ExecutableItem>) {
        if (view == null) return

        if (page == 1) {
            listDataHelper.reset()
            srlHomeTab.finishRefresh()
            adapter.setList(listDataHelper.convert(materials) { type -> createListItem(type) })
        } else {
            adapter.addData(listDataHelper.convert(materials) { type ->
                createListItem(
                    type
                )
            })
        }

        // The test uses the raw `materials` count, not the converted list, which may hold extra
        // slots. For example, 26 results mean more may exist, so load-more stays enabled and
        // `page` goes from 1 to 2. Ten results call `loadMoreEnd` and leave `page` unchanged.
        if (materials.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
        
        // Schedules a new exposure pass, because new rows may already be on screen without any
        // scroll happening.
        itemExposureOnScrollListener.scheduleRefresh(listHomeTab)
    }

    /**
     * The scene picks the adapter mode, the request variant in `loadPage`, the banner code and the
     * tracking function code.
     */
    private var scene: FunctionScene = FunctionScene.VIDEO_FACE_CHANGE // 默认为视频换脸

    override fun initViews() {
        super.initViews()
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))
        // Two columns. The scroll listener below casts back to `GridLayoutManager`, so it depends
        // on this choice.
        val layoutManager = GridLayoutManager(context, 2)
        listHomeTab.layoutManager = layoutManager
        listHomeTab.adapter = adapter
    }

    /**
     * Read once in `initOnce`. When it is `false`, the banner fields stay null and every use of
     * them below is null-safe.
     */
    private var showHeader: Boolean = false
    private var bannerRecycler: RecyclerView? = null
    private var bannerAdapter: HomeBannerAdapter? = null

    /**
     * Reports the page-view event once the events are wired, then schedules an exposure pass for
     * rows that are already visible.
     */
    override fun initEvents() {
        super.initEvents()
        
        EventTracker2.report(
            eventName = StringDecoder.decode(""),
            tracker = EventTracker2.buildEvent(
                pageName = StringDecoder.decode(""),
                originModule = StringDecoder.decode(""),
                modelCode = StringDecoder.decode(""),
                categoryName = category?.categoryName ?: "",
                userGenderStatus = AppStateManager.getGender().code,
                functionCode = SceneMapper.getFunctionCode(scene),
                isRefresh = StringDecoder.decode(if (AppStateManager.getLaunchCount() == 1) "" else "")
            )
        )

        // The report above does not need the view; the exposure pass does, so it stops when there
        // is no view or list.
        if (view == null) return
        listHomeTab ?: return
        itemExposureOnScrollListener.scheduleRefresh(listHomeTab)
    }

    /**
     * Shared click and exposure reporter. Parameters that are not passed use decoded defaults or
     * empty values, and `faceType` uses -1.
     */
    private fun trackPage(
        actionName: String,
        originModule: String = StringDecoder.decode(""),
        modelCode: String = StringDecoder.decode(""),
        videoNo: String = "",
        categoryName: String = "",
        modelName: String = "",
        faceType: Int = -1
    ) {
        // 未指定分类名时使用当前分类的名称
        val type = categoryName.ifEmpty { getCategory()?.categoryName ?: "" }
        
        // The user gender and the function code for the current scene are read at call time, so
        // they follow the current app state rather than any cached value.
        EventTracker2.report(
            eventName = StringDecoder.decode(""),
            tracker = EventTracker2.buildEvent(
                pageName = StringDecoder.decode(""),
                originModule = originModule,
                actionName = actionName,
                modelCode = modelCode,
                categoryName = type,
                userGenderStatus = AppStateManager.getGender().code,
                videoNo = videoNo,
                functionCode = SceneMapper.getFunctionCode(scene),
                modelName = modelName,
                faceType = faceType
            )
        )
    }

    /**
     * The listeners are attached here, after `initViews` has set the adapter and layout manager
     * that they use.
     */
    override fun initListeners() {
        super.initListeners()

        // Pull-to-refresh takes the same path as the first load, restarting at page 1.
        srlHomeTab.setOnRefreshListener { refreshData() }

        // Only `MaterialBean` rows with `itemType` 0 react, so placeholder rows are ignored.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position) as? MaterialBean ?: return@setOnItemClickListener
            
            // 处理跳转链接
            if (item.itemType == 0) {
                // A material that carries redirect info acts like a banner. Its first entry is
                // dispatched, and both the click report and `openDetail` are skipped.
                item.redirectInfo?.firstOrNull()?.let {
                    execOperationBannerClk(it)
                    return@setOnItemClickListener
                }

                trackPage(
                    StringDecoder.decode(""),
                    modelCode = StringDecoder.decode(""),
                    videoNo = item.videoNo ?: "",
                    modelName = item.name ?: "",
                    faceType = item.faceType
                )

                // 专题列表根据 modelCode 判断场景，且只展示点击的素材
                val finalScene: FunctionScene
                // When `true`, the detail screen receives every plain material in the list. When
                // `false`, it receives only the tapped one.
                val appendGroup: Boolean
                // Subject lists can mix materials of different features, so the scene comes from
                // each item's `modelCode`. Any code that is not matched becomes `UNKNOWN`, which
                // `openDetail` does not open.
                if (scene == FunctionScene.SUBJECT_LIST) {
                     finalScene = when (item.modelCode) {
                         StringDecoder.decode("") -> FunctionScene.LAST_NAME_AVATAR
                         StringDecoder.decode("") -> FunctionScene.IMG_FACE_CHANGE
                         StringDecoder.decode("") -> FunctionScene.VIDEO_FACE_CHANGE
                         else -> FunctionScene.UNKNOWN
                     }
                     appendGroup = false
                } else {
                    finalScene = scene
                    appendGroup = true
                }

                openDetail(item, finalScene, appendGroup)
            }
        }

        // Load-more calls `loadPage` with `page`, which `execHomeItemList` has already advanced
        // after the last full page.
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage() }

        listHomeTab.addOnScrollListener(itemExposureOnScrollListener)
        
        // Runs only when a scroll settles, which keeps reporting to one event per gesture rather
        // than one per frame.
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动时上报
                    trackPage("", modelCode = StringDecoder.decode(""))
                    
                    // 检查是否滑动到底部，若是且没有更多数据则上报
                    val layoutManager = listHomeTab.layoutManager as GridLayoutManager
                    
                    // The last row must be completely visible to count as the bottom. For example,
                    // with 30 adapter rows, position 29 has to be fully shown.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    
                    if (lastVisibleItemPosition == totalItemCount - 1) {
                        // The no-more event is sent only once load-more has reached `End`, meaning
                        // the last response was shorter than `pageSize`.
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            // 无更多数据
                            EventTracker2.report(
                                eventName = StringDecoder.decode(""),
                                tracker = EventTracker2.buildEvent(
                                    pageName = StringDecoder.decode(""),
                                    originModule = StringDecoder.decode(""),
                                    actionName = StringDecoder.decode(""),
                                    modelCode = StringDecoder.decode(""),
                                    categoryName = getCategory()?.categoryName ?: "",
                                    userGenderStatus = AppStateManager.getGender().code,
                                    functionCode = SceneMapper.getFunctionCode(scene)
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Dispatches one redirect entry by `tapType`. A null entry, a null type or a type outside 1 to
     * 4 does nothing.
     */
    private fun execOperationBannerClk(redirect: RedirectInfo?) {
        if (redirect == null) return
        val type = redirect.tapType ?: return
        when (type) {
            1 -> { // Switch Category
                // Only the two listed model codes post a category-switch message on the event bus;
                // any other code is ignored.
                if (redirect.modelCode in listOf(StringDecoder.decode(""), StringDecoder.decode(""))) {
                     EventBus.getDefault().post(
                         ModelCateSwitchMessage(
                             redirect.modelCode,
                             redirect.categoryCode
                         )
                     )
                }
            }
            2 -> { // Open Subject
                val id = redirect.tapId
                // A subject is opened only when it has a non-empty `tapId`.
                if (!isEmptyString(id)) {
                    EffectsSubjectListAct.start(requireContext(), id, redirect.detailUrl)
                }
            }
            3 -> { // Open Detail
               val materialId = redirect.materialId
                // The material is fetched by id first, and the detail screen opens from the
                // callback rather than right away.
                if (!isEmptyString(materialId)) {
                    // 先查询素材
                    homePresenter.loadMaterial(materialId) { material ->
                        val modelCode = material.modelCode
                        // Only two model codes map to a known scene. Anything else becomes
                        // `UNKNOWN`, so `openDetail` opens nothing.
                        val sceneToUse = when (modelCode) {
                            StringDecoder.decode("") -> FunctionScene.VIDEO_FACE_CHANGE
                            StringDecoder.decode("") -> FunctionScene.IMG_FACE_CHANGE
                            else -> FunctionScene.UNKNOWN
                        }
                        
                        // 跳转时不传递剩余的素材列表，让 Detail 页面只展示点击的这一个
                        openDetail(material, sceneToUse, false)
                    }
                }
            }
            4 -> { // Special Function
                // The first branch whose decoded code equals `specialType` runs. A null or
                // unmatched `specialType` does nothing.
                when (redirect.specialType) {
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                        HairChangeDetailAct.start(requireContext(), PageTag(StringDecoder.decode("")))
                    }
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                         // This branch switches the home category through the event bus instead of
                         // starting a new screen.
                         EventBus.getDefault().post(
                             ModelCateSwitchMessage(
                                 StringDecoder.decode(""),
                                 StringDecoder.decode("")
                             )
                         )
                    }
                    StringDecoder.decode("") -> {
                        AgeChangeDetailAct.start(requireContext(), AgeChangeExecAct.Type.CHANGE_TO_YOUNG)
                    }
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                        AgeChangeDetailAct.start(requireContext(), AgeChangeExecAct.Type.CHANGE_TO_OLD)
                    }
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                        PortraitDriverAct.Launcher.launch(requireContext())
                    }
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                        I2VListActivity.start(requireContext())
                    }
                    StringDecoder.decode("") -> {
                        trackPage(
                            StringDecoder.decode(""),
                            modelCode = StringDecoder.decode(""),
                            categoryName = StringDecoder.decode("")
                        )
                        LastNameAvatarListActivity.Launcher.launch(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Runs once, so the header is not added again when the view is recreated.
     */
    override fun initOnce() {
        super.initOnce()
        // 设置预加载阈值
        adapter.loadMoreModule.preLoadNumber = pageSize
        setupHeader()
    }

    /**
     * Does nothing unless `withShowHeader(true)` was called before initialization.
     */
    private fun setupHeader() {
        if (!showHeader) return
        // The list's parent is passed only so the header gets layout params; `attachToRoot` is
        // `false` because the adapter adds the header itself.
        val inflater = LayoutInflater.from(requireContext())
        val parent = listHomeTab.parent as? ViewGroup
        // Inflate the header layout
        val header = inflater.inflate(R.layout.layout_home_header, parent, false)
        
        bannerRecycler = header.findViewById(R.id.rvTopBanner)
        bannerRecycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bannerAdapter = HomeBannerAdapter()
        bannerRecycler!!.adapter = bannerAdapter
        
        // Handle Banner Click
        bannerAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? HomeBannerBean ?: return@setOnItemClickListener
            // A banner uses only its first redirect entry, and the same dispatcher handles grid
            // items that carry a redirect.
            execOperationBannerClk(item.redirectInfo?.firstOrNull())
        }

        // Index 0 places the banner header above all grid rows.
        adapter.addHeaderView(header, 0)
    }

    /**
     * Builds asset paths from a base path plus a gender-specific segment, then loads the
     * composition asynchronously.
     */
    private fun playGenderAnimation(lottieView: LottieAnimationView) {
        val basePath = StringDecoder.decode("") +
                if (AppStateManager.getGender() == GenderEnum.BOY) StringDecoder.decode("") else StringDecoder.decode("")
        val jsonPath = basePath + StringDecoder.decode("")
        val imagesFolder = basePath + StringDecoder.decode("")
        LottieLoader.fromAsset(requireContext(), jsonPath).addListener { composition ->
            lottieView.setImageAssetsFolder(imagesFolder)
            lottieView.setComposition(composition)
            lottieView.repeatCount = -1
            lottieView.progress = 0f
            lottieView.playAnimation()
        }
    }

    /**
     * The strip is shown only when the header is enabled and the list is non-empty. Otherwise it
     * is hidden, and the list is still handed to the adapter in both cases.
     */
    override fun execHomeBannerList(banners: List<HomeBannerBean>?) {
        if (showHeader && !banners.isNullOrEmpty()) {
            bannerRecycler?.visibility = View.VISIBLE
            bannerAdapter?.setList(banners)
        } else {
            bannerRecycler?.visibility = View.GONE
            bannerAdapter?.setList(banners)
        }
    }

    /**
     * The first load uses the same path as pull-to-refresh.
     */
    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        // Exposure records are cleared so that rows seen before the refresh can be reported again.
        itemExposureOnScrollListener.clearExposedItems()
        page = 1
        loadPage()
        if (showHeader) {
            // Banners are loaded only when a header exists to show them, and they use the scene
            // code from `getSceneCode`.
            homePresenter.loadBanners(getSceneCode())
        }
    }

    private fun loadPage() {
        // Subject pages are requested by subject id and do not need a category.
        if (scene == FunctionScene.SUBJECT_LIST) {
            homePresenter.loadMaterialPage(subjectId ?: "", page, pageSize)
            return
        }

        val category = category ?: return
        
        // Only the two face-change scenes set `isPager` to `true`.
        val isPager = scene == FunctionScene.VIDEO_FACE_CHANGE || scene == FunctionScene.IMG_FACE_CHANGE
        homePresenter.loadMaterialsByCategory(category, page, pageSize, isPager)
    }

    /**
     * Scenes other than the two face-change ones get an empty code.
     */
    private fun getSceneCode(): String {
        return when (scene) {
            FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("")
            FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Builds an empty placeholder item for each slot type given by `ListDataHelper`: 1 for a fixed
     * ad, 2 for an N21 ad and 0 otherwise. Placeholders are not `MaterialBean`, so clicks and
     * exposure checks skip them.
     */
    private fun createListItem(type: ListDataHelper.ListAdType): ExecutableItem {
        return when (type) {
            ListDataHelper.ListAdType.FIXED_AD -> {
                EmptyMultiItemBean(1)
            }
            ListDataHelper.ListAdType.N21_AD -> {
                EmptyMultiItemBean(2)
            }
            else -> {
                EmptyMultiItemBean(0)
            }
        }
    }

    /**
     * The material list is built before the scene check, so the click flag is set and cleared even
     * for `LAST_NAME_AVATAR`, which opens its list screen without it.
     */
    private fun openDetail(materialBean: MaterialBean, sceneToUse: FunctionScene, appendGroup: Boolean = true) {
        val materialList = buildMaterialList(materialBean, appendGroup)
        
        if (sceneToUse == FunctionScene.LAST_NAME_AVATAR) {
             LastNameAvatarListActivity.Launcher.launch(requireContext())
             return
        }

        // Dual-face materials open a separate detail screen, and every other material opens
        // `EffectsDetailAct`. Both get the same list and scene parameters.
        if (sceneToUse == FunctionScene.IMG_FACE_CHANGE || sceneToUse == FunctionScene.VIDEO_FACE_CHANGE || sceneToUse == FunctionScene.PORTRAIT_DRIVER) {
             val context = context ?: return
             if (materialBean.isDualFaceType) {
                 DualFaceDetailActivity.start(context, materialList, EffectsDetailAct.Params(sceneToUse))
             } else {
                 EffectsDetailAct.start(context, materialList, EffectsDetailAct.Params(sceneToUse))
             }
        } else if (DeviceConfig.isOffline()) {
             ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    private fun buildMaterialList(bean: MaterialBean, appendGroup: Boolean = true): MaterialListBean {
        // `isClick` is set for a moment so that `indexOfFirst` can locate the tapped bean in the
        // filtered group, and it is cleared again below.
        bean.isClick = true
        val categoryBean = category ?: CategoryBean()
        val group = if (appendGroup) {
            arrayListOf<MaterialBean>().apply {
                addAll(adapter.data
                    .filter {
                        // Keeps only plain materials: `itemType` 0, a real `MaterialBean` and no
                        // redirect. For example, with data [A, placeholder, B with a redirect, C]
                        // and C tapped, the group is [A, C] and the click index is 1.
                        it.itemType == 0 && it is MaterialBean && it.redirectInfo.isNullOrEmpty()
                    }
                    .map { it as MaterialBean })
            }
        } else {
            arrayListOf(bean)
        }
        // This is -1 if no bean in the group has the flag set.
        val clickIndex = group.indexOfFirst { it.isClick }
        bean.isClick = false
        return MaterialListBean(categoryBean, group, clickIndex)
    }
}
