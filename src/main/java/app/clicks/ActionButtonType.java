package app.clicks;

/** The actions a BottomActionBar offers, one button each. */
public enum ActionButtonType {
    INFORMATION, EDIT, CUSTOMIZE, APPLY
}
