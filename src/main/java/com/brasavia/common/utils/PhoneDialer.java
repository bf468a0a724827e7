package com.brasavia.common.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's dialer with a number filled in; the user places the call.
 */
public final class PhoneDialer {

    private PhoneDialer() {
    }

    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
