package kotlin.jvm.internal;

/**
 * The value half of a registry (RegistryKey, value) pair; nothing
 * calls a member of it.
 */
public interface RegistryValue {
}
