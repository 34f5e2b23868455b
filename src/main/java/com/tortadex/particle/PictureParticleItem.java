package com.tortadex.particle;

import android.os.Parcel;

import com.tortadex.LiveEffectItem;

/**
 * The picture-particle effect: how many particles of the picture, their size range and speed,
 * whether they rotate and take random colours. The Parcel constructor reads the base item;
 * TypedParcelCreator (type 12) reads the rest, in the order writeToParcel writes it.
 */
public class PictureParticleItem extends LiveEffectItem {
    public int count;
    public boolean rotatable;
    public float speed;
    public boolean randomColor;
    public int minSize;
    public int maxSize;
    public String picturePath;

    public PictureParticleItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeByte((byte) (rotatable ? 1 : 0));
        dest.writeFloat(speed);
        dest.writeByte((byte) (randomColor ? 1 : 0));
        dest.writeInt(minSize);
        dest.writeInt(maxSize);
        dest.writeString(picturePath);
    }
}
