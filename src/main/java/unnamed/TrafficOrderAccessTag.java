package unnamed;

/** Marks the constructors that TrafficOrder calls (it passes null). */
public class TrafficOrderAccessTag {
}
