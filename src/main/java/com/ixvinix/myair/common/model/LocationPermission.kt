package com.ixvinix.myair.common.model

/**
 * The location permission the app last held, as saved under "location_authorization" and sent as
 * the analytics user property. The stored text is [value].
 */
enum class LocationPermission(val value: String) {
    /**
     * The saved text is value, not the enum name; for example, WhenInUse is stored as
     * "when_in_use".
     */
    Always("always"),
    WhenInUse("when_in_use"),
    Denied("denied")
}
