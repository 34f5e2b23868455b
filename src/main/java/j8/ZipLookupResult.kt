package j8

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galnerel.edit.studio.bean.IconConfig

/**
 * State of the studio home: b holds the user's saved icon configs (one per folder of
 * icon_studio/configs), filled by ViewModelLoadBlock.
 */
class ZipLookupResult(application: Application) : AndroidViewModel(application) {
    val b = MutableLiveData<List<IconConfig>>()
}
