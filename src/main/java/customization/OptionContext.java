package customization;

/**
 * What an option asks to tell whether it is the one in use (the section's store or manager).
 */
public interface OptionContext {
}
