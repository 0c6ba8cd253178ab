package com.ixtanex.openfire;

/**
 * 自定义控件读取的属性组。下标与 R.styleable 一致：
 * ChatToView: 0 气泡背景, 1 气泡类型, 2 头像高, 3 头像宽, 4 图片高, 5 图片宽, 6 内边距, 7 文字大小, 8 状态图标大小, 9 消息方向。
 */
public final class ResourceAttrs {
    public static final class Styleable {
        public static final int[] ChatToView = R.styleable.ChatToView;
    }
}
