/*
 * Builds the main screen's bottom tabs as MainTabBean2 entries, each holding a title, a fragment
 * and selected and normal icons. A lazily created list starts with four default tabs, and
 * updateTabs can replace its contents from TabConfigBean entries. getTabs checks the agreement
 * state first and then the key from KeyProvider to choose between that shared list, a provider's
 * tabs and fixed sets built fresh on each call. setCurrentTabClass stores a class name that the
 * next findTabIndex call uses once and then clears.
 */
package com.dalritro.pipi.wallpaper.main

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.hair_change.HairChangePlaceholderFragment
import com.dalritro.pipi.wallpaper.functions.video_face_change.ChangeFaceFragment
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureHomeFragment
import com.dalritro.pipi.wallpaper.nature.NatureMainFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import unnamed.AppStateManager
import unnamed.KeyProvider
import unnamed.MainTabBean2
import unnamed.StringDecoder
import unnamed.TabHelperProvider

/**
 * 主 Tab 管理（Tab 配置与默认配置兜底）
 */
object MainTabHelper {

    val instance: MainTabHelper
        get() = this

    /**
     * Created on first access with the default tabs; getTabs hands out this same ArrayList, so
     * updateTabs changes it for every holder and callers' changes persist.
     */
    private val tabList = lazy { arrayListOf<MainTabBean2>().apply { addAll(buildDefaultTabs()) } }
    /**
     * One-shot selection hint: findTabIndex reads it and resets it.
     */
    private var currentTabClass = ""

    /**
     * 加载 nature Tab 配置。若找不到实现，则返回空列表。
     */
    private fun loadNatureTabs(): ArrayList<MainTabBean2> {
        // With no provider registered, the result is an empty list rather than null.
        val provider = TabHelperProvider.getNatureTabHelper() ?: return arrayListOf()
        return provider.getTabs()
    }

    /**
     * 通过路由获取 Fragment，兜底返回空白 Fragment。
     */
    private fun loadRouteFragment(): Fragment {
        val routeFragment = ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .navigation()
        // A null or non-Fragment navigation result falls back to a blank Fragment, so the tab
        // always has a page.
        return (routeFragment as? Fragment) ?: Fragment()
    }

    /**
     * Every call builds new fragment instances, in the order video face change, image face change,
     * hair style, mine.
     */
    private fun buildDefaultTabs(): List<MainTabBean2> {
        // 视频换脸
        val tabFaceUrl = MainTabBean2().apply {
            title = StringDecoder.decode("")
            fragment = ChangeFaceFragment().setScene(FunctionScene.VIDEO_FACE_CHANGE)
            selectedIcon = R.mipmap.ic_main_face_chagne_sel
            normalIcon = R.mipmap.ic_main_face_chagne_normal
        }
        // 图片换脸
        val tabImgFace = MainTabBean2().apply {
            title = StringDecoder.decode("")
            fragment = ChangeFaceFragment().setScene(FunctionScene.IMG_FACE_CHANGE)
            selectedIcon = R.mipmap.ic_main_img_face_chagne_sel
            normalIcon = R.mipmap.ic_main_img_face_chagne_normal
        }
        // 换发型
        val tabStyleDesign = MainTabBean2().apply {
            title = StringDecoder.decode("")
            fragment = HairChangePlaceholderFragment()
            selectedIcon = R.mipmap.ic_style_design
            normalIcon = R.mipmap.ic_style_design
        }
        // 我的
        val tabMine = MainTabBean2().apply {
            title = StringDecoder.decode("")
            fragment = MineFragment()
            selectedIcon = R.mipmap.ic_main_mine_sel
            normalIcon = R.mipmap.ic_main_mine_normal
        }

        return listOf(
            tabFaceUrl,
            tabImgFace,
            tabStyleDesign,
            tabMine
        )
    }

    private fun createTab(bean: TabConfigBean): MainTabBean2 {
        // Types 0 to 3 give the same four tabs as the defaults, titled from bean.name; any other
        // type gives a MainTabBean2 with none of these fields set here.
        return when (bean.type) {
            0 -> MainTabBean2().apply {
                title = bean.name
                fragment = ChangeFaceFragment().setScene(FunctionScene.VIDEO_FACE_CHANGE)
                selectedIcon = R.mipmap.ic_main_face_chagne_sel
                normalIcon = R.mipmap.ic_main_face_chagne_normal
            }

            1 -> MainTabBean2().apply {
                title = bean.name
                fragment = ChangeFaceFragment().setScene(FunctionScene.IMG_FACE_CHANGE)
                selectedIcon = R.mipmap.ic_main_img_face_chagne_sel
                normalIcon = R.mipmap.ic_main_img_face_chagne_normal
            }

            2 -> MainTabBean2().apply {
                title = bean.name
                fragment = HairChangePlaceholderFragment()
                selectedIcon = R.mipmap.ic_style_design
                normalIcon = R.mipmap.ic_style_design
            }

            3 -> MainTabBean2().apply {
                title = bean.name
                fragment = MineFragment()
                selectedIcon = R.mipmap.ic_main_mine_sel
                normalIcon = R.mipmap.ic_main_mine_normal
            }

            else -> MainTabBean2()
        }
    }

