/*
 * Abstract self-typed base class whose clone returns a shallow copy typed as the concrete subclass
 * CHILD. It also holds a field set from ib.a() at construction, which copies share and b()
 * returns.
 */
package unnamed;

public abstract class ah<CHILD extends ah<CHILD, TranscodeType>, TranscodeType> implements Cloneable {
    private id<? super TranscodeType> a = ib.a();

    protected ah() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Delegates to a(), so callers get the same copy as the typed method gives.
        return this.a();
    }

    // Shallow copy typed as the concrete subclass.
    protected final CHILD a() {
        try {
            ah<CHILD, TranscodeType> result = (ah) super.clone();
            return (CHILD) result;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone is not expected to fail; wrapping the
            // checked exception lets a() be declared without a throws clause.
            throw new RuntimeException(e);
        }
    }

    final id<? super TranscodeType> b() {
        return this.a;
    }
}
