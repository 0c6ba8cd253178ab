package com.ixtanex.openfire.bean;

import java.io.Serializable;

/**
 * A picture offered for choosing or showing: its path or URL, whether it is chosen (1) or not (0),
 * and the folder it lies in. Serializable because lists of them travel in Intent extras.
 */
public class ImageBean implements Serializable {

    public String url;
    public int isSelected;
    public String folder;
}
