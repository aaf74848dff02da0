/*
 * Holds the pixel size used when loading icons.
 */
package util;

/**
 * 图片加载尺寸（像素）
 */
public final class ImageSizes {
    public static final class Icon {
        public static final int SIZE = 144;
    }
}
