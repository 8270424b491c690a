/*
 * One titled, described section holding grid items and an integer sort value.
 */
package com.syletro.core.model

data class GridBlock(
   val title:String,
   val description:String, // grid描述
   val sort:Int,
   val dataList: List<GridItem>,
)
