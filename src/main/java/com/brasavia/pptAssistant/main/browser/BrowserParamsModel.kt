package com.brasavia.pptAssistant.main.browser

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable

/**
 * What a browser page shows: the [url], a title bar with [title] when [isBlack], and the
 * orientation to switch to ([toOrientation]) and back to on leaving ([fromOrientation]).
 */
class BrowserParamsModel @JvmOverloads constructor(
    val isBlack: Boolean,
    val title: String,
    val url: String,
    val fromOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
    val toOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isBlack) 1 else 0)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeInt(fromOrientation)
        dest.writeInt(toOrientation)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrowserParamsModel> {
            override fun createFromParcel(source: Parcel) = BrowserParamsModel(
                source.readInt() == 1, source.readString() ?: "", source.readString() ?: "",
                source.readInt(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<BrowserParamsModel>(size)
        }
    }
}
