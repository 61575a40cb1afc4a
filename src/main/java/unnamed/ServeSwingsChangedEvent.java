/*
 * An event class that declares no fields or methods.
 */
package unnamed;

public class ServeSwingsChangedEvent {
}
