package com.brasavia.common.report.model

/**
 * A point sent by a web page (the "savepoint" bridge call): its code and its data as JSON.
 */
class PointJS(var cls: String = "", var data: String = "")
