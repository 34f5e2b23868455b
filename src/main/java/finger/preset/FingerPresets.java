/*
 * Builds the list of finger item presets once and caches it in a single static list that every
 * caller shares. The first call of buildFingerItems appends a "none" entry with no frames, then
 * one entry per preset, each with a preview drawable, a name and an array of drawable frames. Most
 * presets go through StringUtils.addFingerItem with an extra integer, while four are constructed
 * directly. Later calls see a non-empty list and return it unchanged.
 */
package finger.preset;

import com.welrovan.plauncher.R;
import com.tortadex.finger.FingerItem;

import java.util.ArrayList;

import app.util.StringUtils;

public abstract class FingerPresets {
    /**
     * Raw, public and mutable: callers get this same instance back, so anything they add or remove
     * is seen by later calls, and clearing it makes the next call rebuild from scratch.
     */
    public static final ArrayList fingerItems = new ArrayList();

    // Fills the shared list on first call and returns the cached list afterwards.
    public static ArrayList buildFingerItems() {
        // The cache test rests on size alone. After one build the list holds at least the "none"
        // entry, so a second call returns at once instead of appending every preset again.
        if (fingerItems.size() > 0) {
            return fingerItems;
        }

        // Added directly rather than through the helper, so the list is non-empty after the first
        // build whatever addFingerItem does; its frame array is null.
        fingerItems.add(new FingerItem(R.drawable.ic_none, "none", null));
        // The arguments are the preview drawable, the name, the frame ids, an integer whose
        // meaning lies in StringUtils.addFingerItem, and the list to fill; cute1 to cute3 pass
        // single-frame arrays.
        StringUtils.addFingerItem(R.drawable.mf35_0, "cute3", new int[]{R.drawable.mf35_0}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf34_0, "cute2", new int[]{R.drawable.mf34_0}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf33_0, "cute1", new int[]{R.drawable.mf33_0}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf32_0, "panda", new int[]{R.drawable.mf32_0, R.drawable.mf32_1, R.drawable.mf32_2}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf31_0, "footprint2", new int[]{R.drawable.mf31_0, R.drawable.mf31_1, R.drawable.mf31_2}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf30_0, "dog", new int[]{R.drawable.mf30_0, R.drawable.mf30_1, R.drawable.mf30_2}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf28_0, "footprint", new int[]{R.drawable.mf28_0, R.drawable.mf28_1, R.drawable.mf28_2}, 6, fingerItems);
        // Built with the three-argument FingerItem constructor and no integer, like love, love2
        // and love3, and not routed through addFingerItem.
        fingerItems.add(new FingerItem(R.drawable.mf29_0, "cat", new int[]{R.drawable.mf29_0, R.drawable.mf29_1, R.drawable.mf29_2}));

        // The preview drawable need not appear in the frame array: pig previews mf1_1 while its
        // frames are mf1_0, mf1_2 and mf1_3, and gold previews mf14_0 with mf14_2 as its only
        // frame.
        StringUtils.addFingerItem(R.drawable.mf1_1, "pig", new int[]{R.drawable.mf1_0, R.drawable.mf1_2, R.drawable.mf1_3}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf2_0, "tongue", new int[]{R.drawable.mf2_0, R.drawable.mf2_2}, 2, fingerItems);
        // The frame ids are not always in numeric order: lightning lists mf3_1 before mf3_0.
        StringUtils.addFingerItem(R.drawable.mf3_0, "lightning", new int[]{R.drawable.mf3_1, R.drawable.mf3_0}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf4_0, "sweet tube", new int[]{R.drawable.mf4_1, R.drawable.mf4_0}, 5, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf5_0, "emoji", new int[]{R.drawable.mf5_0, R.drawable.mf5_2}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf6_0, "fireworks", new int[]{R.drawable.mf6_0, R.drawable.mf6_2, R.drawable.mf6_3}, 2, fingerItems);
        fingerItems.add(new FingerItem(R.drawable.mf7_0, "love", new int[]{R.drawable.mf7_0, R.drawable.mf7_2, R.drawable.mf7_3, R.drawable.mf7_4}));
        StringUtils.addFingerItem(R.drawable.mf8_0, "tree", new int[]{R.drawable.mf8_1, R.drawable.mf8_0}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf9_0, "sugar", new int[]{R.drawable.mf9_0, R.drawable.mf9_2, R.drawable.mf9_3, R.drawable.mf9_4}, 2, fingerItems);

        StringUtils.addFingerItem(R.drawable.mf10_0, "butterfly", new int[]{R.drawable.mf10_0, R.drawable.mf10_2, R.drawable.mf10_3, R.drawable.mf10_4, R.drawable.mf10_5}, 6, fingerItems);
        fingerItems.add(new FingerItem(R.drawable.mf11_0, "love2", new int[]{R.drawable.mf11_0, R.drawable.mf11_2, R.drawable.mf11_3, R.drawable.mf11_4}));
        StringUtils.addFingerItem(R.drawable.mf12_0, "cactus", new int[]{R.drawable.mf12_0, R.drawable.mf12_2, R.drawable.mf12_3}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf13_0, "pineapple", new int[]{R.drawable.mf13_1, R.drawable.mf13_0}, 3, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf14_0, "gold", new int[]{R.drawable.mf14_2}, 4, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf15_0, "money", new int[]{R.drawable.mf15_1, R.drawable.mf15_2, R.drawable.mf15_3, R.drawable.mf15_4, R.drawable.mf15_0, R.drawable.mf15_6}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf16_0, "shell", new int[]{R.drawable.mf16_0, R.drawable.mf16_2, R.drawable.mf16_3}, 5, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf17_0, "feather", new int[]{R.drawable.mf17_0, R.drawable.mf17_2, R.drawable.mf17_3, R.drawable.mf17_4, R.drawable.mf17_5}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf18_0, "smiley face", new int[]{R.drawable.mf18_1, R.drawable.mf18_0}, 8, fingerItems);

        fingerItems.add(new FingerItem(R.drawable.mf19_0, "love3", new int[]{R.drawable.mf19_1, R.drawable.mf19_2, R.drawable.mf19_3, R.drawable.mf19_4}));
        StringUtils.addFingerItem(R.drawable.mf20_0, "lips", new int[]{R.drawable.mf20_1, R.drawable.mf20_2, R.drawable.mf20_3, R.drawable.mf20_4}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf21_0, "star", new int[]{R.drawable.mf21_0, R.drawable.mf21_2, R.drawable.mf21_3}, 6, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf22_0, "horse", new int[]{R.drawable.mf22_0, R.drawable.mf22_2}, 7, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf23_0, "watermelon", new int[]{R.drawable.mf23_1, R.drawable.mf23_0}, 7, fingerItems);
        // The longest frame array in the set, with eight drawable ids, and mf24_0 placed sixth.
        StringUtils.addFingerItem(R.drawable.mf24_0, "fireworks2", new int[]{R.drawable.mf24_1, R.drawable.mf24_2, R.drawable.mf24_3, R.drawable.mf24_4, R.drawable.mf24_5, R.drawable.mf24_0, R.drawable.mf24_7, R.drawable.mf24_8}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf25_0, "glasses", new int[]{R.drawable.mf25_0, R.drawable.mf25_2}, 2, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf26_0, "2019", new int[]{R.drawable.mf26_0, R.drawable.mf26_2, R.drawable.mf26_3, R.drawable.mf26_4, R.drawable.mf26_5}, 5, fingerItems);
        StringUtils.addFingerItem(R.drawable.mf27_0, "summer", new int[]{R.drawable.mf27_0, R.drawable.mf27_2}, 2, fingerItems);

        // After the first call this holds the "none" entry and the four directly built presets, in
        // the order written, plus whatever the addFingerItem calls appended.
        return fingerItems;
    }
}
