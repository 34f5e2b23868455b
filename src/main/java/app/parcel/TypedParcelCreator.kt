/*
 * Rebuilds one of twenty object kinds from a Parcel, chosen by the integer code given at
 * construction, so one Creator class can serve many types. createFromParcel either passes the
 * parcel to that type's own parcel constructor or reads fields itself, in a fixed order that must
 * match how the writer wrote them. newArray uses the same code to allocate an array of the
 * matching element type. Codes 0 through 18 each pick a type, and any other value falls through to
 * the material-color wrapper.
 */
package app.parcel

import android.content.Intent
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableLong

import com.android.customization.model.decorator.IconDecOption
import com.android.customization.model.decorator.IconMarkBean
import com.android.customization.model.shape.IconShapeOption
import com.android.customization.model.stroke.IconStrokeOption
import com.android.customization.picker.data.config.WidgetConfig
import com.android.wallpaper.model.CurrentWallpaperInfoVN
import com.android.wallpaper.model.NetworkWallpaperInfo
import com.android.wallpaper.util.WallpaperColorWrap
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.midelor.clean.model.Cgroup
import com.midelor.clean.model.Stat
import com.tortadex.LiveEffectItem
import com.tortadex.newtoncradle.NewtonCradleItem
import com.tortadex.particle.PictureParticleItem
import com.tortadex.rgbLight.BreathLightItem

import util.ToastUtils

import java.util.ArrayList

/**
 * 多个 Parcelable 类型共用的 Creator，由 [type] 决定反序列化的目标类型。
 */
