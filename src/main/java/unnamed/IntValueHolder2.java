package unnamed;

/**
 * Immutable holder of one int, fixed at construction.
 */
public class IntValueHolder2 {
    public final int value;

    public IntValueHolder2(int value) {
        this.value = value;
    }
}
