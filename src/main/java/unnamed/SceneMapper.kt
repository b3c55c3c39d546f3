/*
 * Gives every report name of a FunctionScene through two private helpers: the name methods return
 * the constant's name in lower case, and the code methods return its code. Null maps to UNKNOWN in
 * both. Each public method is @JvmStatic, so Java can call it on the class, and each forwards to
 * one helper, so methods of the same kind agree for any scene.
 */
package unnamed

import com.brimelor.wallpaper.base.enum_class.FunctionScene

/**
 * How reports name a [FunctionScene]: the names give the scene's name, the codes its [FunctionScene.code];
 * no scene reports as [FunctionScene.UNKNOWN].
 */
object SceneMapper {
    /**
     * For example, MIX_VIDEO_IMG reports as mix_video_img. lowercase() uses the invariant locale,
     * so the result does not change with the device language.
     */
    private fun name(scene: FunctionScene?) = (scene ?: FunctionScene.UNKNOWN).name.lowercase()
    private fun code(scene: FunctionScene?) = (scene ?: FunctionScene.UNKNOWN).code

    @JvmStatic fun map(scene: FunctionScene?) = name(scene)
    @JvmStatic fun mapScene(scene: FunctionScene?) = name(scene)
    @JvmStatic fun eventName(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getSceneName(scene: FunctionScene?) = name(scene)
    @JvmStatic fun sceneName(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getPageName(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getSceneLabel(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getVideoFunctionContent(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toScene(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toSceneTwo(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toExecScene(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toCategory(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toAction(scene: FunctionScene?) = name(scene)
    @JvmStatic fun toKey(scene: FunctionScene?) = name(scene)
    @JvmStatic fun sceneKey(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getSceneKey(scene: FunctionScene?) = name(scene)
    @JvmStatic fun getFeatureKey(scene: FunctionScene?) = name(scene)
    /**
     * The code methods return FunctionScene.code unchanged; null gives UNKNOWN's code.
     */
    @JvmStatic fun getSceneCode(scene: FunctionScene?) = code(scene)
    @JvmStatic fun toCode(scene: FunctionScene?) = code(scene)
    @JvmStatic fun getFunctionCode(scene: FunctionScene?) = code(scene)
    @JvmStatic fun getSceneId(scene: FunctionScene?) = code(scene)
    @JvmStatic fun sceneType(scene: FunctionScene?) = code(scene)
    @JvmStatic fun getSceneType(scene: FunctionScene?) = code(scene)
}
