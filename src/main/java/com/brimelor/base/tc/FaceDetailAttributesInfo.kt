/*
 * Groups one face's attribute values. Age, beauty and smile are Int, and the rest are
 * AttributeItem or nested types such as Eye, Eyebrow, HairAttributes, Hat, HeadPose and Mouth. As
 * a data class it compares and hashes by value across all sixteen properties, and @Keep stops
 * shrinking tools from removing or renaming it. The overridden toString replaces the generated
 * one.
 */
package com.brimelor.base.tc

import androidx.annotation.Keep

import unnamed.StringDecoder

/**
 * 人脸属性值。
 */
@Keep
data class FaceDetailAttributesInfo (

    /**
     *	人脸的年龄
     */
    val Age: Int,

    /**
     *	颜值信息
     */
    val Beauty: Int,

    /**
     *	表情信息
     */
    val  Emotion: AttributeItem,

    /**
     *	眼睛信息
     */
    val Eye: Eye,

    /**
     *	眉毛信息
     */
    val Eyebrow: Eyebrow ,

    /**
     *	人脸的性别
     */
    val Gender: AttributeItem,

    /**
     * 人脸的头发属性
     */
    val Hair: HairAttributes,

    /**
     *  人脸的帽子属性
     */
    val Hat: Hat,

    /**
     *	人脸的三维信息
     */
    val HeadPose: HeadPose,

    /**
     *     人脸的口罩属性
     */
    val Mask: AttributeItem,
                          
    /**
     *	嘴巴信息
     */
    val Mouth: Mouth,

    /**
     *	胡子信息
     */
    val Moustache: AttributeItem,

    /**
     *	鼻子信息
     */
    val Nose: AttributeItem,

    /**
     *	脸型
     */
    val Shape: AttributeItem,

    /**
     *	皮肤信息
     */
    val Skin: AttributeItem,

    /**
     *  微笑值
     */
    val Smile: Int,

)
{
    /**
     * Emits all sixteen properties in declaration order, each after its own StringDecoder.decode
     * result. Each property is rendered through its own string form, so the nested Eyebrow appears
     * through its own override. For example, an Age of 30 contributes the text 30.
     */
    override fun toString(): String = StringDecoder.decode("") +
            "$Age" +
            StringDecoder.decode("") +
            "$Beauty" +
            StringDecoder.decode("") +
            "$Emotion" +
            StringDecoder.decode("") +
            "$Eye" +
            StringDecoder.decode("") +
            "$Eyebrow" +
            StringDecoder.decode("") +
            "$Gender" +
            StringDecoder.decode("") +
            "$Hair" +
            StringDecoder.decode("") +
            "$Hat" +
            StringDecoder.decode("") +
            "$HeadPose" +
            StringDecoder.decode("") +
            "$Mask" +
            StringDecoder.decode("") +
            "$Mouth" +
            StringDecoder.decode("") +
            "$Moustache" +
            StringDecoder.decode("") +
            "$Nose" +
            StringDecoder.decode("") +
            "$Shape" +
            StringDecoder.decode("") +
            "$Skin" +
            StringDecoder.decode("") +
            "$Smile" +
            ")"
}
