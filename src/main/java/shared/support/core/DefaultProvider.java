package shared.support.core;

/**
 * The default provider registered with the shared helpers at start.
 */
public class DefaultProvider {
}
