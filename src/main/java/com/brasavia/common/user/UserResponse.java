/*
 * ApiResponse subtype carrying a DebugModel and the UserBean as its data.
 */
package com.brasavia.common.user;

import com.brasavia.common.config.environment.DebugModel;
import com.brasavia.common.http.ApiResponse;

public class UserResponse extends ApiResponse {
    public DebugModel debugModel;
    public UserBean data;
}
