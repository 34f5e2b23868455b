package state

/** State of a store-config fetch. */
sealed class ConfigState {
    object Loading : ConfigState()
    data class Loaded(val message: String) : ConfigState()
    data class Error(val message: String) : ConfigState()
}
