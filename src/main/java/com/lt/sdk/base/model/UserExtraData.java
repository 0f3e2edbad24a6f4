package com.lt.sdk.base.model;

/** 角色扩展数据，由游戏提交给渠道插件 */
public class UserExtraData {
}
