/*
 * Item comparison for the shared list adapters: view types 0 and 1 hold OptionsItem, and any other
 * type holds ListEntry.
 */
package app.iconeditor

import androidx.recyclerview.widget.DiffUtil
import model.ListEntry

class TextureDiffCallback(val dataViewType: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity compares only name or key, while contents use full equals. An item of the wrong
        // class throws ClassCastException.
        return  when(dataViewType){
          0->(oldItem as OptionsItem).name== (newItem as OptionsItem).name
          1->(oldItem as OptionsItem).name== (newItem as OptionsItem).name
            else  -> {
                (oldItem as ListEntry).key==(newItem as ListEntry).key
            }

        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
       return  when(dataViewType){
          0->(oldItem as OptionsItem)== (newItem as OptionsItem)
          1->(oldItem as OptionsItem)== (newItem as OptionsItem)
            else  -> {
                (oldItem as ListEntry)==(newItem as ListEntry)
            }

        }
    }

}
