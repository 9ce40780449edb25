/*
 * Shared singleton built with br.b() and empty immutable maps; a(bb, int) looks up map b by a bp
 * key made from both arguments, so on the singleton it returns null for any key.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class bo
  extends br
{
  private static final bo c = new bo(true);
  private final Map a;
  private final Map b;
  
  public static bo a()
  {
    return c;
  }
  
  public bq a(bb paramMessageType, int paramNumber)
  {
    return (bq)b.get(new bp(paramMessageType, paramNumber));
  }
  
  private bo()
  {
    a = new HashMap();
    b = new HashMap();
  }
  
  private bo(boolean paramBoolean)
  {
    super(br.b());
    a = Collections.emptyMap();
    b = Collections.emptyMap();
  }
}
