package kotlin.jvm.internal;

/**
 * Shrunk name the code gives to the value half of a registry (RegistryKey, value) pair; nothing
 * calls a member of it.
 */
public interface e_2 {
}
