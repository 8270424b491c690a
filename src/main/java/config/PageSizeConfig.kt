package config

/** How many grid events one page of a king-kong list asks for, by king-kong type. */
class PageSizeConfig {
    val pageSizes: Map<Int, Int> = mapOf(1 to 20, 2 to 20, 3 to 20, 4 to 20, 5 to 20)
}
