package unnamed;

import java.util.List;

/**
 * The outcome of a refused permission request: the permissions the user did not grant.
 */
public class PermissionDenied {
    public final List<String> permissions;

    public PermissionDenied(List<String> permissions) {
        this.permissions = permissions;
    }
}
