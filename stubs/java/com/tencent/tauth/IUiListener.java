// Stand-in for the QQ open SDK (Tencent, com.tencent.tauth / com.tencent.connect), a plain stand-in: told how a QQ share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
