package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile

internal object ResourceFileViewJoinBook2 : (ResourceFile) -> CharSequence {

    /**
     * Same mapping as ResourceFileViewJoinBook1: each file contributes only its id.
     */
    override fun invoke(file: ResourceFile): CharSequence {
        return file.id
    }
}
