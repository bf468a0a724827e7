package com.brasavia.pptAssistant.widget.pop;

/**
 * An item that TopMiddlePopup lists, as the popup row it shows.
 */
public interface PopBeanProvider {
    PopupItem createPopBean();
}
