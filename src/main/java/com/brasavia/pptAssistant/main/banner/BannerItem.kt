/*
 * Holds one banner entry's id, title and web page URL.
 */
package com.brasavia.pptAssistant.main.banner

class BannerItem(
        var id: Int,
        var title: String,
        var webUrl: String)
