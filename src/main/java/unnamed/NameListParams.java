/*
 * Holds an enabled flag and an optional list of names; setNames returns this for chaining.
 */
package unnamed;

import java.util.List;

public class NameListParams {
    public boolean enabled;
    public List<String> names;

    public NameListParams(boolean enabled) {
        this.enabled = enabled;
    }

    public NameListParams setNames(List<String> names) {
        this.names = names;
        return this;
    }
}
