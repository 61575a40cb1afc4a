package unnamed;

/**
 * Mutable holder for one boolean, read and changed through the public field.
 */
public class BooleanFlag {

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    public boolean value;
}
