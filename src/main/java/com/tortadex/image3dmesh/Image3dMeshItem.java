package com.tortadex.image3dmesh;

import com.tortadex.BaseConfigItem;

/** A 3D-mesh parallax layer: the folder of its mesh and the depth image in it. */
public class Image3dMeshItem extends BaseConfigItem {
    public String path;
    public String imageName;
}
