package com.brasavia.launcher.auto_connect;

/**
 * 电脑端要求开启镜像同屏
 */
public class RealCastEvent {
}
