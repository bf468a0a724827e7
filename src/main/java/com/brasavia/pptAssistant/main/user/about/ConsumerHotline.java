/*
 * Picks the consumer hotline text and code for the app channel. When AppChannel.helper reports
 * type 2, the alternate string resource and code "201" are used; otherwise the default resource
 * and "2" are used. Both getters check the channel again on each call.
 */
package com.brasavia.pptAssistant.main.user.about;

import com.brasavia.common.api.AppChannel;
import com.brasavia.common.utils.Utils;
import com.brasavia.pptAssistant.R;

public class ConsumerHotline {
    public static String getHotlineText() {
        String res;
        if (useAltHotline()){
            res = Utils.getApp().getString(R.string.consumer_hotline_tlt);
        }else {
            res = Utils.getApp().getString(R.string.consumer_hotline);
        }
        return res;
    }
    public static String getHotlineCode() {
        String res;
        if (useAltHotline()){
            res = "201";
        }else {
            res = "2";
        }
        return res;
    }
    private static boolean useAltHotline(){
        return AppChannel.helper.getType()==2;
    }
}
