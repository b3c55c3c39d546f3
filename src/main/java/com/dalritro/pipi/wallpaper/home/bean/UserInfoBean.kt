/*
 * Holds nullable age and sex descriptions plus a list of age descriptions.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

@Keep
class UserInfoBean {
    //年龄描述
    var ageDesc :String?= null
    //性别描述
    var sexDesc :String?= null
    /**
     * Starts as an empty list, not null.
     */
    var ageDescList :ArrayList<String> = ArrayList()
}
