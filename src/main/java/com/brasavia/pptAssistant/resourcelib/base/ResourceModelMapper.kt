/*
 * RxJava map step that turns each PPTResource into a ResourceModel via
 * BaseResourceFragment.toResourceModel, passing every item the same title given at construction.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import io.reactivex.functions.Function

internal class ResourceModelMapper(
    private val title: String
) : Function<PPTResource, ResourceModel> {
    override fun apply(pptDatabaseModel: PPTResource): ResourceModel {
        return BaseResourceFragment.toResourceModel(pptDatabaseModel, title)
    }
}
