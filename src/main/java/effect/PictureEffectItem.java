package effect;

/** One picture effect of the list; a custom one shows its own text. */
public class PictureEffectItem {
    public int iconRes;
    public int nameRes;
    public String key;
    public boolean custom;
    public CharSequence customText;

    public PictureEffectItem(int iconRes, int nameRes, String key) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.key = key;
    }
}
