/*
 * One answer image URL and its viewing angle, which is changed in place.
 */
package com.brasavia.launcher.theinteraction.model

/**
 * 学生作答图片；rotation 为查看时旋转的角度
 */
class ImageInfo(val image: String) {
    var rotation = 0f
}
