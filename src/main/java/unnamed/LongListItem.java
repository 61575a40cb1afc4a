/*
 * List item of a given type that holds a list of Long values, set after construction and stored by
 * reference.
 */
package unnamed;

import java.util.List;

public class LongListItem extends BaseItem {

    private List<Long> values;

    public LongListItem(int id) {
        super(id);
    }

    public void setValues(List<Long> values) {
        this.values = values;
    }

}
