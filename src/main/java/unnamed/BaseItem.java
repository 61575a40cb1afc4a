/*
 * Abstract list item whose only role is passing its integer type to ListItem.
 */
package unnamed;

public abstract class BaseItem extends ListItem {

    public BaseItem(int type) {
        super(type);
    }

}
