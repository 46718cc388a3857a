package com.ixvinix.myair.service.model

data class OtherInfoGroupData(
    var title: String,
    var type: Type,
    var link: String? = null,
    val shareLink: String? = null,
    var isSectionHead: Boolean = false,
    var children: List<OtherInfoChildData.ViewType> = listOf())
{
    /**
     * The default arguments as the Java callers pass them: each set bit of [mask] (4 link, 8
     * shareLink, 16 isSectionHead, 32 children) takes that parameter's default.
     */
    constructor(
        title: String, type: Type, link: String?, shareLink: String?, isSectionHead: Boolean,
        children: List<OtherInfoChildData.ViewType>?, mask: Int, marker: Nothing?
    ) : this(
        title, type,
        if (mask and 4 != 0) null else link,
        if (mask and 8 != 0) null else shareLink,
        if (mask and 16 != 0) false else isSectionHead,
        if (mask and 32 != 0 || children == null) listOf() else children
    )

    /**
     * Kinds of entries in an info group; HAS_CHILD entries carry their items in children.
     */
    enum class Type {
        OPEN_NEXT_PAGE, APP_VERSION, LINK, WEB_VIEW, TUTORIAL, HAS_CHILD, NONE
    }
}
