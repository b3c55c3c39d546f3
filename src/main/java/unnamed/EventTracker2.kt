/*
 * Turns what a screen reports into Sensors events in two steps: a builder such as buildEvent or
 * buildParams pairs each argument with a key spelled like its parameter, hands the pairs to props
 * and returns the JSONObject; the caller then passes that object to a sender. The senders are
 * trackEvent, the two track overloads, report, reportEvent, log and the four page helpers, and
 * each of them ends in send, which gives the event to SensorsDataAPI.sharedInstance(). The object
 * keeps no state of its own. Each builder call returns a new JSONObject, so the caller may add
 * keys to it before sending.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The app's event tracking: the builders put what a screen reports into one JSONObject (positional values under
 * p1, p2, ..., named ones under their names; nulls are left out) and the senders hand it to the Sensors SDK, which
 * stores the event and reports it in a batch to the server configured by [SensorsInitializer].
 */
object EventTracker2 {

    @JvmStatic fun trackEvent(eventName: String, event: JSONObject? = null, properties: JSONObject? = null) = send(eventName, event ?: properties)

    /**
     * Keys match the parameter names one to one, so a Kotlin caller picks keys by named argument.
     * For example, buildEventParams(p1 = "home", tabName = 2) holds p1 = "home" and tabName = 2
     * and no other key. From Java, all eighteen arguments must be passed in declaration order,
     * with null for the ones to leave out.
     */
    @JvmStatic fun buildEventParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, eventCode: Any? = null,
        contentType: Any? = null, dialogResult: Any? = null, option: Any? = null, certificateId: Any? = null,
        tabName: Any? = null, pageName: Any? = null, selectedOption: Any? = null, contentName: Any? = null,
        dressStatus: Any? = null, vipType: Any? = null, p_button: Any? = null, sex: Any? = null,
        p_category: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "eventCode" to eventCode, "contentType" to contentType,
        "dialogResult" to dialogResult, "option" to option, "certificateId" to certificateId, "tabName" to tabName,
        "pageName" to pageName, "selectedOption" to selectedOption, "contentName" to contentName,
        "dressStatus" to dressStatus, "vipType" to vipType, "p_button" to p_button, "sex" to sex,
        "p_category" to p_category
    )

    /**
     * Makes the same choice as trackEvent, over three slots: the first non-null of property, args
     * and params is sent and the later ones are ignored. For example, track("x", null, a, b) sends
     * a and never looks at b.
     */
    @JvmStatic fun track(eventName: String, property: JSONObject? = null, args: JSONObject? = null, params: JSONObject? = null) = send(eventName, property ?: args ?: params)

    /** A media check's outcome: where it came from, how the picture was taken, the function and the result. */
    @JvmStatic fun track(event: String, from: Any?, photoMode: Any?, scene: Any?, desc: Any?) =
        send(event, props("from" to from, "photoMode" to photoMode, "scene" to scene, "desc" to desc))

    /**
     * The widest builder, with positional keys p1 to p18 beside the named ones. Several keys
     * differ only in case or spelling, such as materialId and materialID, pageId and pageID,
     * pageCode and pageCode's neighbour pageID, materialName and material_name, gender and sex.
     * These are separate JSON keys, so the parameter a caller chooses decides which key the report
     * carries, and setting both writes both.
     */
    @JvmStatic fun buildEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        p7: Any? = null, p8: Any? = null, p9: Any? = null, p10: Any? = null, p11: Any? = null, p12: Any? = null,
        p13: Any? = null, p14: Any? = null, p15: Any? = null, p16: Any? = null, p17: Any? = null, p18: Any? = null,
        currentPageName: Any? = null, objectType: Any? = null, objectId: Any? = null, from: Any? = null,
        sceneName: Any? = null, materialId: Any? = null, materialType: Any? = null, activityEnter: Any? = null,
        algExpName: Any? = null, gender: Any? = null, nicePayType: Any? = null, sceneCode: Any? = null,
        eventId: Any? = null, page: Any? = null, behavior: Any? = null, button: Any? = null,
        categoryName: Any? = null, materialNo: Any? = null, function: Any? = null, materialName: Any? = null,
        extra: Any? = null, token: Any? = null, activityState: Any? = null, activityName: Any? = null,
        sourceName: Any? = null, modelType: Any? = null, unlockType: Any? = null, stayDuration: Any? = null,
        functionType: Any? = null, action: Any? = null, area: Any? = null, more_info: Any? = null, info: Any? = null,
        material_name: Any? = null, actionType: Any? = null, scene: Any? = null, pageName: Any? = null,
        originModule: Any? = null, modelCode: Any? = null, userGenderStatus: Any? = null, functionCode: Any? = null,
        isRefresh: Any? = null, actionName: Any? = null, videoNo: Any? = null, modelName: Any? = null,
        faceType: Any? = null, appPage: Any? = null, module: Any? = null, type: Any? = null, materialID: Any? = null,
        shareTarget: Any? = null, eventName: Any? = null, clickName: Any? = null, resultPageName: Any? = null,
        pageId: Any? = null, sharePlatform: Any? = null, resultName: Any? = null, faceShape: Any? = null,
        sex: Any? = null, eventAction: Any? = null, label: Any? = null, label2: Any? = null,
        afterUnlockStatus: Any? = null, label3: Any? = null, funcName: Any? = null, duration: Any? = null,
        element: Any? = null, pageCode: Any? = null, pageID: Any? = null, elementCode: Any? = null,
        ecmpType: Any? = null, effectsCategory: Any? = null, effectsAttr: Any? = null, effectsID: Any? = null,
        effectsName: Any? = null, type_func: Any? = null, materialTime: Any? = null, fromClass: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "p7" to p7, "p8" to p8, "p9" to p9,
        "p10" to p10, "p11" to p11, "p12" to p12, "p13" to p13, "p14" to p14, "p15" to p15, "p16" to p16,
        "p17" to p17, "p18" to p18, "currentPageName" to currentPageName, "objectType" to objectType,
        "objectId" to objectId, "from" to from, "sceneName" to sceneName, "materialId" to materialId,
        "materialType" to materialType, "activityEnter" to activityEnter, "algExpName" to algExpName,
        "gender" to gender, "nicePayType" to nicePayType, "sceneCode" to sceneCode, "eventId" to eventId,
        "page" to page, "behavior" to behavior, "button" to button, "categoryName" to categoryName,
        "materialNo" to materialNo, "function" to function, "materialName" to materialName, "extra" to extra,
        "token" to token, "activityState" to activityState, "activityName" to activityName,
        "sourceName" to sourceName, "modelType" to modelType, "unlockType" to unlockType,
        "stayDuration" to stayDuration, "functionType" to functionType, "action" to action, "area" to area,
        "more_info" to more_info, "info" to info, "material_name" to material_name, "actionType" to actionType,
        "scene" to scene, "pageName" to pageName, "originModule" to originModule, "modelCode" to modelCode,
        "userGenderStatus" to userGenderStatus, "functionCode" to functionCode, "isRefresh" to isRefresh,
        "actionName" to actionName, "videoNo" to videoNo, "modelName" to modelName, "faceType" to faceType,
        "appPage" to appPage, "module" to module, "type" to type, "materialID" to materialID,
        "shareTarget" to shareTarget, "eventName" to eventName, "clickName" to clickName,
        "resultPageName" to resultPageName, "pageId" to pageId, "sharePlatform" to sharePlatform,
        "resultName" to resultName, "faceShape" to faceShape, "sex" to sex, "eventAction" to eventAction,
        "label" to label, "label2" to label2, "afterUnlockStatus" to afterUnlockStatus, "label3" to label3,
        "funcName" to funcName, "duration" to duration, "element" to element, "pageCode" to pageCode,
        "pageID" to pageID, "elementCode" to elementCode, "ecmpType" to ecmpType, "effectsCategory" to effectsCategory,
        "effectsAttr" to effectsAttr, "effectsID" to effectsID, "effectsName" to effectsName, "type_func" to type_func,
        "materialTime" to materialTime, "fromClass" to fromClass
    )

    /**
     * Uses snake-case keys plus isVip. Here prop_param_1 to prop_param_5 take the place of
     * positional values, so an object built with this set has no p1-style keys at all.
     */
    @JvmStatic fun createParams(
        object_key: Any? = null, object_name: Any? = null, event_name: Any? = null, category_name: Any? = null,
        isVip: Any? = null, event_type: Any? = null, scene_type: Any? = null, prop_param_1: Any? = null,
        prop_param_2: Any? = null, prop_param_3: Any? = null, prop_param_4: Any? = null, prop_param_5: Any? = null
    ): JSONObject = props(
        "object_key" to object_key, "object_name" to object_name, "event_name" to event_name,
        "category_name" to category_name, "isVip" to isVip, "event_type" to event_type, "scene_type" to scene_type,
        "prop_param_1" to prop_param_1, "prop_param_2" to prop_param_2, "prop_param_3" to prop_param_3,
        "prop_param_4" to prop_param_4, "prop_param_5" to prop_param_5
    )

    /** A saved result picture: how it was made and for whom. */
    @JvmStatic fun 保存图片结果Dto(
        eventId: Any? = null, curGenderInfo: Any? = null, stylePicTag: Any? = null, resultState: Any? = null,
        materialChargeType: Any? = null, gender: Any? = null, materialID: Any? = null, func: Any? = null,
        materialName: Any? = null, extra: Any? = null, funcCode: Any? = null
    ): JSONObject = props(
        "eventId" to eventId, "curGenderInfo" to curGenderInfo, "stylePicTag" to stylePicTag,
        "resultState" to resultState, "materialChargeType" to materialChargeType, "gender" to gender,
        "materialID" to materialID, "func" to func, "materialName" to materialName, "extra" to extra,
        "funcCode" to funcCode
    )

    /** A list page's views, scrolls, clicks and shown items, under the page's path. */
    @JvmStatic fun logPageView(path: String, extra: String) = send(path, props("action" to "view", "extra" to extra))
    /**
     * Sends the page path as the event name, with action "scroll" as its only property. Nothing
     * here counts or holds back repeated calls: each call tracks one more event.
     */
    @JvmStatic fun logScroll(path: String) = send(path, props("action" to "scroll"))
    /**
     * element and name are non-null Strings, so a Kotlin caller always gets both keys written. By
     * default Kotlin checks these parameters on entry, so a Java caller passing null gets a
     * NullPointerException before anything is sent.
     */
    @JvmStatic fun logClick(path: String, element: String, name: String) =
        send(path, props("action" to "click", "element" to element, "name" to name))
    /**
     * All four page helpers use the path as the event name and differ in the action value (view,
     * scroll, click, expose), so one path's reports are told apart by action. Only view adds extra
     * and only click adds element.
     */
    @JvmStatic fun logExpose(path: String, name: String) = send(path, props("action" to "expose", "name" to name))

    /**
     * Passes tracker straight to send, as reportEvent and log do; a null tracker becomes an empty
     * object there.
     */
    @JvmStatic fun report(eventName: String, tracker: JSONObject? = null) = send(eventName, tracker)

    /**
     * Positional p1 to p5 plus the material and effect keys. loadState is written by this builder
     * only, so a report that needs it must be built here.
     */
    @JvmStatic fun build(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, materialId: Any? = null,
        functionScene: Any? = null, effectType: Any? = null, materialName: Any? = null, faceType: Any? = null,
        loadState: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "materialId" to materialId,
        "functionScene" to functionScene, "effectType" to effectType, "materialName" to materialName,
        "faceType" to faceType, "loadState" to loadState
    )

    /**
     * Takes Latin and non-ASCII parameter names alike, and each key is written exactly as its
     * parameter is spelled. For example, the argument 素材id lands under the key 素材id, separate from
     * materialId and nMaterialId1. With this many optional arguments, Kotlin callers name each one
     * past the positional p1 to p9. Java callers must pass every argument in declaration order,
     * since there are no generated overloads.
     */
    @JvmStatic fun buildParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        p7: Any? = null, p8: Any? = null, p9: Any? = null, function_id: Any? = null, scene_id: Any? = null,
        input_content: Any? = null, result_image_id: Any? = null, eventName: Any? = null, pageType: Any? = null,
        action: Any? = null, element: Any? = null, categoryName: Any? = null, source: Any? = null,
        extra: Any? = null, sceneName: Any? = null, remark: Any? = null, sceneTag: Any? = null,
        sceneCode: Any? = null, activityEnter: Any? = null, objectId: Any? = null, eventType: Any? = null,
        module: Any? = null, controlName: Any? = null, scene: Any? = null, gender: Any? = null,
        script_name: Any? = null, methodName: Any? = null, duration: Any? = null, materialName: Any? = null,
        nMaterialId1: Any? = null, nMaterialName: Any? = null, nFaceType: Any? = null, nElement: Any? = null,
        materialId: Any? = null, sexInfo: Any? = null, pageName: Any? = null, moduleName: Any? = null,
        actionName: Any? = null, contentName: Any? = null, 控件内容: Any? = null, nIndex: Any? = null,
        operationType: Any? = null, targetType: Any? = null, targetId: Any? = null, extType: Any? = null,
        payType: Any? = null, genderCode: Any? = null, execId: Any? = null, tradeNo: Any? = null,
        goodsName: Any? = null, clickCnt: Any? = null, category: Any? = null, page: Any? = null,
        deviceCategory: Any? = null, productId: Any? = null, transactionId: Any? = null, position: Any? = null,
        deviceBrand: Any? = null, deviceModelIos: Any? = null, elementName: Any? = null, actionType: Any? = null,
        trace_id: Any? = null, feature_name: Any? = null, name: Any? = null, vip_type: Any? = null,
        fromPage: Any? = null, faceShape: Any? = null, cid: Any? = null, pic: Any? = null, mid: Any? = null,
        said: Any? = null, sd: Any? = null, sm: Any? = null, extName: Any? = null, label: Any? = null,
        事件来源页: Any? = null, 闪光形象解锁弹窗来源: Any? = null, 用户性别: Any? = null, 素材id: Any? = null, 功能: Any? = null,
        当前闪光形象: Any? = null, 素材名称: Any? = null, action_type: Any? = null, eventClassificationSubtype: Any? = null, eventClassificationNo: Any? = null, eventObject: Any? = null, eventModule: Any? = null, scNature: Any? = null, modular: Any? = null, productName: Any? = null, requestCode: Any? = null, scType: Any? = null, materialAttribute: Any? = null, materialTag: Any? = null, sceneTwo: Any? = null, clickObjectId: Any? = null, clickObjectState: Any? = null, activityOrigin: Any? = null, sourceFind: Any? = null, enterExcludeApp: Any? = null, effectGroup: Any? = null, resultGroup: Any? = null): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "p7" to p7, "p8" to p8, "p9" to p9,
        "function_id" to function_id, "scene_id" to scene_id, "input_content" to input_content,
        "result_image_id" to result_image_id, "eventName" to eventName, "pageType" to pageType, "action" to action,
        "element" to element, "categoryName" to categoryName, "source" to source, "extra" to extra,
        "sceneName" to sceneName, "remark" to remark, "sceneTag" to sceneTag, "sceneCode" to sceneCode,
        "activityEnter" to activityEnter, "objectId" to objectId, "eventType" to eventType, "module" to module,
        "controlName" to controlName, "scene" to scene, "gender" to gender, "script_name" to script_name,
        "methodName" to methodName, "duration" to duration, "materialName" to materialName,
        "nMaterialId1" to nMaterialId1, "nMaterialName" to nMaterialName, "nFaceType" to nFaceType,
        "nElement" to nElement, "materialId" to materialId, "sexInfo" to sexInfo, "pageName" to pageName,
        "moduleName" to moduleName, "actionName" to actionName, "contentName" to contentName, "控件内容" to 控件内容,
        "nIndex" to nIndex, "operationType" to operationType, "targetType" to targetType, "targetId" to targetId,
        "extType" to extType, "payType" to payType, "genderCode" to genderCode, "execId" to execId,
        "tradeNo" to tradeNo, "goodsName" to goodsName, "clickCnt" to clickCnt, "category" to category,
        "page" to page, "deviceCategory" to deviceCategory, "productId" to productId,
        "transactionId" to transactionId, "position" to position, "deviceBrand" to deviceBrand,
        "deviceModelIos" to deviceModelIos, "elementName" to elementName, "actionType" to actionType,
        "trace_id" to trace_id, "feature_name" to feature_name, "name" to name, "vip_type" to vip_type,
        "fromPage" to fromPage, "faceShape" to faceShape, "cid" to cid, "pic" to pic, "mid" to mid, "said" to said,
        "sd" to sd, "sm" to sm, "extName" to extName, "label" to label, "事件来源页" to 事件来源页, "闪光形象解锁弹窗来源" to 闪光形象解锁弹窗来源,
        "用户性别" to 用户性别, "素材id" to 素材id, "功能" to 功能, "当前闪光形象" to 当前闪光形象, "素材名称" to 素材名称, "action_type" to action_type, "eventClassificationSubtype" to eventClassificationSubtype, "eventClassificationNo" to eventClassificationNo, "eventObject" to eventObject, "eventModule" to eventModule, "scNature" to scNature, "modular" to modular, "productName" to productName, "requestCode" to requestCode, "scType" to scType, "materialAttribute" to materialAttribute, "materialTag" to materialTag, "sceneTwo" to sceneTwo, "clickObjectId" to clickObjectId, "clickObjectState" to clickObjectState, "activityOrigin" to activityOrigin, "sourceFind" to sourceFind, "enterExcludeApp" to enterExcludeApp, "effectGroup" to effectGroup, "resultGroup" to resultGroup
    )

    /**
     * Puts the ad keys ad_name, ad_code and ad_position beside p1 to p5 and the materialId, gender
     * and functionScene keys. Those three keys are also written by other builders, so the same key
     * can be filled from either one.
     */
    @JvmStatic fun createEvent(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, ad_name: Any? = null,
        ad_code: Any? = null, event_description: Any? = null, scene: Any? = null, ad_position: Any? = null,
        atpValue: Any? = null, mtpValue: Any? = null, businessTypeName: Any? = null, materialTitle: Any? = null,
        materialId: Any? = null, gender: Any? = null, functionScene: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "ad_name" to ad_name, "ad_code" to ad_code,
        "event_description" to event_description, "scene" to scene, "ad_position" to ad_position,
        "atpValue" to atpValue, "mtpValue" to mtpValue, "businessTypeName" to businessTypeName,
        "materialTitle" to materialTitle, "materialId" to materialId, "gender" to gender,
        "functionScene" to functionScene
    )

    /**
     * Builds a new object from its arguments, like the other builders; it copies nothing from an
     * existing object. Its first two slots are category and action rather than p1 and p2, while p3
     * and p4 keep their positional names.
     */
    @JvmStatic fun copy(
        category: Any? = null, action: Any? = null, p3: Any? = null, p4: Any? = null, eventPage: Any? = null,
        eventModule: Any? = null, eventState: Any? = null, gender: Any? = null, execId: Any? = null,
        goodsId: Any? = null, payType: Any? = null, extName: Any? = null, goodsName: Any? = null,
        requestCode: Any? = null, eventAction: Any? = null, al: Any? = null, toCategory: Any? = null, event: Any? = null
    ): JSONObject = props(
        "category" to category, "action" to action, "p3" to p3, "p4" to p4, "eventPage" to eventPage, "eventModule" to eventModule,
        "eventState" to eventState, "gender" to gender, "execId" to execId, "goodsId" to goodsId,
        "payType" to payType, "extName" to extName, "goodsName" to goodsName, "requestCode" to requestCode,
        "eventAction" to eventAction, "al" to al,
        "toCategory" to toCategory, "event" to event
    )

    /**
     * Returns p1 to p4 with pageId and action. A null action leaves the key out rather than
     * writing a JSON null.
     */
    @JvmStatic fun provideA(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, pageId: Any? = null, action: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "pageId" to pageId, "action" to action
    )

    /**
     * Passes a single optional object straight to send; unlike track, there is no second slot to
     * fall back on.
     */
    @JvmStatic fun reportEvent(eventName: String, property: JSONObject? = null) = send(eventName, property)

    /**
     * Holds only p1 to p4. Calling create() with no arguments returns an empty object, which send
     * tracks the same way it tracks a null one.
     */
    @JvmStatic fun create(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4
    )

    /**
     * Builds an event object, not a stored setting: p1, p2 and payMethod, each written when it is
     * non-null.
     */
    @JvmStatic fun newPrefs(
        p1: Any? = null, p2: Any? = null, payMethod: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "payMethod" to payMethod
    )

    /**
     * Has the same effect as reportEvent: one optional object handed to send.
     */
    @JvmStatic fun log(eventName: String, property: JSONObject? = null) = send(eventName, property)

    /**
     * Uses snake-case page, module and element keys, with no positional ones. duration is written
     * as given; nothing here converts its unit.
     */
    @JvmStatic fun newEvent(
        event_page: Any? = null, module_type: Any? = null, element_status: Any? = null, element_content: Any? = null,
        user_type: Any? = null, content_type: Any? = null, element_area: Any? = null, status: Any? = null,
        module_area: Any? = null, duration: Any? = null
    ): JSONObject = props(
        "event_page" to event_page, "module_type" to module_type, "element_status" to element_status,
        "element_content" to element_content, "user_type" to user_type, "content_type" to content_type,
        "element_area" to element_area, "status" to status, "module_area" to module_area, "duration" to duration
    )

    /**
     * p1 to p6 plus itemId and remark.
     */
    @JvmStatic fun createEventParams(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, p5: Any? = null, p6: Any? = null,
        itemId: Any? = null, remark: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "p5" to p5, "p6" to p6, "itemId" to itemId, "remark" to remark
    )

    /**
     * p1 to p4 plus location. The location value is put as passed, so whether it is a string or a
     * nested JSONObject is up to the caller.
     */
    @JvmStatic fun createEventProperties(
        p1: Any? = null, p2: Any? = null, p3: Any? = null, p4: Any? = null, location: Any? = null
    ): JSONObject = props(
        "p1" to p1, "p2" to p2, "p3" to p3, "p4" to p4, "location" to location
    )

    /**
     * Every builder here uses props, and so does EventTracker3. It writes a key for each non-null
     * value. A key given twice keeps its last non-null value, since put replaces: props("a" to 1,
     * "a" to null, "a" to 3) holds a = 3. A Double that is NaN or infinite makes put throw
     * JSONException, which leaves props unchecked.
     */
    @JvmStatic fun props(vararg values: Pair<String, Any?>): JSONObject = JSONObject().apply {
        // The null test is what leaves omitted keys out. On Android, put(key, null) removes the
        // key rather than storing a null. JSONObject.NULL passed in by a caller is not null, so it
        // is stored.
        values.forEach { (key, value) -> if (value != null) put(key, value) }
    }

    /**
     * The single point where events reach the SDK. A null object is swapped for an empty one, so
     * the SDK never gets a null from here; for example, report("open") tracks open with {}.
     */
    @JvmStatic fun send(eventName: String, properties: JSONObject?) {
        // sharedInstance() is looked up on each call rather than kept in a field, so this object
        // holds no reference to the SDK.
        SensorsDataAPI.sharedInstance().track(eventName, properties ?: JSONObject())
    }
}
