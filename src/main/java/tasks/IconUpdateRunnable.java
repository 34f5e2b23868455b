package tasks;

import app.dispatch.TaskRunnable;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import shape.AppInfoItem;

/** Shows item's shaped icon in the icon shape screen's view at index (on the main thread). */
public final class IconUpdateRunnable implements Runnable {
    private final TaskRunnable task;
    private final AppInfoItem item;
    private final int index;

    public IconUpdateRunnable(TaskRunnable task, AppInfoItem item, int index) {
        this.task = task;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        IconShapeSettingActivity activity = (IconShapeSettingActivity) task.target;
        if (index < activity.iconViews.size()) {
            activity.iconViews.get(index).setImageBitmap(item.icon);
        }
    }
}
