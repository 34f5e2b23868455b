package com.p.launcher;

/**
 * A widget made by the launcher itself rather than by an AppWidgetProvider: what the widget list
 * shows for it and the layout that hosts it.
 */
public interface CustomAppWidget {
    String getLabel();

    int getIcon();

    int getPreviewImage();

    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    int getWidgetLayout();

    int getResizeMode();
}
