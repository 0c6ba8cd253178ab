package com.ixtanex.openfire.chat;

import android.app.Activity;

/**
 * 聊天模块中独立界面（地图选点、常用语、选择图片、查看图片）的基类：普通的 Activity，
 * 子类在 onCreate 中自行 setContentView。
 */
public class BaseChatActivity extends Activity {
}
