/*
 * Holds a mutable title and an optional document type, null unless given.
 */
package com.brasavia.pptAssistant.courseware.upload.model

import com.brasavia.pptAssistant.resourcelib.open_file.DocType

class UploadItem(var title: String,var  docType: DocType? = null)