class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each read advances the parcel cursor, so the reads in every branch must stay in the same
     * order and count as the writer, or every later field is misread.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (type) {
            // The parcel constructor runs first, and then the apply block reads more fields. The
            // defaults set here are overwritten by the parcel values that follow: colors, width,
            // alpha, duration and an enabled byte, where any nonzero byte means true.
            0 -> return BreathLightItem(source).apply {
                duration = 4000
                lightWidth = 32
                alpha = 0.8f
                colors = source.createIntArray()
                lightWidth = source.readInt()
                alpha = source.readFloat()
                duration = source.readInt()
                enabled = source.readByte() != 0.toByte()
            }
            1 -> return IconShapeOption(source)
            2 -> return IconStrokeOption(source)
            // Reads the result code, then an int flag. A flag of 0 gives a null Intent; any other
            // value reads a full Intent from the same parcel.
            3 -> return ActivityResult(
                source.readInt(),
                source.run { if (readInt() == 0) null else Intent.CREATOR.createFromParcel(this) })
            4 -> return LiveEffectItem(source)
            // Four strings, then four ints, are passed by position, so this order must match both
            // the constructor's parameters and the writer.
            5 -> return WidgetConfig(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
            6 -> return Cgroup(source)
            7 -> return Stat(source)
            8 -> return NewtonCradleItem(source).apply {
                enabled = source.readByte() != 0.toByte()
                scale = source.readFloat()
                color = source.readInt()
            }
            // Only an int of exactly 1 yields true, so 2 reads as false.
            9 -> return ObservableBoolean(source.readInt() == 1)
            10 -> return ObservableDouble(source.readDouble())
            11 -> return ObservableLong(source.readLong())
            // randomColor is set false, then replaced by a later byte from the parcel.
            12 -> return PictureParticleItem(source).apply {
                randomColor = false
                count = source.readInt()
                rotatable = source.readByte() != 0.toByte()
                speed = source.readFloat()
                randomColor = source.readByte() != 0.toByte()
                minSize = source.readInt()
                maxSize = source.readInt()
                picturePath = source.readString()
            }
            13 -> return CurrentWallpaperInfoVN(source).apply {
                // readStringList fills the new list in place, before the scalar fields are read.
                attributions = ArrayList<String>().apply { source.readStringList(this) }
                wallpaperType = source.readInt()
                imagePath = source.readString()
                thumbnailPath = source.readString()
                width = source.readInt()
                height = source.readInt()
            }
            14 -> return NetworkWallpaperInfo(source)
            15 -> return WrappedParcelable(source)
            16 -> return IconDecOption(source)
            17 -> return IconMarkBean(source)
            // What is read depends on platform support checks. When the marker string is absent,
            // the three collections stay empty and nothing more is consumed.
            18 -> return WallpaperColorWrap().apply {
                mainColors = ArrayList()
                mainColorInts = ArrayList()
                allColors = hashMapOf()
                if (ToastUtils.supportsWallpaperColors()) {
                    // A null or non-matching marker skips the rest of this branch.
                    if (source.readString()?.contains("WallpaperColors") == true) {
                        val count = source.readInt()
                        for (i in 0 until count) mainColors.add(Color.valueOf(source.readInt()))
                        // Reads a pair count, then a key and a value for each entry. For example,
                        // 1, 5, 9 gives the map {5=9}.
                        repeat(source.readInt()) { allColors.put(source.readInt(), source.readInt()) }
                        colorHints = source.readInt()
                    }
                } else {
                    // This path stores either Color objects or raw ints, depending on a second
                    // support check.
                    mainColors = arrayListOf()
                    mainColorInts = arrayListOf()
                    allColors = hashMapOf()
                    if (ToastUtils.supportsColorObjects()) {
                        val count = source.readInt()
                        for (i in 0 until count) mainColors.add(Color.valueOf(source.readInt()))
                    } else {
                        // The range's upper bound is evaluated once, so the count is read before
                        // any element. For example, 2, 10, 20 adds 10 and 20.
                        for (i in 0 until source.readInt()) mainColorInts.add(source.readInt())
                    }
                    repeat(source.readInt()) { allColors.put(source.readInt(), source.readInt()) }
                    colorHints = source.readInt()
                }
                allColors.size
            }
            else -> return com.midelor.material.color.WallpaperColorWrap().apply {
                mainColors = ArrayList()
                allColors = hashMapOf()
                // the marker string is read but does not decide what follows
                TextUtils.equals(source.readString(), "WallpaperColors")
                // Reads a count, then that many color ints, each wrapped as a Color.
                for (i in 0 until source.readInt()) {
                    mainColors.add(Color.valueOf(source.readInt()))
                }
                repeat(source.readInt()) { allColors.put(source.readInt(), source.readInt()) }
                // This int is consumed so that sysBackground reads the string that comes after it.
                source.readInt()

                sysBackground = source.readString()
                allColors.size
            }
        }
    }

    /**
     * JVM arrays are covariant, so a typed array passes this unchecked cast at runtime, and its
     * element type is fixed by the same code as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<BreathLightItem>(size)
            1 -> arrayOfNulls<IconShapeOption>(size)
            2 -> arrayOfNulls<IconStrokeOption>(size)
            3 -> arrayOfNulls<ActivityResult>(size)
            4 -> arrayOfNulls<LiveEffectItem>(size)
            5 -> arrayOfNulls<WidgetConfig>(size)
            6 -> arrayOfNulls<Cgroup>(size)
            7 -> arrayOfNulls<Stat>(size)
            8 -> arrayOfNulls<NewtonCradleItem>(size)
            9 -> arrayOfNulls<ObservableBoolean>(size)
            10 -> arrayOfNulls<ObservableDouble>(size)
            11 -> arrayOfNulls<ObservableLong>(size)
            12 -> arrayOfNulls<PictureParticleItem>(size)
            13 -> arrayOfNulls<CurrentWallpaperInfoVN>(size)
            14 -> arrayOfNulls<NetworkWallpaperInfo>(size)
            15 -> arrayOfNulls<WrappedParcelable>(size)
            16 -> arrayOfNulls<IconDecOption>(size)
            17 -> arrayOfNulls<IconMarkBean>(size)
            18 -> arrayOfNulls<WallpaperColorWrap>(size)
            else -> arrayOfNulls<com.midelor.material.color.WallpaperColorWrap>(size)
        } as Array<Any?>
    }
}
