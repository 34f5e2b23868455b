/*
 * Wraps one WidgetApplyInfo in a value type with data-class equality.
 */
package app.widget

import com.android.customization.picker.data.bean.WidgetApplyInfo

data class WidgetApply(val widgetInfo: WidgetApplyInfo)
