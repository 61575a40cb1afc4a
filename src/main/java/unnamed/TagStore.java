/*
 * A string-keyed store of arbitrary objects whose map is created on the first setTag and dropped
 * by clearTag. Because of that, getTagMap returns null before any tag is set and after clearing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TagStore {
    private Map<String, Object> tagMap;

    public Map<String, Object> getTagMap() {
        return tagMap;
    }

    public void setTag(String key, Object object) {
        if (tagMap == null) {
            tagMap = new HashMap<>();
        }
        tagMap.put(key, object);
    }

    public Object getTag(String key) {
        if (tagMap == null) {
            return null;
        }
        // Returns null both for a missing key and for a key stored with a null value.
        return tagMap.get(key);
    }

    public void clearTag() {
        if (tagMap != null) {
            tagMap = null;
        }
    }
}
