package config

/** The grid id (the request's SearchType) a king-kong list asks the server for, by king-kong type. */
class PageSizeConfig {
    val pageSizes: Map<Int, Int> = mapOf(1 to 1, 2 to 2, 3 to 3, 4 to 4, 5 to 5)
}
