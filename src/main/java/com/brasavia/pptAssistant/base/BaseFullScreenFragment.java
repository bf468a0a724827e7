package com.brasavia.pptAssistant.base;

import com.brasavia.common.base.CommonBaseFullScreenFragment;

/**
 * A stack fragment drawn under the status bar, its title view padded below it.
 */
public abstract class BaseFullScreenFragment extends CommonBaseFullScreenFragment {
}
