// Stand-in for NineGridView (jeasonlzy, com.lzy.ninegrid): ImageInfo, one picture of a grid (thumbnail and
// full-size address).
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
}
