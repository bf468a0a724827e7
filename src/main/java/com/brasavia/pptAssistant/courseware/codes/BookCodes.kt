/*
 * Holds a mutable pair of book and category codes.
 */
package com.brasavia.pptAssistant.courseware.codes

class BookCodes(bookCode: String, cateCode: String) {
    var bookCode = bookCode
    var cateCode = cateCode
}
