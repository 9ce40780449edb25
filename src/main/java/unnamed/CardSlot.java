package unnamed;

/**
 * The two SIM slots, as the per-SIM settings and records number them.
 */
public class CardSlot {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
}
