package unnamed;

/**
 * Mutable box for one int; callers read and write the field directly.
 */
public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
