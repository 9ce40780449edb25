package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds an extensions map. Registries built from another registry only get a read-only view of it.
 */
public class ExtensionRegistry2 {
	
  private static final ExtensionRegistry2 DEFAULT_INSTANCE =
      new ExtensionRegistry2(true);

  /**
   * Returns the shared, read-only empty registry.
   */
  public static ExtensionRegistry2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /** Construct a new, empty instance. */
  ExtensionRegistry2() {
    extensions = new HashMap<>();
  }

  /**
   * Construct a new registry based upon the provided registry. If the
   * given registry is the default, the read-only empty map is used.
   */
  ExtensionRegistry2(ExtensionRegistry2 Registry2) {
    // This is an identity check: copying the default instance gives a fresh empty map instead of
    // wrapping it.
    if (Registry2 == DEFAULT_INSTANCE) {
      this.extensions = Collections.emptyMap();
    } else {
      // This wraps the map without copying it, so later changes to the source map show through.
      this.extensions = Collections.unmodifiableMap(Registry2.extensions);
    }
  }

   private final Map extensions;

   /** Construct an empty registry. */
   private ExtensionRegistry2(boolean empty) {
	    this.extensions = Collections.emptyMap();
   }
}
