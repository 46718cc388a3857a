package app.logging.model

/**
 * What a log entry records: the event's category and action names and its parameters.
 */
class Action(val main: String?, val sub: String?, val params: Map<String, Any?>?)
