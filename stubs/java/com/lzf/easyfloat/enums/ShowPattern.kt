// Stand-in for EasyFloat (princekin-f, com.lzf.easyfloat): where a float is shown.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
