package com.brasavia.pptAssistant.main.user.myclass.response;

import com.brasavia.common.http.BaseResponse;
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity;

import java.util.List;

/** getClassListByLeaderId's answer: the classes the teacher leads. */
public class LeaderClassResponse extends BaseResponse {
    public List<LeaderClassEntity> data;
}
