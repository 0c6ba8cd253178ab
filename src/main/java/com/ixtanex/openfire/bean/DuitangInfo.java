package com.ixtanex.openfire.bean;

/**
 * One picture entry of the guide pages held by Infos. Nothing reads its contents.
 */
public class DuitangInfo {
}
