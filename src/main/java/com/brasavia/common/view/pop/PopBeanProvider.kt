/*
 * Declares a single method that creates a TreePopBean.
 */
package com.brasavia.common.view.pop

interface PopBeanProvider {
    fun createPopBean(): TreePopBean
}
