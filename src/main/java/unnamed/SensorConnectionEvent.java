package unnamed;

/**
 * Posted when a sensor of the recorded match connected or dropped.
 */
public class SensorConnectionEvent {}
