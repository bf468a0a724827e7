/*
 * Response parser for a list of strings, read as MD5 values by ResourceService.
 */
package com.brasavia.pptAssistant.courseware.service

import com.brasavia.common.rxhttp.ResponseParser

class Md5ListParser : ResponseParser<List<String>>()
