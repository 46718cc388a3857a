package app.logging.model

/**
 * The signed-in member a log entry belongs to.
 */
class User(val memberId: String?, val memberGuid: String?)
