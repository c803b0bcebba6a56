package vb

/** Marker type: a typed null of it picks one constructor overload of y2.VersionMigration. */
interface Callback
