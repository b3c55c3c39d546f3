/*
 * Fetches a category list by POST request inside a network coroutine and exposes it as read-only
 * LiveData, which receives either the fetched list or an empty list.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.RequestParams
import unnamed.ResponseConverter
import unnamed.StringDecoder

class LastNameAvatarListActVM : ViewModel() {

    companion object{
        private val TAG = StringDecoder.decode("")
    }

    private val categoryList = MutableLiveData<List<CategoryBean>>()
    /**
     * Returns the mutable holder typed as LiveData, so only this class can post values.
     */
    fun getCategoryList():LiveData<List<CategoryBean>> = categoryList

    fun fetchTabList() {
        scopeNetLife {
            var list = Post<List<CategoryBean>>(StringDecoder.decode("")) {
                setConverter(ResponseConverter())
                setBody(RequestParams(StringDecoder.decode("") to StringDecoder.decode("")))
            }.await()

            // postValue works from any thread and delivers the value to observers on the main
            // thread.
            categoryList.postValue(list)
        }.catch(){
            // On failure the tab list is cleared
            categoryList.postValue(emptyList())
        }
    }
}
