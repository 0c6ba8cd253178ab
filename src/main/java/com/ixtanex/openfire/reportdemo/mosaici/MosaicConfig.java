package com.ixtanex.openfire.reportdemo.mosaici;

/**
 * Where the mosaic screens keep their pictures: the same folder as {@link StoragePaths#jyDirectory}.
 */
public class MosaicConfig {

    public static String imageDirectory = StoragePaths.jyDirectory;
}
