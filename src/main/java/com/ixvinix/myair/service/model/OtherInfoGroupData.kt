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
     * Kinds of entries in an info group; HAS_CHILD entries carry their items in children.
     */
    enum class Type {
        OPEN_NEXT_PAGE, APP_VERSION, LINK, WEB_VIEW, TUTORIAL, HAS_CHILD, NONE
    }
}
