/*
 * Function object that maps a ResourceFile to its id, for use as a (ResourceFile) -> CharSequence
 * lambda.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal object FileIdSelector : (ResourceFile) -> CharSequence {

    override fun invoke(file: ResourceFile): CharSequence {
        return file.id
    }
}