    private fun getTabListValue(): ArrayList<MainTabBean2> = tabList.value

    /**
     * 查找当前 Tab 索引，找不到时返回 0。
     */
    fun findTabIndex(list: List<MainTabBean2>): Int {
        // The hint is copied and cleared before searching, so a later call returns 0 unless
        // setCurrentTabClass runs again.
        val tempTabClassName = currentTabClass
        var selectedTabIndex = 0
        currentTabClass = ""

        // Matches on the fragment's fully qualified class name, and tabs with no fragment never
        // match; for tabs [A, B, C] and B's class name this gives 1.
        selectedTabIndex = list.indexOfFirst { it.fragment?.javaClass?.name == tempTabClassName }

        // indexOfFirst gives -1 when nothing matches, which becomes the first tab.
        return if (selectedTabIndex >= 0) selectedTabIndex else 0
    }

    fun updateTabs(list: List<TabConfigBean>) {
        // An empty config keeps the current tabs instead of leaving none.
        if (list.isEmpty()) return

        // Clears and refills the shared list in place, keeping config order; repeated types each
        // get their own fragment.
        getTabListValue().clear()
        getTabListValue().addAll(
            list.map { createTab(it) }
        )
    }

    fun setCurrentTabClass(className: String) {
        currentTabClass = className
    }

    /**
     * Branches are checked in order and the first match wins, so the key comparisons only matter
     * once the agreement has been accepted.
     */
    fun getTabs(): ArrayList<MainTabBean2> {
        return if (!AppStateManager.isAgreementAccepted()) {
            // Returns the shared list itself, with the defaults or whatever updateTabs last
            // loaded.
            getTabListValue()
        } else if (AppStateManager.isAgreementAccepted() && KeyProvider.getKey() == StringDecoder.decode("")) {
            // A fixed two-tab set, chosen when the key equals the decoded value compared above.
            arrayListOf(
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = NatureMainFragment()
                    selectedIcon = R.mipmap.ic_main_play_sel_nature
                    normalIcon = R.mipmap.ic_main_play_normal_nature
                },
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = NatureMineFragment()
                    selectedIcon = R.mipmap.ic_main_mine_sel_nature
                    normalIcon = R.mipmap.ic_main_mine_normal_nature
                }
            )
        } else if (AppStateManager.isAgreementAccepted() && KeyProvider.hasKey()) {
            // Tabs come from the registered provider, or an empty list when there is none.
            loadNatureTabs()
        } else if (AppStateManager.isAgreementAccepted()) {
            // A freshly built list, in the order home, routed page, optional blank tab, mine.
            val result = arrayListOf<MainTabBean2>()

            result += MainTabBean2().apply {
                title = StringDecoder.decode("")
                fragment = NatureHomeFragment()
                selectedIcon = R.mipmap.ic_nature_home_sel
                normalIcon = R.mipmap.ic_nature_home_normal
            }

            result += MainTabBean2().apply {
                title = StringDecoder.decode("")
                // Resolved through ARouter on every call, with a blank Fragment when routing gives
                // no Fragment.
                fragment = loadRouteFragment()
                selectedIcon = R.mipmap.nature_icon_main_tab_mix_1
                normalIcon = R.mipmap.nature_icon_main_tab_mix_0
            }

            // The third tab is added only when the key equals one of the decoded values compared
            // here.
            if (KeyProvider.getKey() == StringDecoder.decode("") || KeyProvider.getKey() == StringDecoder.decode("")) {
                result += MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    // This tab's page is a plain empty Fragment.
                    fragment = Fragment()
                    selectedIcon = R.mipmap.nature_icon_main_tab_mix_1
                    normalIcon = R.mipmap.nature_icon_main_tab_mix_0
                }
            }

            result += MainTabBean2().apply {
                title = StringDecoder.decode("")
                fragment = NatureMineFragment()
                selectedIcon = R.mipmap.ic_nature_mine_sel
                normalIcon = R.mipmap.ic_nature_mine_normal
            }

            result
        } else {
            // A fresh four-tab set with the same fragments and icons as buildDefaultTabs.
            arrayListOf(
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = ChangeFaceFragment().setScene(FunctionScene.VIDEO_FACE_CHANGE)
                    selectedIcon = R.mipmap.ic_main_face_chagne_sel
                    normalIcon = R.mipmap.ic_main_face_chagne_normal
                },
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = ChangeFaceFragment().setScene(FunctionScene.IMG_FACE_CHANGE)
                    selectedIcon = R.mipmap.ic_main_img_face_chagne_sel
                    normalIcon = R.mipmap.ic_main_img_face_chagne_normal
                },
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = HairChangePlaceholderFragment()
                    selectedIcon = R.mipmap.ic_style_design
                    normalIcon = R.mipmap.ic_style_design
                },
                MainTabBean2().apply {
                    title = StringDecoder.decode("")
                    fragment = MineFragment()
                    selectedIcon = R.mipmap.ic_main_mine_sel
                    normalIcon = R.mipmap.ic_main_mine_normal
                }
            )
        }
    }


}
