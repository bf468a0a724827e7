package com.brasavia.pptAssistant.courseware.model

/**
 * A file type to filter the cloud disk by: its name and the suffix value the list request sends.
 */
class NetResourceType(val title: String, val suffix: String)
