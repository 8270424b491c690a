/*
 * Holds a typed, named link URL and maps its type to a numeric rank.
 */
package com.syletro.android.accupass.data

data class MediaLinks(
    val Type: String,
    val Name: String,
    val Url: String
){
    fun sortValue() : Int{
        // Unrecognised types rank 0, below Website's 1.
        return when(this.Type){
            "Website" -> 1
            "Facebook" -> 2
            "Instagram" -> 3
            "YouTube" -> 4
            "Medium" -> 5
            else -> 0
        }
    }
}
