/*
 * Callback that reports whether an operation succeeded, with a BigQuesBean result.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog;

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean;

public interface BigQuesListener {

    void onResult(boolean suc, BigQuesBean dataBean);
}
