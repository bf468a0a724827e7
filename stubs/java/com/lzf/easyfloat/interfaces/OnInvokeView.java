// Stand-in for EasyFloat (princekin-f, com.lzf.easyfloat): fills in a float's layout once it is created.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
