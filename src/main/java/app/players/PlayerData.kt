package app.players

/**
 * value may be null; the class holds nothing else.
 */
class PlayerData(val value: String?)
