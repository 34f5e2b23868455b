package app.registry

/** Key of an entry in a registry list of (key, value) pairs. */
interface RegistryKey
