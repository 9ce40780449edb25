/*
 * Subtype of ShareCallback that declares no methods of its own.
 */
package unnamed;

public interface ExtendedShareCallback extends ShareCallback {
    
}
