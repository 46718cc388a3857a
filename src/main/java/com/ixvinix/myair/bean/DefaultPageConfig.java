/*
 * Holds an immutable pair of names, a navigation page and a tab, with value semantics: two configs
 * are equal, hash alike and print alike when both names match, and either name may be null.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPageConfig
{
    private final String navName;
    private final String tabName;

    public DefaultPageConfig(String navName, String tabName)
    {
        this.navName = navName;
        this.tabName = tabName;
    }

    /**
     * Returns navName; the getter names differ from the field names, so callers know the fields
     * only as the default page and default tab.
     */
    public final String getDefaultPage()
    {
        return this.navName;
    }

    public final String getDefaultTab()
    {
        return this.tabName;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof DefaultPageConfig) {
                    DefaultPageConfig config = (DefaultPageConfig)other;
                    // Intrinsics.areEqual treats two nulls as equal, so configs whose names are
                    // both null compare equal; the break leaves the labeled block and lands on the
                    // true result.
                    if (Intrinsics.areEqual(this.navName, config.navName) && Intrinsics.areEqual(this.tabName, config.tabName)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode()
    {
        String text = this.navName;
        int tabHash = 0;
        int navHash;
        if (text != null) {
            navHash = text.hashCode();
        } else {
            navHash = 0;
        }

        text = this.tabName;
        if (text != null) {
            tabHash = text.hashCode();
        }

        // Null names hash as 0; for example navName null and tabName "a" give 0 * 31 + 97 = 97.
        return navHash * 31 + tabHash;
    }

    @Override
    public String toString()
    {
        return "DefaultPageConfig(navName=" + this.navName + ", tabName=" + this.tabName + ")";
    }
}
