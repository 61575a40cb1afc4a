package unnamed;

/**
 * Posted when a match setting (winning rule) changed.
 */
public class MatchSettingChangedEvent {}
