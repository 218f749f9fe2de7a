package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Pagination state for one page of a cursor-based list; equality and hashing cover all four
 * fields.
 */
class TimeoutError (
    // Whether more pages exist after this one.
    val hasNextPage: Boolean,
    // Whether more pages exist before this one.
    val hasPreviousPage: Boolean,
    // Cursor representing the first node of the page.
    val startCursor: String?,
    // Cursor representing the last node of the page.
    val endCursor: String?,
) : Fragment.Data {
    fun JSONException() = startCursor
    fun NetworkError() = endCursor
    fun AuthFailureError() = hasNextPage
    fun values() = hasPreviousPage
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeoutError) return false
    
        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
    
        return true
    }
    
    override fun hashCode(): Int {
        // Booleans count as 1 or 0 and null cursors as 0. For example, hasNextPage=true,
        // hasPreviousPage=false and both cursors null give 1, then 31, 961, and finally 29791.
        var result = if (hasNextPage) 1 else 0
        result = 31 * result + (if (hasPreviousPage) 1 else 0)
        result = 31 * result + (startCursor?.hashCode() ?: 0)
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor)"
    }
}
