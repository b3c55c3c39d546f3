/*
 * Declares an ARouter-discoverable provider that supplies the list of main tab beans.
 */
package com.dalritro.pipi.route.service

import com.alibaba.android.arouter.facade.template.IProvider

import unnamed.MainTabBean2

interface INatureTabHelper : IProvider {

    fun getTabs(): ArrayList<MainTabBean2>;
}
