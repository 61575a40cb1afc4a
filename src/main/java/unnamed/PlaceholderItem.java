/*
 * Concrete BaseItem with no data of its own, only its integer type.
 */
package unnamed;

public class PlaceholderItem extends BaseItem{

    public PlaceholderItem(int id) {
        super(id);
    }

}
