package y2

/** Marker type: a typed null of it picks one constructor overload of [VersionMigration]. */
class SchemaPatch private constructor()
