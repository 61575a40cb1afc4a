package unnamed;

/**
 * Posted when a new name was written to the sensor.
 */
public class SensorNameUpdateEvent {}
