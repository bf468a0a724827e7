/*
 * Picks the DataBean out of a school paper sort response, so a following map step receives only
 * the big and small question grouping.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SchoolPaperSortResponse
import io.reactivex.functions.Function

internal object SchoolPaperSortDataExtractor : Function<SchoolPaperSortResponse, SchoolPaperSortResponse.DataBean> {
    override fun apply(response: SchoolPaperSortResponse): SchoolPaperSortResponse.DataBean = response.data
}
