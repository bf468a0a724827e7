package com.brasavia.launcher.event;

/**
 * 电脑端模式下用户点了退出登录
 */
public class UserLogoutEvent {
}
